package com.cn.jalrivel.gphq.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.mina.MinaService;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.cn.jalrivel.gphq.chat.ChatScreens.chat;
import static com.cn.jalrivel.gphq.chat.ChatScreens.login;
import static com.cn.jalrivel.gphq.chat.ChatScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules and error paths of the chat: an empty text, a refused picture, no older history, the member leaving the socket and a new login joining it. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private static ChatActivity openLoaded() {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        TestSupport.waitFor("history loaded", () -> !((SwipeRefreshLayout) activity.findViewById(R.id.chat_refresh)).isRefreshing());
        return activity;
    }

    @Test
    public void emptyTextIsNotSent() {
        login(10008, "吴十");
        ChatActivity activity = openLoaded();
        ((EditText) activity.findViewById(R.id.chat_edit)).setText("   ");
        activity.findViewById(R.id.chat_send).performClick();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(activity).isEmpty());
        assertTrue(chat().messagesOf(10008).isEmpty());
    }

    @Test
    public void refusedPictureShowsTheFailure() throws Exception {
        login(10009, "郑十一");
        ChatActivity activity = openLoaded();
        File empty = File.createTempFile("empty", ".jpg");
        activity.findViewById(R.id.chat_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        TestSupport.waitFor("failure shown", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送失败", rows(activity).get(0).state);
        assertTrue(chat().messagesOf(10009).isEmpty());
    }

    @Test
    public void pullDownWithNoOlderMessagesSaysSo() throws Exception {
        login(10010, "王十二");
        chat().advisorSays(10010, "欢迎咨询");
        chat().advisorSays(10010, "请问有什么可以帮您？");
        ChatActivity activity = openLoaded();
        assertEquals(2, rows(activity).size());
        ChatTest.pullDown(activity);
        TestSupport.waitFor("nothing older", () -> "没有更多消息了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(activity).size());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.chat_refresh)).isRefreshing());
    }

    @Test
    public void logoutLeavesTheSocketNamingTheMemberAndALoginJoinsIt() {
        login(10005, "钱八");
        ServiceController<MinaService> service = Robolectric.buildService(MinaService.class).create().startCommand(0, 1);
        try {
            TestSupport.waitFor("member announced", () -> chat().isOnline(10005));
            // SettingActivity's logout
            MainUtils.logout(new SharedHelper(RuntimeEnvironment.getApplication()).getShare("user"));
            TestSupport.waitFor("member left", () -> !chat().isOnline(10005));
            assertTrue(chat().socketEvents().contains("disconnect 10005 钱八"));
            // a login on the password screen announces the new member on the open socket
            TestSupport.login("13900000002", "lina2024");
            TestSupport.waitFor("logged-in member announced", () -> chat().socketEvents().contains("connect 1002 lina"));
            assertTrue(chat().isOnline(1002));
        } finally {
            service.destroy();
        }
    }
}
