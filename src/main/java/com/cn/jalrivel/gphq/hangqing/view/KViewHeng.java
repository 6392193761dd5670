/*
 * Draws a stock chart with an upper price panel and a lower indicator panel. The upper panel shows
 * candles, moving-average lines and one overlay chosen by MyApplication's mainIndex; the lower
 * panel shows one chart chosen by subIndex. setData stores the list reversed and keeps a visible
 * window of showNum items from indexBegin to indexEnd. onDraw recomputes the layout, frame,
 * per-window min/max/rate scales and candle widths, then draws both panels and an optional
 * crosshair. The move methods shift or resize the window, and touch handling turns a one-second
 * hold into a crosshair that a Timer task hides later. Every panel maps a value v to y = top +
 * rate * (max - v), so larger values sit higher.
 */
package com.cn.jalrivel.gphq.hangqing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.hangqing.pojo.KDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every draw helper reads layout, window and scale fields without checks, so they depend on onDraw
 * having run mathPosition, mathMaxAndMinAndRate and mathCandleWidth first in the same pass.
 */
public class KViewHeng extends View {
    private static final float DEFAULT_TEXT_SIZE = 25f;
    /**
     * Height of one text row, 25 + 5 = 30 px. It is the top margin above the upper panel, the gap
     * between the panels, and the base for vertically centering every label.
     */
    float defaultTextHeight = DEFAULT_TEXT_SIZE + 5;
    private static final float DefaultTextSize = 20f;
    /**
     * Stroke width for wicks, moving-average lines and indicator lines; frame lines use
     * DefaultBorderWidth instead.
     */
    private static final float DefaultLineWidth = 3f;
    private static final String TestText = "测试test123";
    /**
     * Applied on the left, right and bottom only; the top margin is defaultTextHeight so the
     * moving-average text row fits above the upper panel.
     */
    private static final float DefaultPadding = 15f;//外边框，与view边界的距离
    private static final float DefaultBorderWidth = 2f;//框宽度
    /**
     * Color ints resolved once in init from the app's color resources and reused by every draw
     * method.
     */
    int red;
    int green;
    int black;
    int ma10;
    int ma20;
    int ma30;
    int lineGray;
    int blue;
    int yellow;
    int greenLight;
    int yellowZlxc;

    /**
     * Panel bounds in view pixels, rewritten by mathPosition at the start of each onDraw; x runs
     * from beginX to endX for both panels.
     */
    float beginX;
    float endX;
    float upBegin;
    float upEnd;
    float bottomBegin;
    float bottomEnd;
    /**
     * The two panel heights are kept in a 3:1 ratio by mathPosition.
     */
    float upHeight;
    float bottomHeight;
    float allWidth;//可以画k线的总宽度

    /**
     * Window size at first load; setNewData shrinks it to the item count when fewer items exist.
     */
    private static final int DefaultShowNum = 60;
    /**
     * Upper bound used by moveSub, which only grows the window while the new size stays below 360.
     */
    private static final int MaxShowNum = 360;
    /**
     * Lower bound used by moveAdd (the window only shrinks while it stays above 10) and the
     * divisor in mathCandleWidth's small-window branch.
     */
    private static final int MinShowNum = 10;
    /**
     * Horizontal travel in raw pixels that turns a pressed finger into a drag; with less travel,
     * the one-second check can still start a crosshair.
     */
    private static final int MinMoveDistance = 15;
    /**
     * Time limit checked against startTouchTime when a drag ends.
     */
    public static final int MinMoveTime = 500;

    /**
     * Holds the current items in the reverse of the order given to setData; all window indexes
     * point into this list.
     */
    List<KDto> normalKList;

    /**
     * Touch states: DOWN after a press, MOVE after a drag, LONG after a one-second hold, NONE
     * between gestures.
     */
    private static final int NONE = 0;
    private static final int DOWN = 1;
    private static final int MOVE = 2;
    private static final int LONG = 4;
    /**
     * Being static, this one state value is shared by every instance of this view, not held per
     * view.
     */
    private static int TOUCH_MODE = NONE;//状态
    /**
     * Raw screen coordinates and event time of the press, compared on move and release to detect
     * drags.
     */
    float startTouchX, startTouchY;
    long startTouchTime;
    /**
     * Latest raw touch position; the delayed long-press runnable reads touchX to choose the candle
     * under the finger.
     */
    float touchX, touchY;

    //k线演示相关变量
    int showNum;//需要展示的k线个数
    int indexBegin;//现在能看见的最左边k线下标
    int indexEnd;//现在能看见的最右边k线下标
    /**
     * Mirrors the stored list size after each load. Draw loops run from indexBegin to indexBegin +
     * showNum - 1, and every window update here keeps that equal to indexEnd.
     */
    int count;//总共k线数
    /**
     * Per-window extremes rebuilt by mathMaxAndMinAndRate on each draw; the upper range is padded
     * before use.
     */
    float volumeMax;
    float volumeMin;
    float upMax;
    float upMin;
    /**
     * Boxed Doubles because they are seeded directly from KDto's values; the kdj pair is first set
     * on the first draw with data.
     */
    Double macdMax;
    Double macdMin;
    Double kdjMax;
    Double kdjMin;
    float zlxcMax;
    float zlxcMin;
    float t0Max;
    float t0Min;
    float ggcpMax;
    float ggcpMin;

    /**
     * Pixels per value unit for each panel, computed as panel height / (max - min); multiplying by
     * (max - v) gives the distance below the panel top.
     */
    float volumeRate;
    float upRate;
    float macdRate;
    float kdjRate;
    float zlxcRate;
    float t0Rate;
    float ggcpRate;

    /**
     * A candle is five blank widths wide, so one slot, candle plus gap, is six blank widths.
     */
    float candleWidth;//单个蜡烛宽度
    float blankWidth;//空格宽度
    /**
     * Whether the crosshair and the touched candle's moving-average values are shown.
     */
    boolean showTen;
    /**
     * Crosshair position as an offset inside the window (0 to showNum - 1), not a list index; -1
     * until a long press picks a candle.
     */
    int touchIndex = -1;
    /**
     * Runs the task that hides the crosshair; it is replaced at each long-press release and
     * cancelled when a new crosshair appears.
     */
    Timer timer;

    /**
     * Each constructor ends in init, so colors, the empty list and the default window exist before
     * the first draw.
     */
    public KViewHeng(Context context) {
        super(context);
        init();
    }

