/*
 * Fills a two-group expandable list of stock-picking entries from string-array resources and
 * hand-built icon arrays, keeps every group expanded, and routes child taps to other screens.
 * initData builds the data, hands it to NiuguExpandListAdapter, expands each group, and then calls
 * setListener, which needs that adapter to exist. Taps in the first group require a login and then
 * choose a screen from a VIP status in the application's VIP list. Taps in the second group open
 * ConditionStockActivity on a chosen tab.
 */
package com.cn.jalrivel.gphq.niugu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.ActivityNoVip;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.fragment.BaseFragment;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.mine.pojo.VipDto;
import com.cn.jalrivel.gphq.niugu.activity.ConditionStockActivity;
import com.cn.jalrivel.gphq.niugu.activity.NiuguRvActivity;
import com.cn.jalrivel.gphq.niugu.adapter.NiuguExpandListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseStockFragment extends BaseFragment {

    /**
     * Both view fields are assigned by ChooseStockFragment$$ViewBinder and set back to null when
     * it unbinds.
     */
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.expand_list_view)
    ExpandableListView expandListView;

    NiuguExpandListAdapter expandListAdapter;//ExpandableListView多级数据适配器

    /**
     * Entry i holds the child titles of group i, so its order has to follow groupList.
     */
    List<String[]> childTitleList;//二级列表标题
    /**
     * Entry i holds the drawable ids for the children of group i, in the same group order as
     * childTitleList.
     */
    List<Integer[]> childImageList;//二级列表图片
    String[] groupList;//一级列表

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_stock;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * Works on expandListView directly, so the views must already be bound when this runs.
     */
    @Override
    protected void initData() {
        groupList = new String[]{};
        childTitleList = new ArrayList<>();
        childImageList = new ArrayList<>();

        //去掉ExpandableListView前方的三角形
        expandListView.setGroupIndicator(null);
        // Passing null for both dividers also removes the lines between children and between
        // groups.
        expandListView.setChildDivider(null);
        expandListView.setDivider(null);

        // childTitleList receives two entries below: items1 for group 0 and items2 for group 1.
        groupList = getResources().getStringArray(R.array.choose_stock_group);
        String[] items1 = getResources().getStringArray(R.array.choose_stock_child1);
        String[] items2 = getResources().getStringArray(R.array.choose_stock_child2);
        getResources().getStringArray(R.array.choose_stock_child3);

        // items1 must hold at least four titles or this throws ArrayIndexOutOfBoundsException; the
        // fourth child of group 0 then shows the same title that case 3 below sends to
        // ActivityNoVip.
        items1[3]="私募强龙";

        childTitleList.add(items1);
        childTitleList.add(items2);

        // Four icons for group 0 and two for group 1, matching the four child cases and two child
        // cases handled in setListener.
        childImageList.add(new Integer[]{R.drawable.zhangtingxianfeng,R.drawable.duanxianjuji,R.drawable.heimaqibu,R.drawable.jigoulatai});
        childImageList.add(new Integer[]{R.drawable.zhulizijin,R.drawable.jibenmian});

        expandListAdapter=new NiuguExpandListAdapter(getActivity(),childTitleList,childImageList,groupList);
        expandListView.setAdapter(expandListAdapter);

        // Before anything is expanded the list shows only group rows, so the count equals the
        // group count. With two collapsed groups it is 2, and the loop expands groups 0 and 1. The
        // count is read once, so rows added by expansion do not change the loop bound.
        int groupCount = expandListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandListView.expandGroup(i);
        }

        // Must follow the adapter creation above, because setListener registers its click callback
        // on expandListAdapter.
        setListener();
    }

    private void init() {

    }

    private void setListener() {
        // Child taps arrive from the adapter as group and child positions, not from the list
        // view's own child-click listener.
        expandListAdapter.setOnItemClickListener(new NiuguExpandListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int groupPosition, int childPosition) {
                // Each handled branch assigns intent, and a single startActivity at the end
                // launches it; only the login branch returns early.
                Intent intent = null;
                switch (groupPosition) {
                    case 0:
                        // A user who is not logged in is sent to the password login screen, and
                        // the method returns before any VIP entry is read.
                        if (!MainUtils.isLogin()) {
                            Intent intent1 = new Intent(getActivity(), LoginByPassActivity.class);
                            startActivity(intent1);
                            return;
                        } else {
                            switch (childPosition) {
                                // Each entry reads the VipDto at getVipList() index childPosition
                                // + 1. Status 2 opens NiuguRvActivity with that number as "type".
                                // Any other status opens ActivityNoVip with that index + 1 (the
                                // serviceId of the list row) as "serviceId", plus the entry title.
                                // Example: child 2 reads index 3 and sends 4. The list must hold
                                // at least five items or get(4) throws.
                                case 0:
                                    //判断vip状态
                                    if (((VipDto) MyApplication.getInstance().getVipList().get(1)).getStatus() != 2) {
                                        //非vip
                                        intent = new Intent(getActivity(), ActivityNoVip.class);
                                        intent.putExtra("serviceId",2);
                                        intent.putExtra("title","多头共振");
                                    } else {
                                        intent = new Intent(getActivity(), NiuguRvActivity.class);
                                        intent.putExtra("type", 1);
                                    }
                                    break;
                                case 1:
                                    //判断vip状态
                                    if (((VipDto) MyApplication.getInstance().getVipList().get(2)).getStatus() != 2) {
                                        //非vip
                                        intent = new Intent(getActivity(), ActivityNoVip.class);
                                        intent.putExtra("serviceId",3);
                                        intent.putExtra("title","短线狙击");
                                    } else {
                                        intent = new Intent(getActivity(), NiuguRvActivity.class);
                                        intent.putExtra("type", 2);
                                    }
                                    break;
                                case 2:
                                    //判断vip状态
                                    if (((VipDto) MyApplication.getInstance().getVipList().get(3)).getStatus() != 2) {
                                        //非vip
                                        intent = new Intent(getActivity(), ActivityNoVip.class);
                                        intent.putExtra("serviceId",4);
                                        intent.putExtra("title","黑马起步");
                                    } else {
                                        intent = new Intent(getActivity(), NiuguRvActivity.class);
                                        intent.putExtra("type", 3);
                                    }
                                    break;
                                case 3:
                                    //判断vip状态
                                    if (((VipDto) MyApplication.getInstance().getVipList().get(4)).getStatus() != 2) {
                                        //非vip
                                        intent = new Intent(getActivity(), ActivityNoVip.class);
                                        intent.putExtra("serviceId",5);
                                        intent.putExtra("title","私募强龙");
                                    } else {
                                        intent = new Intent(getActivity(), NiuguRvActivity.class);
                                        intent.putExtra("type", 4);
                                    }
                                    break;
                            }
                        }
                        break;
                    // The second group needs no login and no VIP check.
                    case 1:
                        intent = new Intent(getActivity(), ConditionStockActivity.class);
                        // Children 0 and 1 become tab 0 and tab 1. Any other child opens the
                        // screen with no tab extra.
                        switch (childPosition) {
                            case 0:
                                intent.putExtra("tab", 0);
                                break;
                            case 1:
                                intent.putExtra("tab", 1);
                                break;
                        }
                        break;
                    default:
                        break;
                }
                startActivity(intent);
            }
        });

        // Returning true consumes every group tap, so groups cannot be collapsed and stay as
        // expanded by initData.
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        // Both title bar buttons get handlers that do nothing.
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {

            }
        });
    }

}
