/*
 * Lets a user submit a phone number to register for a service through the mobile-service
 * presenter. onCreate binds the layout, creates the presenter with this activity as its callback,
 * and wires the back button and the submit button. The presenter answers through
 * registerServiceSus, which shows a success dialog that closes itself, or through
 * registerServiceFail, which shows the error. Both callbacks post to the UI thread.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.presenter.IMobileServicePresenter;
import com.cn.jalrivel.gphq.base.presenter.MobileServicePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class GoldStockNoVipActivity extends BaseActivity implements MobileServicePresenterImpl.IMobileService {

    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.edit_phone)
    EditText phoneText;
    @Bind(R.id.submit_btn)
    Button submit;
    IMobileServicePresenter iMobileServicePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gold_stock_novip);

        iMobileServicePresenter = new MobileServicePresenterImpl(this, this);

        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Checks are ordered so that a blank entry gets its own message before format validation
        // runs. The phone is trimmed first, so input of only spaces counts as empty.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = phoneText.getText().toString().trim();
                if (phone.length() == 0) {
                    Toast.makeText(GoldStockNoVipActivity.this, "号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!MainUtils.isPhoneNumberValid(phone)) {
                    Toast.makeText(GoldStockNoVipActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the number with service code 8. SXDZActivity uses the same presenter call
                // with 14.
                iMobileServicePresenter.registerServices(phone, 8);
            }
        });
    }

    @Override
    public void registerServiceSus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog closes itself after 1000 ms through a Handler created on the UI
                // thread. The activity stays open after success.
                final AlertDialog alertDialog = new AlertDialog.Builder(GoldStockNoVipActivity.this).create();
                alertDialog.setMessage("申请成功");
                alertDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                    }
                }, 1000);
            }
        });

    }

    @Override
    public void registerServiceFail(final String error) {
        // The error text is shown through the base activity's showToast on the UI thread. The
        // phone field keeps its contents, so the user can resubmit.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(error);
            }
        });
    }
}
