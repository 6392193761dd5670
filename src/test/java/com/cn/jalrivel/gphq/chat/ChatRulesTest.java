/*
 * Checks the chat's failure paths, each with a newly registered member and a ChatActivity whose
 * first history load has finished. A blank text is refused with a toast and nothing is sent. A
 * picture the upload refuses leaves a row marked as failed. A text sent while requests go to an
 * unreachable address ends marked as failed. Pulling down with no older history says so and keeps
 * both rows.
 */
package com.cn.jalrivel.gphq.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.cn.jalrivel.gphq.chat.ChatScreens.chat;
import static com.cn.jalrivel.gphq.chat.ChatScreens.member;
import static com.cn.jalrivel.gphq.chat.ChatScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules and error paths of the chat: an empty text, a refused picture, a text the server never gets, no older history. */
@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * Waits until the refresh spinner stops, which marks the end of the first history load; the
     * checks that follow need that list in place.
     */
    private static ChatActivity openLoaded() {
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class).setup().get();
        TestSupport.waitFor("history loaded", () -> !((SwipeRefreshLayout) activity.findViewById(R.id.chat_refresh)).isRefreshing());
        return activity;
    }

    @Test
    public void emptyTextIsNotSent() {
        long me = member("13700000008");
        ChatActivity activity = openLoaded();
        ((EditText) activity.findViewById(R.id.chat_edit)).setText("   ");
        activity.findViewById(R.id.chat_send).performClick();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(activity).isEmpty());
        assertTrue(chat().messagesOf(me).isEmpty());
    }

    @Test
    public void refusedPictureShowsTheFailure() throws Exception {
        long me = member("13700000009");
        ChatActivity activity = openLoaded();
        // An empty temp file is offered as the picked image. The upload fails on it, so both the
        // toast and the row report failure, and the server stores nothing.
        File empty = File.createTempFile("empty", ".jpg");
        activity.findViewById(R.id.chat_pic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Feeds the file back as the result of the picker that the picture button started.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        TestSupport.waitFor("failure shown", () -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送失败", rows(activity).get(0).state);
        assertTrue(chat().messagesOf(me).isEmpty());
    }

    @Test
    public void textSentWhileTheServerIsUnreachableShowsTheFailure() {
        member("13700000013");
        ChatActivity activity = openLoaded();
        // The network goes down: nothing answers where the app sends its requests
        System.setProperty("gphq.server", "http://127.0.0.1:1");
        try {
            ((EditText) activity.findViewById(R.id.chat_edit)).setText("还在吗");
            activity.findViewById(R.id.chat_send).performClick();
            TestSupport.waitFor("failure shown", () -> "发送失败".equals(rows(activity).get(0).state));
        } finally {
            // The finally block runs TestSupport.server() again, the call each setUp makes, so
            // later tests do not keep the unreachable address.
            TestSupport.server();
        }
    }

    @Test
    public void pullDownWithNoOlderMessagesSaysSo() {
        long me = member("13700000010");
        chat().advisorSays(me, "欢迎咨询");
        chat().advisorSays(me, "请问有什么可以帮您？");
        ChatActivity activity = openLoaded();
        assertEquals(2, rows(activity).size());
        // With only two messages seeded, the first page already holds the whole history, so the
        // pull finds nothing older.
        TestSupport.pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.chat_refresh));
        TestSupport.waitFor("nothing older", () -> "没有更多消息了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, rows(activity).size());
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.chat_refresh)).isRefreshing());
    }
}
