/*
 * Displays the activity_weihu layout with two ways out: the title bar's left action and the back
 * text view both finish the activity. The title bar's right action does nothing. Both listeners
 * are set in onCreate right after the layout is inflated.
 */
package com.cn.jalrivel.gphq.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class WeihuActivity extends BaseActivity {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.back)
    TextView backBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weihu);
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
