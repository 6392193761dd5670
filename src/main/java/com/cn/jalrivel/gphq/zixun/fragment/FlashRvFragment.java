/*
 * Shows the flash news list one page at a time. initData builds the presenter, an adapter over the
 * datas list and a PageManager whose load step asks the presenter for a page. The refresh layout's
 * pull callback calls loadPage(true) and its end-of-list callback calls loadPage(false). Each time
 * the tab becomes visible, loadPage(true) runs again. Replies are posted to the UI thread, where
 * they update datas and report to PageManager through finishLoad before any view is touched.
 */
package com.cn.jalrivel.gphq.zixun.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.customview.SwipRecycle;
import com.cn.jalrivel.gphq.zixun.adapter.FlashRvAdapter;
import com.cn.jalrivel.gphq.zixun.pojo.FlashNewsDto;
import com.cn.jalrivel.gphq.zixun.presenter.FlashPresenterImpl;
import com.cn.jalrivel.gphq.zixun.presenter.IFlashPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The 快讯 tab: 7x24 flash news grouped by day. Pull down reloads the first page, scrolling to the
 * end loads the next one.
 */
public class FlashRvFragment extends BaseFragment implements FlashPresenterImpl.IFlash {
    @Bind(R.id.easylayout)
    SwipRecycle easyRefreshLayout;
    @Bind(R.id.rv)
    RecyclerView rv;

    /**
     * The adapter shows this list as it is. It is changed only inside UI-thread runnables, and
     * then notifyDataSetChanged follows while the view still exists.
     */
    private List<FlashNewsDto> datas;
    IFlashPresenter iFlashPresenter;
    FlashRvAdapter flashRvAdapter;
    PageManager pageManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flash_rv;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        iFlashPresenter = new FlashPresenterImpl(getActivity(), this);
        datas = new ArrayList<>();
        flashRvAdapter = new FlashRvAdapter(getActivity(), datas);
        rv.setAdapter(flashRvAdapter);
        // Only the fetch step is supplied here. Each load ends with finishLoad, which getFlashSus
        // or getFlashFail calls when the reply comes.
        pageManager = new PageManager() {
            @Override
            public void load(int page, int pageSize) {
                iFlashPresenter.getFlashByPage(page, pageSize);
            }
        };
        easyRefreshLayout.setOnAutoListenner(new SwipRecycle.RecycleRefreshListenner() {
            @Override
            public void loadmore(SwipeRefreshLayout mswipe) {
                pageManager.loadPage(false);
            }

            @Override
            public void refresh(SwipeRefreshLayout mswipe) {
                pageManager.loadPage(true);
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Every time the tab is shown, the first page is requested again, so the rows it has are
        // replaced once the reply arrives.
        pageManager.loadPage(true);
    }

    @Override
    public void getFlashSus(final List<FlashNewsDto> flashNewsDtos) {
        // A reply can arrive after the fragment has left its activity. With no activity there is
        // nothing to post to, so the reply is dropped and finishLoad is not called.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A first page replaces the rows, a later one is appended.
                if (pageManager.isFirstPage()) {
                    datas.clear();
                }
                datas.addAll(flashNewsDtos);
                pageManager.finishLoad(true);
                // unbind nulls this field once the view is gone. datas and PageManager are still
                // updated, but the adapter and the spinner are touched only while the view exists.
                if (easyRefreshLayout != null) {
                    flashRvAdapter.notifyDataSetChanged();
                    easyRefreshLayout.stopload();
                }
            }
        });
    }

    @Override
    public void getFlashFail(final String error) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // PageManager is told the load failed even when the view is gone. The toast only
                // shows while the view exists.
                pageManager.finishLoad(false);
                if (easyRefreshLayout != null) {
                    easyRefreshLayout.stopload();
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
