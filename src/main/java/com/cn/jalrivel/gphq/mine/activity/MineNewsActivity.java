/*
 * Displays the news layout under a title bar whose left action closes the screen. The right action
 * does nothing.
 */
package com.cn.jalrivel.gphq.mine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class MineNewsActivity extends BaseActivity{

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_news);
        // Only the left click has behaviour; the right click handler has an empty body.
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

    /**
     * Only the base behaviour runs on resume, so nothing on this screen is reloaded when it
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