    public KViewHeng(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KViewHeng(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Starts with an empty list and the default window of indexes 0 to 59. Rates and widths begin
     * at 1 and are overwritten on the first draw that has data, because onDraw returns before
     * using them while the list is empty.
     */
    private void init() {
        red = getResources().getColor(R.color.k_red);
        green = getResources().getColor(R.color.k_green);
        black = getResources().getColor(R.color.black);
        ma10 = getResources().getColor(R.color.ma10);
        ma20 = getResources().getColor(R.color.ma20);
        ma30 = getResources().getColor(R.color.ma30);
        lineGray = getResources().getColor(R.color.line_gray);
        blue = getResources().getColor(R.color.k_blue);
        yellow = getResources().getColor(R.color.k_yellow);
        greenLight = getResources().getColor(R.color.k_green_light);
        yellowZlxc = getResources().getColor(R.color.orange);
        normalKList = new ArrayList<>();
        showNum = DefaultShowNum;
        indexBegin = 0;
        indexEnd = showNum - 1;
        count = 0;
        volumeMin = 0;
        volumeMax = 0;
        upMin = 0;
        upMax = 0;
        macdMax = macdMin = 0.0;
        macdRate = 1;
        volumeRate = 1;
        upRate = 1;
        candleWidth = 1;
        blankWidth = 1;
        timer = new Timer();
    }


    /**
     * First-load path. It reverses the given list in place, stores it, and shows the last showNum
     * items. Example: 200 items at showNum 60 give indexEnd 199 and indexBegin 140. 25 items give
     * showNum 25 and a window of 0 to 24.
     */
    private void setNewData(List<KDto> kList) {
        if (kList.size() != 0) {
            normalKList.clear();
            // The list is reversed before storing, so the last stored item is the first one the
            // caller supplied; setData passes its own copy, which keeps the caller's list
            // unchanged.
            Collections.reverse(kList);
            normalKList.addAll(kList);
        } else {
            return;
        }
        count = kList.size();

        indexEnd = count - 1;
        if (showNum <= count) {
            indexBegin = indexEnd - showNum + 1;
        } else {
            showNum = count;
            indexBegin = indexEnd - showNum + 1;
        }
        // postInvalidate rather than invalidate, so a load from a background thread still
        // schedules the redraw.
        postInvalidate();
    }

    /**
     * Copies the input first so the in-place reversal never touches the caller's list.
     */
    public void setData(List<KDto> kDtoList) {
        List<KDto> myList = new ArrayList<>();
        myList.addAll(kDtoList);
        // An empty list is ignored and the chart keeps showing its current data.
        if (myList.size() == 0) {
            return;
        }
        // With nothing stored yet, the window is placed by setNewData instead of being carried
        // over.
        if (normalKList.size() == 0) {
            setNewData(myList);
        } else {
            // With data already shown, the window keeps its distance from the end of the list: fromEnd
            // is how far indexEnd sits from the old size. Old size 100 and indexEnd 99 give fromEnd 1;
            // 105 new items then give indexEnd 104 and, at showNum 60, indexBegin 45. A shorter list
            // that cannot keep the distance shows its first showNum items.
            count = myList.size();
            // Shorter list, enough items: keep the old distance from the end but never let
            // indexEnd fall below showNum - 1, so indexBegin stays at 0 or more.
            if (count < normalKList.size()) {
                if (showNum <= count) {
                    // Example: old size 100 and indexEnd 99 give fromEnd 1; with 80 new items,
                    // indexEnd = max(79, 59) = 79 and indexBegin = 20.
                    int fromEnd = normalKList.size() - indexEnd;
                    indexEnd = Math.max(count - fromEnd, showNum - 1);
                    indexBegin = indexEnd + 1 - showNum;
                } else {
                    // Fewer items than the window: show them all and clamp the crosshair offset so
                    // it still points inside the window.
                    showNum = count;
                    indexBegin = 0;
                    indexEnd = count - 1;
                    touchIndex = Math.min(touchIndex, showNum - 1);
                }
            } else if (count > normalKList.size()) {
                int fromEnd = normalKList.size() - indexEnd;
                indexEnd = count - fromEnd;
                indexBegin = indexEnd + 1 - showNum;
            }
            // The index math above reads normalKList.size() as the old size, so the clear must
            // stay after it.
            normalKList.clear();

            Collections.reverse(myList);
            normalKList.addAll(myList);
            postInvalidate();
        }
    }

    /**
     * mathPosition runs first because the frame and every later step use its bounds. The frame is
     * drawn even without data. Scales and candle widths must be computed before the panels, and
     * the crosshair comes last so it sits on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mathPosition();
        drawThreeFrame(canvas);
        // Without items there is nothing to scale, and mathMaxAndMinAndRate would fail on
        // get(indexBegin), so only the empty frame is drawn.
        if (normalKList.size() == 0) {
            return;
        }
        mathMaxAndMinAndRate();
        mathCandleWidth();
        drawUp(canvas);
        drawBottom(canvas);
        if(showTen){
            drawTen(canvas);
        }
    }

    /**
     * Candles first, moving-average lines over them, then labels. mainIndex 1 to 4 adds one
     * overlay; any other value adds none.
     */
    private void drawUp(Canvas canvas) {
        drawUpPrice(canvas);
        drawMa(canvas);
        drawUpText(canvas);
        switch (MyApplication.getInstance().mainIndex) {
            case 1:
                drawUpYJSD(canvas);
                break;
            case 2:
                drawUpBS(canvas);
                break;
            case 3:
                drawUpJCTQ(canvas);
                break;
            case 4:
                drawUpLTZS(canvas);
                break;
        }
    }

    /**
     * Draws a full-candle-width bar on the price scale between Mac7 and Mac10 for each visible
     * item, blue when CmaFlag is 1 and yellow otherwise.
     */
    private void drawUpYJSD(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDto = normalKList.get(i);
            if (kDto.getCmaFlag() == 1) {
                paint.setColor(blue);
            } else {
                paint.setColor(yellow);
            }
            // drawRect is given the smaller y as top; the larger value maps to the smaller y, so
            // the branch decides which value is the top edge.
            if (kDto.getMac7() > kDto.getMac10()) {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        (float) (upBegin + upRate * (upMax - kDto.getMac7())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        (float) (upBegin + upRate * (upMax - kDto.getMac10())),
                        paint);
            } else if (kDto.getMac7() < kDto.getMac10()) {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        (float) (upBegin + upRate * (upMax - kDto.getMac10())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        (float) (upBegin + upRate * (upMax - kDto.getMac7())),
                        paint);
            } else {
                // Equal values would give a zero-height bar, so it is widened by 1 px each way to
                // a 2 px band.
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        (float) (upBegin + upRate * (upMax - kDto.getMac7()) - 1),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        (float) (upBegin + upRate * (upMax - kDto.getMac10()) + 1),
                        paint);
            }
        }
    }

