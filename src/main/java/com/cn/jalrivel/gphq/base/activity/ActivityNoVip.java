/*
 * Collects a phone number and submits it to register the service whose id and title come from the
 * launching Intent. onCreate reads those extras, shows the title, creates the presenter with this
 * activity as its callback, and wires the submit button. The button validates the input before
 * calling registerServices. The presenter reports success through registerServiceSus, which shows
 * a short-lived dialog.
 */
package com.cn.jalrivel.gphq.base.activity;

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
import com.cn.jalrivel.gphq.base.presenter.IMobileServicePresenter;
import com.cn.jalrivel.gphq.base.presenter.MobileServicePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class ActivityNoVip extends BaseActivity implements MobileServicePresenterImpl.IMobileService {
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.edit_phone)
    EditText phoneText;
    @Bind(R.id.submit_btn)
    Button submitBtn;

    IMobileServicePresenter iMobileServicePresenter;

    /**
     * Defaults to 0 when the Intent carries no serviceId extra.
     */
    int serviceId = 0;
    String title = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_vip);
        serviceId = getIntent().getIntExtra("serviceId", 0);
        // getStringExtra returns null when the extra is absent, so the title bar may receive null.
        title = getIntent().getStringExtra("title");
        customTitleBar.setMiddleTitle(title);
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
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means input made only of spaces counts as empty: "  " becomes ""
                // and triggers the empty-number toast.
                String phone = phoneText.getText().toString().trim();
                if (phone.length() == 0) {
                    Toast.makeText(ActivityNoVip.this, "号码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (!MainUtils.isPhoneNumberValid(phone)) {
                        Toast.makeText(ActivityNoVip.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    } else {
                        iMobileServicePresenter.registerServices(phone,serviceId);
                    }
                }
            }
        });
    }

    @Override
    public void registerServiceSus() {
        // Dialogs must be built and shown on the UI thread, so this lets the callback arrive from
        // any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog alertDialog = new AlertDialog.Builder(ActivityNoVip.this).create();
                alertDialog.setMessage("申请成功");
                alertDialog.show();

                // This Handler is created inside the UI-thread runnable, so it posts to the main
                // looper and dismisses the dialog after 1000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                    }
                }, 1000);
            }

        });
    }

    @Override
    public void registerServiceFail(String errorStr) {

    }
}
