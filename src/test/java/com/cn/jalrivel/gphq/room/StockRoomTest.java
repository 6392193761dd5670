/*
 * Robolectric tests of StockRoomActivity's five tiles, the per-service application forms and
 * VIPActivity's tabs. opened clicks each tile in TILES order on a fresh room screen and collects
 * the class each started Intent names, so one list comparison checks all five routes for the
 * current login and service state. The application tests fill the phone field, wait for the
 * success dialog and read the service's status back through PickFlow.statusOf, which reads 1 after
 * an application. The last test also checks that a blank and a short number are refused.
 */
package com.cn.jalrivel.gphq.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.article.activity.ArticlesCPSListActivity;
import com.cn.jalrivel.gphq.article.fragment.ArticleCPSListFragment;
import com.cn.jalrivel.gphq.base.fragment.NoVipFragment;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.niugu.PickFlow;
import com.cn.jalrivel.gphq.room.activity.ControlActivity;
import com.cn.jalrivel.gphq.room.activity.ControlNoVipActivity;
import com.cn.jalrivel.gphq.room.activity.GoldStockActivity;
import com.cn.jalrivel.gphq.room.activity.GoldStockNoVipActivity;
import com.cn.jalrivel.gphq.room.activity.SXDZActivity;
import com.cn.jalrivel.gphq.room.activity.StockRoomActivity;
import com.cn.jalrivel.gphq.room.activity.VIPActivity;
import com.cn.jalrivel.gphq.room.activity.VIPNoVipActivity;
import com.cn.jalrivel.gphq.room.activity.ZZJNNoVipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The room's tiles and their gates, the application forms, and VIP专属 tab by tab. */
@RunWith(RobolectricTestRunner.class)
public class StockRoomTest {
    /**
     * This order fixes the order of opened()'s result and of every expected list below.
     */
    private static final int[] TILES = {R.id.to_jingutiyan, R.id.to_jigoucaopan, R.id.to_zhizunjinniu, R.id.to_vip, R.id.to_sixiangdingzhi};

    /** The screen each tile opens, in TILES order. */
    private static String[] opened() {
        // Each call builds a new room, so it reflects the login state set just before.
        StockRoomActivity room = Robolectric.buildActivity(StockRoomActivity.class).setup().get();
        String[] out = new String[TILES.length];
        for (int i = 0; i < TILES.length; i++) {
            room.findViewById(TILES[i]).performClick();
            Intent intent = TestSupport.nextStarted(room);
            out[i] = intent.getComponent().getClassName();
            // The article list serves other modules too, so the tile must name 至尊金牛 as its module.
            if (ArticlesCPSListActivity.class.getName().equals(out[i])) {
                assertEquals("至尊金牛", intent.getStringExtra("moduleName"));
            }
        }
        return out;
    }

    @Test
    public void tilesSendLoggedOutUserToLoginAndUnopenedServicesToTheirForms() {
        TestSupport.appStarted();
        String login = LoginByPassActivity.class.getName();
        // Logged out, the first four tiles lead to login, while the last opens SXDZActivity
        // directly.
        assertEquals(Arrays.asList(login, login, login, login, SXDZActivity.class.getName()), Arrays.asList(opened()));

        // Logged in without services, each of the first four tiles opens its application form.
        TestSupport.member("13922220001");
        assertEquals(Arrays.asList(GoldStockNoVipActivity.class.getName(), ControlNoVipActivity.class.getName(),
                ZZJNNoVipActivity.class.getName(), VIPNoVipActivity.class.getName(), SXDZActivity.class.getName()),
                Arrays.asList(opened()));
    }

    @Test
    public void tilesOfOpenedServicesOpenTheirContent() {
        // 金股体验, 机构操盘, 至尊擒牛 and one of the three VIP内参 services (至尊操盘).
        TestSupport.appStarted();
        TestSupport.member("13922220002", 8, 9, 10, 12);
        assertEquals(Arrays.asList(GoldStockActivity.class.getName(), ControlActivity.class.getName(),
                ArticlesCPSListActivity.class.getName(), VIPActivity.class.getName(), SXDZActivity.class.getName()),
                Arrays.asList(opened()));
    }

    @Test
    public void vipTabsShowContentOnlyForOpenedServicesAndApplyInPlace() {
        TestSupport.appStarted();
        TestSupport.member("13922220003", 11);
        // The member holds only serviceId 11, so tab 0 shows articles while tabs 1 and 2 show the
        // in-place form.
        VIPActivity activity = Robolectric.buildActivity(VIPActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_vip);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("先锋内参", adapter.getPageTitle(0).toString());
        assertTrue(adapter.getItem(0) instanceof ArticleCPSListFragment);
        assertTrue(adapter.getItem(1) instanceof NoVipFragment);
        assertTrue(adapter.getItem(2) instanceof NoVipFragment);

        // The 至尊操盘 tab applies for 至尊操盘 (serviceId 12) in place.
        android.view.View form = adapter.getItem(1).getView();
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13922220003");
        form.findViewById(R.id.submit_btn).performClick();
        TestSupport.waitFor("申请成功", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The application sets serviceId 12 to 1, while service 11, opened for the member above,
        // still reads 2.
        assertEquals(1, PickFlow.statusOf(12));
        assertEquals(2, PickFlow.statusOf(11));
    }

    @Test
    public void eachFormAppliesForItsServiceAndRejectsABadNumber() {
        TestSupport.appStarted();
        Class<?>[] forms = {GoldStockNoVipActivity.class, ControlNoVipActivity.class, ZZJNNoVipActivity.class, VIPNoVipActivity.class, SXDZActivity.class};
        // Entry i of serviceIds is the service that forms[i] applies for.
        int[] serviceIds = {8, 9, 10, 11, 14};
        for (int i = 0; i < forms.length; i++) {
            // Appending i gives each form its own number, so each status check reads only that
            // form's application.
            String mobile = "1393333000" + i;
            @SuppressWarnings("unchecked")
            Activity form = Robolectric.buildActivity((Class<Activity>) forms[i]).setup().get();
            EditText phone = (EditText) form.findViewById(R.id.edit_phone);
            // Spaces alone count as an empty number.
            phone.setText("  ");
            form.findViewById(R.id.submit_btn).performClick();
            assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());
            // A number too short to be a mobile is refused with its own message.
            phone.setText("1393");
            form.findViewById(R.id.submit_btn).performClick();
            assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
            // Neither refused input reaches the server, so no dialog has appeared yet.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            phone.setText(mobile);
            form.findViewById(R.id.submit_btn).performClick();
            TestSupport.waitFor("申请成功", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("申请成功", shadowOf(dialog).getMessage().toString());
            // Clearing the dialog stops the next form's wait from finding this one.
            ShadowAlertDialog.reset();

            // Logging in as that number makes statusOf read the list of the user who applied.
            TestSupport.member(mobile);
            // The form's simple name labels the failure, so a failing assertion names the form.
            assertEquals(forms[i].getSimpleName(), 1, PickFlow.statusOf(serviceIds[i]));
        }
    }
}
