/*
 * Phone-and-code login screen. The get-code button checks the number and asks the SMS presenter
 * for a code. Success starts a sixty-second countdown that disables the button and shows the
 * seconds left. The login button checks both fields for emptiness and sends them to the login
 * presenter. Its success callback stores the user, runs initVip and sendConnectMsg, and closes the
 * screen. A row opens the password screen, and onResume closes this one whenever
 * MainUtils.isLogin() is true, so a login finished there also closes this screen.
 */
package com.cn.jalrivel.gphq.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.presenter.ISmsPresenter;
import com.cn.jalrivel.gphq.base.presenter.SmsPresenterImpl;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.login.pojo.UserDto;
import com.cn.jalrivel.gphq.login.presenter.ILoginPresenter;
import com.cn.jalrivel.gphq.login.presenter.LoginPresenterImpl;

/**
 * Implements both the login and the SMS callbacks so both presenters report back to this screen.
 */
public class LoginByPhoneActivity extends BaseActivity implements LoginPresenterImpl.ILogin, SmsPresenterImpl.ISms {

    @Bind(R.id.phone_num)
    EditText phoneNumEt;

    @Bind(R.id.edit_pass)
    EditText passCodeEt;

    @Bind(R.id.btn_get_pass)
    Button getPassBtn;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.cant)
    TextView cantLogin;
    @Bind(R.id.wechat)
    LinearLayout weChatL;
    @Bind(R.id.qq)
    LinearLayout qqL;
    @Bind(R.id.weibo)
    LinearLayout weiboL;
    @Bind(R.id.pass)
    LinearLayout passL;
    @Bind(R.id.back_btn)
    ImageView backBtn;
    ILoginPresenter iLoginPresenter;
    ISmsPresenter iSmsPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_phone);
        init();
        setListener();
    }

    /**
     * This check runs on every resume, including the first after onCreate, so an already logged-in
     * user never stays on this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MainUtils.isLogin()) {
            finish();
        }
    }

    /**
     * 初始化
     */
    private void init() {
        iLoginPresenter = new LoginPresenterImpl(this, this);
        // Both presenters get this activity passed as both arguments.
        iSmsPresenter = new SmsPresenterImpl(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would otherwise keep writing to getPassBtn after the
        // screen is gone.
        timer.cancel();
    }

    /**
     * 监听
     */
    private void setListener() {

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        getPassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNum = phoneNumEt.getText().toString().trim();
                // The get-code request uses the full number validity check, while login below only
                // tests for emptiness.
                if (MainUtils.isPhoneNumberValid(phoneNum)) {
                    // The countdown does not start here; it waits for getPassCodeSus.
                    iSmsPresenter.getPassCode(phoneNum);
                } else {
                    Toast.makeText(LoginByPhoneActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userPhone = phoneNumEt.getText().toString().trim();
                String passCode = passCodeEt.getText().toString().trim();
                // The number is checked before the code, so only the first empty field gets a
                // toast.
                if (MainUtils.isEmpty(userPhone)) {
                    Toast.makeText(LoginByPhoneActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MainUtils.isEmpty(passCode)) {
                    Toast.makeText(LoginByPhoneActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result comes back through loginByPhoneSus or loginByPhoneFail.
                iLoginPresenter.loginByPhone(userPhone, passCode);


            }
        });

        cantLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(LoginByPhoneActivity.this)
                        .setMessage("请拨打电话\n000-000000联系我们")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The number is only filled into the dialer and not called.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-000000"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).create().show();


            }
        });

        weChatL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        qqL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        weiboL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        passL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The password screen opens on top of this one, and onResume here closes this
                // screen once login is reported there.
                startActivity(new Intent(LoginByPhoneActivity.this, LoginByPassActivity.class));
            }
        });

    }

    //获取验证码成功
    @Override
    public void getPassCodeSus() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The timer is started from the UI thread because it updates getPassBtn.
                timer.start();
            }
        });

    }

    @Override
    public void getPassCodeFail(String error) {

    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms. Integer division gives whole seconds, so 42700
     * ms left shows as 42.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button disabled with the waiting background, so repeated code
            // requests are blocked until onFinish.
            getPassBtn.setEnabled(false);
            getPassBtn.setText(millisUntilFinished / 1000 + "秒后重发");
            getPassBtn.setBackgroundResource(R.drawable.login_getpass_no);
        }

        @Override
        public void onFinish() {
            // Restores the enabled state, the label and the normal background once the sixty
            // seconds end.
            getPassBtn.setEnabled(true);
            getPassBtn.setText("获取验证码");
            getPassBtn.setBackgroundResource(R.drawable.login_getpass_btn);
        }
    };

    @Override
    public void loginByPhoneSus(final UserDto userDto) {
        // Posting to the UI thread lets the presenter call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The user is stored under the "user" share before initVip and sendConnectMsg run,
                // and the screen closes last.
                MainUtils.saveUser(new SharedHelper(LoginByPhoneActivity.this).getShare("user"), userDto);
                MainUtils.initVip();
                MainUtils.sendConnectMsg();
                LoginByPhoneActivity.this.finish();
            }
        });

    }

    @Override
    public void loginByPhoneFail(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the presenter's error text unchanged.
                Toast.makeText(LoginByPhoneActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Required by ILogin. This screen only calls loginByPhone, so the password callbacks do
     * nothing.
     */
    @Override
    public void loginByPassSus(UserDto userDto) {

    }

    @Override
    public void loginByPassFail(String error) {

    }
}
