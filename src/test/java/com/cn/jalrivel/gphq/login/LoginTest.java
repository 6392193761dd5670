/*
 * Drives the password, SMS-code and registration screens against the test server and checks the
 * login flag in MainUtils and the member held by MyApplication. Each test builds a screen with
 * Robolectric.buildActivity(...).setup(), fills fields with TestSupport.type, clicks, and polls
 * with TestSupport.waitFor for results that come back from the server rather than asserting them
 * at once. SMS codes are read from the server's MemberApi module, so the get-code button has to be
 * pressed before smsCodeOf is called. A restart is modelled by onTerminate followed by a fresh
 * TestSupport.appStarted().
 */
package com.cn.jalrivel.gphq.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.login.activity.LoginByPhoneActivity;
import com.cn.jalrivel.gphq.login.activity.RegisterActivity;
import com.cn.jalrivel.gphq.mine.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stub.MemberApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by password or SMS code (kept over a restart until the logout), register with the SMS code, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Runs before every test, so each begins from what TestSupport.appStarted() sets up; the
     * restart test calls the same method again to model a new process start.
     */
    @Before
    public void loggedOut() {
        TestSupport.appStarted();
    }

    /**
     * A wrong id makes findViewById return null, so the test ends with a NullPointerException
     * rather than a failed assertion.
     */
    private static void click(LoginByPassActivity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void passwordLoginLoadsUserAndServices() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        LoginByPassActivity login = Robolectric.buildActivity(LoginByPassActivity.class).setup().get();
        TestSupport.type(login, R.id.userId, "13800000001");
        TestSupport.type(login, R.id.password, "abc123");
        click(login, R.id.login_btn);
        // Success is detected by the screen finishing; only after that are the login flag and user
        // name read directly.
        TestSupport.waitFor("login", login::isFinishing);
        assertTrue(MainUtils.isLogin());
        assertEquals("zhangwei", MyApplication.getInstance().getUserDto().getUserName());
        // The service list fills later than the login itself, so it is polled separately; 21 is
        // the same count the service-list test in MineTest waits for.
        TestSupport.waitFor("services", () -> MyApplication.getInstance().getVipList().size() == 21);
    }

    @Test
    public void aRestartFindsTheStoredMemberUntilTheLogout() {
        // The first test reaches the same member by mobile 13800000001; here it logs in by user
        // name, so the mobile read back after the restart ties the stored record to that account.
        TestSupport.login("zhangwei", "abc123");
        // The process ends; the next start finds only what the app stored
        RuntimeEnvironment.getApplication().onTerminate();
        TestSupport.appStarted();
        assertTrue(MainUtils.isLogin());
        assertEquals("13800000001", MyApplication.getInstance().getUserDto().getMobile());
        TestSupport.waitFor("services", () -> MyApplication.getInstance().getVipList().size() == 21);

        // Logged out in the settings, the next start finds nobody
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.logout).performClick();
        // A second restart after the logout must find no member, so the logout has to clear what
        // was stored, not only what is in memory.
        RuntimeEnvironment.getApplication().onTerminate();
        TestSupport.appStarted();
        assertFalse(MainUtils.isLogin());
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndWrongPassword() {
        LoginByPassActivity login = Robolectric.buildActivity(LoginByPassActivity.class).setup().get();
        // With both fields empty, the mobile check comes first, so only its toast is shown.
        click(login, R.id.login_btn);
        assertEquals("手机号不能为空", TestSupport.toast());
        // Only the user field is filled; it takes a user name as well as a mobile, and the
        // password check is reached next.
        TestSupport.type(login, R.id.userId, "zhangwei");
        click(login, R.id.login_btn);
        assertEquals("密码不能为空", TestSupport.toast());

        // "abc124" differs from the right password by one digit, so the refusal comes from the
        // server and its toast is awaited rather than read at once.
        TestSupport.type(login, R.id.password, "abc124");
        click(login, R.id.login_btn);
        TestSupport.waitFor("refused", () -> "登陆失败".equals(TestSupport.toast()));
        // A refused login keeps the screen open and leaves the flag unset.
        assertFalse(login.isFinishing());
        assertFalse(MainUtils.isLogin());

        click(login, R.id.cant);
        // The help link shows a dialog; the latest AlertDialog Robolectric tracked is the one
        // whose message is read.
        assertEquals("请拨打电话\n000-000000联系我们", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(login, R.id.go_back);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginByPassActivity login = Robolectric.buildActivity(LoginByPassActivity.class).setup().get();
        // The link only starts an intent; getNextStartedActivity takes it so the register screen
        // can be built from that same intent.
        click(login, R.id.to_register);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();

        // nanoTime % 100000000 padded to eight digits, e.g. 123456789012 gives "56789012" and the
        // mobile "13756789012", so successive runs register different 11-digit mobiles.
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000);
        String user = "u" + mobile;
        TestSupport.type(register, R.id.phone_num, mobile);
        TestSupport.type(register, R.id.username, user);
        TestSupport.type(register, R.id.password, "pw8888");
        final Button getCode = (Button) register.findViewById(R.id.btn_get_pass);
        // Pressing get-code is what makes the server issue a code for this mobile, which smsCodeOf
        // then reads.
        getCode.performClick();
        TestSupport.waitFor("countdown", () -> getCode.getText().toString().endsWith("秒后重发"));
        assertFalse(getCode.isEnabled());
        String code = TestSupport.server().module(MemberApi.class).smsCodeOf(mobile);

        // Appending "9" yields a code one digit too long, so it can never match and the refusal
        // comes from the server's comparison.
        TestSupport.type(register, R.id.edit_pass, code + "9");
        register.findViewById(R.id.register_btn).performClick();
        TestSupport.waitFor("wrong code", () -> "验证码错误".equals(TestSupport.toast()));

        TestSupport.type(register, R.id.edit_pass, code);
        register.findViewById(R.id.register_btn).performClick();
        TestSupport.waitFor("registered", () -> "注册成功，请登陆".equals(TestSupport.toast()));
        // Advances the paused main looper by 800 ms so work posted after the success toast runs
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(register.isFinishing());
        // Registering does not log the new account in; the login below does.
        assertFalse(MainUtils.isLogin());

        // The new account logs in.
        TestSupport.login(user, "pw8888");
        // The mobile of the logged-in member must be the generated one, proving the registration
        // stored it under the new user name.
        assertEquals(mobile, MyApplication.getInstance().getUserDto().getMobile());
    }

    @Test
    public void smsCodeLogin() {
        // Nothing in the app starts this screen; it reads no extras.
        LoginByPhoneActivity login = Robolectric.buildActivity(LoginByPhoneActivity.class).setup().get();
        // "139" has three digits, so it is refused on the screen with a toast read at once, before
        // any code is asked for.
        TestSupport.type(login, R.id.phone_num, "139");
        login.findViewById(R.id.btn_get_pass).performClick();
        assertEquals("请输入正确的手机号", TestSupport.toast());

        TestSupport.type(login, R.id.phone_num, "13900000002");
        final Button getCode = (Button) login.findViewById(R.id.btn_get_pass);
        getCode.performClick();
        TestSupport.waitFor("countdown", () -> getCode.getText().toString().endsWith("秒后重发"));
        // 13900000002 is the mobile of the account later given a service through openService in
        // MineTest.
        String code = TestSupport.server().module(MemberApi.class).smsCodeOf("13900000002");

        // As in registration, the extra "9" makes the code wrong, so the login is refused.
        TestSupport.type(login, R.id.edit_pass, code + "9");
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor("refused", () -> "登陆失败".equals(TestSupport.toast()));
        assertFalse(MainUtils.isLogin());

        TestSupport.type(login, R.id.edit_pass, code);
        login.findViewById(R.id.login_btn).performClick();
        TestSupport.waitFor("login", login::isFinishing);
        assertTrue(MainUtils.isLogin());
        // Logging in by code reaches the account registered under this mobile, whose user name is
        // checked.
        assertEquals("lina", MyApplication.getInstance().getUserDto().getUserName());
    }
}
