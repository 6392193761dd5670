/*
 * Exercises ChatActivity end to end with a registered or logged-in member and the server's chat
 * module. History comes ten messages at a time, with older ones loaded on pull-down. A sent text
 * goes from sending to delivered and is stored. A picked picture is uploaded and drawn back. A
 * message pushed through MinaService raises the unread count and badge. An uncaught thread
 * exception reaches the server's log while the chat keeps sending. Asynchronous results are
 * awaited with TestSupport.waitFor, and the helpers at the end read the last shown row.
 */
package com.cn.jalrivel.gphq.chat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.mina.MinaService;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stub.ChatApi;

import static com.cn.jalrivel.gphq.chat.ChatScreens.chat;
import static com.cn.jalrivel.gphq.chat.ChatScreens.member;
import static com.cn.jalrivel.gphq.chat.ChatScreens.rows;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chat as a member uses it: history, sending a text or a picture, a pushed advisor message, a crash report. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void historyShowsLatestPageThenOlderOnPullDown() throws Exception {
        // The account zhangwei, member 1001, already has four messages; the eight advisor messages
        // added here make twelve in all.
        TestSupport.login("zhangwei", "abc123");
        for (int i = 1; i <= 8; i++) {
            chat().advisorSays(1001, "盘中提示" + i);
        }
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        TestSupport.waitFor("the latest page", () -> rows(activity).size() == 10);
        List<ChatScreens.Row> rows = rows(activity);
        // The latest 10 of 12, oldest first: the two last seeded ones, then the advisor's eight, all on the left but the member's
        assertEquals("手里的银行股要不要换掉？", rows.get(0).text);
        assertTrue(rows.get(0).right);
        assertFalse(rows.get(1).right);
        assertEquals("盘中提示8", rows.get(9).text);

        // Pulling down fetches the older page, the two messages before the latest ten, and puts
        // them on top.
        TestSupport.pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.chat_refresh));
        TestSupport.waitFor("the older page", () -> rows(activity).size() == 12);
        rows = rows(activity);
        assertEquals("请问最近大盘能不能加仓？", rows.get(0).text);
        assertTrue(rows.get(0).right);
        assertEquals("已送达", rows.get(0).state);
        assertEquals("您好，目前市场震荡，建议控制仓位在五成以内。", rows.get(1).text);
        assertFalse(rows.get(1).right);
    }

    @Test
    public void sentTextAppearsOnTheRightAndIsSaved() {
        long me = member("13700000002");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        TestSupport.waitFor("history loaded", () -> !((SwipeRefreshLayout) activity.findViewById(R.id.chat_refresh)).isRefreshing());
        ((EditText) activity.findViewById(R.id.chat_edit)).setText("  想咨询一下新能源板块  ");
        // The typed text is padded with spaces; what is shown and saved below is the trimmed text.
        activity.findViewById(R.id.chat_send).performClick();
        // Read right after the click, before the send completes, the new row is still in the
        // sending state and the input has been cleared.
        List<ChatScreens.Row> rows = rows(activity);
        assertEquals("发送中", rows.get(rows.size() - 1).state);
        assertEquals("", ((EditText) activity.findViewById(R.id.chat_edit)).getText().toString());

        TestSupport.waitFor("sent state", () -> "已送达".equals(lastState(activity)));
        assertTrue(last(rows(activity)).right);
        assertEquals("想咨询一下新能源板块", last(rows(activity)).text);
        List<ChatApi.Msg> saved = chat().messagesOf(me);
        assertEquals("想咨询一下新能源板块", saved.get(saved.size() - 1).content);
        assertEquals("u13700000002", saved.get(saved.size() - 1).memberName);

        // The advisor's answer comes with the next poll (3 s)
        chat().advisorSays(me, "新能源近期回调，可分批关注龙头。");
        // Advancing the looper three seconds fires the next poll; afterwards there are exactly two
        // rows, the member's text and the answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.waitFor("answer polled", () -> "新能源近期回调，可分批关注龙头。".equals(lastText(activity)));
        assertFalse(last(rows(activity)).right);
        assertEquals(2, rows(activity).size());
    }

    @Test
    public void pickedPictureIsUploadedSentAndShownFromGetPic() throws Exception {
        long me = member("13700000004");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // A real 2x2 PNG is written to a temp file so it can be decoded when shown.
        File picture = File.createTempFile("k-line", ".png");
        byte[] bytes = pngBytes();
        Files.write(picture.toPath(), bytes);

        activity.findViewById(R.id.chat_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns the file as the picker's result, as a gallery would.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        TestSupport.waitFor("picture sent", () -> "已送达".equals(lastState(activity)));
        ChatScreens.Row row = last(rows(activity));
        assertTrue(row.right);
        assertEquals(View.VISIBLE, row.picture.getVisibility());
        // The row shows its picture view first; the image comes later through getPic, so the test
        // waits for a drawable.
        TestSupport.waitFor("picture drawn from getPic", () -> {
            ChatScreens.Row r = last(rows(activity));
            return ((android.widget.ImageView) r.picture).getDrawable() != null;
        });
        ChatApi.Msg saved = last(chat().messagesOf(me));
        // The bytes the server stored under the message's picId must equal the file's bytes
        // exactly.
        assertArrayEquals(bytes, chat().picture(saved.picId));
    }

    @Test
    public void pushedAdvisorMessageRaisesTheHomeBadgeAndIsShownInTheChat() {
        long me = member("13700000003");
        Application app = RuntimeEnvironment.getApplication();
        // FirstActivity starts the service; the member was already logged in when the app started
        ServiceController<MinaService> service = Robolectric.buildService(MinaService.class).create().startCommand(0, 1);
        try {
            TestSupport.waitFor("member announced on the socket", () -> chat().isOnline(me));
            ChatApi.Msg said = chat().advisorSays(me, "您关注的个股已放量突破");
            // The pushed message raises the unread count to 1, sends the jalrivel515.moshou.msg
            // broadcast and records its backId in webIdList.
            TestSupport.waitFor("unread count", () -> MyApplication.getInstance().newMsgCount == 1);
            assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "jalrivel515.moshou.msg".equals(i.getAction())));
            assertTrue(MyApplication.webIdList.contains(String.valueOf(said.backId)));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // A MainActivity built now reads the unread count and shows it in the badge.
            assertEquals("1", ((TextView) main.findViewById(R.id.msg_count)).getText().toString());

            ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
            // Opening the chat resets the unread count to 0 at once, before its history has
            // loaded.
            assertEquals(0, MyApplication.getInstance().newMsgCount);
            TestSupport.waitFor("advisor's message", () -> "您关注的个股已放量突破".equals(lastText(activity)));
            assertFalse(last(rows(activity)).right);
            // While the chat is open a pushed message is fetched at once and counts as read
            chat().advisorSays(me, "成交量继续放大");
            TestSupport.waitFor("pushed into the open chat", () -> "成交量继续放大".equals(lastText(activity)));
            assertEquals(0, MyApplication.getInstance().newMsgCount);
        } finally {
            // The service is destroyed in finally, so it does not run on into later tests even
            // when a wait above fails.
            service.destroy();
        }
    }

    @Test
    public void crashIsReportedToMobileLogAndTheChatKeepsWorking() {
        member("13700000006");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // The exception is thrown on a separate thread and never caught there, so it reaches the
        // app's crash reporting, which must send the full trace to the server's log.
        new Thread(() -> {
            throw new IllegalStateException("chat worker failed #42 & stopped");
        }).start();
        // the whole trace arrives, its line breaks and the message's # and & included
        TestSupport.waitFor("crash log", () -> chat().logs().stream().anyMatch(l -> l.contains("chat worker failed #42 & stopped\n\tat ")));
        // The activity is not finishing and a text still reaches delivered, so the crash does not
        // end the chat.
        assertFalse(activity.isFinishing());
        ((EditText) activity.findViewById(R.id.chat_edit)).setText("还在吗");
        activity.findViewById(R.id.chat_send).performClick();
        TestSupport.waitFor("sent after the crash", () -> "已送达".equals(lastState(activity)));
    }

    /**
     * Returns null instead of failing when no row is shown yet, so polling conditions can call it
     * before the list fills.
     */
    static String lastState(ChatActivity activity) {
        List<ChatScreens.Row> rows = rows(activity);
        return rows.isEmpty() ? null : last(rows).state;
    }

    static String lastText(ChatActivity activity) {
        List<ChatScreens.Row> rows = rows(activity);
        return rows.isEmpty() ? null : last(rows).text;
    }

    /**
     * Null for an empty list; lastState and lastText rely on that.
     */
    static <T> T last(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** A 2x2 PNG. */
    static byte[] pngBytes() throws Exception {
        // Compresses a 2x2 ARGB bitmap at quality 100 to get valid PNG bytes.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(2, 2, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return Arrays.copyOf(out.toByteArray(), out.size());
    }
}
