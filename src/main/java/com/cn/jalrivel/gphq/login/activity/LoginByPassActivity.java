/*
 * Password-login screen. onCreate sets the layout, creates the login presenter and a SharedHelper,
 * then wires the click handlers. The login button trims both inputs, stops with a toast on an
 * empty one, and otherwise hands them to the presenter. The presenter answers through
 * loginByPassSus or loginByPassFail, and both post their work to the UI thread. On success the
 * user is stored, initVip and sendConnectMsg run, and the screen closes. The remaining links open
 * registration, close the screen or offer a support phone dialog.
 */
package com.cn.jalrivel.gphq.login.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.login.pojo.UserDto;
import com.cn.jalrivel.gphq.login.presenter.ILoginPresenter;
import com.cn.jalrivel.gphq.login.presenter.LoginPresenterImpl;

/**
 * Implements ILogin so the presenter can report results back to this screen.
 */
public class LoginByPassActivity extends BaseActivity implements LoginPresenterImpl.ILogin {

    @Bind(R.id.userId)
    EditText userIdEt;

    @Bind(R.id.password)
    EditText passwordEt;

    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.cant)
    TextView cantLogin;
    @Bind(R.id.go_back)
    ImageView goBackBtn;
    @Bind(R.id.to_register)
    TextView toRegister;
    /**
     * Created in init with this activity passed as both arguments.
     */
    ILoginPresenter iLoginPresenter;
    SharedHelper sharedHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pass);

        // setListener dereferences the bound view fields, so they must already be set when it
        // runs.
        init();
        setListener();
    }

    /**
     * 初始化
     */
    private void init() {
        iLoginPresenter = new LoginPresenterImpl(this, this);
        sharedHelper = new SharedHelper(this);
    }

    /**
     * 监听
     */
    private void setListener() {

        toRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens on top, and this screen stays on the back stack.
                startActivity(new Intent(LoginByPassActivity.this,RegisterActivity.class));
            }
        });

        goBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim makes whitespace-only input count as empty; for example, "  " becomes "",
                // and the check below rejects it.
                String userId=userIdEt.getText().toString().trim();
                String password=passwordEt.getText().toString().trim();
                // The phone number is checked before the password, so one click shows at most one
                // toast.
                if (MainUtils.isEmpty(userId)){
                    Toast.makeText(LoginByPassActivity.this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (MainUtils.isEmpty(password)){
                    Toast.makeText(LoginByPassActivity.this,"密码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Nothing is returned here; the result arrives later through loginByPassSus or
                // loginByPassFail.
                iLoginPresenter.loginByPass(userId,password);

            }
        });

        cantLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The positive button has an empty handler, so it only dismisses the dialog. The
                // negative button opens the dialer.
                new AlertDialog.Builder(LoginByPassActivity.this)
                        .setMessage("请拨打电话\n000-000000联系我们")
                        .setPositiveButton("取消",new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        }).setNegativeButton("立即拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // ACTION_DIAL fills the number into the dialer without placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-000000"));
                        // The dialer starts as a new task rather than in this activity's task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).create().show();

            }
        });

    }

    /**
     * Required by ILogin. This screen only calls loginByPass, so the phone callbacks do nothing.
     */
    @Override
    public void loginByPhoneSus(UserDto userDto) {

    }

    @Override
    public void loginByPhoneFail(String error) {

    }

    @Override
    public void loginByPassSus(final UserDto userDto) {
        // Posting to the UI thread lets the presenter call this from any thread while storage and
        // finish run on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The user is stored under the "user" share before initVip and sendConnectMsg run,
                // and the screen closes last.
                MainUtils.saveUser(new SharedHelper(LoginByPassActivity.this).getShare("user"),userDto);
                MainUtils.initVip();
                MainUtils.sendConnectMsg();
                LoginByPassActivity.this.finish();
            }
        });
    }

    @Override
    public void loginByPassFail(final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the presenter's error text unchanged.
                Toast.makeText(LoginByPassActivity.this,error,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
