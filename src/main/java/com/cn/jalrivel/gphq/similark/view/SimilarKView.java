/*
 * Draws a candlestick chart from a list of KDto bars, with a price panel on top, a volume panel
 * below and a row of date and name labels between them. setData replaces the list and schedules a
 * redraw. onDraw works out the panel bounds, bar widths and the price and volume scales and stores
 * them in fields, which drawUp, drawBottom and drawMid then read, so those three must run after
 * that setup in the same pass. The horizontal scale always fits 75 bars, and a dashed divider with
 * dates marks the boundary after the sixtieth bar. An empty list draws only the background.
 */
package com.cn.jalrivel.gphq.similark.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.hangqing.pojo.KDto;

import java.util.ArrayList;
import java.util.List;

public class SimilarKView extends View {
    /**
     * Vertical pixel bounds of the two panels, recomputed on every onDraw from the view height.
     */
    float upBegin;//起点
    float upEnd;//终点
    float bottomBegin;//底部起点
    float bottomEnd;//底部终点

    float columWidth;//k线宽度
    float blankWidth;//空行宽度

    float upMax;//最高价
    float upMin;//最低价
    float bottomMax;//最大成交量

    float upRate;//价格比例
    float bottomRate;//成交量比例

    float textY2;//文字Y坐标

    /**
     * Reset on every draw from the list size: 60 gives 2, 75 gives 1 and any other count gives 0.
     * Only the value 1 changes the drawing, by adding the date of the 75th bar.
     */
    int type = 0;//0-默认 1-75条 2-60条


    private static final float DEFAULT_TEXT_SIZE = 30;
    private static final float DEFAULT_PADDING = 15;

    int red;//红色
    int green;//绿色
    int black; //黑色

    float textY;//文字Y坐标

    private String showName = "";
    /**
     * Owned by the view; setData copies the caller's items into it instead of keeping the caller's
     * list.
     */
    List<KDto> kDtoList;

    public SimilarKView(Context context) {
        super(context);
        init();
    }

    public SimilarKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimilarKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Replaces the bars with a copy of datas and requests a redraw; postInvalidate lets this be
     * called from a non-UI thread.
     */
    public void setData(List<KDto> datas) {
        this.kDtoList.clear();
        this.kDtoList.addAll(datas);
        postInvalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stops parent scroll containers from intercepting gestures that start on the chart.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        kDtoList = new ArrayList<>();
        red = getResources().getColor(R.color.colorPrimary);
        green = getResources().getColor(R.color.green);
        black = getResources().getColor(R.color.black);

        upMax = 0;
        upMin = 0;
        bottomMax = 0;

        textY = 0;

        type = 0;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundResource(R.color.white);
        if (kDtoList.size() == 0) return;

        type = 0;
        if (kDtoList.size() == 60) {
            type = 2;
        }
        if (kDtoList.size() == 75) {
            type = 1;
        }


        float height = getHeight();//视图高度
        float width = getWidth();//宽度
        upBegin = DEFAULT_PADDING;
        // The panels split at two thirds of the height, with a gap of one text size on each side
        // for the label row; for example, height 900 gives a price panel of 15–570 and a volume
        // panel of 630–900.
        upEnd = height / 3 * 2 - DEFAULT_TEXT_SIZE;
        bottomEnd = height;
        bottomBegin = height / 3 * 2 + DEFAULT_TEXT_SIZE;

        // 75 bars of five units plus 74 one-unit gaps make 449 units across the padded width; for
        // example, width 929 gives blankWidth 2 and columWidth 10, so bar i starts at x = 15 +
        // 12i.
        blankWidth = (width - 2 * DEFAULT_PADDING) / 449;//空隙宽度
        columWidth = blankWidth * 5;//K线宽度
        //k线部分


        upMax = kDtoList.get(0).getHigh();
        upMin = kDtoList.get(0).getLow();
        bottomMax = kDtoList.get(0).getAmount();


        // Scans every bar for the highest high, the lowest low and the largest amount, starting
        // from bar 0's values.
        for (int i = 0; i < kDtoList.size(); i++) {
            upMax = upMax > kDtoList.get(i).getHigh() ? upMax : kDtoList.get(i).getHigh();
            upMin = upMin < kDtoList.get(i).getLow() ? upMin : kDtoList.get(i).getLow();
            bottomMax = bottomMax > kDtoList.get(i).getAmount() ? bottomMax : kDtoList.get(i).getAmount();
        }


        // Pixels per price unit and per volume unit; for example, prices 10–20 over 555 pixels
        // give 55.5, so a price of 15 maps to y = 15 + (20 − 15) × 55.5 = 292.5.
        upRate = (upEnd - upBegin) / (upMax - upMin);
        bottomRate = (bottomEnd - bottomBegin) / bottomMax;

        // Baseline for the label row, midway between upEnd and bottomBegin.
        textY = height / 3 * 2;


        drawUp(canvas);
        drawBottom(canvas);
        drawMid(canvas);
    }

