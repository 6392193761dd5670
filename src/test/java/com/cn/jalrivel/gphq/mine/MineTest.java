/*
 * Covers the mine tab, the fifth page of MainActivity's pager, as its entries behave logged out
 * and logged in, and the screens they open: my info, settings and logout, the service list with
 * applying, and feedback. mineTab() starts the shell and selects tab 4, and mineView() reads that
 * fragment's view, read again after pause/resume because the header is refreshed then. Logins go
 * through TestSupport.login, while server-side state is read or changed through the MemberApi and
 * ChatApi modules of TestSupport.server(). The socket test starts MinaService by hand and destroys
 * it in a finally block.
 */
package com.cn.jalrivel.gphq.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.mina.MinaService;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.main.activity.MainActivity;
import com.cn.jalrivel.gphq.mine.activity.MineInfoActivity;
import com.cn.jalrivel.gphq.mine.activity.MineNewsActivity;
import com.cn.jalrivel.gphq.mine.activity.MobileActivity;
import com.cn.jalrivel.gphq.mine.activity.OnlineSignActivity;
import com.cn.jalrivel.gphq.mine.activity.SettingActivity;
import com.cn.jalrivel.gphq.mine.activity.SuggestActivity;
import com.cn.jalrivel.gphq.mine.activity.VipRvActivity;
import com.cn.jalrivel.gphq.zhibo.activity.FocusZhiboActitivy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.ChatApi;
import stub.MemberApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab by login state, my info, settings and logout, feedback, the service list and applying. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private static ActivityController<MainActivity> mineTab() {
        ActivityController<MainActivity> controller = TestSupport.main();
        ((BottomNavigationBar) controller.get().findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // Idling applies the tab switch so callers can read the fifth fragment's view at once.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static View mineView(MainActivity main) {
        // getItem(4) is the mine fragment; its view is null until the fragment has been created.
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(4).getView();
    }

    @Test
    public void gatedEntryAsksForLoginAndHeaderFollowsLogin() {
        ActivityController<MainActivity> controller = mineTab();
        MainActivity main = controller.get();
        View mine = mineView(main);
        assertEquals("点击登陆", TestSupport.text(mine, R.id.btn_func));
        ImageView avatar = mine.findViewById(R.id.mine_header_image);
        TestSupport.waitFor("default avatar", () -> avatar.getDrawable() != null);
        // The default drawable is kept so a later identity check can tell the loaded avatar from
        // it.
        Drawable defaultAvatar = avatar.getDrawable();

        // Logged out, this entry shows a dialog; logged in, the service-list test shows it opening
        // VipRvActivity.
        mine.findViewById(R.id.part_2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该功能需要登录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginByPassActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());

        TestSupport.login("zhangwei", "abc123");
        controller.pause().resume();
        // pause/resume is what makes the header read the new login state.
        assertEquals("账号:zhangwei", TestSupport.text(mineView(controller.get()), R.id.btn_func));
        TestSupport.waitFor("avatar from getPic", () -> avatar.getDrawable() != null && avatar.getDrawable() != defaultAvatar);

        // Logged in, the header opens my info: account and membership grade.
        mineView(controller.get()).findViewById(R.id.btn_func).performClick();
        Intent info = TestSupport.nextStarted(main);
        assertEquals(MineInfoActivity.class.getName(), info.getComponent().getClassName());
        MineInfoActivity infoScreen = Robolectric.buildActivity(MineInfoActivity.class, info).setup().get();
        assertEquals("zhangwei", TestSupport.text(infoScreen.getWindow().getDecorView(), R.id.account));
        // The info screen is built from the captured intent; its fields are found through the
        // window's decor view.
        assertEquals("星辰VIP1", TestSupport.text(infoScreen.getWindow().getDecorView(), R.id.vip_text));
    }

    @Test
    public void hotlineNeedsNoLogin() {
        MainActivity main = mineTab().get();
        View mine = mineView(main);
        mine.findViewById(R.id.part_7).performClick();
        Intent dial = TestSupport.nextStarted(main);
        // ACTION_DIAL only fills in the dialler, so no login or permission is needed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-000000", dial.getDataString());
    }

    @Test
    public void serviceListShowsStatusAndApplies() {
        ActivityController<MainActivity> controller = mineTab();
        MainActivity main = controller.get();
        // This account's mobile is 13900000002, the one openService changes below.
        TestSupport.login("lina", "lina2024");
        mineView(main).findViewById(R.id.part_2).performClick();
        Intent intent = TestSupport.nextStarted(main);
        assertEquals(VipRvActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<VipRvActivity> vip = Robolectric.buildActivity(VipRvActivity.class, intent).setup();
        final RecyclerView rv = (RecyclerView) vip.get().findViewById(R.id.rv);
        // Besides the 21 items, more than three laid-out rows are needed so getChildAt(3) exists.
        TestSupport.waitFor("21 services", () -> rv.getAdapter().getItemCount() == 21 && rv.getChildCount() > 3);
        assertEquals("智能选股--私募强龙", TestSupport.text(rv.getChildAt(0), R.id.name));
        assertEquals("申请开通", TestSupport.text(rv.getChildAt(2), R.id.state));

        // Applying: the next poll shows the row as applied, never as opened.
        rv.getChildAt(2).findViewById(R.id.func).performClick();
        TestSupport.waitFor("applied", () -> "已申请".equals(TestSupport.text(rv.getChildAt(2), R.id.state)));
        // Applying sets status 1 in the app's list at the same index as the row.
        assertEquals(1, MyApplication.getInstance().getVipList().get(2).getStatus().intValue());

        // Only an operator opens a service (here test code, in the stand-in's store).
        TestSupport.server().module(MemberApi.class).openService("13900000002", 4);
        // The row for service 4 sits at index 3 here; it is polled because the screen only learns
        // of the change on its next poll.
        TestSupport.waitFor("opened", () -> "已开通".equals(TestSupport.text(rv.getChildAt(3), R.id.state)));
        assertTrue(((CheckBox) rv.getChildAt(3).findViewById(R.id.check)).isChecked());
        // Opening sets status 2 and checks the row's box.
        assertEquals(2, MyApplication.getInstance().getVipList().get(3).getStatus().intValue());
        // Ends the list screen's lifecycle before the test finishes.
        vip.pause().stop().destroy();
    }

    @Test
    public void entriesOpenTheirScreensOnceLoggedIn() {
        MainActivity main = mineTab().get();
        View mine = mineView(main);
        // Logged out, the header goes straight to the login screen.
        mine.findViewById(R.id.btn_func).performClick();
        // Logged out, no dialog appears here; the header opens the login screen directly.
        assertEquals(LoginByPassActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());

        TestSupport.login("lina", "lina2024");
        // parts and screens are parallel arrays: clicking part i must start screens[i].
        int[] parts = {R.id.part_1, R.id.part_3, R.id.part_4, R.id.part_6};
        Class<?>[] screens = {OnlineSignActivity.class, ChatActivity.class, FocusZhiboActitivy.class, MineNewsActivity.class};
        for (int i = 0; i < parts.length; i++) {
            mine.findViewById(parts[i]).performClick();
            assertEquals(screens[i].getName(), TestSupport.nextStarted(main).getComponent().getClassName());
        }
        // The sign screen is built without an intent; its back view finishes it.
        OnlineSignActivity sign = Robolectric.buildActivity(OnlineSignActivity.class).setup().get();
        sign.findViewById(R.id.back).performClick();
        assertTrue(sign.isFinishing());
    }

    /** After login the socket hears "connect"; logout in the settings leaves it. */
    @Test
    public void loginAnnouncesOnTheSocketAndLogoutInSettingsLeaves() {
        ActivityController<MainActivity> controller = mineTab();
        MainActivity main = controller.get();
        // create() and startCommand(0, 1) run the service's onCreate and onStartCommand with no
        // flags and start id 1.
        ServiceController<MinaService> service = Robolectric.buildService(MinaService.class).create().startCommand(0, 1);
        try {
            final ChatApi chat = TestSupport.server().module(ChatApi.class);
            // Events are counted before the login so only the ones it causes are searched.
            final int before = chat.socketEvents().size();
            TestSupport.login("zhangwei", "abc123");
            // 1001 is the id the chat module uses for this account in both the connect and
            // disconnect events.
            TestSupport.waitFor("connect", () -> chat.isOnline(1001));
            assertTrue(chat.socketEvents().subList(before, chat.socketEvents().size()).contains("connect 1001 zhangwei"));

            mineView(main).findViewById(R.id.title_right_image).performClick();
            Intent intent = TestSupport.nextStarted(main);
            assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
            SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
            assertEquals("13800000001", TestSupport.text(setting.getWindow().getDecorView(), R.id.phone_num));
            setting.findViewById(R.id.to_phone).performClick();
            // The mobile screen is built from the intent the settings screen started.
            MobileActivity mobile = Robolectric.buildActivity(MobileActivity.class, TestSupport.nextStarted(main)).setup().get();
            assertEquals("13800000001", TestSupport.text(mobile.getWindow().getDecorView(), R.id.mobile_num));

            setting.findViewById(R.id.logout).performClick();
            assertTrue(setting.isFinishing());
            assertFalse(MainUtils.isLogin());
            // Logout also empties the app's service list, not only the login flag.
            assertTrue(MyApplication.getInstance().getVipList().isEmpty());
            // The disconnect event arrives after the logout, so it is polled.
            TestSupport.waitFor("disconnect", () -> !chat.isOnline(1001));
            assertTrue(chat.socketEvents().contains("disconnect 1001 zhangwei"));
            controller.pause().resume();
            assertEquals("点击登陆", TestSupport.text(mineView(controller.get()), R.id.btn_func));
        } finally {
            // Destroying in finally stops the service even when an assertion fails.
            service.destroy();
        }
    }

    @Test
    public void feedbackNeedsContentAndContact() {
        // Called here because this test builds SuggestActivity directly, without the main shell.
        TestSupport.appStarted();
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // Nothing typed: the content check comes first, then the contact check.
        suggest.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入建议内容", TestSupport.toast());
        TestSupport.type(suggest, R.id.content, "希望增加夜间模式");
        suggest.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入联系方式", TestSupport.toast());

        suggest.findViewById(R.id.type2).performClick();
        // Selecting type2 also clears type1, so only one type is selected at a time.
        assertTrue(suggest.findViewById(R.id.type2).isSelected());
        assertFalse(suggest.findViewById(R.id.type1).isSelected());
        TestSupport.type(suggest, R.id.contact, "13800000001");
        suggest.findViewById(R.id.submit_btn).performClick();
        // Only with both fields filled is the feedback sent; the screen finishes before the
        // success toast is read.
        TestSupport.waitFor("sent", suggest::isFinishing);
        assertEquals("提交成功", TestSupport.toast());
    }
}
