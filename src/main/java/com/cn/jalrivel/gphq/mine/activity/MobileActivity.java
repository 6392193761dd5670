/*
 * Shows the phone number stored on the current user and lets the submit button open
 * RegisterPhoneActivity. The title bar's left action finishes the screen.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class MobileActivity extends BaseActivity{

    @Bind(R.id.mobile_num)
    TextView phoneNum;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.submit_btn)
    Button button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile);
        // The number is read once in onCreate. It is not read again on resume, so a change made on
        // another screen shows only after this screen is recreated.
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
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays on the back stack under the new one, so leaving that screen
                // comes back here.
                startActivity(new Intent(MobileActivity.this, RegisterPhoneActivity.class));
            }
        });
    }
}
