/*
 * Collects a phone number and submits it through a MobileServicePresenterImpl with service code
 * 11. The activity serves as both the presenter's context and its result listener, which calls
 * back registerServiceSus or registerServiceFail. Both callbacks switch to the UI thread, so the
 * presenter may invoke them off the main thread. The title bar's left button closes the screen.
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

/**
 * VIP专属申请
 */
public class VIPNoVipActivity extends BaseActivity implements MobileServicePresenterImpl.IMobileService{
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
        setContentView(R.layout.activity_vip_novip);

        // The presenter is created before the submit listener is attached, so it is already set
        // when any tap arrives.
        iMobileServicePresenter = new MobileServicePresenterImpl(this,this);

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
            public void onClick(View view) {
                // The input is trimmed first, so a field holding only spaces counts as empty and
                // gets the empty-number toast rather than the invalid-number one.
                String phone = phoneText.getText().toString().trim();
                if(phone.length() == 0){
                    Toast.makeText(VIPNoVipActivity.this,"号码不能为空",Toast.LENGTH_SHORT).show();
                }else if(!MainUtils.isPhoneNumberValid(phone)){
                    Toast.makeText(VIPNoVipActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
                }else{
                    // Only input that is non-empty and passes MainUtils.isPhoneNumberValid reaches
                    // the presenter. The screen stays open and the field keeps its text
                    // afterwards.
                    iMobileServicePresenter.registerServices(phone,11);
                }
            }
        });

    }

    @Override
    public void registerServiceSus() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final AlertDialog alertDialog = new AlertDialog.Builder(VIPNoVipActivity.this).create();
                alertDialog.setMessage("申请成功");
                alertDialog.show();
                // The dialog stays up for 1000 ms. This Handler is created on the UI thread inside
                // runOnUiThread, so the dismiss also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                    }
                },1000);
            }
        });
    }

    @Override
    public void registerServiceFail(final String res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter's failure text is shown unchanged through the inherited showToast.
                showToast(res);
            }
        });
    }
}
