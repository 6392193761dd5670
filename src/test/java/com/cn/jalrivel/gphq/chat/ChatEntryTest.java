/*
 * Starts MainActivity and checks what it offers at start and behind its message button. The update
 * dialog's positive button downloads the package and asks to install it. The update is offered to
 * an older installed version too. A download that fails twice with 503 and once halfway through
 * can still be asked for again. The message button leads to the password login when logged out, or
 * to the chat once a member is logged in.
 */
package com.cn.jalrivel.gphq.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.cn.jalrivel.gphq.login.pojo.UserDto;
import com.cn.jalrivel.gphq.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import stub.Server;

import static com.cn.jalrivel.gphq.chat.ChatScreens.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the main screen: the update offered at start and its download, and the chat entry behind login. */
@RunWith(RobolectricTestRunner.class)
public class ChatEntryTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void updateIsOfferedDownloadedAndInstalled() {
        member("13700000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
        File apk = new File(Environment.getExternalStorageDirectory(), "yngw/yngw2018.apk");
        // The package file is removed first, so its existence and 48 KiB size afterwards can only
        // come from this download.
        apk.delete();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The download runs off the main thread, so the test polls until an ACTION_VIEW intent,
        // the install request, has been started.
        TestSupport.waitFor("install asked", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.exists());
        assertEquals(48 * 1024, apk.length());
    }

    @Test
    public void updateIsOfferedToAnOlderVersionWithAShorterPart() {
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // An installed versionName of 2018.9.30 must still count as older than the offered
        // version, so the update dialog appears.
        installed.versionName = "2018.9.30";
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog);
        assertTrue(dialog.isShowing());
    }

    /** The download host answers 503, then drops the line halfway: each time the update can be asked for again. */
    @Test
    public void failedUpdateDownloadCanBeAskedForAgain() throws Exception {
        // The latch starts at 3 and counts down once per request to the package path. The first
        // request leaves 2 and gets 503. The second leaves 1 and gets headers promising 48 KiB,
        // then one 1 KiB block, then an IOException that drops the line. The third leaves 0 and
        // gets 503 again.
        CountDownLatch answered = new CountDownLatch(3);
        Server.RawHandler apk = (Server.RawHandler) TestSupport.server().onRaw("/wenjian/td-29.apk", (req, ex) -> {
            answered.countDown();
            if (answered.getCount() != 1) {
                Server.send(ex, 503, "text/plain", "busy".getBytes());
                return;
            }
            ex.sendResponseHeaders(200, 48 * 1024);
            ex.getResponseBody().write(new byte[1024]);
            ex.getResponseBody().flush();
            throw new java.io.IOException("line dropped");
        });
        try {
            // Each round asks once and waits until the latch reaches left (2, then 1, then 0),
            // meaning that round's request was answered. The sleep and idle let the app handle the
            // failure before the next dialog is opened.
            for (long left = 2; left >= 0; left--) {
                askForTheUpdate();
                long asked = left;
                TestSupport.waitFor("download " + (3 - left), () -> answered.getCount() == asked);
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Puts back the handler that onRaw returned, so later tests get the earlier answers
            // for the package path.
            TestSupport.server().onRaw("/wenjian/td-29.apk", apk);
        }
    }

    /**
     * Builds a new MainActivity, lets its update dialog show and confirms it, which starts one
     * download.
     */
    private static void askForTheUpdate() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loggedOutMemberMeetsTheLoginScreenInsteadOfTheChat() {
        // With an empty UserDto the member counts as logged out, so the message button must open
        // the password login.
        MyApplication.getInstance().setUserDto(new UserDto());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.message).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginByPassActivity.class.getName(), next.getComponent().getClassName());

        // After member() registers and logs in, the same button on the same activity opens
        // ChatActivity instead.
        member("13700000012");
        main.findViewById(R.id.message).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
