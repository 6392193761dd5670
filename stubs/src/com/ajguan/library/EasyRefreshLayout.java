/*
 * Stand-in for EasyRefreshLayout (com.ajguan.library), which no registry here serves.
 * Pull to refresh is the support library's SwipeRefreshLayout. Load more: when the RecyclerView
 * inside is scrolled to its end, onLoadMore is called once and a "加载中…" strip shows at the
 * bottom until closeLoadView(); loadNothing() turns the strip into "没有更多数据了".
 */
package com.ajguan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EasyRefreshLayout extends SwipeRefreshLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private EasyEvent easyEvent;
    /** null: no strip; otherwise the text shown at the bottom while loading more. */
    private String loadText;
    private boolean loadingMore;
    private RecyclerView recyclerView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        setWillNotDraw(false);
    }

    public void addEasyEvent(final EasyEvent event) {
        easyEvent = event;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                event.onRefreshing();
            }
        });
    }

    /** Nothing to choose: COMMON_MODEL is the only model. */
    public void setLoadMoreModel(LoadModel model) {
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void closeLoadView() {
        loadingMore = false;
        loadText = null;
        invalidate();
    }

    public void loadNothing() {
        loadText = "没有更多数据了";
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        RecyclerView found = findRecyclerView(child);
        if (found != null && recyclerView == null) {
            recyclerView = found;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void startLoadMore() {
        if (loadingMore || isRefreshing() || easyEvent == null) {
            return;
        }
        loadingMore = true;
        loadText = "加载中…";
        invalidate();
        easyEvent.onLoadMore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (loadText != null) {
            float height = 40 * getResources().getDisplayMetrics().density;
            paint.setColor(Color.argb(220, 240, 240, 240));
            canvas.drawRect(0, getHeight() - height, getWidth(), getHeight(), paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(loadText, getWidth() / 2f, getHeight() - height / 2 + paint.getTextSize() / 3, paint);
        }
    }
}
