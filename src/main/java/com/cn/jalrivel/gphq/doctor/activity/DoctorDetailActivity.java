/*
 * Shows the name and code of the stock passed in as JSON and offers a way to claim its diagnosis
 * report. Tapping the jump label builds a dialog whose text and buttons depend on whether
 * MainUtils.isLogin() reports a logged-in user. Logged-in users may go on to ChatActivity, and
 * others are sent to LoginByPassActivity.
 */
package com.cn.jalrivel.gphq.doctor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.google.gson.Gson;

public class DoctorDetailActivity extends BaseActivity {

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.code)
    TextView code;
    @Bind(R.id.get_pass)
    TextView jump;

    /**
     * Parsed once in init from the "dto" extra and read only for the two labels.
     */
    StockDetailDto stockDetailDto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doc_detail);

        init();
        setListener();
    }

    private void init() {
        // The "dto" extra must hold a StockDetailDto as JSON, because the next line calls getName
        // on the parsed object straight away.
        stockDetailDto = new Gson().fromJson(getIntent().getStringExtra("dto"), StockDetailDto.class);
        // The labels read "Stock name:" and "Stock code:", each followed by its value.
        name.setText("股票名称:" + stockDetailDto.getName());
        code.setText("股票代码:" + stockDetailDto.getCode());
    }

    private void setListener() {
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button closes this screen; the right one has no action.
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is final so the button listeners can dismiss it, and a new one is
                // built on every tap.
                final AlertDialog alertDialog = new AlertDialog.Builder(DoctorDetailActivity.this).create();

                // Login state is checked on each tap, so coming back after logging in shows the
                // claim dialog instead.
                if (MainUtils.isLogin()) {
                    // The message asks the user to contact their dedicated customer service for
                    // the diagnosis report, and the positive button reads "claim".
                    alertDialog.setMessage("请询问专属客服领取诊断报告");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "领取", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            Intent intent = new Intent(DoctorDetailActivity.this, ChatActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    // The title and message say the user is not logged in and that the feature
                    // needs login, and the positive button reads "log in".
                    alertDialog.setTitle("用户未登录");
                    alertDialog.setMessage("该功能需要登录");
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // dismiss runs before startActivity, so the dialog is already gone
                            // when the user returns.
                            alertDialog.dismiss();
                            Intent intent = new Intent(DoctorDetailActivity.this, LoginByPassActivity.class);
                            startActivity(intent);
                        }
                    });
                }

                // Both branches share this single show call, made after their buttons are set.
                alertDialog.show();
            }
        });
    }
}
