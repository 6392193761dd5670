/*
 * Draws a three-panel price chart on a custom Android View: candles, moving averages and one
 * selectable overlay in the upper panel, a selectable indicator in the middle panel and another in
 * the lower panel, all over a movable window of a stored list. setData stores the list, reversed
 * from the order it arrives in, and sets indexBegin, indexEnd and showNum. Each onDraw then
 * recomputes the panel geometry, the per-window minimum, maximum and pixels-per-unit scales, and
 * the candle width before any drawing method reads them. The move methods pan and zoom by shifting
 * those indices. The touch handler turns a one-second press into a crosshair that follows the
 * finger and is hidden ten seconds after release; the overlay and indicators are chosen from
 * MyApplication.getInstance() fields on every draw.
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
 * All drawing methods share one coordinate rule. Entry i of normalKList sits in slot i -
 * indexBegin, whose left edge is beginX + (i - indexBegin) * (candleWidth + blankWidth). A value v
 * in a panel is drawn at panelBegin + rate * (max - v), so the panel's max lands on its top edge
 * and its min on its bottom edge.
 */
public class KView extends View {

    /**
     * Text size for dates, prices, MA labels and panel titles; the marker glyphs in the upper
     * panel use this plus 10.
     */
    private static final float DEFAULT_TEXT_SIZE = 25;  //指数和日期等文字的大小
    /**
     * Height of the text bands: the one above the upper panel and the gaps after the upper and
     * middle panels; mathPosition lays the panels out around it.
     */
    float defaultTextHeight = 30;
    /**
     * Entries in drawing order, reversed from the order setData receives them, so the lowest index
     * is drawn furthest left.
     */
    List<KDto> normalKList;

    /**
     * Used as the left, right and bottom margin; the top margin is defaultTextHeight instead.
     */
    private static final float DefaultPadding = 15; //父view到边框的距离

    private static final float DefaultTextSize = 20;
    private static final String TestText = "测试test123";
    private static final float DefaultBorderWidth = 2;
    private static final float DefaultLineWidth = 3;
    /**
     * Initial window size; mathCandleWidth also uses a fixed 60-slot scale whenever count is 60 or
     * less.
     */
    private static final int DefaultShowNum = 60;

    /**
     * Upper bound for moveSub: the window only grows while showNum + index stays below it.
     */
    private static final int MaxShowNum = 360;


    /**
     * Lower bound for moveAdd, where showNum must stay above it, and the width mathCandleWidth
     * keeps for narrower windows.
     */
    private static final int MinShowNum = 10;

    /**
     * beginX and endX bound every panel horizontally; the Begin and End pairs below are y
     * coordinates that mathPosition recomputes on each draw.
     */
    float beginX;//边框的横坐标起点
    float endX;
    float upBegin;
    float upEnd;
    float midBegin;
    float midEnd;
    float bottomBegin;
    float bottomEnd;
    float upHeight;
    float midHeight;
    float bottomHeight;
    float allWidth;//所有蜡烛图加间隔占得宽度
    /**
     * Every assignment in this class keeps indexEnd == indexBegin + showNum - 1, and the drawing
     * loops rely on it by running from indexBegin to indexBegin + showNum - 1.
     */
    int showNum; //需要显示的个数
    int indexBegin;//显示的第一个数据位列表中的下标位置
    int indexEnd;//显示的最后一个数据位列表中的下标位置

    /**
     * Size of the list last passed to setData; the pan and zoom limits compare against it.
     */
    int count = 0;
    private static final int NONE = 0;
    private static final int DOWN = 1;
    private static final int MOVE = 2;
    private static final int LONG = 4;

    /**
     * Gesture state for onTouchEvent: NONE, then DOWN on press, then MOVE after 15 px of
     * horizontal travel or LONG after a one-second hold. Being static, it is shared by all KView
     * instances.
     */
    private static int TOUCH_MODE = NONE;
    //计算蜡烛图最大值和最小值
    float volumeMin = 0F;
    /**
     * Per-window extremes, filled by mathMaxAndMinAndRate before each draw; volume here means
     * amount / close.
     */
    float volumeMax = 0F;
    float upMin = 0F;
    float upMax = 0F;
    Double macdMin = 0D;
    Double macdMax = 0D;
    Double kdjMin;
    Double kdjMax;
    float zlxcMin;
    float zlxcMax;
    float t0Min;
    float t0Max;
    float ggcpMin;
    float ggcpMax;

    /**
     * Pixels per value unit for each panel, set to panel height / (max - min) in
     * mathMaxAndMinAndRate.
     */
    float macdRate = 1;
    float volumeRate = 1;
    float upRate = 1;
    float kdjRate;
    float zlxcRate;
    float t0Rate;
    float ggcpRate;

    /**
     * mathCandleWidth always sets candleWidth to five times blankWidth, so one slot is six gap
     * units.
     */
    float candleWidth = 1;//蜡烛图的宽度
    float blankWidth = 1;//蜡烛图间隔距离
    /**
     * Holds the pending ten-second hide task; a new long press cancels it so the new crosshair
     * stays up.
     */
    Timer timer;
    /**
     * Horizontal travel, in raw pixels, that turns a press into MOVE instead of a long press.
     */
    private static final int MinMoveDistance = 15;
    public static final int MinMoveTime = 500;//ms

    /**
     * True while the crosshair is shown; onDraw then draws it, and drawMaText reads the touched
     * entry instead of the last one.
     */
    boolean showTen = false;

    /**
     * Raw screen coordinates of the latest handled touch; the delayed long-press task reads touchX
     * when it fires.
     */
    float touchX;
    float touchY;
    float startTouchX;
    float startTouchY;
    long startTouchTime;
    //十字线的位置
    int touchIndex = -1;
    int red; //阳线颜色
    int green;    //阴线颜色
    int black; //黑色
    int ma10; //MA10颜色
    int ma20; // MA20颜色
    int ma30; //MA30颜色
    int lineGray;//线的颜色
    int blue;
    int yellow;
    int greenLight;
    int yellowZlxc;


    public KView( Context context) {
        super(context);
        init();
    }



    public KView( Context context, AttributeSet attrs) {
        super(context, attrs );
        init();
    }