    /**
     * Draws the price panel border, then for each bar a body between open and close and a high–low
     * wick through its centre, with higher prices nearer the top.
     */
    private void drawUp(Canvas canvas) {
        float width = getWidth();//宽度
        Paint paint = new Paint();
        paint.setColor(black);
        paint.setStrokeWidth(2);
        //绘制外层边框
        canvas.drawLine(DEFAULT_PADDING, DEFAULT_PADDING, width - DEFAULT_PADDING, DEFAULT_PADDING, paint);
        canvas.drawLine(DEFAULT_PADDING, upEnd, width - DEFAULT_PADDING, upEnd, paint);
        canvas.drawLine(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, upEnd, paint);
        canvas.drawLine(width - DEFAULT_PADDING, DEFAULT_PADDING, width - DEFAULT_PADDING, upEnd, paint);
        for (int i = 0; i < kDtoList.size(); i++) {
            KDto stock = kDtoList.get(i);
            // A rising bar (close above open) is red and a falling one green; a flat bar's colour
            // is decided below.
            if (kDtoList.get(i).getClose() > kDtoList.get(i).getOpen()) {
                paint.setColor(red);
            } else {
                paint.setColor(green);
            }
            // A flat bar is red when it opened above the previous bar's close and green otherwise;
            // the first bar, which has no previous bar, is green.
            if (kDtoList.get(i).getClose() == kDtoList.get(i).getOpen()) {
                if (i - 1 >= 0) {
                    KDto beforeStock = kDtoList.get(i - 1);
                    if (stock.getOpen() > beforeStock.getClose()) {
                        paint.setColor(red);
                    } else {
                        paint.setColor(green);
                    }
                } else {
                    paint.setColor(green);
                }
                //c=o
                canvas.drawRect(DEFAULT_PADDING + i * (columWidth + blankWidth), upBegin + (upMax - kDtoList.get(i).getClose()) * upRate + 1, DEFAULT_PADDING + i * (columWidth + blankWidth) + columWidth, upBegin + (upMax - kDtoList.get(i).getOpen()) * upRate - 1, paint);
            } else if (stock.getOpen() > stock.getClose()) {
                //实心
                canvas.drawRect(DEFAULT_PADDING + i * (columWidth + blankWidth), upBegin + (upMax - kDtoList.get(i).getOpen()) * upRate, DEFAULT_PADDING + i * (columWidth + blankWidth) + columWidth, upBegin + (upMax - kDtoList.get(i).getClose()) * upRate, paint);
            } else {
                // Rising bar: the body runs from close at the top down to open.
                canvas.drawRect(DEFAULT_PADDING + i * (columWidth + blankWidth), upBegin + (upMax - kDtoList.get(i).getClose()) * upRate, DEFAULT_PADDING + i * (columWidth + blankWidth) + columWidth, upBegin + (upMax - kDtoList.get(i).getOpen()) * upRate, paint);
            }

            //竖线
            canvas.drawLine(DEFAULT_PADDING + i * (columWidth + blankWidth) + columWidth / 2, upBegin + (upMax - kDtoList.get(i).getHigh()) * upRate, DEFAULT_PADDING + i * (columWidth + blankWidth) + columWidth / 2, upBegin + (upMax - kDtoList.get(i).getLow()) * upRate, paint);


        }
    }