    /**
     * Draws a half-width bar, from 1/4 to 3/4 of the candle width, between xA1 and xA4 on the
     * price scale. It is red when xA1BxA4 is 1 and light green when xA1LxA4 is 1. When neither
     * flag is 1 and at least one is 0, the item is skipped.
     */
    private void drawUpLTZS(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        Paint paintText = new Paint();
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(DEFAULT_TEXT_SIZE + 10);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDto = normalKList.get(i);

            if (kDto.getxA1BxA4() == 1) {
                paint.setColor(red);
            } else if (kDto.getxA1LxA4() == 1) {
                paint.setColor(greenLight);
            } else if (kDto.getxA1BxA4() == 0 || kDto.getxA1LxA4() == 0) {
                continue;
            }

            // The higher of xA1 and xA4 gives the top edge, as in the other overlay bars.
            if (kDto.getxA1() > kDto.getxA4()) {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4,
                        upBegin + upRate * (upMax - kDto.getxA1()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3,
                        upBegin + upRate * (upMax - kDto.getxA4()),
                        paint);
            } else if (kDto.getxA1() < kDto.getxA4()) {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4,
                        upBegin + upRate * (upMax - kDto.getxA4()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3,
                        upBegin + upRate * (upMax - kDto.getxA1()),
                        paint);
            } else {
                // Equal values get the same 2 px band as drawUpYJSD.
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4,
                        upBegin + upRate * (upMax - kDto.getxA1()) - 1,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3,
                        upBegin + upRate * (upMax - kDto.getxA4()) + 1,
                        paint);
            }

