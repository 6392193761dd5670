/*
 * Shows a screen of stock-picking tools as an expandable list with two groups, whose titles come
 * from string array resources and whose icons are fixed drawable arrays. Every group is expanded
 * at start, and group clicks are consumed so groups stay open. A child click in group 0 first
 * requires login, then checks the matching entry of the application's VIP list: status 2 opens
 * NiuguRvActivity with a type, and any other status opens ActivityNoVip with a serviceId and
 * title. A child click in group 1 opens ConditionStockActivity with the child position as its
 * initial tab.
 */
package com.cn.jalrivel.gphq.niugu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.ActivityNoVip;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.mine.pojo.VipDto;
import com.cn.jalrivel.gphq.niugu.adapter.NiuguExpandListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseStockActivity extends BaseActivity {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.expand_list_view)
    ExpandableListView expandListView;

    /**
     * One title array per group, in the same order as groupList.
     */
    List<String[]> childTitleList;
    /**
     * One icon array per group, parallel to childTitleList.
     */
    List<Integer[]> childImageList;

    String[] groupList;
    NiuguExpandListAdapter expandListAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_stock);
        // initData must come first, since it creates expandListAdapter, which setListener then
        // uses.
        initData();
        setListener();
    }

    private void initData() {
        groupList = new String[]{};
        childTitleList = new ArrayList<>();
        childImageList = new ArrayList<>();

        // Removes the default expand arrow and dividers.
        expandListView.setGroupIndicator(null);
        expandListView.setChildDivider(null);
        expandListView.setDivider(null);
        groupList = getResources().getStringArray(R.array.choose_stock_group);
        String[] childTitles1 = getResources().getStringArray(R.array.choose_stock_child1);
        String[] childTitles2 = getResources().getStringArray(R.array.choose_stock_child2);
        getResources().getStringArray(R.array.choose_stock_child3);
        // Only two child title arrays are added, so the adapter receives two groups of children.
        childTitleList.add(childTitles1);
        childTitleList.add(childTitles2);

        // Four icons for the first group's children and two for the second.
        childImageList.add(new Integer[]{R.drawable.zhangtingxianfeng,
                R.drawable.duanxianjuji,
                R.drawable.heimaqibu,
                R.drawable.jigoulatai});
        childImageList.add(new Integer[]{R.drawable.zhulizijin, R.drawable.jibenmian});


        expandListAdapter = new NiuguExpandListAdapter(this, childTitleList, childImageList, groupList);
        expandListView.setAdapter(expandListAdapter);

        // With every group still collapsed, the item count equals the group count, so this loop
        // expands each group once.
        int groupCount = expandListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandListView.expandGroup(i);
        }

        setListener();
    }


    private void setListener() {

        expandListAdapter.setOnItemClickListener(new NiuguExpandListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int groupPosition, int childPosition) {
                Class aClass = null;
                Intent intent = null;
                switch (groupPosition) {//group
                    // VIP tools: a user who is not logged in is sent to the login screen and
                    // nothing else opens.
                    case 0:
                        //vip
                        if (!MainUtils.isLogin()) {
                            startActivity(new Intent(ChooseStockActivity.this, LoginByPassActivity.class));
                            return;
                        }
                        // Child n reads VIP list entry n+1 and uses serviceId n+2 or type n+1; for
                        // example, child 1 reads entry 2, then opens NiuguRvActivity with type 2
                        // when its status is 2, otherwise ActivityNoVip with serviceId 3. The VIP
                        // list must therefore hold at least five entries.
                        switch (childPosition) {

                            case 0:
                                if (((VipDto) MyApplication.getInstance().getVipList().get(1)).getStatus() != 2) {
                                    aClass = ActivityNoVip.class;
                                    intent = new Intent(ChooseStockActivity.this, aClass);
                                    intent.putExtra("serviceId", 2);
                                    intent.putExtra("title", "多头共振");
                                } else {
                                    aClass = NiuguRvActivity.class;
                                    intent = new Intent(ChooseStockActivity.this, aClass);
                                    intent.putExtra("type", 1);
                                }
                                break;
                            case 1:
                                if (((VipDto) MyApplication.getInstance().getVipList().get(2)).getStatus() != 2) {
                                    aClass = ActivityNoVip.class;
                                    intent = new Intent(ChooseStockActivity.this, aClass);
                                    intent.putExtra("serviceId", 3);
                                    intent.putExtra("title", "短线狙击");
                                } else {
                                    aClass = NiuguRvActivity.class;
                                    intent = new Intent(ChooseStockActivity.this, aClass);
                                    intent.putExtra("type", 2);
                                }
                                break;
                            case 2:
                                if (((VipDto) MyApplication.getInstance().getVipList().get(3)).getStatus() != 2) {
                                    aClass = ActivityNoVip.class;
                                    intent = new Intent(ChooseStockActivity.this, aClass);
                                    intent.putExtra("serviceId", 4);
                                    intent.putExtra("title", "黑马起步");
                                } else {
                                    aClass = NiuguRvActivity.class;
                                    intent = new Intent(ChooseStockActivity.this, aClass);
                                    intent.putExtra("type", 3);
                                }
                                break;
                            case 3:
                                if (((VipDto) MyApplication.getInstance().getVipList().get(4)).getStatus() != 2) {
                                    aClass = ActivityNoVip.class;
                                    intent = new Intent(ChooseStockActivity.this, aClass);
                                    intent.putExtra("serviceId", 5);
                                    intent.putExtra("title", "主力异动");
                                } else {
                                    aClass = NiuguRvActivity.class;
                                    intent = new Intent(ChooseStockActivity.this, aClass);
                                    intent.putExtra("type", 4);
                                }
                                break;
                            default:
                        }

                        break;
                    case 1:
                        // Condition group: the child position becomes the "tab" extra that
                        // ConditionStockActivity reads to choose its first page.
                        aClass = ConditionStockActivity.class;
                        intent = new Intent(ChooseStockActivity.this, aClass);
                        switch (childPosition) {//child
                            default:
                                intent.putExtra("tab", childPosition);
                        }
                        break;
                    default:
                }
                startActivity(intent);
            }
        });

        // Returning true consumes the click, so the user cannot collapse a group.
        expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }
        });


        // The left title button closes this screen; the right one does nothing.
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }
}
