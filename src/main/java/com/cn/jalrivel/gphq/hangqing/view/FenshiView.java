/*
 * Draws an intraday minute chart: an upper pane with the price line and average-price line, both
 * placed around the first entry's close, and a lower pane of per-minute volume bars. setData
 * stores the list and requests a redraw. onDraw scans the list for price extremes and peak volume,
 * turns them into pixel scales, then calls drawLines, drawTitles and drawDetails in that order.
 * Touch handling moves a static mode through press, drag and long-press states. A long press turns
 * on a crosshair whose minute is pushed to the IFenshiView listener, and a Timer clears it ten
 * seconds after release by posting to the Handler, which redraws.
 */
package com.cn.jalrivel.gphq.hangqing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.hangqing.pojo.FenshiDto;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分时视图控件
 *
 */
public class FenshiView extends GridChart{
	private final int DATA_MAX_COUNT = 240;		// 分钟交易的最大数
	
	/**
	 * Entries are in time order, one per minute. The first entry's close is the reference price
	 * for the whole chart, and drawLines plots at most DATA_MAX_COUNT entries.
	 */
	private List<FenshiDto> fenshiDtoList;
	/**
	 * 价格的最大值与最小值
	 */
	private float maxPrice,minPrice;
	/**
	 * 上部分的底部 分时图价格
	 */
	private float uperBottom;
	
	/**
	 * 上部分的高度
	 */
	private float uperHeight;
	/**
	 * 下部分的底部 成交量
	 */
	private float lowerBottom;
	/**
	 * 下部分的高度
	 */
	private float lowerHeight;
	
	/**
	 * 每个点的间隔距离
	 */
	private float dataSpacing;
	/**
	 * 昨收盘点（中线）与顶峰的距离（取正向上向下相互间距的较大者）
	 */
	private float uperHalfHigh;
	/**
	 * 下部分图形的最大高度
	 */
	private long lowerHigh;
	/**
	 * 上部分图形的高度与价格的比例
	 */
	private float uperRate;
	/**
	 * 下部分图形的最大高度与成交量的比例
	 */
	private float lowerRate;
	
	
	/**
	 * Raw screen x at touch down, compared with later raw x to detect a drag and to measure swipe
	 * distance.
	 */
	private float mStartX;
	/**开始触屏时的y坐标值*/
	private float mStartY;
	/**开始触屏时的时间*/
	private float mStartTime;
	
	/**触屏的模式值*/
	private static int TOUCH_MODE = 0;
	/**
	 * Mode flow: NONE becomes DOWN on press; DOWN becomes MOVE after 5 px of horizontal drift, or
	 * LONG if still held after one second; release or cancel returns to NONE. TOUCH_MODE is
	 * static, so all FenshiView instances share it.
	 */
	private static final int NONE = 0;
	private static final int DOWN = 1;
	private static final int MOVE = 2;
	private static final int LONG = 3;
	/**
	 * Used only by the swipe test on release; the drag threshold in ACTION_MOVE is a separate 5
	 * px.
	 */
	private static final int MIN_MOVE_DISTANCE = 15;
	
	/**
	 * When true, drawDetails draws the crosshair and the selected minute's volume, and tells
	 * iFenshiView to show its header.
	 */
	private boolean showDetails;
	
	/**
	 * View-local x of the crosshair; drawDetails maps it to a list index and snaps it back onto
	 * the last point if it lies past the data.
	 */
	private float touchX;
	
	/**
	 * Schedules MyTask to hide the details ten seconds after a long press ends. A new Timer is
	 * created on each such release and cancelled when the next long press starts.
	 */
	Timer timer;
	
	int red,green,black,yellow;
	
	/**
	 * 接口
	 */
	IFenshiView iFenshiView;
	/**
	 * This must be set before non-empty data is drawn, because drawDetails calls the listener on
	 * every draw.
	 */
	public void setiFenshiView(IFenshiView iFenshiView) {
		this.iFenshiView = iFenshiView;
	}
	
	/**
	 * 设置数据 必须是按时间顺序的 
	 */
	public void setData(List<FenshiDto> fenshiDtoList){
		this.fenshiDtoList = fenshiDtoList;
		// postInvalidate lets setData be called from a non-UI thread; the scan and scaling happen
		// in the next onDraw.
		this.postInvalidate();
	}
	
	public FenshiView(Context context) {
		super(context);
		init();
	}

