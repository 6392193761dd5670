/*
 * Shows the settings screen: the signed-in user's mobile number, a back action, and entries to
 * change the number, send feedback or log out. onCreate loads the layout, fills in the number from
 * the application-wide user record, then attaches one click handler per control. The views are
 * read straight after setContentView, so they must already be bound by then.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class SettingActivity extends BaseActivity{
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.logout)
    Button logout;
    @Bind(R.id.phone_num)
    TextView phoneNum;
    @Bind(R.id.to_suggest)
    RelativeLayout suggest;
    @Bind(R.id.to_phone)
    RelativeLayout phoneBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Assumes a user record is present. The number is read only once here, so a change made in
        // MobileActivity is shown only when this screen is created again.
        phoneNum.setText(MyApplication.getInstance().getUserDto().getMobile());
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        phoneBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this,MobileActivity.class));
            }
        });
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the preference stored under the "user" key to MainUtils.logout, then
                // finishes, so the screen closes after the logout call returns.
                MainUtils.logout(new SharedHelper(SettingActivity.this).getShare("user"));
                finish();
            }
        });
        suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, SuggestActivity.class));
            }
        });
    }
}
