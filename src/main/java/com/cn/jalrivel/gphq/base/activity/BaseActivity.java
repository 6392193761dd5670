package com.cn.jalrivel.gphq.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cn.jalrivel.gphq.base.application.MyApplication;

import butterknife.ButterKnife;

/**
 * Base of every screen. It registers the activity with MyApplication (so killAll can finish it)
 * and binds the ButterKnife fields as soon as the content view is set.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Subclasses use their @Bind fields right after setContentView.
        ButterKnife.bind(this);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
        // Bound fields become null, which delayed callbacks check for.
        ButterKnife.unbind(this);
    }
}