    /**
     * Draws the volume panel border and one bar per item, rising from bottomEnd by amount ×
     * bottomRate. Unlike the price panel, a flat bar is red here.
     */
    private void drawBottom(Canvas canvas) {
        float width = getWidth();//宽度
        Paint paint = new Paint();
        paint.setColor(black);
        paint.setStrokeWidth(2);
        canvas.drawLine(DEFAULT_PADDING, bottomBegin, width - DEFAULT_PADDING, bottomBegin, paint);
        canvas.drawLine(DEFAULT_PADDING, bottomEnd, width - DEFAULT_PADDING, bottomEnd, paint);
        canvas.drawLine(DEFAULT_PADDING, bottomBegin, DEFAULT_PADDING, bottomEnd, paint);
        canvas.drawLine(width - DEFAULT_PADDING, bottomBegin, width - DEFAULT_PADDING, bottomEnd, paint);


        for (int i = 0; i < kDtoList.size(); i++) {
            if (kDtoList.get(i).getClose() >= kDtoList.get(i).getOpen()) {
                paint.setColor(red);
            } else {
                paint.setColor(green);
            }
            //实心
            canvas.drawRect(DEFAULT_PADDING + i * (columWidth + blankWidth), bottomEnd - kDtoList.get(i).getAmount() * bottomRate, DEFAULT_PADDING + i * (columWidth + blankWidth) + columWidth, bottomEnd, paint);
        }

    }

    /**
     * Draws dashed dividers through both panels at the right edge of bar index 59, then the label
     * row.
     */
    private void drawMid(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(black);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

        Path mPath = new Path();

        mPath.reset();
        // With columWidth 10 and blankWidth 2 this is 15 + 720 − 2 = 733, the right edge of the
        // 60th bar.
        mPath.moveTo(DEFAULT_PADDING + 60 * (columWidth + blankWidth) - blankWidth, upBegin);
        mPath.lineTo(DEFAULT_PADDING + 60 * (columWidth + blankWidth) - blankWidth, upEnd);

        canvas.drawPath(mPath, paint);

        mPath.reset();
        mPath.moveTo(DEFAULT_PADDING + 60 * (columWidth + blankWidth) - blankWidth, bottomBegin);
        mPath.lineTo(DEFAULT_PADDING + 60 * (columWidth + blankWidth) - blankWidth, bottomEnd);

        canvas.drawPath(mPath, paint);


        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setColor(black);
        String first = "" + kDtoList.get(0).getYmd();
        // The label reads from bar 60, or from the last bar when there are fewer than 60.
        String last = "" + kDtoList.get(Math.min(kDtoList.size(), 60) - 1).getYmd();

        textPaint.setColor(red);
        // The text is centre-aligned, so shifting by half its width puts the first date's left
        // edge at the padding and puts the right edges of the name and the last date at bars 30
        // and 60. All labels share one baseline, taken from the first date's height.
        canvas.drawText(first, DEFAULT_PADDING + getPoint(textPaint, first).x / 2, textY + getPoint(textPaint, first).y / 2, textPaint);
        canvas.drawText(showName, DEFAULT_PADDING + 30 * (columWidth + blankWidth) - blankWidth - getPoint(textPaint, showName).x / 2, textY + getPoint(textPaint, first).y / 2, textPaint);
        canvas.drawText(last, DEFAULT_PADDING + 60 * (columWidth + blankWidth) - blankWidth - getPoint(textPaint, last).x / 2, textY + getPoint(textPaint, first).y / 2, textPaint);
        if (type == 1) {
            textPaint.setColor(black);
            // Runs only for exactly 75 bars: the 75th date is drawn in black, right-aligned to the
            // end of the 75th bar.
            String lastFuture = "" + kDtoList.get(74).getYmd();
            canvas.drawText(lastFuture, DEFAULT_PADDING + 75 * (columWidth + blankWidth) - blankWidth - getPoint(textPaint, "" + kDtoList.get(74).getYmd()).x / 2, textY + getPoint(textPaint, first).y / 2, textPaint);
        }
    }

    /**
     * paint获取文字的宽度和高度
     *
     * @param paint 画笔
     * @param text  文字
     * @return text宽度和高度
     */
    private Point getPoint(Paint paint, String text) {
        // Returns the text's bounding-box width and height in whole pixels.
        Point point = new Point();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        point.x = rect.width();
        point.y = rect.height();
        return point;
    }


    public void setShowName(String showName) {
        this.showName = showName;
    }

}
