/*
 * Wraps a child RecyclerView in a SwipeRefreshLayout and tracks the page number for paged loading.
 * Each time a child is added, init styles the spinner, picks up the RecyclerView and its linear
 * layout manager, and attaches refresh and scroll listeners. A pull resets page to 1 and calls
 * refresh. Stopping at the last item of a list of at least MAXSIZE items increments page and calls
 * loadmore. The owner must call stopload when a load ends to hide the spinner and move the page
 * counter.
 */
package com.cn.jalrivel.gphq.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.system.Logger;

/**
 * 自定义封装swiperecycleview
 */

public class SwipRecycle extends SwipeRefreshLayout {
    private String TAG = "SwipRecycle";
    //上次显示的最后一条 position
    private int lastVisibleItem;
    //自定义加载的监听
    private RecycleRefreshListenner mRecycleRefreshListenner;
    //判断上拉 下拉的监听
    private OnDirectionListenner mOnDirectionListenner;
    //recycler_view的布局管理器
    private LinearLayoutManager layoutManager;
    //recycler_view
    private RecyclerView mRecyclerView;

    /**
     * Serves as the page size reported by getPageSize and also as the minimum item count before
     * scrolling to the end can trigger loadmore.
     */
    private final int MAXSIZE = 15;
    private int page = 1;
    private int pageSize = MAXSIZE;

    public SwipRecycle(Context context) {
        this(context, null);
    }

    public SwipRecycle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //初始化 swiplayout的位置和颜色等
    private void init() {
        // 通过这句代码来设置刷新进度条的颜色
        setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //设置下拉刷新view 显示的位置
        setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        //获取recycler_view
        mRecyclerView = null;
        // Scans every child, so if there are several RecyclerViews the last one wins.
        try {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof RecyclerView) {
                    mRecyclerView = (RecyclerView) getChildAt(i);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "必须用recycleview_e=" + e);
        }

        //获取Recyclerview的管理器
        if (mRecyclerView != null) {
            try {
                // The layout manager must be a LinearLayoutManager; any other type fails the cast,
                // which is only logged, and the default below is not applied in that case.
                layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            } catch (Exception e) {
                Logger.e(TAG, "强转失败");
            }
            // Without a layout manager, a vertical LinearLayoutManager is installed, so that
            // findLastVisibleItemPosition works in the scroll listener.
            if (layoutManager == null) {
                //如果管理器为空 则设置默认管理器
                layoutManager = new LinearLayoutManager(mRecyclerView.getContext());
                mRecyclerView.setLayoutManager(layoutManager);
            }

            //设置刷新时动作
            setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //刷新时应该設置為初始状态
                    page = 1;
                    if (mRecycleRefreshListenner != null) {
                        mRecycleRefreshListenner.refresh(SwipRecycle.this);
                    }
                }
            });
            //设置滚动监听
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Saves the last visible position on every scroll, for the end-of-list check
                    // in onScrollStateChanged.
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (mOnDirectionListenner != null) {
                        // A positive dy reports isUp(false). Zero or a negative dy reports
                        // isUp(true).
                        if (dy > 0) {
                            mOnDirectionListenner.isUp(false);
                        } else {
                            mOnDirectionListenner.isUp(true);
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //停止滚动且已滑到最后一条时加载更多
                    RecyclerView.Adapter mAdapter = recyclerView.getAdapter();
                    if (mAdapter != null) {
                        // For example, with 15 items and last visible position 14: 14 + 1 == 15
                        // and 15 >= 15, so more is loaded. With 10 items fully shown, 10 < 15, so
                        // nothing happens.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                                lastVisibleItem + 1 == mAdapter.getItemCount() && lastVisibleItem + 1 >= MAXSIZE) {
                            if (mRecycleRefreshListenner != null) {
                                // Shows the spinner and increments page before calling loadmore,
                                // so the listener sees the next page number.
                                setRefreshing(true);
                                page++;
                                mRecycleRefreshListenner.loadmore(SwipRecycle.this);
                            }
                        }
                    }
                }
            });
            // setHasFixedSize and the default animator are applied only when a RecyclerView was
            // found.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Runs init after every child is added, so the RecyclerView is picked up once it is
        // inflated into this layout.
        init();
    }


    /**
     * Without this listener a pull still resets page, and reaching the end does not change page or
     * show the spinner.
     */
    public void setOnAutoListenner(RecycleRefreshListenner recycleRefreshListenner) {
        mRecycleRefreshListenner = recycleRefreshListenner;
    }


    public void setOnDirectionListenner(OnDirectionListenner onDirectionListenner) {
        mOnDirectionListenner = onDirectionListenner;
    }

    public interface RecycleRefreshListenner {
        void loadmore(SwipeRefreshLayout mswipe);

        void refresh(SwipeRefreshLayout mswipe);
    }

    public interface OnDirectionListenner {
        void isUp(boolean isup);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }


    /**
     * Hides the spinner and moves the counter: with true, page becomes 0 and then 1; with false,
     * page grows by one, for example from 3 to 4.
     */
    public void stopload(boolean isfirst) {
        if (isfirst) {
            page = 0;
        }
        page++;
        setRefreshing(false);
    }

    /**
     * Only hides the spinner and leaves page unchanged.
     */
    public void stopload() {
        setRefreshing(false);
    }
}
