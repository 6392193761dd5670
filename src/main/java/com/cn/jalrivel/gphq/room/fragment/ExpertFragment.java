/*
 * Shows expert news as a paged list grouped by day. initData creates empty group and child lists,
 * hands those same instances to the adapter, and sets up a PageManager whose load step asks the
 * presenter for a page. Becoming visible and pull-to-refresh reload the first page, and load-more
 * requests the next one. Presenter results come back on a worker thread and are posted to the UI
 * thread, where changeData splits the page into ordered day keys and per-day lists. The adapter's
 * lists are then changed in place, so the adapter keeps seeing them.
 */
package com.cn.jalrivel.gphq.room.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.ajguan.library.EasyRefreshLayout;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.PageManager;
import com.cn.jalrivel.gphq.room.adapter.ExpertRvAdapter;
import com.cn.jalrivel.gphq.room.pojo.ExpertNewsDto;
import com.cn.jalrivel.gphq.room.presenter.ExpertPresenterImpl;
import com.cn.jalrivel.gphq.room.presenter.IExpertPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertFragment extends BaseFragment implements ExpertPresenterImpl.IExpert {

    @Bind(R.id.expert_expand)
    RecyclerView expertExpand;
    @Bind(R.id.easylayout)
    EasyRefreshLayout easyRefreshLayout;
    IExpertPresenter iExpertPresenter;
    ExpertRvAdapter expertRvAdapter;
    /**
     * groupList and childList are index-aligned: childList.get(i) holds the news for day
     * groupList.get(i).
     */
    List<String> groupList;
    List<List<ExpertNewsDto>> childList;
    /**
     * Both are rebuilt by changeData for every page and only describe the latest page received.
     */
    Map<String, List<ExpertNewsDto>> listMap;
    List<String> times ;
    PageManager pageManager ;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expert;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // pageManager is only created in init, so this relies on initData having run before the
        // fragment first becomes visible.
        pageManager.loadPage(true);
    }

    @Override
    protected void initData() {
        init();
        setListener();
    }

    private void init() {
        listMap = new HashMap<String, List<ExpertNewsDto>>();
        times = new ArrayList<>();
        //日期分组
        groupList = new ArrayList<>();
        //各日期下的资讯
        childList = new ArrayList<>();
        // The adapter receives these exact list objects, which is why later code uses clear and
        // addAll rather than assigning new lists.
        expertRvAdapter = new ExpertRvAdapter(getActivity(),groupList,childList);
        expertExpand.setLayoutManager(new LinearLayoutManager(getActivity()));
        expertExpand.setAdapter(expertRvAdapter);

        iExpertPresenter = new ExpertPresenterImpl(getActivity(),this);
        pageManager = new PageManager() {
            @Override
            public void load(int pageIndex, int pageSize) {
                // The outcome arrives later through getExpertNewsSus or getExpertNewsFail, not as
                // a return value.
                iExpertPresenter.getExpertNewsPage(pageIndex,pageSize);
            }
        };
    }

    private void setListener() {
        easyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                pageManager.loadPage(false);
            }

            @Override
            public void onRefreshing() {
                pageManager.loadPage(true);
            }
        });
    }

    @Override
    public void getExpertNewsSus(final List<ExpertNewsDto> expertNewsDtoList) {
        // A detached fragment has no activity, so the result is dropped.
        if (getActivity()==null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (expertNewsDtoList.size()>0){
                    //整理数据
                    changeData(expertNewsDtoList);
                    // The first page replaces all groups; later pages append their days after the
                    // existing ones, a day that goes on from the last group joining that group.
                    if (pageManager.isFirstPage()){
                        groupList.clear();
                        groupList.addAll(times);
                        childList.clear();
                        for (int i = 0; i < groupList.size(); i++) {
                            // listMap has one entry per key in times, so each new group gets a
                            // non-null child list.
                            childList.add(listMap.get(groupList.get(i)));
                        }
                    }else {
                        // A page can start on the same day the previous page ended on. If the last
                        // group is day D and times is [D, E], D's items join the last child list,
                        // D is removed from times, and only E becomes a new group.
                        if (groupList.size()>0 && groupList.get(groupList.size()-1).equals(times.get(0))){
                            childList.get(childList.size()-1).addAll(listMap.get(times.remove(0)));
                        }
                        groupList.addAll(times);
                        for (int i = 0; i < times.size(); i++) {
                            childList.add(listMap.get(times.get(i)));
                        }
                    }
                    expertRvAdapter.notifyDataSetChanged();
                    easyRefreshLayout.closeLoadView();
                }else {
                    easyRefreshLayout.loadNothing();
                    // This Handler is created on the UI thread, so the close runs there after 800
                    // ms; the null check covers the view having been unbound in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (easyRefreshLayout!=null){
                                easyRefreshLayout.closeLoadView();
                            }
                        }
                    },800);
                }
                // Reached for both non-empty and empty pages, so an empty page still counts as a
                // successful load.
                pageManager.finishLoad(true);
                easyRefreshLayout.refreshComplete();
            }
        });

    }

    @Override
    public void getExpertNewsFail(final String error) {
        if (getActivity()==null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
                // Failure reports false to the page manager and still stops both loading
                // indicators.
                pageManager.finishLoad(false);
                easyRefreshLayout.closeLoadView();
                easyRefreshLayout.refreshComplete();

            }
        });

    }

    /**
     * Items of the same day must be adjacent in the input, because a day is only compared with the
     * one just before it. Take days [D, D, E]: item 0 starts [a], item 1 adds b, item 2 stores
     * D→[a,b] and starts [c], and being last also stores E→[c]; times ends as [D, E].
     */
    private void changeData(List<ExpertNewsDto> expertNewsDtoList){
        String oldTime ="";
        listMap = new HashMap<String, List<ExpertNewsDto>>();
        times = new ArrayList<>();
        List<ExpertNewsDto> expertNewsDtos = new ArrayList<>();
        for (int i = 0; i < expertNewsDtoList.size(); i++) {
            String time = MainUtils.changeTimeToYMD(expertNewsDtoList.get(i).getModifyTime());
            if (time.equals(oldTime)){
                //同一天数据
                expertNewsDtos.add(expertNewsDtoList.get(i));
                // The current run is only stored when the next day begins or the input ends, so
                // the last item has to store it here.
                if (i==expertNewsDtoList.size()-1){
                    listMap.put(oldTime,expertNewsDtos);
                }
            }else {
                //新的一天
                times.add(time);
                // Only the very first item finds the working list empty; every later day change
                // goes to the else branch.
                if (expertNewsDtos.size()==0){
                    oldTime = time;
                    //之前没有数据
                    expertNewsDtos.add(expertNewsDtoList.get(i));
                    if (i==expertNewsDtoList.size()-1){
                        listMap.put(oldTime,expertNewsDtos);
                    }
                }else {
                    //之前有数据，放入上一天的数据中
                    listMap.put(oldTime,expertNewsDtos);
                    oldTime = time;
                    //开始新的一天集合
                    expertNewsDtos = new ArrayList<>();
                    expertNewsDtos.add(expertNewsDtoList.get(i));
                    if (i==expertNewsDtoList.size()-1){
                        listMap.put(oldTime,expertNewsDtos);
                    }
                }
            }
        }
    }
}
