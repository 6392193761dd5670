/*
 * Shows a scrolling list of BDStockDto rows for a category given by the int type argument.
 * initData builds the presenter, the shared datas list, the adapter and the click listener. Each
 * time the fragment becomes visible, it asks the presenter for data, and the answer arrives
 * through getBDSus or getDBFail. Clicking a row opens DetailActivity with that row's name, code
 * and num.
 */
package com.cn.jalrivel.gphq.hangqing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.adapter.BDRVAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.BDStockDto;
import com.cn.jalrivel.gphq.hangqing.presenter.BDPresenterImpl;
import com.cn.jalrivel.gphq.hangqing.presenter.IBDPresenter;

import java.util.ArrayList;
import java.util.List;

public class BDRvFragment extends BaseFragment implements BDPresenterImpl.IBD {

    @Bind(R.id.rv)RecyclerView rv;
    BDRVAdapter bdrvAdapter;
    IBDPresenter ibdPresenter;
    private List<BDStockDto> datas;
    private int type;

    /**
     * Puts type into the arguments bundle, which initView reads back; Android keeps fragment
     * arguments when it recreates the fragment.
     */
    public static BDRvFragment newInstance(int type){
        BDRvFragment newsListFragment=new BDRvFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        newsListFragment.setArguments(bundle);
        return newsListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rv_main;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // With no arguments, type keeps its default of 0.
        if(getArguments()!=null){
            type=getArguments().getInt("type");
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Needs ibdPresenter, which only init creates, so initData must have run before the first
        // visible call.
        ibdPresenter.getBD(type,10);
    }

    @Override
    protected void initData() {
        init();
        setListener();
    }

    private void init() {
        ibdPresenter = new BDPresenterImpl(getActivity(), this);//presenter层控制类
        datas=new ArrayList<>();
        // The adapter is given datas itself, so the later clear and addAll in getBDSus change what
        // it shows. type must already have been set by initView at this point.
        bdrvAdapter=new BDRVAdapter(getActivity(),datas,type);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rv.setLayoutManager(layoutManager);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(bdrvAdapter);
    }

    private void setListener() {
        bdrvAdapter.setOnItemClickListener(new BDRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes datas, the same list the adapter renders.
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                intent.putExtra("stockName",datas.get(position).getName());
                intent.putExtra("stockCode",datas.get(position).getCode());
                intent.putExtra("stockNum",datas.get(position).getNum());
                startActivity(intent);
            }
        });
    }

    @Override
    public void getBDSus(final List<BDStockDto> bdStockDtoList) {
        // Results are posted to the UI thread before the list and adapter are touched. A detached
        // fragment has no activity, so the result is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty result keeps the rows already shown instead of clearing them.
                if (bdStockDtoList.size()>0) {
                    datas.clear();
                    datas.addAll(bdStockDtoList);
                    bdrvAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void getDBFail(final String error) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(getActivity(),error,Toast.LENGTH_LONG).show();
            }
        });
    }
}