            // The red arrow is placed below the xA1 level, offset by half a text row plus three
            // times the glyph height that getPoint measures with the bar paint.
            if (kDto.getCrossA1AndA4() == 1) {
                String text = "⇧";
                paintText.setColor(red);
                canvas.drawText(text,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        upBegin + defaultTextHeight / 2 + getPoint(paint, text).y * 3 + upRate * (upMax - kDto.getxA1()),
                        paintText);
            }
        }
    }

    /**
     * Same layout as drawUpLTZS, using Dx and Zd for the bar, dBzd (red) and ZdBd (light green) as
     * color flags, and a red star under the Dx level when Jx is 1.
     */
    private void drawUpJCTQ(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        Paint paintText = new Paint();
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(DEFAULT_TEXT_SIZE + 10);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDto = normalKList.get(i);

            if (kDto.getdBzd() == 1) {
                paint.setColor(red);
            } else if (kDto.getZdBd() == 1) {
                paint.setColor(greenLight);
            } else if (kDto.getdBzd() == 0 || kDto.getZdBd() == 0) {
                continue;
            }

            if (kDto.getDx() > kDto.getZd()) {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4,
                        upBegin + upRate * (upMax - kDto.getDx()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3,
                        upBegin + upRate * (upMax - kDto.getZd()),
                        paint);
            } else if (kDto.getDx() < kDto.getZd()) {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4,
                        upBegin + upRate * (upMax - kDto.getZd()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3,
                        upBegin + upRate * (upMax - kDto.getDx()),
                        paint);
            } else {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4,
                        upBegin + upRate * (upMax - kDto.getDx()) - 1,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3,
                        upBegin + upRate * (upMax - kDto.getZd()) + 1,
                        paint);
            }

            // The star uses the same vertical offset rule as the arrow in drawUpLTZS.
            if (kDto.getJx() == 1) {
                String text = "★";
                paintText.setColor(red);
                canvas.drawText(text,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        upBegin + defaultTextHeight / 2 + getPoint(paint, text).y * 3 + upRate * (upMax - kDto.getDx()),
                        paintText);
            }
        }
    }

    /**
     * Puts a red "B" under the low when EeFlag is 1 and a light-green "S" above the high when
     * EeFlag is 2, then joins consecutive candle centers with dashed lines for A (yellow) and B
     * (blue).
     */
    private void drawUpBS(Canvas canvas) {
        Paint paintText = new Paint();
        Paint paint = new Paint();
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(DEFAULT_TEXT_SIZE + 10);
        paint.setStrokeWidth(DefaultBorderWidth);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDtoNow = normalKList.get(i);

            if (kDtoNow.getEeFlag() == 1) {
                String text = "B";
                paintText.setColor(red);
                // "B" sits below the low by half a text row plus three glyph heights; "S" sits
                // above the high by half a row, less half a glyph height.
                canvas.drawText(text,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        upBegin + defaultTextHeight / 2 + getPoint(paint, text).y * 3 + upRate * (upMax - kDtoNow.getLow()),
                        paintText);
            } else if (kDtoNow.getEeFlag() == 2) {
                String text = "S";
                paintText.setColor(greenLight);
                canvas.drawText(text,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        upBegin - defaultTextHeight / 2 + getPoint(paint, text).y / 2 + upRate * (upMax - kDtoNow.getHigh()),
                        paintText);
            }

            // The first visible item has no predecessor inside the window, so line segments start
            // at the second item.
            if (i - indexBegin == 0) {

            } else {
                KDto kDtoBefore = normalKList.get(i - 1);
                // Stroke style and the 10-on/5-off dash are set on the shared paint here, after
                // the text calls that use getPoint on it.
                paint.setStyle(Paint.Style.STROKE);

                paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));

                paint.setColor(Color.YELLOW);
                Path mPath = new Path();

                mPath.reset();
                // Each segment runs from the previous candle's center to this one's, with both y
                // values on the price scale.
                mPath.moveTo(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2, (float) (upBegin + upRate * (upMax - kDtoBefore.getA())));
                mPath.lineTo(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2, (float) (upBegin + upRate * (upMax - kDtoNow.getA())));
                canvas.drawPath(mPath, paint);

                paint.setColor(Color.BLUE);
                mPath.reset();
                mPath.moveTo(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2, (float) (upBegin + upRate * (upMax - kDtoBefore.getB())));
                mPath.lineTo(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2, (float) (upBegin + upRate * (upMax - kDtoNow.getB())));
                canvas.drawPath(mPath, paint);
            }
        }
    }

    /**
     * Maps subIndex 0 to 3 to a lower-panel chart and its title, then draws the title; other
     * values leave the title empty.
     */
    private void drawMid(Canvas canvas) {
        String titleText = "";
        switch (MyApplication.getInstance().subIndex) {
            case 0:
                drawMidGGCP(canvas);
                titleText = "个股操盘";
                break;
            case 1:
                drawMidT0(canvas);
                titleText = "闪电T+0";
                break;
            case 2:
                drawMidZLXC(canvas);
                titleText = "主力吸筹";
                break;
            case 3:
                drawMidVolume(canvas);
                titleText = "成交量";
                break;
        }
        drawMidText(canvas,titleText);
    }

    /**
     * With center alignment, x = beginX + width / 2 puts the text's left edge at beginX. The
     * baseline is half a row plus half the glyph height below bottomBegin.
     */
    private void drawMidText(Canvas canvas,String text){
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setColor(black);
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2,
                bottomBegin + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
    }

    /**
     * Same placement as drawMidText: the title at the left of the lower panel, measured from
     * bottomBegin.
     */
    private void drawBottomText(Canvas canvas,String text){
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setColor(black);
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2,
                bottomBegin + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
    }

    /**
     * Draws full-width bars between Var4 and RefVar4 on the ggcp scale, red when CmaFlag is 1 and
     * light green otherwise. It adds a black peak mark where Bdjc is 1, then three horizontal
     * reference lines.
     */
    private void drawMidGGCP(Canvas canvas){
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);

        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDto = normalKList.get(i);
            if (kDto.getCmaFlag() == 1) {
                paint.setColor(red);
            } else {
                paint.setColor(greenLight);
            }
            // The higher of the two values gives the top edge; equal values get a 2 px band.
            if (kDto.getVar4() > kDto.getRefVar4()) {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        (float) (bottomBegin + ggcpRate * (ggcpMax - kDto.getVar4())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        (float) (bottomBegin + ggcpRate * (ggcpMax - kDto.getRefVar4())),
                        paint);
            } else if (kDto.getVar4() < kDto.getRefVar4()) {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        (float) (bottomBegin + ggcpRate * (ggcpMax - kDto.getRefVar4())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        (float) (bottomBegin + ggcpRate * (ggcpMax - kDto.getVar4())),
                        paint);
            } else {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        (float) (bottomBegin + ggcpRate * (ggcpMax - kDto.getVar4()) - 1),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        (float) (bottomBegin + ggcpRate * (ggcpMax - kDto.getRefVar4()) + 1),
                        paint);
            }
            // The peak needs a neighbour on both sides inside the window, so the first and last
            // visible items never get one.
            if(i - indexBegin >= 0 && i+1 <= indexEnd){
                if(i - 1 - indexBegin >= 0 &&kDto.getBdjc() == 1){
                    // An inverted V with its apex at this candle's center, a quarter of the way
                    // down the panel, and its legs to both neighbours' centers at mid-height. The
                    // color is reset at the top of the next pass.
                    paint.setColor(black);
                    canvas.drawLine(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            bottomBegin + bottomHeight / 4,
                            beginX + (i + 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            bottomBegin +bottomHeight / 2,
                            paint);
                    canvas.drawLine(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            bottomBegin + bottomHeight / 4,
                            beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            bottomBegin +bottomHeight / 2,
                            paint);
                }
            }

        }
        // Light green 5 px below the panel top, blue 5 px above its bottom, and black at
        // mid-height, all across the full width.
        paint.setColor(greenLight);
        canvas.drawLine(beginX, bottomBegin + 5, endX, bottomBegin + 5, paint);
        paint.setColor(blue);
        canvas.drawLine(beginX, bottomEnd - 5, endX, bottomEnd - 5, paint);
        paint.setColor(black);
        canvas.drawLine(beginX, bottomEnd - bottomHeight / 2, endX, bottomEnd - bottomHeight / 2, paint);
    }

    /**
     * Draws a red column where SdVar5 is 1, a yellow baseline on the lower panel's bottom edge,
     * and two lines: Dqs in red and Cqs in green, both on the t0 scale.
     */
    private void drawMidT0(Canvas canvas){
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DEFAULT_TEXT_SIZE);
        paint.setStrokeWidth(DefaultLineWidth);

        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDtoNow = normalKList.get(i);

            if (kDtoNow.getSdVar5() == 1) {
                paint.setColor(red);
                // The column top is a fixed level: t0Max 100, t0Min 0 and bottomHeight 200 give
                // t0Rate 2, so the top is bottomBegin + 2 * (50 - 10) = bottomBegin + 80.
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        bottomBegin + t0Rate * (t0Max/2 - 10),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        bottomEnd,
                        paint);
            }
            paint.setColor(yellow);
            canvas.drawLine(beginX, bottomEnd, endX, bottomEnd, paint);
            // Lines start at the second visible item, because each one needs the previous item's
            // values.
            if (i - indexBegin == 0) {

            } else {
                KDto kDtoBefore = normalKList.get(i - 1);
                paint.setColor(red);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + t0Rate * (t0Max - kDtoBefore.getDqs())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + t0Rate * (t0Max - kDtoNow.getDqs())),
                        paint);
                paint.setColor(green);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        bottomBegin + t0Rate * (t0Max - kDtoBefore.getCqs()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        bottomBegin + t0Rate * (t0Max - kDtoNow.getCqs()),
                        paint);
            }
        }
    }

    /**
     * Draws each Var8 value as a column in ma10 color from its level down to the panel bottom.
     * Since bottomBegin + bottomHeight = bottomEnd, the height is zlxcRate * (Var8 - zlxcMin), so
     * the window's smallest Var8 gets zero height.
     */
    private void drawMidZLXC(Canvas canvas){
        Paint paint = new Paint();
        paint.setColor(ma10);
        paint.setStrokeWidth(DefaultLineWidth);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDto = normalKList.get(i);
            canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                    bottomBegin + zlxcRate * (zlxcMax - kDto.getVar8()),
                    beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                    bottomEnd,
                    paint);
        }
    }

    /**
     * The same Var8 columns as drawMidZLXC, drawn in the orange color instead.
     */
    private void drawBottomZLXC(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(yellowZlxc);
        paint.setStrokeWidth(DefaultLineWidth);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDto = normalKList.get(i);
            canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                    bottomBegin + zlxcRate * (zlxcMax - kDto.getVar8()),
                    beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                    bottomEnd,
                    paint);
        }
    }

    /**
     * Chooses the lower-panel chart by subIndex 0 to 5; cases 0 and 2 both draw Var8 columns, only
     * in different colors. Any other value draws nothing.
     */
    private void drawBottom(Canvas canvas) {
        String titleText = "";
        switch (MyApplication.getInstance().subIndex) {
            case 0:
                drawBottomZLXC(canvas);
                titleText = "主力吸筹";
                break;
            case 1:
                drawMidT0(canvas);
                titleText = "闪电T+0";
                break;
            case 2:
                drawMidZLXC(canvas);
                titleText = "主力吸筹";
                break;
            case 3:
                drawMidVolume(canvas);
                titleText = "成交量";
                break;
            case 4:
                drawBottomMacd(canvas);
                titleText = "MACD";
                break;
            case 5:
                drawBottomKdj(canvas);
                titleText = "KDJ";
                break;
        }
        // The title is drawn even when no case matched, as an empty string.
        drawBottomText(canvas,titleText);
    }

    /**
     * Labels around the upper panel: moving averages above it, dates below it and prices inside
     * its left edge.
     */
    private void drawUpText(Canvas canvas) {
        drawMaText(canvas);
        drawTimeText(canvas);
        drawPriceText(canvas);
    }

    /**
     * Five labels at the top, quarter, middle, three-quarter and bottom lines of the upper panel,
     * interpolated linearly from the padded range. Example: upMax 12 and upMin 8 give 12, 11, 10,
     * 9 and 8, matching the dashed guides drawn by drawThreeFrame.
     */
    private void drawPriceText(Canvas canvas) {
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setColor(black);
        String text1 = MainUtils.changeNumTo(upMax);
        String text2 = MainUtils.changeNumTo(upMax - (upMax - upMin) / 4);
        String text3 = MainUtils.changeNumTo((upMax + upMin) / 2);
        String text4 = MainUtils.changeNumTo(upMin + (upMax - upMin) / 4);
        String text5 = MainUtils.changeNumTo(upMin);
        canvas.drawText(text1, beginX + getPoint(textPaint, text1).x / 2,
                upBegin + defaultTextHeight / 2 + getPoint(textPaint, text1).y / 2, textPaint);
        canvas.drawText(text2, beginX + getPoint(textPaint, text2).x / 2,
                upBegin + upHeight / 4 + defaultTextHeight / 2 + getPoint(textPaint, text2).y / 2, textPaint);
        canvas.drawText(text3, beginX + getPoint(textPaint, text3).x / 2,
                upBegin + upHeight / 2 + defaultTextHeight / 2 + getPoint(textPaint, text3).y / 2, textPaint);
        canvas.drawText(text4, beginX + getPoint(textPaint, text4).x / 2,
                upBegin + upHeight / 4 * 3 + defaultTextHeight / 2 + getPoint(textPaint, text4).y / 2, textPaint);
        // The bottom label is lifted by half a row so its baseline stays inside the panel above
        // upEnd.
        canvas.drawText(text5, beginX + getPoint(textPaint, text5).x / 2,
                upEnd - defaultTextHeight / 2  + getPoint(textPaint, text5).y / 2, textPaint);
    }

    /**
     * Puts the date of the first visible item at the left and the last visible item at the right,
     * both in the text row between the panels. Half the measured width is added at the left and
     * subtracted at the right so the text meets the panel edges.
     */
    private void drawTimeText(Canvas canvas) {
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setColor(black);
        String text = "" + normalKList.get(indexBegin).getYmd();
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2,
                upEnd + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
        text = "" + normalKList.get(indexEnd).getYmd();
        canvas.drawText(text, endX - getPoint(textPaint, text).x / 2,
                upEnd + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
    }

    /**
     * Splits the top text row into five columns of (endX - beginX) / 5: the date, then MA5 to
     * MA30. Each value is colored like its line in drawMa. Values come from the crosshair item
     * while showTen is set, otherwise from the last visible item.
     */
    private void drawMaText(Canvas canvas) {
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER );
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        float width = (endX - beginX) / 5 ;
        KDto kDto;
        if(showTen) {
            // touchIndex is a window offset, so indexBegin is added to reach the list index.
            kDto = normalKList.get(touchIndex + indexBegin);
        }else {
            kDto = normalKList.get(indexEnd);
        }
        textPaint.setColor(black);
        canvas.drawText("" + kDto.getYmd(), beginX + getPoint(textPaint, "" + kDto.getYmd()).x / 2,
                defaultTextHeight / 2 +getPoint(textPaint, "" + kDto.getYmd()).y / 2, textPaint);
        String text = "MA5:" + MainUtils.changeNumTo(kDto.getMaC5());
        canvas.drawText(text, beginX + width + getPoint(textPaint, text).x / 2,
                defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
        textPaint.setColor(ma10);
        text = "MA10:" + MainUtils.changeNumTo(kDto.getMaC10());
        canvas.drawText(text, beginX + width * 2 + getPoint(textPaint, text).x / 2,
                defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
        textPaint.setColor(ma20);
        text = "MA20:" + MainUtils.changeNumTo(kDto.getMaC20());
        canvas.drawText(text, beginX + width * 3 + getPoint(textPaint, text).x / 2,
                defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
        textPaint.setColor(ma30);
        text = "MA30:" + MainUtils.changeNumTo(kDto.getMaC30());
        canvas.drawText(text, beginX + width * 4 + getPoint(textPaint, text).x / 2,
                defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
    }

    /**
     * Draws a vertical line through the touched candle's center from the top of the upper panel to
     * the bottom of the lower panel. A horizontal line marks that item's close on the price scale.
     */
    private void drawTen(Canvas canvas){
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        paint.setColor(black);
        // x uses touchIndex directly, because slot positions are measured from the window start.
        canvas.drawLine(beginX + touchIndex * (candleWidth + blankWidth) + candleWidth / 2,
                upBegin,
                beginX + touchIndex * (candleWidth + blankWidth) + candleWidth / 2,
                bottomEnd,
                paint);
        KDto kDto = normalKList.get(indexBegin + touchIndex);
        float positionY = upBegin + upRate * (upMax - kDto.getClose());
        canvas.drawLine(beginX ,
                positionY,
                endX,
                positionY,
                paint);
    }

    /**
     * Joins consecutive items' K (ma10 color), D (black) and J (ma20 color) values on the kdj
     * scale; lines start at the second visible item.
     */
    private void drawBottomKdj(Canvas canvas){
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {

            if (i - indexBegin == 0) {

            } else {
                KDto kDtoBefore = normalKList.get(i - 1);
                KDto kDtoNow = normalKList.get(i);
                paint.setColor(ma10);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoBefore.getKdjK())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoNow.getKdjK())),
                        paint);
                paint.setColor(black);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoBefore.getKdjD())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoNow.getKdjD())),
                        paint);
                paint.setColor(ma20);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoBefore.getKdjJ())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoNow.getKdjJ())),
                        paint);
            }
        }
    }

    /**
     * Draws MACD bars from the zero line plus DEA (black) and DIF (ma10 color) lines on the macd
     * scale.
     */
    private void drawBottomMacd(Canvas canvas){
        Paint paint = new Paint();

        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDtoBefore;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDto = normalKList.get(i);
            // y of value 0: macdMax 2, macdMin -2 and bottomHeight 100 give macdRate 25 and a
            // baseline at bottomBegin + 50. A MACD of 1 then draws from +25 to +50.
            float baseLineY = (float) (bottomBegin + macdRate * macdMax);
            if (kDto.getMacd() > 0) {
                paint.setColor(red);
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        (float) (baseLineY - macdRate * kDto.getMacd()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        baseLineY,
                        paint);

            } else if (kDto.getMacd() < 0) {
                paint.setColor(green);
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        baseLineY,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        (float) (baseLineY - macdRate * kDto.getMacd()),
                        paint);
            }

            if (i - indexBegin == 0) {

            } else {
                kDtoBefore = normalKList.get(i - 1);
                paint.setColor(black);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + macdRate * (macdMax - kDtoBefore.getDea())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + macdRate * (macdMax - kDto.getDea())),
                        paint);

                paint.setColor(ma10);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + macdRate * (macdMax - kDtoBefore.getDif())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + macdRate * (macdMax - kDto.getDif())),
                        paint);


            }
        }
    }

    /**
     * Volume is derived as amount / close, the same formula mathMaxAndMinAndRate scans, so bars
     * fit the computed scale. Bars are red when close is at or above open, otherwise green, and
     * the window's smallest volume gets zero height.
     */
    private void drawMidVolume(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);

        float volume;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDto = normalKList.get(i);
            volume = kDto.getAmount() / kDto.getClose();
            if (kDto.getClose() >= kDto.getOpen()) {
                paint.setColor(red);
            } else {
                paint.setColor(green);
            }
            canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                    bottomBegin + volumeRate * (volumeMax - volume),
                    beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                    bottomEnd,
                    paint);
        }
    }

    /**
     * Joins consecutive visible items with the MA5 (black), MA10, MA20 and MA30 lines on the price
     * scale.
     */
    private void drawMa(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDtoBefore;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            if (i - indexBegin == 0) {

            } else {
                kDtoBefore = normalKList.get(i - 1);
                KDto kDtoNow = normalKList.get(i);
                // A segment is drawn only when both ends are at or above the padded upMin, so
                // values below the visible price range are not plotted.
                if (kDtoBefore.getMaC5() >= upMin && kDtoNow.getMaC5() >= upMin) {
                    paint.setColor(black);
                    canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoBefore.getMaC5()),
                            beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoNow.getMaC5()),
                            paint);
                }

                if (kDtoBefore.getMaC10() >= upMin && kDtoNow.getMaC10() >= upMin) {
                    paint.setColor(ma10);
                    canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoBefore.getMaC10()),
                            beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoNow.getMaC10()),
                            paint);
                }

                if (kDtoBefore.getMaC20() >= upMin && kDtoNow.getMaC20() >= upMin) {
                    paint.setColor(ma20);
                    canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoBefore.getMaC20()),
                            beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoNow.getMaC20()),
                            paint);
                }

                if (kDtoBefore.getMaC30() >= upMin && kDtoNow.getMaC30() >= upMin) {
                    paint.setColor(ma30);
                    canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoBefore.getMaC30()),
                            beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoNow.getMaC30()),
                            paint);
                }

            }
        }

    }

    /**
     * Draws each item as a body between open and close plus a wick from low to high through the
     * candle center. The color is red when close is at or above open, otherwise green.
     */
    private void drawUpPrice(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);

        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            KDto kDto = normalKList.get(i);
            if (kDto.getClose() >= kDto.getOpen()) {
                paint.setColor(red);
            } else {
                paint.setColor(green);
            }
            // With open equal to close, the color comes from comparing open with the previous
            // item's close. The first visible item has no previous item in the window and is
            // green.
            if (kDto.getOpen() == kDto.getClose()) {//如果开盘收盘一样，判断涨跌
                if (i - indexBegin > 0) {
                    KDto kDtoBefore = normalKList.get(i - 1);
                    if (kDto.getOpen() > kDtoBefore.getClose()) {//当前开盘比前一当收盘大
                        paint.setColor(red);
                    } else {
                        paint.setColor(green);
                    }
                } else {
                    paint.setColor(green);
                }
                // Flat candles get a thin body at the open level, offset by 1 px on each side.
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        upBegin + upRate * (upMax - kDto.getOpen()) + 1,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        upBegin + upRate * (upMax - kDto.getClose()) - 1,
                        paint);
            } else if (kDto.getOpen() > kDto.getClose()) {//开盘价大于收盘价
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        upBegin + upRate * (upMax - kDto.getOpen()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        upBegin + upRate * (upMax - kDto.getClose()),
                        paint);
            } else {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        upBegin + upRate * (upMax - kDto.getClose()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        upBegin + upRate * (upMax - kDto.getOpen()),
                        paint);
            }
            // The wick reuses the body color set above.
            canvas.drawLine(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                    upBegin + upRate * (upMax - kDto.getLow()),
                    beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                    upBegin + upRate * (upMax - kDto.getHigh()),
                    paint);
        }
    }

    //计算蜡烛、间隔宽度
    private void mathCandleWidth() {
        // Up to 60 items, the width is split as if 60 slots were shown: 60 * 6 - 1 = 359 blanks.
        // With allWidth 719 that gives a blank of 2 and a candle of 10, even for fewer items.
        if (count <= 60) {
            blankWidth = allWidth / 359;
            candleWidth = blankWidth * 5;
        } else if (showNum >= MinShowNum) {
            // The last candle has no trailing gap, hence showNum * 6 - 1 blanks. Example: 120
            // items in 719 px give a blank of 719 / 719 = 1 and a candle of 5.
            blankWidth = allWidth / (showNum * 6 - 1);
            candleWidth = blankWidth * 5;
        } else {
            // Below ten items (with more than 60 loaded), candles keep the size ten would have and
            // fill only showNum / 10 of the width.
            blankWidth = allWidth * showNum / MinShowNum / (showNum * 6 - 1);
            candleWidth = blankWidth * 5;
        }
    }

    /**
     * Seeds every extreme from the first visible item, then widens it across the window; each
     * panel's rate depends on its extremes, so this must run before any draw that uses them.
     */
    private void mathMaxAndMinAndRate() {
        upMax = upMin = normalKList.get(indexBegin).getHigh();
        macdMax = macdMin = normalKList.get(indexBegin).getMacd();
        kdjMax = kdjMin = 1.0 * normalKList.get(indexBegin).getKdjD();
        // Volume is amount / close, the same derivation drawMidVolume uses.
        volumeMax = volumeMin = normalKList.get(indexBegin).getAmount() / normalKList.get(indexBegin).getClose();
        zlxcMax = zlxcMin = normalKList.get(indexBegin).getVar8();
        t0Max = t0Min = normalKList.get(indexBegin).getCqs();
        ggcpMax = ggcpMin = (float)(1 * normalKList.get(indexBegin).getRefVar4());
        float volume;

        for (int i = indexBegin; i < indexBegin + showNum; i++) {
            KDto kDto = normalKList.get(i);
            volume = kDto.getAmount() / kDto.getClose();
            // The price range covers lows and highs, so wicks fit inside the panel.
            upMax = upMax > kDto.getHigh() ? upMax : kDto.getHigh();
            upMin = upMin < kDto.getLow() ? upMin : kDto.getLow();
            volumeMax = volumeMax > volume ? volumeMax : volume;
            volumeMin = (volumeMin < volume ? volumeMin : volume);
            // MACD, DEA and DIF share one range because drawBottomMacd draws all three on one
            // scale.
            macdMax = (macdMax > kDto.getMacd() ? macdMax : kDto.getMacd());
            macdMax = (macdMax > kDto.getDea() ? macdMax : kDto.getDea());
            macdMax = (macdMax > kDto.getDif() ? macdMax : kDto.getDif());
            macdMin = (macdMin < kDto.getMacd() ? macdMin : kDto.getMacd());
            macdMin = (macdMin < kDto.getDea() ? macdMin : kDto.getDea());
            macdMin = (macdMin < kDto.getDif() ? macdMin : kDto.getDif());
            kdjMax = (kdjMax > kDto.getKdjD() ? kdjMax : kDto.getKdjD());
            kdjMax = (kdjMax > kDto.getKdjJ() ? kdjMax : kDto.getKdjJ());
            kdjMax = (kdjMax > kDto.getKdjK() ? kdjMax : kDto.getKdjK());
            kdjMin = (kdjMin < kDto.getKdjD() ? kdjMin : kDto.getKdjD());
            kdjMin = (kdjMin < kDto.getKdjJ() ? kdjMin : kDto.getKdjJ());
            kdjMin = (kdjMin < kDto.getKdjK() ? kdjMin : kDto.getKdjK());

            zlxcMax = (zlxcMax > kDto.getVar8() ? zlxcMax : kDto.getVar8());
            zlxcMin = (zlxcMin < kDto.getVar8() ? zlxcMin : kDto.getVar8());

            // Dqs and Cqs share the t0 range; the Double values are converted to float to match
            // the fields.
            t0Max = (t0Max > kDto.getDqs() ? t0Max : kDto.getDqs().floatValue());
            t0Max = (t0Max > kDto.getCqs() ? t0Max : kDto.getCqs().floatValue());
            t0Min = (t0Min < kDto.getDqs() ? t0Min :  kDto.getDqs().floatValue());
            t0Min = (t0Min < kDto.getCqs() ? t0Min :  kDto.getCqs().floatValue());

            ggcpMax = (ggcpMax > kDto.getVar4() ? ggcpMax : kDto.getVar4().floatValue());
            ggcpMax = (ggcpMax > kDto.getRefVar4() ? ggcpMax : kDto.getRefVar4().floatValue());
            ggcpMin = (ggcpMin < kDto.getVar4() ? ggcpMin : kDto.getVar4().floatValue());
            ggcpMin = (ggcpMin < kDto.getRefVar4() ? ggcpMin : kDto.getRefVar4().floatValue());

        }

        // Pads the price range by 10% at the top, then at the bottom using the already enlarged
        // upMax. Example: high 110 and low 90 give upMax 112 and upMin 90 - 22 * 0.1 = 87.8.
        upMax = (float) (upMax + (upMax - upMin) * 0.1);
        upMin = (float) (upMin - (upMax - upMin) * 0.1);
        // Pixels per price unit; with upHeight 300 and the range above, 300 / 24.2 is about 12.4.
        upRate = upHeight / (upMax - upMin);

        // The volume bar height then runs from zero at the window minimum to the full panel at the
        // maximum.
        volumeRate = bottomHeight / (this.volumeMax - this.volumeMin);

        macdRate = (float) (bottomHeight / (this.macdMax - this.macdMin));

        kdjRate = (float) (bottomHeight / (this.kdjMax - this.kdjMin));

        zlxcRate = bottomHeight / (zlxcMax - zlxcMin);

        t0Rate = bottomHeight / (t0Max - t0Min );

        ggcpRate = bottomHeight / (ggcpMax - ggcpMin );


    }

    /**
     * Draws solid borders around both panels, then dashed guides at 1/4, 1/2 and 3/4 of the upper
     * panel and at mid-height of the lower one. The upper guides line up with drawPriceText's
     * labels.
     */
    private void drawThreeFrame(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(lineGray);
        paint.setStrokeWidth(DefaultBorderWidth);
        canvas.drawLine(beginX, upBegin, endX, upBegin, paint);
        canvas.drawLine(beginX, upEnd, endX, upEnd, paint);
        canvas.drawLine(beginX, upBegin, beginX, upEnd, paint);
        canvas.drawLine(endX, upBegin, endX, upEnd, paint);

        canvas.drawLine(beginX, bottomBegin, endX, bottomBegin, paint);
        canvas.drawLine(beginX, bottomEnd, endX, bottomEnd, paint);
        canvas.drawLine(beginX, bottomBegin, beginX, bottomEnd, paint);
        canvas.drawLine(endX, bottomBegin, endX, bottomEnd, paint);

        // Switching the shared paint to a dashed stroke after the borders keeps the borders solid.
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        Path mPath = new Path();
        mPath.reset();
        mPath.moveTo(beginX, upBegin + upHeight / 2);
        mPath.lineTo(endX, upBegin + upHeight / 2);
        canvas.drawPath(mPath, paint);

        mPath.reset();
        mPath.moveTo(beginX, upBegin + upHeight / 4);
        mPath.lineTo(endX, upBegin + upHeight / 4);
        canvas.drawPath(mPath, paint);

        mPath.reset();
        mPath.moveTo(beginX, upBegin + upHeight / 4 * 3);
        mPath.lineTo(endX, upBegin + upHeight / 4 * 3);
        canvas.drawPath(mPath, paint);

        mPath.reset();
        mPath.moveTo(beginX, bottomBegin + bottomHeight / 2);
        mPath.lineTo(endX, bottomBegin + bottomHeight / 2);
        canvas.drawPath(mPath, paint);
    }

    /**
     * Lays out the panels from the view size. Example: 750 x 830 gives beginX 15, endX 735,
     * allWidth 720 and bottomEnd 815. The quarter height is (815 - 30 - 30) / 4 = 188.75, so the
     * upper panel spans 30 to 596.25 and the lower one 626.25 to 815.
     */
    private void mathPosition(){
        float width = getWidth();
        float height = getHeight();
        beginX = DefaultPadding;
        endX = width - DefaultPadding;
        upBegin = defaultTextHeight;
        bottomEnd = height - DefaultPadding;
        float everyHeight = (bottomEnd - upBegin - defaultTextHeight) / 4;
        upHeight = everyHeight * 3;
        bottomHeight = everyHeight;
        upEnd = upBegin + upHeight;
        bottomBegin = upEnd + defaultTextHeight;

        allWidth = width - DefaultPadding * 2;
    }
    /**
     * Shifts the window index items toward the start of the list. The step is refused entirely,
     * not clamped, unless indexBegin - index stays above 0.
     */
    public void moveLeft(int index) {
        if (normalKList.size() > 0) {
            if (showNum < count) {//现有消息小于屏幕可现实区域时不移动，
                if (indexBegin - index > 0) {//达到头，不动
                    indexBegin -= index;
                    indexEnd -= index;
                }
            }
            // A redraw is requested whenever data exists, even if the window did not move.
            postInvalidate();
        }

    }

    /**
     * Shifts the window index items toward the end of the list. The step is refused entirely
     * unless indexEnd + index stays below count.
     */
    public void moveRight(int index) {
        if (normalKList.size() > 0) {
            if (showNum < count) {
                if (indexEnd + index < count) {//达到尾，不动
                    indexBegin += index;
                    indexEnd += index;
                }
            }
            postInvalidate();
        }
    }

    /**
     * Zooms in by dropping index items from the left while the right edge stays fixed. It needs
     * the new size to stay above MinShowNum; example: showNum 60 and index 5 give indexBegin + 5
     * and showNum 55.
     */
    public void moveAdd(int index) {
        if (normalKList.size() > 0) {
            if (showNum - index > MinShowNum) {
                indexBegin += index;
                showNum -= index;
                // Clamps the crosshair offset so it still falls inside the smaller window.
                touchIndex = Math.min(touchIndex, showNum - 1);
            }
            postInvalidate();
        }
    }

    /**
     * Zooms out by adding index items on the left while the right edge stays fixed. It needs the
     * new size to stay below both count and MaxShowNum, and indexBegin - index to stay above 0.
     */
    public void moveSub(int index) {
        if (normalKList.size() > 0) {
            if (showNum + index < count) {
                if (showNum + index < MaxShowNum) {
                    if (indexBegin - index > 0) {
                        indexBegin -= index;
                        showNum += index;
                    }
                }
            }
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events use raw screen coordinates, so the view's global visible rectangle is subtracted
        // to get positions inside the view.
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        float x = event.getRawX();
        float y = event.getRawY();
        touchX = x;
        touchY = y;
        // Touches outside the upper panel, inset by 2 px, are consumed and otherwise ignored; a
        // release or cancel there still ends the gesture.
        if((x - rect.left < beginX +2 || x - rect.left > endX -2 || y - rect.top < upBegin +2 ||y - rect.top > upEnd -2)
                && event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL){
            return true;
        }
        // ACTION_MASK strips the pointer index, so multi-touch actions map to their base action.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startTouchX = x;
                startTouchY = y;
                // After one second, if the finger is still in DOWN (no drag, no release), the
                // gesture becomes LONG and the candle under the finger is selected. Any other
                // state just clears showTen.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(TOUCH_MODE == DOWN) {
                            TOUCH_MODE = LONG;
                            // Slot = (x within view - beginX) / slot width. Example: 130 px past
                            // beginX with 12 px slots picks offset 10, clamped to showNum - 1.
                            int selectIndex = Math.min((int) ((touchX - rect.left - beginX )/ (candleWidth + blankWidth)), showNum - 1);
                            if (touchIndex != selectIndex || !showTen) {
                                touchIndex = selectIndex;
                                showTen = true;
                                postInvalidate();
                                // Cancelling stops a pending hide task so it cannot clear the new
                                // crosshair.
                                if(timer != null) {
                                    timer.cancel();
                                }
                            }
                        }else {
                            showTen = false;
                        }
                    }
                }, 1000);

                // Only a press from NONE starts a gesture; the delayed check above is queued on
                // every press regardless.
                if (TOUCH_MODE == NONE) {
                    TOUCH_MODE = DOWN;
                    startTouchTime = event.getEventTime();
                    showTen = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (TOUCH_MODE == DOWN) {
                    float nowX = event.getRawX();
                    // A drag of MinMoveDistance or more leaves DOWN, so the pending long-press
                    // check finds another state and does not start a crosshair.
                    if(!(Math.abs(nowX - startTouchX) < MinMoveDistance)) {
                        TOUCH_MODE = MOVE;
                        showTen = false;
                    }
                }else if(TOUCH_MODE == LONG){
                    touchX = event.getRawX();
                    int selectIndex = Math.min((int) ((touchX - rect.left - beginX )/ (candleWidth + blankWidth)), showNum - 1);
                    if (touchIndex != selectIndex) {
                        touchIndex = selectIndex;
                        showTen = true;
                        postInvalidate();
                    }
                }else {
                    showTen = false;
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release after a long press leaves the crosshair up and schedules MyTask to
                // hide it after 10 s. A new Timer is needed because java.util.Timer cannot
                // schedule again once cancelled.
                if(TOUCH_MODE == LONG){
                    timer = new Timer();
                    timer.schedule(new MyTask(),10000);
                }
                if (TOUCH_MODE == MOVE) {
                    float nowX = event.getRawX();
                    if (nowX - startTouchX > MinMoveDistance && event.getEventTime() - startTouchTime < MinMoveTime) {
                    }
                }
                // Every release or cancel ends the gesture, so the next press starts again from
                // NONE.
                TOUCH_MODE = NONE;
                break;
            case MotionEvent.ACTION_OUTSIDE:
                // Sent only for outside touches, for which the window must opt in; it hides the
                // crosshair.
                showTen = false;
                postInvalidate();
                break;
        }

        // Every event is consumed, including those ignored by the bounds check.
        return true;
    }

    /**
     * Runs on the Timer's background thread, which is why it redraws with postInvalidate.
     */
    class MyTask extends TimerTask {

        @Override
        public void run() {
            showTen = false;
            postInvalidate();
        }
    }

    /**
     * 重写该方法是禁止父类例如srcollview获取事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event before onTouchEvent, including events that its bounds check later
        // discards.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the pixel width and height of the text's glyph bounds at the paint's current size;
     * labels use them to align an edge or center a baseline.
     */
    private Point getPoint(Paint paint, String text) {
        Point point = new Point();
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        point.x = rect.width();
        point.y = rect.height();
        return point;
    }


}
