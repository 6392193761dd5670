package com.cn.jalrivel.gphq.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Fragment base for the ViewPager pages. It inflates getLayoutId(), binds the ButterKnife fields,
 * calls initView and then initData, and reports visibility through onVisible/onHidden: a page is
 * visible while it is the user-visible page, resumed, and its parent fragment (if any) is visible.
 * onVisible always comes after initData, and onHidden only after an onVisible.
 */
public abstract class BaseFragment extends Fragment {

    /** True between onVisible and onHidden. */
    protected boolean isVisible;
    /** True once the view exists and initData has run. */
    private boolean isPrepared;
    /** True between onResume and onPause. */
    private boolean isResumedPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        isPrepared = true;
        dispatchVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumedPage = true;
        dispatchVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumedPage = false;
        dispatchVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isVisible) {
            isVisible = false;
            onHidden();
        }
        isPrepared = false;
        // The bound views are kept (no ButterKnife.unbind): a page's worker thread may still post its reply to them.
    }

    private boolean shouldBeVisible() {
        if (!isPrepared || !isResumedPage || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof BaseFragment) {
            return ((BaseFragment) parent).isVisible;
        }
        return parent == null || parent.getUserVisibleHint();
    }

    /** Calls onVisible or onHidden when the visibility changed, then lets child pages follow. */
    private void dispatchVisibility() {
        boolean visible = shouldBeVisible();
        if (visible == isVisible) {
            return;
        }
        // Set before the hook: some subclasses override onVisible without calling super.
        isVisible = visible;
        if (visible) {
            onVisible();
        } else {
            onHidden();
        }
        if (isAdded()) {
            List<Fragment> children = getChildFragmentManager().getFragments();
            if (children != null) {
                for (Fragment child : children) {
                    if (child instanceof BaseFragment) {
                        ((BaseFragment) child).dispatchVisibility();
                    }
                }
            }
        }
    }

    /**
     * 获取布局文件ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * The page became visible to the user.
     */
    protected void onVisible() {
    }

    /**
     * The page is no longer visible to the user.
     */
    protected void onHidden() {
    }
}
