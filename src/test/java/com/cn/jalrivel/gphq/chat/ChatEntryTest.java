package com.cn.jalrivel.gphq.chat;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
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
        apk.delete();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
    public void loggedOutMemberMeetsTheLoginScreenInsteadOfTheChat() {
        MyApplication.getInstance().setUserDto(new UserDto());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.message).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginByPassActivity.class.getName(), next.getComponent().getClassName());

        member("13700000012");
        main.findViewById(R.id.message).performClick();
        assertEquals(ChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
