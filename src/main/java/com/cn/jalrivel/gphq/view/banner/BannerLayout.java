/*
 * Shows a list of BannerData images as an endlessly looping, auto-advancing ViewPager with a row
 * of dots at the bottom left. setBannerData inflates one view per item and loads its image with
 * Glide, then setViews rebuilds the pager and dots. LoopPagerAdapter maps a huge page range onto
 * those views by modulo. A Handler message advances one page and requeues itself. Touching the
 * pager, hiding the window or detaching stops that chain; lifting the finger or becoming visible
 * restarts it. While the finger moves, an enclosing SwipeRefreshLayout is disabled.
 */
package com.cn.jalrivel.gphq.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.model.BannerData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 基于RelativeLayout的轮播组件.
 */

public class BannerLayout extends RelativeLayout {
    private int WHAT_AUTO_PLAY = 1000;
    private boolean isAutoPlay = true;
    private ViewPager pager;
    private int itemCount;
    private LinearLayout indicatorContainer;
    private int selectedIndicatorColor = 0xffff0000;
    private int unSelectedIndicatorColor = 0x88888888;
    private int selectedIndicatorHeight = 10;
    /**
     * These defaults read selectedIndicatorHeight at construction, while it is still 10, so a
     * styled height does not change the width or unselected-size fallbacks used in init.
     */
    private int selectedIndicatorWidth = selectedIndicatorHeight;
    private int unSelectedIndicatorHeight = selectedIndicatorHeight;
    private int unSelectedIndicatorWidth = selectedIndicatorHeight;
    /**
     * Milliseconds between automatic slides. startAutoPlay waits only half of this for the first
     * slide, so 5000 gives 2500 and then 5000 each time.
     */
    private int autoPlayDuration = 5000;
    private int scrollDuration = 1100;
    private int indicatorSpace = 3;
    private int indicatorMargin = 10;
    private Drawable unSelectedDrawable;
    private Drawable selectedDrawable;
    LoopPagerAdapter pagerAdapter;
    private boolean isShowCorner = true;

    public void setShowCorner(boolean showCorner) {
        isShowCorner = showCorner;
    }

    private LayoutInflater mInflater;
    private BannerClickListener onBannerItemClickListener;
    /**
     * Found lazily on the first touch by walking up from the pager, then kept.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Returns the view itself if it is a SwipeRefreshLayout, or else the nearest such ancestor,
     * found by recursing through parents that are Views. Returns null once a parent is missing or
     * is not a View.
     */
    public static synchronized SwipeRefreshLayout getSwipeRefreshLayout(View view) {
        if (view instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view;
        }
        ViewParent contentViewParent = view.getParent();
        if (contentViewParent != null && contentViewParent instanceof View) {
            return getSwipeRefreshLayout((View) contentViewParent);
        }
        return null;
    }

    /**
     * index is the position in the list given to setBannerData, also for the repeated views built
     * for two items.
     */
    public interface BannerClickListener {
        void onItemClick(View view, int index);
    }

