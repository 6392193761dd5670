/*
 * Draws a bar chart of how many items fall into each of eleven price-change buckets, with rise,
 * flat and fall totals in a header row. setData stores a ZFFBDto and asks for a redraw. onDraw
 * then works out the vertical bands, builds the bucket counts and a pixel-per-count scale in
 * shared fields, and only after that calls drawUp and drawBottom, which read those fields.
 */
package com.cn.jalrivel.gphq.hangqing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.hangqing.pojo.ZFFBDto;

public class ZFFBView extends View {

    private static final float DEFAULT_PADDING = 20f;
    private static final float DEFAULT_TEXT_SIZE = 35f;

    /**
     * Vertical band edges in pixels, recomputed on every draw: header text at the top, bar area in
     * the middle, bucket labels at the bottom.
     */
    float upBegin, upEnd, bottomEnd, bottomBegin, midBegin, midEnd;

    /**
     * Bucket counts in titleArray order; the drawing loops rely on both arrays having eleven
     * entries.
     */
    int[] dataArray;
    float rate;

    private ZFFBDto zffbDto;

    int red, green;

    /**
     * Used only as a sample string whose measured height places the bottom labels.
     */
    String defaultText = "\u64b82";

    String[] titleArray = new String[]{
            "涨停", ">7%", "7-5%", "5-3%", "3-0%", "0", "0-3%", "3-5%", "5-7%", ">7%", "跌停"
    };


    public ZFFBView(Context context) {
        super(context);
        init();
    }

    public ZFFBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZFFBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setData(ZFFBDto zffbDto) {
        this.zffbDto = zffbDto;
        postInvalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Asks the parent not to intercept gestures, so every touch sequence stays with this view.
        getParent().requestDisallowInterceptTouchEvent(true);//请求父布局不要拦截自己
        return super.dispatchTouchEvent(event);
    }

    private void init() {
        zffbDto = new ZFFBDto();
        red=getResources().getColor(R.color.colorPrimary);
        green=getResources().getColor(R.color.green);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundResource(R.color.white);
        // An id of -1 leaves the chart blank after the background is set.
        if(zffbDto.getId()==-1){
            return;
        }
        float height = getHeight();

        upBegin = DEFAULT_PADDING;
        upEnd = upBegin + DEFAULT_TEXT_SIZE;

        bottomEnd = height;
        bottomBegin = bottomEnd - DEFAULT_PADDING;

        midBegin = upEnd + DEFAULT_PADDING + DEFAULT_TEXT_SIZE;
        // Example: with a height of 400, midBegin is 20+35+20+35 = 110 and midEnd is 400-20-35-20
        // = 325.
        midEnd = bottomBegin - DEFAULT_TEXT_SIZE - DEFAULT_PADDING;

        dataArray = new int[]{
                zffbDto.getZtNum(),
                zffbDto.getZ7Num(),
                zffbDto.getZ5Num(),
                zffbDto.getZ3Num(),
                zffbDto.getZ0Num(),
                zffbDto.getE0Num(),
                zffbDto.getD0Num(),
                zffbDto.getD3Num(),
                zffbDto.getD5Num(),
                zffbDto.getD7Num(),
                zffbDto.getDtNum()
        };

        int max = dataArray[0];
        for (int i = 0; i < dataArray.length; i++) {
            if (max <= dataArray[i]) {
                max = dataArray[i];
            }
        }
        // The floor of 1 avoids dividing by zero when every count is zero. Example: a 215 px bar
        // area with a top count of 43 gives 5 px per item.
        rate = (midEnd - midBegin) / Math.max(max, 1);

        drawUp(canvas);
        drawBottom(canvas);

    }


    private void drawUp(Canvas canvas) {
        float width = getWidth();
        Paint textPaint = new Paint();
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(red);
        String leftText = "上涨:" + zffbDto.getUpNum();
        // Measured width plus padding, so the middle text can be placed between the left and right
        // texts.
        float leftWidth = DEFAULT_PADDING + getPoint(textPaint, leftText).x;
        // Adds the text-bounds height to the band top, so the baseline sits near the bottom of the
        // text.
        canvas.drawText(leftText, DEFAULT_PADDING, upBegin + (getPoint(textPaint, leftText).y), textPaint);

        textPaint.setColor(green);
        String rightText = "下跌:" + zffbDto.getDownNum();
        float rightWidth = DEFAULT_PADDING + getPoint(textPaint, rightText).x;
        canvas.drawText(rightText, width - rightWidth, upBegin + (getPoint(textPaint, rightText).y), textPaint);

        textPaint.setColor(Color.GRAY);
        String midText = "横盘:" + zffbDto.getEqualNum();
        // Guesses the middle text's width as half the text size per character, then centres it in
        // the gap between the side texts.
        float midWidth = leftWidth + (width - leftWidth - rightWidth - DEFAULT_TEXT_SIZE * midText.length()/2 ) / 2;
        canvas.drawText(midText, midWidth, upBegin + (getPoint(textPaint, midText).y), textPaint);
    }


    private void drawBottom(Canvas canvas) {
        float width = getWidth();
        // Example: a width of 1080 leaves 1040 px inside the padding, so the unit is about 49.5
        // px.
        float unitWidth = (width - 2 * DEFAULT_PADDING) / 21;

        float perWidth = unitWidth + unitWidth / 4;

        // Eleven bars with ten gaps fill the inner width exactly, since the last bar ends at
        // 10*space + 20 + perWidth = width - 20.
        float space = (width - 2 * DEFAULT_PADDING - perWidth) / 10;

        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE / 1.5f);
        for (int i = 0; i < titleArray.length; i++) {
            // Buckets 0 to 4 are rises (red), 5 is unchanged (gray), and 6 to 10 are falls
            // (green).
            if(i<=4){
                textPaint.setColor(red);
            }else if(i==5){
                textPaint.setColor(Color.GRAY);
            }else{
                textPaint.setColor(green);
            }
            canvas.drawText(titleArray[i], i * space + DEFAULT_PADDING + perWidth / 2, bottomBegin - getPoint(textPaint, defaultText).y / 2, textPaint);
        }
        for(int i=0;i<dataArray.length;i++){
            if(i<=4){
                textPaint.setColor(red);
            }else if(i==5){
                textPaint.setColor(Color.GRAY);
            }else{
                textPaint.setColor(green);
            }
            float left = i * space + DEFAULT_PADDING;
            // The bar grows upward from midEnd, so its height is the count times rate.
            float top = midEnd - rate * (dataArray[i]);
            float right = i * space + DEFAULT_PADDING + perWidth;
            float bottom = midEnd;
            canvas.drawRect(left,top,right,bottom, textPaint);
        }

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE / 1.5f);
        for (int i = 0; i < titleArray.length; i++) {
            if(i<=4){
                textPaint.setColor(red);
            }else if(i==5){
                textPaint.setColor(Color.GRAY);
            }else{
                textPaint.setColor(green);
            }
            // The count is drawn 10 px above its bar's top.
            canvas.drawText(dataArray[i] + "", i * space + DEFAULT_PADDING + perWidth / 2, midEnd - rate * (dataArray[i]) - 10f, textPaint);
        }
    }

    private Point getPoint(Paint paint, String text) {
        Point point = new Point();
        Rect rect = new Rect();
        // Gives whole-pixel ink bounds for the text, not its advance width or line height.
        paint.getTextBounds(text, 0, text.length(), rect);
        point.x = rect.width();
        point.y = rect.height();
        return point;
    }
}