	public FenshiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public FenshiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks every parent not to intercept this gesture, so a scrolling container cannot take
        // the drag that moves the crosshair.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * 初始化
	 */
	private void init(){
		red = getResources().getColor(R.color.fenshi_red);
		green = getResources().getColor(R.color.fenshi_green);
		black = getResources().getColor(R.color.black);
		yellow = getResources().getColor(R.color.fenshi_avg);
		super.setShowLowerChartTabs(false);
		super.setShowTopTitles(false);
		// With an empty list, onDraw draws only the grid until setData supplies entries.
		fenshiDtoList = new ArrayList<FenshiDto>();
		
		uperBottom = 0;
		uperHeight = 0;
		lowerBottom = 0;
		lowerHeight = 0;
		dataSpacing = 0;
		uperHalfHigh = 0;
		lowerHigh = 0;
		uperRate = 0;
		lowerRate = 0;
		
		showDetails = false;
		
		touchX = 0;
		
		timer = new Timer();
		maxPrice = 0;
		minPrice = 0;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(fenshiDtoList.size() == 0){
			return;
		}
		// Extremes are seeded from the first entry and cover both the current price and the
		// average price, so neither line leaves the pane.
		this.maxPrice = fenshiDtoList.get(0).getNow();
		this.minPrice = fenshiDtoList.get(0).getNow();
		this.lowerHigh = 0;
		
		for(int i = 0;i<fenshiDtoList.size();i++){
			lowerHigh = lowerHigh>fenshiDtoList.get(i).getNowvol()?lowerHigh:fenshiDtoList.get(i).getNowvol();
			maxPrice = maxPrice>fenshiDtoList.get(i).getNow()?maxPrice:fenshiDtoList.get(i).getNow();
			maxPrice = maxPrice>fenshiDtoList.get(i).getAverage()?maxPrice:fenshiDtoList.get(i).getAverage();
			minPrice = minPrice<fenshiDtoList.get(i).getNow()?minPrice:fenshiDtoList.get(i).getNow();
			minPrice = minPrice<fenshiDtoList.get(i).getAverage()?minPrice:fenshiDtoList.get(i).getAverage();
		}
		
		// The larger distance from close makes the scale symmetric. With close 10, max 10.5 and
		// min 9.8, up is 0.5 and down is 0.2, so uperHalfHigh is 0.5.
		float up = Math.abs(maxPrice - fenshiDtoList.get(0).getClose());
		float down = Math.abs(fenshiDtoList.get(0).getClose() - minPrice);
		uperHalfHigh = up>down?up:down;
		
		
		uperBottom = UPER_CHART_BOTTOM - 2;
		uperHeight = getUperChartHeight() - 4;
		lowerBottom = getHeight() - 3;
		lowerHeight = getLowerChartHeight() - 2;
		
		// The width minus a 4 px border is split into 240 minute slots; a width of 484 gives 2 px
		// per minute.
		dataSpacing = ((getWidth() - 4) * 10f) / 10 / DATA_MAX_COUNT;
		// The full pane height covers close plus or minus uperHalfHigh. With uperHeight 400 and
		// half-range 0.5, uperRate is 400 px per unit of price. If the half-range is 0, the
		// earlier rate is kept (0 on first draw).
		if(uperHalfHigh > 0){
			uperRate = uperHeight / (2*uperHalfHigh);
		}
		
		// The largest volume fills the lower pane. With lowerHeight 100 and peak 5000, the rate is
		// 0.02, so 2500 draws a 50 px bar.
		if(lowerHigh > 0){
			lowerRate = lowerHeight /lowerHigh;
		}
		
		// Details are drawn last so the crosshair lies over the lines and labels.
		drawLines(canvas);
		drawTitles(canvas);
		drawDetails(canvas);
	}
	
	/**画细节页面*/
	private void drawDetails(Canvas canvas){
		float width = this.getWidth();
		Paint detailsPaint = new Paint();
		detailsPaint.setTextSize(22);
		detailsPaint.setColor(black);
		String maxVolume = String.valueOf(lowerHigh);
		FenshiDto fenshiDto = null;
		int index = -1;
		String text = "";
		// Inverts x = 2 + index * dataSpacing. With 2 px spacing, touchX 101 gives index 49.
		index = (int)((touchX-2)/dataSpacing);
		// Clamps the index to the list, and moves touchX onto the last point so the crosshair
		// never sits beyond the data.
		if(index >= fenshiDtoList.size()-1){
			index = fenshiDtoList.size()-1;
			touchX = index*dataSpacing + 2;
		}else if(index < 0){
			index = 0;
		}
		fenshiDto = fenshiDtoList.get(index);
		
		// Without details, the listener is told to hide its header, and the peak volume is
		// prepared as the label instead.
		if(showDetails){
			iFenshiView.changeHeader(fenshiDto);
			iFenshiView.setVisible(true);
			text =  ""+fenshiDto.getNowvol();
		}else{
			iFenshiView.setVisible(false);
			text =  ""+maxVolume;
		}
		if(showDetails){
			// The label is right-aligned by estimating each character at half the 22 px text size.
			canvas.drawText(text, width - 10 - text.length() * 22/2, lowerBottom - lowerHeight+22, detailsPaint);
			canvas.drawText("成交量", 2, lowerBottom - lowerHeight + 22, detailsPaint);
		}
		if(showDetails){
			Paint linePaint = new Paint();
			linePaint.setColor(black);
			linePaint.setAlpha(240);
			linePaint.setStrokeWidth(3);
			// Vertical lines run through both panes at touchX. The horizontal line uses the same
			// price-to-y formula as drawLines, so it crosses the price line at the selected
			// minute.
			canvas.drawLine(this.touchX, 2, this.touchX, UPER_CHART_BOTTOM, linePaint);
			canvas.drawLine(this.touchX, this.lowerBottom - this.lowerHeight, this.touchX, lowerBottom, linePaint);
			canvas.drawLine(1, (float)(uperBottom/2.0 - 
					(fenshiDto.getNow() - fenshiDto.getClose()) * uperRate), width-1, 
					(float)(uperBottom/2.0 - (fenshiDto.getNow() - fenshiDto.getClose()) * uperRate), linePaint);
		}
	}
	
