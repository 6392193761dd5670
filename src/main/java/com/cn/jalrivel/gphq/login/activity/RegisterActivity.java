/*
 * Registration screen: it reads phone number, user name, password and SMS code from the form,
 * checks them locally, and passes valid input to a register presenter, while a separate SMS
 * presenter requests the verification code. Both presenters are built in onCreate with this
 * activity as their callback. RegisterPresenterImpl reports from a worker thread, so each callback
 * that touches views re-posts its work onto the UI thread. A 60-second countdown starts only after
 * a code request succeeds and keeps the code button disabled until it finishes. A further link
 * offers to open the dialer with a support number.
 */
package com.cn.jalrivel.gphq.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.presenter.ISmsPresenter;
import com.cn.jalrivel.gphq.base.presenter.SmsPresenterImpl;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.login.presenter.IRegisterPresenter;
import com.cn.jalrivel.gphq.login.presenter.RegisterPresenterImpl;

public class RegisterActivity extends BaseActivity implements RegisterPresenterImpl.IRegister, SmsPresenterImpl.ISms {

    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.phone_num)
    EditText phoneNum;
    @Bind(R.id.username)
    EditText userName;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.edit_pass)
    EditText passCode;
    @Bind(R.id.btn_get_pass)
    Button getPassBtn;
    @Bind(R.id.cant)
    TextView cantLogin;
    @Bind(R.id.register_btn)
    Button registerBtn;
    /**
     * Assigned in init; the click listeners dereference both, so they rely on onCreate having run
     * init before setListener.
     */
    IRegisterPresenter iRegisterPresenter;
    ISmsPresenter iSmsPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Presenters are created before the listeners are attached, so any click finds them
        // non-null.
        init();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void init() {
        iSmsPresenter = new SmsPresenterImpl(this, this);
        iRegisterPresenter = new RegisterPresenterImpl(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer runs apart from the activity's lifecycle, so it is cancelled here to stop
        // onTick and onFinish from restyling this screen's button after destruction; cancelling a
        // timer that never started has no effect.
        timer.cancel();
    }

    private void setListener() {
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumStr = phoneNum.getText().toString().trim();
                String userNameStr = userName.getText().toString().trim();
                String passwordStr = password.getText().toString().trim();
                String passCodeStr = passCode.getText().toString().trim();

                // Checks run in field order and stop at the first failure, so each click shows at
                // most one toast; for example, an empty user name together with an invalid phone
                // reports only the phone. Values are trimmed first, so a name made only of spaces
                // counts as empty.
                if (!MainUtils.isPhoneNumberValid(phoneNumStr)) {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (userNameStr.length() <= 0) {
                    Toast.makeText(RegisterActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
                } else if (passwordStr.length() <= 0) {
                    Toast.makeText(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (passCodeStr.length() <= 0) {
                    Toast.makeText(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Reached only with all four fields non-empty and a phone accepted by
                    // MainUtils; the outcome arrives later through registerSus or registerFail.
                    iRegisterPresenter.registerBy(userNameStr, passwordStr, phoneNumStr, passCodeStr);
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNums = phoneNum.getText().toString().trim();
                if (MainUtils.isPhoneNumberValid(phoneNums)) {
                    // The countdown is not started here but in getPassCodeSus, so a request that
                    // does not succeed leaves the button usable.
                    iSmsPresenter.getPassCode(phoneNums);
                } else {
                    Toast.makeText(RegisterActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cantLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button labelled cancel only dismisses the dialog; the other one uses
                // ACTION_DIAL, which fills in the dialer without placing the call.
                new AlertDialog.Builder(RegisterActivity.this).setMessage("请拨打电话\n012-345678联系我们").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:012-345678"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).create().show();
            }
        });
    }

    /**
     * Runs for 60000 ms with 1000 ms ticks. onTick shows whole seconds by integer division, so
     * 59400 ms left displays as 59. The first tick fires at start, so the button is disabled at
     * once, and the same instance is reused for every request.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getPassBtn.setEnabled(false);
            getPassBtn.setText((millisUntilFinished / 1000) + "秒后重发");
            getPassBtn.setBackgroundResource(R.drawable.login_getpass_no);
            getPassBtn.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onFinish() {
            // Restores the enabled state, label, colour and background that onTick replaced on
            // every tick.
            getPassBtn.setEnabled(true);
            getPassBtn.setText("获取验证码");
            getPassBtn.setTextColor(getResources().getColor(R.color.colorPrimary));
            getPassBtn.setBackgroundResource(R.drawable.register_edit_background);
        }
    };

    @Override
    public void getPassCodeSus() {
        // Views may only be changed on the UI thread, and the presenter may deliver this callback
        // from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timer.start();
            }
        });
    }

    @Override
    public void getPassCodeFail(String msg) {

    }

    @Override
    public void registerSus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RegisterActivity.this, "注册成功，请登陆", Toast.LENGTH_SHORT).show();
                // The 800 ms delay lets the success toast appear before finish closes the screen.
                // The Handler is created inside the UI-thread runnable, so it posts to the main
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 800);
            }
        });
    }

    @Override
    public void registerFail(final String msg) {
        // msg is either the server's content text or the fixed fallback from
        // RegisterPresenterImpl, delivered on its worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