    public BannerLayout(Context context) {
        super(context);
        init(null, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Styled attributes override the field defaults, and dimensions are truncated to whole pixels.
     * Both dot drawables are built once here from the resulting colours and sizes; nothing later
     * rebuilds them.
     */
    private void init(AttributeSet attrs, int defStyle) {
        mInflater = LayoutInflater.from(getContext());
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BannerLayoutStyle, defStyle, 0);

        selectedIndicatorColor = a.getColor(R.styleable.BannerLayoutStyle_bl_selectedIndicatorColor, selectedIndicatorColor);
        unSelectedIndicatorColor = a.getColor(R.styleable.BannerLayoutStyle_bl_unSelectedIndicatorColor, unSelectedIndicatorColor);

        selectedIndicatorHeight = (int) a.getDimension(R.styleable.BannerLayoutStyle_bl_selectedIndicatorHeight, selectedIndicatorHeight);
        selectedIndicatorWidth = (int) a.getDimension(R.styleable.BannerLayoutStyle_bl_selectedIndicatorWidth, selectedIndicatorWidth);

        unSelectedIndicatorHeight = (int) a.getDimension(R.styleable.BannerLayoutStyle_bl_unSelectedIndicatorHeight, unSelectedIndicatorHeight);
        unSelectedIndicatorWidth = (int) a.getDimension(R.styleable.BannerLayoutStyle_bl_unSelectedIndicatorWidth, unSelectedIndicatorWidth);

        indicatorSpace = (int) a.getDimension(R.styleable.BannerLayoutStyle_bl_indicatorSpace, indicatorSpace);
        indicatorMargin = (int) a.getDimension(R.styleable.BannerLayoutStyle_bl_indicatorMargin, indicatorMargin);

        autoPlayDuration = a.getInt(R.styleable.BannerLayoutStyle_bl_autoPlayDuration, autoPlayDuration);
        scrollDuration = a.getInt(R.styleable.BannerLayoutStyle_bl_scrollDuration, scrollDuration);
        isAutoPlay = a.getBoolean(R.styleable.BannerLayoutStyle_bl_isAutoPlay, isAutoPlay);

        a.recycle();

        GradientDrawable normalGradientDrawable = new GradientDrawable();
        GradientDrawable selectedGradientDrawable = new GradientDrawable();
        normalGradientDrawable.setShape(GradientDrawable.OVAL);
        selectedGradientDrawable.setShape(GradientDrawable.OVAL);
        normalGradientDrawable.setColor(unSelectedIndicatorColor);
        normalGradientDrawable.setSize(unSelectedIndicatorWidth, unSelectedIndicatorHeight);
        unSelectedDrawable = new LayerDrawable(new Drawable[]{normalGradientDrawable});

        selectedGradientDrawable.setColor(selectedIndicatorColor);
        selectedGradientDrawable.setSize(selectedIndicatorWidth, selectedIndicatorHeight);
        selectedDrawable = new LayerDrawable(new Drawable[]{selectedGradientDrawable});

    }

    /**
     * Call setBannerClickListener before this, since each view receives the listener when it is
     * built. Null or empty data only hides the banner; the old pager and any running auto-play are
     * left in place.
     */
    public void setBannerData(List<? extends BannerData> listData) {
        if (listData == null || listData.size() < 1) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        List<View> viewList = new ArrayList<>();
        itemCount = listData.size();
        if (itemCount < 1) {
            throw new IllegalStateException("item count not equal zero");
        } else if (itemCount < 2) {
            viewList.add(getImageView(listData.get(0), 0));
        } else if (itemCount < 3) {
            viewList.add(getImageView(listData.get(0), 0));
            viewList.add(getImageView(listData.get(1), 1));
            viewList.add(getImageView(listData.get(0), 0));
            viewList.add(getImageView(listData.get(1), 1));
        } else {
            for (int i = 0; i < itemCount; i++) {
                viewList.add(getImageView(listData.get(i), i));
            }
        }
        setViews(viewList);
    }

    @NonNull
    private View getImageView(BannerData itemData, int index) {
        // With a null parent, the layout_ attributes of the XML root are not applied. The click
        // handler gets the listener field as it is at this moment.
        View v = mInflater.inflate(R.layout.view_banner_content, null);
        Glide.with(getContext())
                .load(itemData.image)
                .into((ImageView) v.findViewById(R.id.view_banner_img));
        v.setOnClickListener(new BannerClick(itemData, index, onBannerItemClickListener));
        return v;
    }

    private void setViews(List<View> newViews) {
        // Every call rebuilds the pager and indicators from scratch. The new pager scrolls in
        // scrollDuration; a scroller set earlier through setSliderTransformDuration is lost.
        removeAllViews();
        pager = new ViewPager(getContext());
        // Must follow creation of the new ViewPager, because the scroller is installed on the
        // current pager field.
        setSliderTransformDuration(scrollDuration);
        addView(pager);

        indicatorContainer = new LinearLayout(getContext());
        indicatorContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams containerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        containerParams.setMargins(indicatorMargin, indicatorMargin, indicatorMargin, indicatorMargin);

        addView(indicatorContainer, containerParams);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Turns a virtual page into a dot index: page 1073741823 with 3 items is item 0.
                switchIndicator(position % itemCount);
            }
        });
        // Returning false leaves the event to the ViewPager, so swiping still works while this
        // listener only tracks the gesture.
        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeRefreshLayout == null) {
                    swipeRefreshLayout = getSwipeRefreshLayout(pager);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // 滑动轮播时禁止下拉刷新并暂停自动轮播
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        isTouch = true;
                        stopAutoPlay();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // 手指抬起后恢复下拉刷新并继续自动轮播
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setEnabled(true);
                        }
                        isTouch = false;
                        startAutoPlay();
                        break;
                    // Other actions such as ACTION_DOWN clear isTouch, so auto-play is not blocked
                    // until the finger actually moves.
                    default:
                        isTouch = false;
                        break;
                }
                return false;
            }
        });
        if (newViews.size() <= 1) {
            indicatorContainer.setVisibility(View.GONE);
        } else {
            indicatorContainer.setVisibility(View.VISIBLE);
        }
        // The dot count follows itemCount, not newViews.size(), so two items give two dots over
        // four views.
        setIndicator();
        pagerAdapter = new LoopPagerAdapter(newViews);
        pager.setAdapter(pagerAdapter);
        // Starts near the middle of the page range so the user can swipe far either way. The value
        // is rounded down to a multiple of itemCount so the first page shows item 0. With 2 items,
        // 1073741823 becomes 1073741822, which is view 2 of four, a copy of item 0. With one item
        // the adapter has a single page, and ViewPager clamps this to page 0.
        int autoCurrIndex = Integer.MAX_VALUE / 2;
        int currentItem = autoCurrIndex - (autoCurrIndex % itemCount);
        pager.setCurrentItem(currentItem);
        switchIndicator(currentItem % itemCount);
        // Data set while the banner is already on screen: no visibility change will start it.
        if (getWindowVisibility() == VISIBLE) {
            startAutoPlay();
        }
    }

    /**
     * Makes one unselected dot per item; padding on every side makes the gap between neighbouring
     * dots twice indicatorSpace.
     */
    private void setIndicator() {
        if (indicatorContainer != null) {
            indicatorContainer.removeAllViews();
            for (int i = 0; i < itemCount; i++) {
                ImageView imageView = new ImageView(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(params);
                imageView.setPadding(indicatorSpace, indicatorSpace, indicatorSpace, indicatorSpace);
                imageView.setImageDrawable(unSelectedDrawable);
                indicatorContainer.addView(imageView);
            }
        }
    }

    /**
     * Reuses a fixed list of views across an unbounded page range: page p shows views.get(p %
     * size). With one item there is a single page and no looping.
     */
    public class LoopPagerAdapter extends PagerAdapter {
        private List<View> views;

        public LoopPagerAdapter(List<View> list) {
            this.views = list;
        }

        @Override
        public int getCount() {
            return itemCount > 1 ? Integer.MAX_VALUE : itemCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (views.size() > 0) {
                view = views.get(position % views.size());
                // destroyItem removes nothing, so a view may still be attached from an earlier
                // page. It is detached first because addView rejects a child that already has a
                // parent.
                if (container.equals(view.getParent())) {
                    container.removeView(view);
                }
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Replaces ViewPager's mScroller field by reflection with a FixedSpeedScroller of the given
     * duration. Any failure is only printed, including a null pager before the first
     * setBannerData.
     */
    public void setSliderTransformDuration(int duration) {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext(),
                    null,
                    duration);
            mScroller.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forces every scroll to last mDuration milliseconds, whatever duration ViewPager asks for; a
     * null interpolator gives Scroller's default one.
     */
    public class FixedSpeedScroller extends Scroller {

        private int mDuration = 1000;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, int duration) {
            this(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * Clearing first keeps at most one auto-play message queued. Nothing is scheduled with a
     * single item, with auto-play off, or before a pager exists.
     */
    public void startAutoPlay() {
        stopAutoPlay();
        if (isAutoPlay && pager != null && itemCount > 1) {
            handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration / 2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            // Starts only when no message is pending, so a running cycle keeps its timing.
            if (handler != null && !handler.hasMessages(WHAT_AUTO_PLAY)) {
                startAutoPlay();
            }
        } else {
            stopAutoPlay();
        }
    }

    /**
     * Set only by ACTION_MOVE on the pager; any other action clears it.
     */
    private boolean isTouch;

    public void stopAutoPlay() {
        if (handler != null && pager != null) {
            while (handler.hasMessages(WHAT_AUTO_PLAY)) {
                handler.removeMessages(WHAT_AUTO_PLAY);
            }
        }
    }

    /**
     * Bound to the Looper of the thread that constructs the view. Each message moves one page
     * forward with animation and queues the next one after a full autoPlayDuration. While isTouch
     * is set, the message is dropped without requeueing, and the chain ends until startAutoPlay
     * runs again.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public synchronized boolean handleMessage(Message msg) {
            if (msg.what == WHAT_AUTO_PLAY) {
                if (!isTouch) {
                    if (pager != null) {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    }
                    handler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, autoPlayDuration);
                }
            }
            return false;
        }
    });

    /**
     * currentPosition must already be reduced to an item index; a value outside the dot range
     * leaves every dot unselected.
     */
    private void switchIndicator(int currentPosition) {
        if (indicatorContainer != null) {
            for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                ImageView imageView = (ImageView) indicatorContainer.getChildAt(i);
                if (i == currentPosition) {
                    imageView.setImageDrawable(selectedDrawable);
                } else {
                    imageView.setImageDrawable(unSelectedDrawable);
                }
            }
        }
    }

    /**
     * Only views built by later setBannerData calls receive this listener.
     */
    public void setBannerClickListener(BannerClickListener itemClickListener) {
        this.onBannerItemClickListener = itemClickListener;
    }

    private String TAG = "BannerLayout";
}