	/**画标题*/
	private void drawTitles(Canvas canvas){
		float width = this.getWidth();
		Paint titlePaint = new Paint();
		titlePaint.setTextSize(22);
		titlePaint.setColor(green);
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		// Five price levels are labelled from bottom to top: close minus uperHalfHigh, minus half,
		// close, plus half, plus full. Each is one latitude spacing apart, with the price on the
		// left and the change from close as a percentage on the right. Levels below close are
		// green, close is black, and levels above close are red.
		canvas.drawText(decimalFormat.format(fenshiDtoList.get(0).getClose() - uperHalfHigh),2,
				uperBottom, titlePaint);
		decimalFormat = new DecimalFormat("#.##%");
		String text = decimalFormat.format(-uperHalfHigh/fenshiDtoList.get(0).getClose());
		canvas.drawText(text, width -5 -text.length() * 22/2,
				uperBottom,titlePaint);
		decimalFormat = new DecimalFormat("#.##");
		canvas.drawText(decimalFormat.format(fenshiDtoList.get(0).getClose() - uperHalfHigh/2.0),2,
				uperBottom - getLatitudeSpacing(), titlePaint);
		decimalFormat = new DecimalFormat("#.##%");
		text = decimalFormat.format(-uperHalfHigh/2.0/fenshiDtoList.get(0).getClose());
		canvas.drawText(text, width -5 -text.length() * 22/2,
				uperBottom - getLatitudeSpacing(),titlePaint);
		titlePaint.setColor(black);
		decimalFormat = new DecimalFormat("#.##");
		canvas.drawText(decimalFormat.format(fenshiDtoList.get(0).getClose()),2,
				uperBottom - getLatitudeSpacing() * 2,titlePaint);
		text = "0.00%";
		canvas.drawText(text, width -6 -text.length() * 22/2,
				uperBottom - getLatitudeSpacing() * 2,titlePaint);
		titlePaint.setColor(red);
		decimalFormat = new DecimalFormat("#.##");
		canvas.drawText(decimalFormat.format(fenshiDtoList.get(0).getClose() + uperHalfHigh/2.0),2,
				uperBottom - getLatitudeSpacing() * 3,titlePaint);
		decimalFormat = new DecimalFormat("#.##%");
		text = decimalFormat.format(0.5f * uperHalfHigh/fenshiDtoList.get(0).getClose());
		canvas.drawText(text, width -6 -text.length() * 22/2,
				uperBottom - getLatitudeSpacing() * 3,titlePaint);
		decimalFormat = new DecimalFormat("#.##");
		canvas.drawText(decimalFormat.format(fenshiDtoList.get(0).getClose() + uperHalfHigh),2,
				22,titlePaint);
		decimalFormat = new DecimalFormat("#.##%");
		text = decimalFormat.format(1f * uperHalfHigh/fenshiDtoList.get(0).getClose());
		canvas.drawText(text, width -6 -text.length() * 22/2,
				22,titlePaint);
		// The middle label marks the midday break, which the 240 minute slots skip.
		canvas.drawText("09:30", 2, uperBottom + 22, titlePaint);
		canvas.drawText("11:30/13:00", width/2 - 11 * 10/2, uperBottom + 22, titlePaint);
		canvas.drawText("15:00", width - 2 - 55, uperBottom + 22, titlePaint);
	}
	
