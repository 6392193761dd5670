/*
 * Shows a menu of five tappable rows, each opening another screen. onCreate sets the layout,
 * attaches the row listeners and makes the title bar's left button close this screen. Four rows
 * first require a login and otherwise open LoginByPassActivity. Those four then read fixed entries
 * of the application's shared VIP list: status 2 opens the full screen, and any other status opens
 * the matching NoVip screen. The fifth row opens SXDZActivity directly.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.activity.ArticlesCPSListActivity;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;

public class StockRoomActivity extends BaseActivity {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;

    @Bind(R.id.to_jingutiyan)
    RelativeLayout jgtyBtn;

    @Bind(R.id.to_jigoucaopan)
    RelativeLayout jgcpBtn;

    @Bind(R.id.to_zhizunjinniu)
    RelativeLayout zzjnBtn;

    @Bind(R.id.to_vip)
    RelativeLayout vipBtn;

    @Bind(R.id.to_sixiangdingzhi)
    RelativeLayout sxdzBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_room);
        init();
        setListener();
        // The right-click callback is left empty, so only the left button reacts.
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

    private void init() {

    }

    private void setListener() {
        jgtyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked first on every tap, so a logged-out user never reaches the VIP
                // list lookup.
                if(!MainUtils.isLogin()){
                    startActivity(new Intent(StockRoomActivity.this,LoginByPassActivity.class));
                }else{
                    // Index 7 of the shared VIP list decides this row, so the list must hold at
                    // least 8 entries or get throws. Only status 2 opens GoldStockActivity; status
                    // 0 or 1, for example, opens GoldStockNoVipActivity.
                    if(MyApplication.getInstance().getVipList().get(7).getStatus() != 2){
                        startActivity(new Intent(StockRoomActivity.this,GoldStockNoVipActivity.class));
                    }else{
                        startActivity(new Intent(StockRoomActivity.this,GoldStockActivity.class));
                    }
                }
            }
        });
        jgcpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!MainUtils.isLogin()){
                    startActivity(new Intent(StockRoomActivity.this,LoginByPassActivity.class));
                }else{
                    // This row follows the same rule with index 8: status 2 opens ControlActivity,
                    // and anything else opens ControlNoVipActivity.
                    if(MyApplication.getInstance().getVipList().get(8).getStatus() != 2){
                        startActivity(new Intent(StockRoomActivity.this,ControlNoVipActivity.class));
                    }else{
                        startActivity(new Intent(StockRoomActivity.this,ControlActivity.class));
                    }
                }
            }
        });
        zzjnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!MainUtils.isLogin()){
                    startActivity(new Intent(StockRoomActivity.this,LoginByPassActivity.class));
                }else{
                    // Index 9 decides here. With status 2 the shared ArticlesCPSListActivity
                    // opens, carrying this row's module name in the moduleName extra; otherwise
                    // ZZJNNoVipActivity opens.
                    if(MyApplication.getInstance().getVipList().get(9).getStatus() != 2){
                        startActivity(new Intent(StockRoomActivity.this,ZZJNNoVipActivity.class));
                    }else{
                        Intent intent=new Intent(StockRoomActivity.this, ArticlesCPSListActivity.class);
                        intent.putExtra("moduleName","至尊金牛");
                        startActivity(intent);
                    }
                }
            }
        });

        vipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!MainUtils.isLogin()){
                    startActivity(new Intent(StockRoomActivity.this,LoginByPassActivity.class));
                }else{
                    // Access is granted if any one of indices 10, 11 and 12 has status 2. For
                    // example, statuses 0, 2, 0 open VIPActivity, and VIPNoVipActivity opens only
                    // when all three differ from 2. The list needs at least 13 entries here.
                    if(MyApplication.getInstance().getVipList().get(10).getStatus() != 2 && MyApplication.getInstance().getVipList().get(11).getStatus() != 2 && MyApplication.getInstance().getVipList().get(12).getStatus() != 2){
                        startActivity(new Intent(StockRoomActivity.this,VIPNoVipActivity.class));
                    }else{
                        startActivity(new Intent(StockRoomActivity.this,VIPActivity.class));
                    }
                }
            }
        });
        sxdzBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other four rows, this one skips both the login check and the VIP
                // list.
                startActivity(new Intent(StockRoomActivity.this,SXDZActivity.class));
            }
        });
    }
}