    public KView( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Loads the colours and resets the window and scale state; every constructor calls it. The
     * Timer is created here so the long-press path has one to cancel before any release has
     * scheduled a hide task.
     */
    private void init(){
    	red = getResources().getColor(R.color.k_red);
        green=getResources().getColor(R.color.k_green);
        black=getResources().getColor(R.color.black);
        ma10 = getResources().getColor(R.color.ma10);
        ma20 = getResources().getColor(R.color.ma20);
        ma30 = getResources().getColor(R.color.ma30);
        lineGray = getResources().getColor(R.color.line_gray);//分割线颜色
        blue = getResources().getColor(R.color.k_blue);         //蓝色
		yellow=getResources().getColor(R.color.k_yellow);  //黄色
		greenLight = getResources().getColor(R.color.k_green_light);  //浅绿色
        yellowZlxc = getResources().getColor(R.color.orange);//橙色
		normalKList=new ArrayList<KDto>();
		showNum = DefaultShowNum;
		indexBegin = 0;
		indexEnd = showNum - 1;
		count = 0;
        volumeMin = 0F;
        volumeMax = 0F;
        upMin = 0F;
        upMax = 0F;
        macdMin = macdMax = 0D;
        macdRate = 1;
        volumeRate = 1;
        upRate = 1;
        candleWidth = 1;
        blankWidth = 1;
        timer=new Timer();
	}

    /**
     * Runs only for the first non-empty list. It reverses the given list in place (setData passes
     * its own copy) and anchors the window at the right end. Example: 200 entries with showNum 60
     * give indexEnd 199 and indexBegin 140; 40 entries shrink showNum to 40 and give indexBegin 0.
     */
    private void setNewData(List<KDto> kList) {//全部数据都重新加载
        if (kList.size() != 0) {
            normalKList.clear();
            Collections.reverse(kList);
            normalKList.addAll(kList);
            count = kList.size();
            indexEnd = count - 1;
            if (showNum <= count) {
                indexBegin = indexEnd - showNum + 1;
            } else {
                showNum = count;
                indexBegin = indexEnd - showNum + 1;
            }
            postInvalidate();
        }
    }

    /**
     * Takes a refreshed list and keeps the window the same number of entries away from the end of
     * the list. Example: 100 stored, indexEnd 99 (fromEnd = 1), 105 arrive, so indexEnd becomes 104
     * and indexBegin 45 with showNum 60; a shorter list that cannot keep that distance shows its
     * first showNum entries. Empty input keeps the current data.
     */
    public void setData(List<KDto> kDtoList) {
        // Copying first means the reversal below never changes the caller's list.
        List<KDto> myList = new ArrayList<>();
        myList.addAll(kDtoList);
        if (myList.size() != 0) {
            if (normalKList.size() == 0) {
                setNewData(myList);
            } else {
                // From here count holds the new size while normalKList still holds the old
                // entries; the branches compare the two.
                count = myList.size();
                if (count < normalKList.size()) {
                    if (showNum <= count) {
                        int fromEnd = normalKList.size() - indexEnd;
                        // Math.max keeps indexBegin from going below 0. Example: old size 100 with
                        // indexEnd 49 gives fromEnd 51; a new size of 70 gives 19, which is raised
                        // to showNum - 1 = 59, so indexBegin becomes 0.
                        indexEnd = Math.max(count - fromEnd, showNum - 1);
                        indexBegin = indexEnd + 1 - showNum;
                    } else {
                        // A list shorter than the window is shown in full.
                        showNum = count;
                        indexBegin = 0;
                        indexEnd = count - 1;
                        // The crosshair slot is clamped so it still falls inside the smaller
                        // window.
                        touchIndex = Math.min(touchIndex, showNum - 1);
                    }
                } else if (count > normalKList.size()) {
                    int fromEnd = normalKList.size() - indexEnd;
                    indexEnd = count - fromEnd;
                    indexBegin = indexEnd + 1 - showNum;
                }
                normalKList.clear();
                // Reversing after the index arithmetic is harmless, because that arithmetic used
                // only the sizes.
                Collections.reverse(myList);
                normalKList.addAll(myList);
                postInvalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry must come first, because the scales and candle width read upHeight, midHeight,
        // bottomHeight and allWidth. With an empty list only the frame is drawn, since every later
        // step reads normalKList.get(indexBegin).
        mathPosition(); //计算边框位置
        drawThreeFrame(canvas);//画框
        if (normalKList.size() != 0) {//如果列表不为空 画蜡烛图等
            mathMaxAndMinAndRate();//计算最大最小值
            mathCandleWidth();     //计算蜡烛图宽度
            // Panels draw in the order upper, middle, lower, and the crosshair draws last so it
            // lies on top of all three.
            drawUp(canvas);
            drawMid(canvas);
            drawBottom(canvas);
            if (showTen) {//如果需要显示十字线则画十字线
                drawTen(canvas);
            }
        }
    }

    /**
     * 画上方各个指示的蜡烛图
     */
    private void drawUp(Canvas canvas) {
        drawUpPrice(canvas);//蜡烛图价格

        drawMa(canvas);
        drawUpText(canvas);
        // The overlay is drawn after the candles, MA lines and labels, so it covers them; values
        // other than 1 to 4 add nothing.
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
            default:
                break;
        }
    }
    
	/**
	 * Fills each visible slot's full width between the mac7 and mac10 levels, blue when getCmaFlag
	 * is 1 and yellow otherwise. The higher value has the smaller y, so the branches take it as
	 * the top edge; equal values get a bar reaching one pixel above and one pixel below the shared
	 * level.
	 */
	private void drawUpYJSD(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStrokeWidth(DefaultLineWidth);
		KDto kDto;
		for (int i = indexBegin; i < showNum + indexBegin; i++) {
			kDto = normalKList.get(i);
			if (kDto.getCmaFlag()==1) {
				paint.setColor(blue);
			}else {
				paint.setColor(yellow);
			}
			if (kDto.getMac7() > kDto.getMac10()) {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), (float) (upBegin + upRate * (upMax - kDto.getMac7())),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, (float) (upBegin + upRate * (upMax - kDto.getMac10())), paint);
			} else if (kDto.getMac7() < kDto.getMac10()) {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), (float) (upBegin + upRate * (upMax - kDto.getMac10())),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, (float) (upBegin + upRate * (upMax - kDto.getMac7())), paint);
			} else {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), (float) (upBegin + upRate * (upMax - kDto.getMac7()) - 1),
						beginX +(i - indexBegin) * (candleWidth + blankWidth) + candleWidth, (float) (upBegin + upRate * (upMax - kDto.getMac10()) + 1), paint);
			}
		}
	}
    
    /**
     * Draws a half-width bar, from a quarter to three quarters of the candle width, between the
     * xA1 and xA4 levels. The edges are ordered as in drawUpYJSD, and an arrow glyph is added
     * under the xA1 level where getCrossA1AndA4 is 1.
     */
    private void drawUpLTZS(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDto;
        Paint paintText = new Paint();

        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(DEFAULT_TEXT_SIZE + 10);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            kDto = normalKList.get(i);
            // xA1BxA4 == 1 takes priority over xA1LxA4 == 1; otherwise a 0 in either flag skips
            // the entry. When neither flag is 0 or 1, the bar keeps whatever colour paint last
            // had, which is black for the first bar.
            if(kDto.getxA1BxA4()==1){
            	paint.setColor(red);
            }else if(kDto.getxA1LxA4()==1){
            	paint.setColor(greenLight);
            }else if(kDto.getxA1BxA4()==0||kDto.getxA1LxA4()==0){
            	continue;
            }
            if (kDto.getxA1() > kDto.getxA4()) {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4, upBegin + upRate * (upMax - kDto.getxA1()),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3, upBegin + upRate * (upMax - kDto.getxA4()), paint);
			} else if (kDto.getxA1() < kDto.getxA4()) {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4, upBegin + upRate * (upMax - kDto.getxA4()),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3, upBegin + upRate * (upMax - kDto.getxA1()), paint);
			} else {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4, upBegin + upRate * (upMax - kDto.getxA1()) - 1,
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3, upBegin + upRate * (upMax - kDto.getxA4()) + 1, paint);
			}
			if (kDto.getCrossA1AndA4()==1) {
                String text = "⇧";
                paintText.setColor(red);
				// The vertical offset uses text height measured with the bar paint at its default
				// text size, not with paintText.
				canvas.drawText(text,
						(i - indexBegin) * (candleWidth + blankWidth) + beginX + candleWidth / 2,
						upBegin + upRate * (upMax - kDto.getxA1()) + defaultTextHeight / 2 + getPoint(paint, text).y * 3, paintText);
			}
		}
	}
    
    /**
     * Same layout as drawUpLTZS, with getDx and getZd as the bar ends, getdBzd and getZdBd as the
     * colour flags, and a star below the getDx level where getJx is 1.
     */
    private void drawUpJCTQ(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDto;
        Paint paintText = new Paint();

        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(DEFAULT_TEXT_SIZE + 10);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            kDto = normalKList.get(i);
            if(kDto.getdBzd()==1){
            	paint.setColor(red);
            }else if(kDto.getZdBd()==1){
            	paint.setColor(greenLight);
            }else if(kDto.getdBzd()==0||kDto.getZdBd()==0){
            	continue;
            }
            if (kDto.getDx() > kDto.getZd()) {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4, upBegin + upRate * (upMax - kDto.getDx()),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3, upBegin + upRate * (upMax - kDto.getZd()), paint);
			} else if (kDto.getDx() < kDto.getZd()) {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4, upBegin + upRate * (upMax - kDto.getZd()),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3, upBegin + upRate * (upMax - kDto.getDx()), paint);
			} else {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4, upBegin + upRate * (upMax - kDto.getDx()) - 1,
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 4 * 3, upBegin + upRate * (upMax - kDto.getZd()) + 1, paint);
			}
			if (kDto.getJx()==1) {
                String text = "★";
                paintText.setColor(red);
				canvas.drawText(text,
						(i - indexBegin) * (candleWidth + blankWidth) + beginX + candleWidth / 2,
						upBegin + upRate * (upMax - kDto.getDx()) + defaultTextHeight / 2 + getPoint(paint, text).y * 3, paintText);
			}
		}
	}
    
    /**
     * Puts letter markers below the low or above the high of flagged entries, and joins
     * consecutive getA and getB values with yellow and blue dashed lines. Segments start at the
     * second visible slot, because each one reaches back to entry i - 1.
     */
    private void drawUpBS(Canvas canvas) {
        KDto kDtoNow;
        Paint paintText = new Paint();
        Path mPath;
        Paint paint=new Paint();
        paintText.setTextAlign(Paint.Align.CENTER);
        paintText.setTextSize(DEFAULT_TEXT_SIZE + 10);
        paint.setStrokeWidth(DefaultBorderWidth);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            kDtoNow = normalKList.get(i);
            if (kDtoNow.getEeFlag()==1) {
            	String text ="B";
                paintText.setColor(red);
				// B sits under the low: its baseline is half a text band plus three text heights
				// below the low's y.
				canvas.drawText(text,
						(i - indexBegin) * (candleWidth + blankWidth) + beginX + candleWidth / 2,
						upBegin + upRate * (upMax - kDtoNow.getLow()) + defaultTextHeight / 2 + getPoint(paint, text).y * 3, paintText);
			}else if(kDtoNow.getEeFlag()==2){
				String text ="S";
				paintText.setColor(greenLight);
				// S sits above the high: its baseline is half a text band, less half a text
				// height, above the high's y.
				canvas.drawText(text,
						(i - indexBegin) * (candleWidth + blankWidth) + beginX + candleWidth / 2,
						upBegin + upRate * (upMax - kDtoNow.getHigh()) - defaultTextHeight / 2 + getPoint(paint, text).y / 2, paintText);
			}
        	if((i - indexBegin)!=0){
	        	KDto kDtoBefore = normalKList.get(i-1);
	        	//设置DashPathEffect.
	    		paint.setStyle(Paint.Style.STROKE);
	            paint.setPathEffect(new DashPathEffect(new float[]{10,5}, 0));
	            paint.setColor(Color.YELLOW);
	        	mPath = new Path();
	        	mPath.reset();
	            mPath.moveTo(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth)+ candleWidth / 2, (float)(upBegin + upRate * (upMax - kDtoBefore.getA())));
	            mPath.lineTo(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,(float)(upBegin + upRate * (upMax - kDtoNow.getA())));
	            canvas.drawPath(mPath, paint);
	            paint.setColor(Color.BLUE);
	        	mPath.reset();
	            mPath.moveTo(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth)+ candleWidth / 2, (float)(upBegin + upRate * (upMax - kDtoBefore.getB())));
	            mPath.lineTo(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,(float)(upBegin + upRate * (upMax - kDtoNow.getB())));
	            canvas.drawPath(mPath, paint);
        	}
        }
    }


    /**
     * 画中间指示的蜡烛图
     */
    private void drawMid(Canvas canvas) {
        String titleText = "";
        // subIndex1 selects the middle indicator; a value outside 0 to 3 leaves the panel empty
        // and gives an empty title.
        switch (MyApplication.getInstance().subIndex1) {
        case 0:           //个股操盘
            drawMidGGCP(canvas);
            titleText = "个股操盘";
            break;
        case 1:           //闪电T+0
            drawMidT0(canvas);
            titleText = "闪电T+0";
            break;
        case 2:           //主力吸筹
            drawMidZLXC(canvas);
            titleText = "主力吸筹";
            break;
        case 3:           //成交量
            drawMidVolume(canvas);
            titleText = "成交量";
            break;
        default:
            break;
        }
        drawMidText(canvas, titleText);
    }
    
    /**
     * With centre alignment, x = beginX + width / 2 puts the text's left edge on beginX, and y
     * centres it in a defaultTextHeight band at the top of the panel.
     */
    private void drawMidText(Canvas canvas, String text) {
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setColor(black);
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2, midBegin + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
    }
    
    /**
     * Same placement as drawMidText, but at the top of the lower panel.
     */
    private void drawBottomText(Canvas canvas, String text) {
    	Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setColor(black);
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2, bottomBegin + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
    }
    
    /**
     * Draws full-width bars between getVar4 and getRefVar4, greenLight when getCmaFlag is 1 and
     * red otherwise, a black caret over entries whose getBdjc is 1, and three horizontal guide
     * lines.
     */
    private void drawMidGGCP(Canvas canvas) {
        Paint paint=new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDto;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            kDto = normalKList.get(i);
            if(kDto.getCmaFlag()==1){
            	paint.setColor(greenLight);
            }else{
            	paint.setColor(red);
            }
            if (kDto.getVar4() > kDto.getRefVar4()) {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), (float) (midBegin + ggcpRate * (ggcpMax - kDto.getVar4())),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, (float) (midBegin + ggcpRate * (ggcpMax - kDto.getRefVar4())), paint);
			} else if (kDto.getVar4() < kDto.getRefVar4()) {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), (float) (midBegin + ggcpRate * (ggcpMax - kDto.getRefVar4())),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, (float) (midBegin + ggcpRate * (ggcpMax - kDto.getVar4())), paint);
			} else {
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), (float) (midBegin + ggcpRate * (ggcpMax - kDto.getVar4()) - 1),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, (float) (midBegin + ggcpRate * (ggcpMax - kDto.getRefVar4()) + 1), paint);
			}
            // The caret needs a neighbour on each side: a visible predecessor and a successor no
            // later than indexEnd, so the first and last visible slots never get one. It rises
            // from the neighbours' centres at half the panel height to this candle's centre at a
            // quarter of the panel height.
            if ((i-indexBegin)>=0&&i+1<=indexEnd&&(i-1-indexBegin)>=0) {
            	if (kDto.getBdjc()==1) {
            		paint.setColor(black);
            		canvas.drawLine(beginX+(i-indexBegin)*(candleWidth+blankWidth)+candleWidth/2, midBegin+midHeight/4, beginX+(i+1-indexBegin)*(candleWidth+blankWidth)+candleWidth/2,
							midBegin+midHeight/2,paint);
            		canvas.drawLine(beginX+(i-indexBegin)*(candleWidth+blankWidth)+candleWidth/2, midBegin+midHeight/4, beginX+(i-1-indexBegin)*(candleWidth+blankWidth)+candleWidth/2,
							midBegin+midHeight/2,paint);
				}
            }
		}
        // Guide lines: greenLight 5 px below the panel top, blue 5 px above its bottom, and black
        // through the middle. They are drawn after the bars so they cover them.
        paint.setColor(greenLight);
        canvas.drawLine(beginX, midBegin+5, endX, midBegin+5,paint);
        paint.setColor(blue);
		canvas.drawLine(beginX, midEnd-5, endX, midEnd-5,paint);
		paint.setColor(black);
		canvas.drawLine(beginX, midEnd-midHeight/2, endX, midEnd-midHeight/2,paint);
    }
    
    /**
     * Draws red bars down to midEnd for entries whose getSdVar5 is 1, then red and green lines
     * through consecutive getDqs and getCqs values scaled by t0Rate.
     */
    private void drawMidT0(Canvas canvas) {
    	Paint paint=new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DEFAULT_TEXT_SIZE);
        paint.setStrokeWidth(DefaultLineWidth);
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
        	KDto kDtoNow = normalKList.get(i);
        	if(kDtoNow.getSdVar5()==1){
				paint.setColor(red);
				// The bar top lies t0Rate * (t0Max / 2 - 10) below midBegin for every flagged
				// entry, regardless of that entry's own values.
				canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),midBegin + t0Rate * (t0Max/2-10),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, midEnd, paint);
			}
			// The yellow line along midEnd is drawn after each slot's bar, so it lies over the
			// bars' bottom edges.
			paint.setColor(yellow);
			canvas.drawLine(beginX, midEnd, endX, midEnd,paint);
			if ((i-indexBegin)!=0) {
				KDto kDtoBefore = normalKList.get(i-1);
				paint.setColor(red);
				canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth)+ candleWidth / 2, (float)(midBegin + t0Rate * (t0Max - kDtoBefore.getDqs())),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,(float)(midBegin + t0Rate * (t0Max - kDtoNow.getDqs())),paint);
				paint.setColor(green);
				canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth)+ candleWidth / 2, midBegin + t0Rate * (t0Max - kDtoBefore.getCqs()),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,midBegin + t0Rate * (t0Max - kDtoNow.getCqs()),paint);

			}
		}

    }
    
    /**
     * Bars rise from midEnd to each entry's getVar8 level; the smallest getVar8 in the window maps
     * exactly to midEnd, so its bar has zero height.
     */
    private void drawMidZLXC(Canvas canvas) {
    	Paint paint=new Paint();
        paint.setColor(yellowZlxc);
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDto;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            kDto = normalKList.get(i);
            canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), midBegin + zlxcRate * (zlxcMax - kDto.getVar8()),
					beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, midEnd, paint);
		}
    }
    
    /**
     * Uses zlxcRate, which mathMaxAndMinAndRate derives from midHeight; mathPosition makes
     * bottomHeight equal to midHeight, so the same scale fills the lower panel.
     */
    private void drawBottomZLXC(Canvas canvas) {
    	Paint paint=new Paint();
        paint.setColor(yellowZlxc);
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDto;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            kDto = normalKList.get(i);
            canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), bottomBegin + zlxcRate * (zlxcMax - kDto.getVar8()),
					beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, bottomEnd, paint);
		}
    }

    /**
     * 画下方指示的蜡烛图
     */
    private void drawBottom(Canvas canvas) {
        String titleText ="";
        // subIndex2 selects the lower indicator; values other than 0, 1 and 2 leave the panel
        // empty and give an empty title.
        switch (MyApplication.getInstance().subIndex2){
            case 0:           //主力吸筹
                drawBottomZLXC(canvas);
            	titleText = "主力吸筹";
                break;
            case 1:
                drawBottomMacd(canvas);
                titleText = "MACD";
                break;
            case 2:
                drawBottomKdj(canvas);
                titleText = "KDJ";
                break;
        }
        drawBottomText(canvas, titleText);
    }

    private void drawUpText(Canvas canvas) {        //画蜡烛指标上的数字和MA指标标示和日期
        drawMaText(canvas);                         //画MA指标标示
        drawTimeText(canvas);                       //日期
        drawPriceText(canvas);                      //左侧价格

    }
    private void drawPriceText(Canvas canvas) {        //蜡烛指标左侧的数字
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE);
        textPaint.setColor(black);
        // The five labels line up with the grid lines drawThreeFrame draws at 0, 1/4, 1/2, 3/4 and
        // the full upper-panel height. The value at fraction f down the panel is upMax - f *
        // (upMax - upMin). Example: upMax 111 and upMin 98.9 give 111, 107.975, 104.95, 101.925
        // and 98.9.
        String text = MainUtils.changeNumTo(upMax);
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2, upBegin + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);

        text = MainUtils.changeNumTo(upMax - (upMax - upMin) / 4);
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2, upBegin + upHeight / 4 + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);


        text = MainUtils.changeNumTo((upMax + upMin) / 2);
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2, upBegin + upHeight / 2 + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);


        text = MainUtils.changeNumTo(upMin + (upMax - upMin) / 4);
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2, upBegin + upHeight / 4 * 3 + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);

        text = MainUtils.changeNumTo(upMin);
        // The bottom label is lifted half a band above upEnd, just as the top one is lowered below
        // upBegin, so both stay inside the panel.
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2, upEnd - defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);

    }

    private void drawTimeText(Canvas canvas) {                          //底部日期
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE );
        textPaint.setColor(black);
        // The first and last visible dates go in the band between upEnd and midBegin, one flush
        // with beginX and the other flush with endX.
        String text = normalKList.get(indexBegin).getYmd()+"";
        canvas.drawText(text, beginX + getPoint(textPaint, text).x / 2, upEnd + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);

        text = normalKList.get(indexEnd).getYmd()+"";
        canvas.drawText(text, endX - getPoint(textPaint, text).x / 2, upEnd + defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);

    }

    private void drawMaText(Canvas canvas) {                    //MA指标标示
        Paint textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE );
        // The top band is split into five equal columns: date, MA5, MA10, MA20 and MA30, with each
        // label starting at its column's left edge.
        float width = (endX - beginX) / 5;
        KDto kDto;
        // While the crosshair is up, the labels follow the touched entry; otherwise they show the
        // last visible one.
        if (showTen) {
            kDto = normalKList.get(touchIndex + indexBegin);
        }else {
            kDto = normalKList.get(indexEnd);
        }
        textPaint.setColor(black);
        canvas.drawText(kDto.getYmd() + "", beginX + getPoint(textPaint, kDto.getYmd() + "").x / 2, defaultTextHeight / 2 + getPoint(textPaint, kDto.getYmd() + "").y / 2, textPaint);
        String text = "MA5:"+MainUtils.changeNumTo(kDto.getMaC5());
        canvas.drawText(text , beginX + width  + getPoint(textPaint, text).x / 2, defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
        textPaint.setColor(ma10);
        text = "MA10:"+MainUtils.changeNumTo(kDto.getMaC10());
        canvas.drawText(text , beginX + width * 2  + getPoint(textPaint, text).x / 2, defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
        textPaint.setColor(ma20);
        text = "MA20:"+MainUtils.changeNumTo(kDto.getMaC20());
        canvas.drawText(text , beginX + width * 3 + getPoint(textPaint, text).x / 2, defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
        textPaint.setColor(ma30);
        text = "MA30:"+MainUtils.changeNumTo(kDto.getMaC30());
        canvas.drawText(text , beginX + width  *4 + getPoint(textPaint, text).x / 2, defaultTextHeight / 2 + getPoint(textPaint, text).y / 2, textPaint);
    }

    private void drawTen(Canvas canvas) {                   //十字线
        Paint paint=new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        paint.setColor(black);
        // touchIndex already counts slots from indexBegin, so the slot formula uses it directly.
        // The vertical line spans all three panels, from upBegin to bottomEnd.
        canvas.drawLine(beginX + touchIndex * (candleWidth + blankWidth) + candleWidth / 2, upBegin,
                beginX + touchIndex * (candleWidth + blankWidth) + candleWidth / 2, bottomEnd, paint );
        KDto kDto = normalKList.get(indexBegin + touchIndex);

        // The horizontal line marks the touched entry's close on the upper panel's price scale.
        float positionY = upBegin + upRate * (upMax - kDto.getClose());
        canvas.drawLine(beginX, positionY,  endX, positionY, paint);
	}

    /**
     * Joins consecutive visible entries with K, D and J lines in the ma10, black and ma20 colours.
     * All three share the kdjMin to kdjMax scale, which was taken over all three values.
     */
    private void drawBottomKdj(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDtoNow;
        KDto kDtoBefore;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            if ((i - indexBegin) != 0) {
                kDtoBefore = normalKList.get(i - 1);
                kDtoNow = normalKList.get(i);
                paint.setColor(ma10);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoBefore.getKdjK())), beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoNow.getKdjK())), paint);
                paint.setColor(black);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoBefore.getKdjD())), beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoNow.getKdjD())), paint);
                paint.setColor(ma20);
                canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                        (float) (bottomBegin + kdjRate * (kdjMax - kDtoBefore.getKdjJ())), beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
				        (float) (bottomBegin + kdjRate * (kdjMax - kDtoNow.getKdjJ())), paint);
			}
        }
    }

    /**
     * Draws getMacd bars from a zero line, plus getDea and getDif lines. All three fit one scale
     * because mathMaxAndMinAndRate takes the range over all three.
     */
    private void drawBottomMacd(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDto;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            kDto = normalKList.get(i);
            // baseLineY is where the value 0 lands. Example: macdMax 2, macdMin -1 and
            // bottomHeight 179 give a macdRate of about 59.7 and a zero line about 119.3 px below
            // bottomBegin, so a getMacd of 0.5 draws a red bar about 29.8 px tall above it.
            float baseLineY = (float) (bottomBegin + macdRate * (macdMax));
            if(kDto.getMacd() > 0){
                paint.setColor(red);
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        (float) (baseLineY - macdRate * (kDto.getMacd())),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, baseLineY, paint);
            }else if(kDto.getMacd() < 0){
                paint.setColor(green);
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth),
                        baseLineY,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth,
                        (float) (baseLineY - macdRate * (kDto.getMacd())), paint);
            }
			if ((i - indexBegin) != 0) {
				KDto kDtoBefore = normalKList.get(i - 1);
				paint.setColor(black);
				canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
						(float) (bottomBegin + macdRate * (macdMax - kDtoBefore.getDea())),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
						(float) (bottomBegin + macdRate * (macdMax - kDto.getDea())), paint);
				paint.setColor(ma10);
				canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
						(float) (bottomBegin + macdRate * (macdMax - kDtoBefore.getDif())),
						beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
						(float) (bottomBegin + macdRate * (macdMax - kDto.getDif())), paint);
			}
		}
    }

    /**
     * Volume uses the same amount / close formula that set volumeMax and volumeMin, so the bars
     * fit the panel; the colour follows the candle rule of red when close >= open.
     */
    private void drawMidVolume(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDto;
        float volume;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            kDto = normalKList.get(i);
            volume = kDto.getAmount() / kDto.getClose();
            if (kDto.getClose() >= kDto.getOpen()) {
                paint.setColor(red);
            } else {
                paint.setColor(green);
            }
            canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), midBegin + volumeRate * (volumeMax - volume),
                    beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, midEnd, paint);
        }
    }

    /**
     * Draws MA5 in black, plus MA10, MA20 and MA30, as segments between consecutive visible
     * entries, starting from the second slot.
     */
    private void drawMa(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDtoBefore;
        KDto kDtoNow;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            if ((i - indexBegin) != 0) {
                kDtoBefore = normalKList.get(i - 1);
                kDtoNow = normalKList.get(i);
                // A segment is drawn only when both of its ends are at or above upMin, so values
                // below the padded price range never pull a line beneath the panel.
                if (kDtoBefore.getMaC5() >= upMin && kDtoNow.getMaC5() >= upMin) {
                    paint.setColor(black);
                    canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoBefore.getMaC5()), beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoNow.getMaC5()), paint);
                }
                if (kDtoBefore.getMaC10() >= upMin && kDtoNow.getMaC10() >= upMin) {
                    paint.setColor(ma10);
                    canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoBefore.getMaC10()), beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoNow.getMaC10()), paint);
                }
                if (kDtoBefore.getMaC20() >= upMin && kDtoNow.getMaC20() >= upMin) {
                    paint.setColor(ma20);
                    canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoBefore.getMaC20()), beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoNow.getMaC20()), paint);
                }
                if (kDtoBefore.getMaC30() >= upMin && kDtoNow.getMaC30() >= upMin) {
                    paint.setColor(ma30);
                    canvas.drawLine(beginX + (i - 1 - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoBefore.getMaC30()), beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2,
                            upBegin + upRate * (upMax - kDtoNow.getMaC30()), paint);
                }
            }
        }
    }

    /**
     * Draws each visible candle as a body between open and close, plus a wick from low to high at
     * the slot centre, both in the body's colour.
     */
    private void drawUpPrice(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStrokeWidth(DefaultLineWidth);
        KDto kDto;
        for (int i = indexBegin; i < showNum + indexBegin; i++) {
            kDto = normalKList.get(i);
            if (kDto.getClose() >= kDto.getOpen()) {
                paint.setColor(red);
            } else {
                paint.setColor(green);
            }
            if (kDto.getOpen() == kDto.getClose()) {//开盘价等于收盘价
                // An unchanged candle is coloured by comparing its open with the previous entry's
                // close: higher is red, lower or equal is green. The first visible slot has no
                // predecessor in the window and stays green.
                if (i - indexBegin > 0) {
                    KDto kDtoBefore = normalKList.get(i - 1);
                    if (kDto.getOpen() > kDtoBefore.getClose()) {//开盘价大于前一根的收盘价
                        paint.setColor(red);
                    } else {
                        paint.setColor(green);//开盘价小于前一根的收盘价
                    }
                } else {
                    paint.setColor(green);
                }
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), upBegin + upRate * (upMax - kDto.getOpen()) + 1,
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, upBegin + upRate * (upMax - kDto.getClose()) - 1, paint);
            } else if (kDto.getOpen() > kDto.getClose()) {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), upBegin + upRate * (upMax - kDto.getOpen()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, upBegin + upRate * (upMax - kDto.getClose()), paint);
            } else {
                canvas.drawRect(beginX + (i - indexBegin) * (candleWidth + blankWidth), upBegin + upRate * (upMax - kDto.getClose()),
                        beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth, upBegin + upRate * (upMax - kDto.getOpen()), paint);
            }
            canvas.drawLine(beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2, upBegin + upRate * (upMax - kDto.getLow()),
                    beginX + (i - indexBegin) * (candleWidth + blankWidth) + candleWidth / 2, upBegin + upRate * (upMax - kDto.getHigh()), paint);
        }
    }

    /**
     * Splits allWidth into showNum slots of six units each, five for the candle and one for the
     * gap, with no gap after the last slot: showNum * 6 - 1 units in all. Example: allWidth 1050
     * and showNum 100 give blankWidth 1050 / 599 ≈ 1.75 and candleWidth ≈ 8.76.
     */
    private void mathCandleWidth() {
        // With 60 or fewer entries the scale is fixed at 60 slots (359 units), so a short list
        // fills only the left part of the panel instead of stretching.
        if (count <= 60) {
            blankWidth = allWidth / 359;
            candleWidth = blankWidth * 5;
        } else {
            if (showNum >= MinShowNum) {
                blankWidth = allWidth / (showNum * 6 - 1);
                candleWidth = blankWidth * 5;
            } else {
                // Below MinShowNum the width is scaled by showNum / MinShowNum, so slots stay
                // about as wide as in a 10-entry window. Example: allWidth 1050 and showNum 5 give
                // 525 / 29 ≈ 18.1 per gap and a 108.6 px slot, against 106.8 px for 10 entries.
                blankWidth = (allWidth * showNum  / MinShowNum) / (showNum * 6 - 1);
                candleWidth = blankWidth * 5;
            }
        }
    }

    /**
     * Scans the visible window once for each panel's extremes, seeding every pair from the entry
     * at indexBegin, then turns each range into pixels per unit. It needs the heights from
     * mathPosition and a non-empty list.
     */
    private void mathMaxAndMinAndRate() {
        float volume;
        upMax = upMin = normalKList.get(indexBegin).getHigh();
        macdMax = macdMin = normalKList.get(indexBegin).getMacd();
        kdjMax = kdjMin = normalKList.get(indexBegin).getKdjD()*1.0D;
        volumeMax = volumeMin = normalKList.get(indexBegin).getAmount() / normalKList.get(indexBegin).getClose();
        zlxcMax = zlxcMin = normalKList.get(indexBegin).getVar8();
        t0Max = t0Min = normalKList.get(indexBegin).getCqs();
        ggcpMax = ggcpMin = (float)(normalKList.get(indexBegin).getRefVar4()*1.0D);
        for (int i = indexBegin; i < indexBegin + showNum; i++) {
            KDto kDto = normalKList.get(i);
            volume = kDto.getAmount() / kDto.getClose();
            upMax = upMax > kDto.getHigh()? upMax : kDto.getHigh();
            upMin = upMin < kDto.getLow()? upMin : kDto.getLow();
            volumeMax = volumeMax > volume ? volumeMax : volume;
            volumeMin = volumeMin < volume ? volumeMin : volume;
            macdMax = macdMax > kDto.getMacd() ? macdMax : kDto.getMacd();
            macdMax = macdMax > kDto.getDea() ? macdMax : kDto.getDea();
            macdMax = macdMax > kDto.getDif() ? macdMax : kDto.getDif();
            macdMin = macdMin < kDto.getMacd() ? macdMin : kDto.getMacd();
            macdMin = macdMin < kDto.getDea() ? macdMin : kDto.getDea();
            macdMin = macdMin < kDto.getDif() ? macdMin : kDto.getDif();
            kdjMax = kdjMax > kDto.getKdjD() ? kdjMax : kDto.getKdjD();
            kdjMax = kdjMax > kDto.getKdjJ() ? kdjMax : kDto.getKdjJ();
            kdjMax = kdjMax > kDto.getKdjK() ? kdjMax : kDto.getKdjK();
            kdjMin = kdjMin < kDto.getKdjD() ? kdjMin : kDto.getKdjD();
            kdjMin = kdjMin < kDto.getKdjJ() ? kdjMin : kDto.getKdjJ();
            kdjMin = kdjMin < kDto.getKdjK() ? kdjMin : kDto.getKdjK();
            zlxcMax = zlxcMax > kDto.getVar8()?zlxcMax:kDto.getVar8();
            zlxcMin = zlxcMin < kDto.getVar8()?zlxcMin:kDto.getVar8();
            t0Max = (float)(t0Max > kDto.getDqs()?t0Max:kDto.getDqs());
            t0Max = t0Max > kDto.getCqs()?t0Max:kDto.getCqs();
            t0Min = (float)(t0Min < kDto.getDqs()?t0Min:kDto.getDqs());
            t0Min = t0Min < kDto.getCqs()?t0Min:kDto.getCqs();
            ggcpMax = (float)(ggcpMax > kDto.getVar4()?ggcpMax:kDto.getVar4());
            ggcpMax = (float)(ggcpMax > kDto.getRefVar4()?ggcpMax:kDto.getRefVar4());
            ggcpMin = (float)(ggcpMin < kDto.getVar4()?ggcpMin:kDto.getVar4());
            ggcpMin = (float)(ggcpMin < kDto.getRefVar4()?ggcpMin:kDto.getRefVar4());
		}
        // The price range is widened by 10% at the top, then by 10% of the already widened range
        // at the bottom. Example: high 110 and low 100 become upMax 111 and upMin 100 - 11 * 0.1 =
        // 98.9.
        upMax = (float) (upMax + (upMax - upMin) * 0.1);
		upMin = (float) (upMin - (upMax - upMin) * 0.1);			

        // Example: upHeight 537 over a range of 12.1 gives about 44.4 px per price unit, mapping
        // 111 to upBegin and 98.9 to upEnd.
        upRate = upHeight / (upMax - upMin);
        volumeRate = midHeight / (volumeMax - volumeMin);
        macdRate = (float)(bottomHeight/(macdMax - macdMin));
        kdjRate = (float)(bottomHeight / (kdjMax - kdjMin));
        zlxcRate = midHeight / (zlxcMax - zlxcMin);
        t0Rate = midHeight / (t0Max - t0Min);
        ggcpRate = midHeight / (ggcpMax - ggcpMin);

    }

    /**
     * Outlines the three panels in lineGray and adds dashed guides at 1/4, 1/2 and 3/4 of the
     * upper panel and at half height of the other two; it draws even when there is no data.
     */
    private void drawThreeFrame(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(lineGray);
		paint.setStrokeWidth(DefaultBorderWidth);
        canvas.drawLine(beginX, upBegin, endX, upBegin,paint);
        canvas.drawLine(beginX, upEnd, endX, upEnd, paint);
        canvas.drawLine(beginX, upBegin, beginX, upEnd, paint);
        canvas.drawLine(endX, upBegin, endX, upEnd, paint);

        canvas.drawLine(beginX, midBegin, endX, midBegin,paint);
        canvas.drawLine(beginX, midEnd, endX, midEnd, paint);
        canvas.drawLine(beginX, midBegin, beginX, midEnd, paint);
        canvas.drawLine(endX, midBegin, endX, midEnd, paint);

        canvas.drawLine(beginX, bottomBegin, endX, bottomBegin,paint);
        canvas.drawLine(beginX, bottomEnd, endX, bottomEnd, paint);
        canvas.drawLine(beginX, bottomBegin, beginX, bottomEnd, paint);
        canvas.drawLine(endX, bottomBegin, endX, bottomEnd, paint);
		
        // The STROKE style and the dash effect are set only after the borders have been drawn, so
        // the borders stay solid.
        paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 5 }, 0));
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
		mPath.moveTo(beginX, upBegin + upHeight / 4*3);
		mPath.lineTo(endX, upBegin + upHeight / 4*3);
		canvas.drawPath(mPath, paint);
		
		mPath.reset();
		mPath.moveTo(beginX, midBegin + midHeight / 2);
		mPath.lineTo(endX, midBegin + midHeight / 2);
		canvas.drawPath(mPath, paint);
		
		mPath.reset();
		mPath.moveTo(beginX, bottomBegin + bottomHeight / 2);
		mPath.lineTo(endX, bottomBegin + bottomHeight / 2);
		canvas.drawPath(mPath, paint);
    }

    /**
     * Recomputes the layout from the current view size, leaving a defaultTextHeight band above the
     * upper panel and after each of the first two panels. The remaining height is split into five
     * parts, three for the upper panel and one each for the others. Example: a 1000 px tall view
     * gives perHeight (985 - 90) / 5 = 179, an upper panel from 30 to 567, a middle one from 597
     * to 776 and a lower one from 806 to 985.
     */
    private void mathPosition() {
        float width = getWidth();
        float height = getHeight();
        beginX = DefaultPadding;
        endX = width - DefaultPadding;
        upBegin = defaultTextHeight;
        float bottom = height - DefaultPadding ;
        bottomEnd = bottom;
        float perHeight = (bottom - upBegin - defaultTextHeight * 2) / (3 + 2);
        upHeight = perHeight * 3;
        bottomHeight = perHeight;
        midHeight = perHeight;
        upEnd = upBegin + upHeight;
        midBegin = upBegin + upHeight + defaultTextHeight;
        midEnd = midBegin + midHeight;
        bottomBegin = midEnd + defaultTextHeight;
        allWidth = width - DefaultPadding * 2;
    }

    /**
     * Shifts the window toward lower indices by index entries and keeps showNum. The shift is
     * refused unless some entries are hidden (showNum < count) and the new indexBegin stays above
     * 0; either way the view redraws.
     */
    public void moveLeft(int index) {
        if (normalKList.size() > 0) {
            if (showNum < count && (indexBegin - index) > 0) {
                indexBegin -= index;
                indexEnd -= index;
            }
            postInvalidate();
        }
    }

    /**
     * Shifts toward higher indices; the shift is refused when indexEnd + index would reach count,
     * so the window stops at the last entry.
     */
    public void moveRight(int index) {
        if (normalKList.size() > 0) {
            if (showNum < count && (indexEnd + index) < count) {
                indexBegin += index;
                indexEnd += index;
            }
            postInvalidate();
        }
    }

    /**
     * Narrows the window by dropping index entries from its left side: indexBegin rises, showNum
     * falls and indexEnd stays put. The result must stay above MinShowNum, so showNum 15 with
     * index 5 is refused; touchIndex is clamped so the crosshair stays inside.
     */
    public void moveAdd(int index) {
        if (normalKList.size() > 0) {
            if ((showNum - index) > MinShowNum) {
                indexBegin += index;
                showNum -= index;
                touchIndex = Math.min(touchIndex, showNum - 1);
            }
            postInvalidate();
        }
    }

    /**
     * Widens the window by adding index entries on the left while indexEnd stays put. The change
     * is refused unless the new showNum is below both count and MaxShowNum and the new indexBegin
     * stays above 0.
     */
    public void moveSub(int index) {
        if (normalKList.size() > 0) {
            if ((showNum + index) < count && (showNum + index) < MaxShowNum && (indexBegin -index) > 0) {
                indexBegin -= index;
                showNum += index;
            }
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This request is made on every event, so a scrolling parent cannot take over the gesture
        // partway through a pan or a crosshair drag.
        getParent().requestDisallowInterceptTouchEvent(true);//请求父类不拦截事件
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates minus the view's global visible rectangle give positions inside
        // the view. Only touches at least 2 pixels inside the upper panel are handled; a release or
        // cancel is handled wherever it is, so every gesture ends.
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        float x = event.getRawX();
        float y = event.getRawY();
        touchX = x;
        touchY = y;
        //只处理蜡烛图范围内的事件，抬起和取消除外
        if(x - rect.left >= beginX + 2 && x - rect.left <= endX - 2 && y - rect.top >= upBegin + 2 && y - rect.top <= upEnd - 2
                || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    // The press position is kept for the 15 px movement test in ACTION_MOVE.
                    startTouchX = x;
                    startTouchY = y;
                    //按住1秒后进入长按模式显示十字线
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        	// Runs one second after this press. If the gesture is still DOWN, with
                        	// no drag and no release, it becomes LONG and the crosshair opens on
                        	// the slot under touchX; any other mode only clears showTen, without a
                        	// redraw.
                        	if(TOUCH_MODE == DOWN){
                        		TOUCH_MODE = LONG;
                            // Finds the slot under the finger as (touchX - rect.left - beginX) /
                            // slot width, truncated and capped at the last visible slot. Example:
                            // rect.left 0, beginX 15, a 17.55 px slot and touchX 200 give 185 /
                            // 17.55 ≈ 10.5, which is slot 10.
                            int selectIndex = Math.min((int)((touchX - rect.left - beginX) / (candleWidth +  blankWidth)), showNum - 1);
                            if (touchIndex != selectIndex || !showTen) {
                                touchIndex = selectIndex;
                                showTen = true;
                                postInvalidate();
                                if(timer!=null){
                                    // Cancelling the hide timer stops an earlier release's
                                    // ten-second countdown from closing this new crosshair.
                                    timer.cancel();
                                }
                            }
                        	}else{
                        		showTen = false;
                        	}
                        }
                    }, 1000);
                    // Only a press made from NONE starts a gesture and records its start time; a
                    // mode that is already set is kept.
                    if (TOUCH_MODE == NONE) {
                        TOUCH_MODE = DOWN;
                        startTouchTime = event.getEventTime();
                        showTen = false;
                    }
                    // Returning true keeps the following move and release events coming to this
                    // view.
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Releasing after a long press leaves the crosshair up and schedules MyTask to
                    // hide it ten seconds later. A new Timer is needed because a cancelled
                    // java.util.Timer cannot schedule again.
                    if (TOUCH_MODE == LONG) {
                            //10秒后隐藏十字线
                            timer=new Timer();
                            timer.schedule(new MyTask(), 1000*10);

                    }
                    if (TOUCH_MODE == MOVE) {
                        float nowX = event.getRawX();
                        if ((nowX - startTouchX) > MinMoveDistance && (event.getEventTime() - startTouchTime) < MinMoveTime) {
                        }
                    }
                    // Every release or cancel returns the gesture to NONE, so the next press can
                    // start a new one.
                    TOUCH_MODE = NONE;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A press that drifts 15 px or more horizontally before the second is up
                    // becomes MOVE, which also stops the pending long-press task from opening the
                    // crosshair.
                    if (TOUCH_MODE == DOWN) {
                        float nowX = event.getRawX();
                        if (Math.abs(nowX - startTouchX) < MinMoveDistance) {//滚动距离不足继续循环检测
                            return true;
                        } else {
                            TOUCH_MODE = MOVE;
                            showTen = false;
                            return true;
                        }
                    } else if (TOUCH_MODE == MOVE) {
                    	
                    } else if (TOUCH_MODE == LONG) {//显示十字线
                        // In LONG mode the crosshair tracks the finger, and the view redraws only
                        // when the slot changes.
                        touchX = event.getRawX();
                        int selectIndex = Math.min((int)((touchX - rect.left - beginX) / (candleWidth +  blankWidth)), showNum - 1);
                        if (touchIndex != selectIndex) {
                            touchIndex = selectIndex;
                            showTen = true;
                            postInvalidate();
                        }
                        return true;
                    }
                // In MOVE or NONE mode the ACTION_MOVE case reaches no return and carries on here,
                // clearing the crosshair and redrawing.
                case MotionEvent.ACTION_OUTSIDE:
                    showTen = false;
                    postInvalidate();
                    break;
            }
        }
        // Every event is reported as handled, including those outside the upper panel, so none of
        // them pass to the views beneath.
        return true;

    }

    /**
     * The width and height are those of the tight bounds of the drawn glyphs, measured at the
     * paint's current text size.
     */
    private Point getPoint(Paint paint, String str) {//获取字符串的宽和高
        Point point = new Point();
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        point.x = rect.width();
        point.y = rect.height();
        return point;
    }

    /**
     * Runs on the Timer's own thread, which is why it redraws with postInvalidate rather than
     * invalidate.
     */
    class MyTask extends TimerTask{
        @Override
        public void run() {
            showTen = false;
            postInvalidate();
        }
    }
}
