/*
 * Shows the current user's stored phone number under a title bar whose left action closes the
 * screen. It uses the same layout as MobileActivity.
 */
package com.cn.jalrivel.gphq.mine.activity;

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

public class RegisterPhoneActivity extends BaseActivity{

    @Bind(R.id.mobile_num)
    TextView phoneNum;
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.submit_btn)
    Button button;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout MobileActivity uses, so the three ids bound for this screen have
        // to exist in that layout.
        setContentView(R.layout.activity_mobile);
        // The number is read from the application's user object only once, when the screen is
        // created.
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
            }
        });
    }
}
