/*
 * Lets a user submit a phone number to request a service. The submit button checks the trimmed
 * number for emptiness and format, then hands it to MobileServicePresenterImpl, which reports back
 * through registerServiceSus or registerServiceFail. Both callbacks post their UI work with
 * runOnUiThread, so they can be called from any thread. On success a short-lived dialog appears,
 * and on failure the error text is shown.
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

public class ControlNoVipActivity extends BaseActivity implements MobileServicePresenterImpl.IMobileService {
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
        setContentView(R.layout.activity_control_novip);
        // The activity passes itself both as the context and as the IMobileService receiver of the
        // result callbacks.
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
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneText.getText().toString().trim();
                // Empty input and an invalid number each show their own toast and send nothing;
                // only a number that passes both checks reaches the presenter.
                if (phone.length() == 0) {
                    Toast.makeText(ControlNoVipActivity.this, "号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!MainUtils.isPhoneNumberValid(phone)) {
                    Toast.makeText(ControlNoVipActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    iMobileServicePresenter.registerServices(phone, 9);
                }
            }
        });
    }

    @Override
    public void registerServiceSus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final AlertDialog alertDialog = new AlertDialog.Builder(ControlNoVipActivity.this).create();
                alertDialog.setMessage("申请成功");
                alertDialog.show();
                // The Handler is created here on the main thread, so it posts to the main looper
                // and dismisses the dialog after 1000 ms.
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(error);
            }
        });
    }
}