	/**画线*/
	private void drawLines(Canvas canvas){
		float currentX = 0;
		float currentUperWhiteY = 0;
		float currentUperYellowY = 0;
		
		float endUperWhiteY = 0;
		float endUperYellowY = 0;
		
		float old = fenshiDtoList.get(0).getClose();
		FenshiDto fenshiDto = null;
		Paint linePaint = new Paint();
		for(int i=0;i<fenshiDtoList.size() && i < DATA_MAX_COUNT;i++){
			linePaint.setStrokeWidth(3);
			fenshiDto = fenshiDtoList.get(i);
			
			// Close sits at half of uperBottom. With uperRate 400, a price 0.25 above close is
			// drawn 100 px above that middle.
			endUperWhiteY = (float)(uperBottom/2.0 - 
					(fenshiDto.getNow() - fenshiDto.getClose()) * uperRate);
			endUperYellowY = (float)(uperBottom/2.0 - 
					(fenshiDto.getAverage() - fenshiDto.getClose()) * uperRate);
			// Each segment joins the previous minute's point to this one, so the first entry only
			// seeds the start point.
			if(i != 0){
				linePaint.setColor(yellow);
				canvas.drawLine(currentX, currentUperYellowY, dataSpacing*i + 3, 
						endUperYellowY, linePaint);
				linePaint.setColor(black);
				canvas.drawLine(currentX, currentUperWhiteY, 3 + dataSpacing*i, 
					endUperWhiteY, linePaint);
			}
			
			currentX = 3 + dataSpacing*i;
			currentUperWhiteY = endUperWhiteY;
			currentUperYellowY = endUperYellowY;
			
			
			linePaint.setStrokeWidth(2);
			float price = fenshiDto.getNow();
			float volume = fenshiDto.getNowvol();
			// The first bar is red if the price is above close. Later bars are red if the price is
			// above the previous minute's price, otherwise green, including when it is equal.
			if(i == 0){
				if((price-fenshiDto.getClose()) > 0){
					linePaint.setColor(red);
				}else{
					linePaint.setColor(green);
				}
				old = price;
			}else{
				if(price > old){
					linePaint.setColor(red);
				}else{
					linePaint.setColor(green);
				}
				old = price;
			}
			canvas.drawLine(currentX, lowerBottom, currentX, lowerBottom - lowerRate * volume, linePaint);
		}
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float currX,currY;
		boolean result = true;
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			mStartX = event.getRawX();
			mStartY = event.getRawY();
			touchX = event.getX();
			// Checks one second later whether the press is still undisturbed. If so, it enters
			// LONG, shows details, redraws through the handler, and cancels any pending hide
			// timer.
			this.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(TOUCH_MODE == DOWN){
						TOUCH_MODE = LONG;
						showDetails = true;
						Message message = new Message();
						message.what = 0;
						handler.sendMessage(message);
						if(timer != null){
							timer.cancel();
						}
					}else{
						showDetails = false;
					}
				}
			}, 1000);
			if(TOUCH_MODE == NONE){
				TOUCH_MODE = DOWN;
				mStartTime = event.getEventTime();
				showDetails = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(TOUCH_MODE == DOWN){
				currX = event.getRawX();
				float distance = Math.abs(currX - mStartX);
				// Horizontal drift under 5 px keeps the press eligible to become a long press.
				if(distance < 5){
				}else{
					TOUCH_MODE = MOVE;
					showDetails = false;
					result = super.onTouchEvent(event);
				}
			}else if(TOUCH_MODE == LONG){
				// During a long press the crosshair follows the finger. Within 2 px of either
				// edge, the event goes to the parent class instead.
				touchX = event.getX();
				if( touchX < 2 || touchX > getWidth() - 2 ){
					result = super.onTouchEvent(event); 
				}else{
					showDetails = true;
					this.postInvalidate();
				}
			}else if(TOUCH_MODE == MOVE){
				
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if(TOUCH_MODE == LONG){
				// 松手10秒后隐藏详情
				timer = new Timer();
				timer.schedule(new MyTask(), 10*1000);
			}
			if(TOUCH_MODE == MOVE){
				currX = event.getRawX();
				currY = event.getRawY();
				float distance = mStartX - currX;
				float time = event.getEventTime() - mStartTime;
				if(distance>MIN_MOVE_DISTANCE && time<500){
					//左滑
				}else if((-distance>MIN_MOVE_DISTANCE) && time<500){
					//右滑
				}else{
					
				}
			}
			// Every release or cancel ends the gesture, so the next press starts again from NONE.
			TOUCH_MODE = NONE;
			break;
		case MotionEvent.ACTION_OUTSIDE:
			showDetails = false;
			this.postInvalidate();
			break;
		}
		return result;
	}
	
	/**
	 * Runs on the Timer's thread, so it only clears the flag and leaves the redraw to the handler.
	 */
	class MyTask extends TimerTask{

		@Override
		public void run() {
			showDetails = false;
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);
		}
		
	}
	
	/**
	 * Both message codes just request a redraw: 0 after a long press begins, 1 after the hide
	 * timer fires.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(final Message msg) {
			switch(msg.what){
			case 0:
				postInvalidate();
				break;
			case 1:
				postInvalidate();
				break;
			}
		}
	};
}
