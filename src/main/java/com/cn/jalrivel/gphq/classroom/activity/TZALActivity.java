/*
 * Shows a static screen from the activity_tzal layout; the only behaviour is that the title bar's
 * left button closes the activity.
 */
package com.cn.jalrivel.gphq.classroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class TZALActivity extends BaseActivity {

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // customTitleBar is used on the next statement, so it must already be bound once
        // setContentView returns.
        setContentView(R.layout.activity_tzal);
        //顶部标题栏点击事件
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // The right click does nothing.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }
}
