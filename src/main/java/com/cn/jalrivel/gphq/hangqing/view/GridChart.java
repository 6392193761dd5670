/*
 * Paints the grid behind a two-part chart: a price area above and a volume area below, with a
 * fixed 30-unit label band always between them. Two more 30-unit bands, one above the upper chart
 * and one for tabs, exist only while their flags are on. The height left after the bands is split
 * 70/30 between the charts. onDraw recomputes UPER_CHART_BOTTOM on every pass, so a subclass that
 * draws its data after calling super.onDraw sees the current boundary.
 */
package com.cn.jalrivel.gphq.hangqing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cn.jalrivel.gphq.R;

/**
 * 网格背景: an upper chart (prices) with four rows of grid lines and a lower chart (volume) below
 * it, separated by a band for the time labels. Subclasses draw their data on top.
 */
public class GridChart extends View {
    /** 上部分图形占可用高度的比例 */
    private static final float UPER_RATE = 0.7f;
    /** 上下两部分之间留给时间标签的高度 */
    private static final float TITLE_HEIGHT = 30;
    /** 上部分的纬线间隔数 */
    private static final int LATITUDE_NUM = 4;
    /** 经线间隔数 */
    private static final int LONGITUDE_NUM = 4;

    /** 上部分图形的底部 (y), set on every draw */
    protected float UPER_CHART_BOTTOM;

    /**
     * Turning a flag off removes its 30-unit band, and the freed height goes to both charts at
     * 70/30. The setters only store the value, so the new layout appears on the next draw.
     */
    private boolean showLowerChartTabs = true;
    private boolean showTopTitles = true;

    private Paint borderPaint;
    private Paint gridPaint;

    public GridChart(Context context) {
        super(context);
        init();
    }

    public GridChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GridChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The border is a solid 2-pixel stroke and the grid is dashed, 6 on and 6 off.
     * UPER_CHART_BOTTOM stays 0 until the first draw.
     */
    private void init() {
        borderPaint = new Paint();
        borderPaint.setColor(getResources().getColor(R.color.line_gray));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(R.color.line_gray));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setPathEffect(new DashPathEffect(new float[]{6, 6}, 0));
        UPER_CHART_BOTTOM = 0;
    }

    public void setShowLowerChartTabs(boolean showLowerChartTabs) {
        this.showLowerChartTabs = showLowerChartTabs;
    }

    public void setShowTopTitles(boolean showTopTitles) {
        this.showTopTitles = showTopTitles;
    }

    /** 上部分的高度 */
    public float getUperChartHeight() {
        // Example with height 630 and both flags on: 630 - 30 - 30 - 30 = 540 left, so the upper
        // chart is 378 high and the lower one 162.
        return (getHeight() - TITLE_HEIGHT - topTitleHeight() - tabsHeight()) * UPER_RATE;
    }

    /** 下部分的高度 */
    public float getLowerChartHeight() {
        return (getHeight() - TITLE_HEIGHT - topTitleHeight() - tabsHeight()) * (1 - UPER_RATE);
    }

    /** 上部分纬线的间隔 */
    public float getLatitudeSpacing() {
        // With the 378-high upper chart from the example above, the spacing is 94.5.
        return getUperChartHeight() / LATITUDE_NUM;
    }

    private float topTitleHeight() {
        return showTopTitles ? TITLE_HEIGHT : 0;
    }

    private float tabsHeight() {
        return showLowerChartTabs ? TITLE_HEIGHT : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float top = topTitleHeight();
        // Set before any drawing, so the lower chart's position and the subclass that reads this
        // field both use this pass's value; with the example, top 30 gives 408, and lowerTop is
        // 408 + 30 + 30 = 468.
        UPER_CHART_BOTTOM = top + getUperChartHeight();
        float lowerTop = UPER_CHART_BOTTOM + TITLE_HEIGHT + tabsHeight();
        // One pixel inside the view, so the bottom edge of the 2-pixel border is not clipped.
        float lowerBottom = getHeight() - 1;
        // Borders of both charts
        canvas.drawRect(1, top + 1, width - 1, UPER_CHART_BOTTOM, borderPaint);
        canvas.drawRect(1, lowerTop, width - 1, lowerBottom, borderPaint);
        // Latitude lines of the upper chart, the middle one being the previous close
        for (int i = 1; i < LATITUDE_NUM; i++) {
            float y = UPER_CHART_BOTTOM - getLatitudeSpacing() * i;
            canvas.drawLine(1, y, width - 1, y, gridPaint);
        }
        canvas.drawLine(1, (lowerTop + lowerBottom) / 2, width - 1, (lowerTop + lowerBottom) / 2, gridPaint);
        // Longitude lines through both charts
        for (int i = 1; i < LONGITUDE_NUM; i++) {
            // Example: width 400 gives x = 100, 200 and 300, each drawn through both charts but
            // not through the bands between them.
            float x = width / LONGITUDE_NUM * i;
            canvas.drawLine(x, top + 1, x, UPER_CHART_BOTTOM, gridPaint);
            canvas.drawLine(x, lowerTop, x, lowerBottom, gridPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
