/*
 * Drives the stock doctor screens under Robolectric. Each test builds an activity, clicks its
 * views and checks which screen is started next and with what extras. Where the flow goes on, the
 * next screen is built from that started intent, so the "dto" JSON travels from the list through
 * the result screen to the detail screen. Replies arrive off the main thread, so started screens
 * and list rows are polled through TestSupport.waitFor. The report test presses the same button
 * twice, once before and once after TestSupport.login, so the login dialog is only expected on the
 * first press.
 */
package com.cn.jalrivel.gphq.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.chat.ui.activity.ChatActivity;
import com.cn.jalrivel.gphq.doctor.activity.DocSearchActivity;
import com.cn.jalrivel.gphq.doctor.activity.DoctorActivity;
import com.cn.jalrivel.gphq.doctor.activity.DoctorDetailActivity;
import com.cn.jalrivel.gphq.doctor.activity.DoctorResultActivity;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.login.activity.LoginByPassActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static com.cn.jalrivel.gphq.TestSupport.nextStarted;
import static com.cn.jalrivel.gphq.TestSupport.text;
import static com.cn.jalrivel.gphq.TestSupport.waitFor;
import static com.cn.jalrivel.gphq.article.Screens.row;
import static com.cn.jalrivel.gphq.article.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stock doctor's hot stocks, search, score and the report behind the login. */
@RunWith(RobolectricTestRunner.class)
public class DoctorTest {

    @Before
    public void setUp() {
        // Runs before each test, so every screen below is built after the startup work
        // TestSupport.appStarted performs.
        TestSupport.appStarted();
    }

    /** The screen the given one starts once the worker thread's reply has come. */
    private static Intent started(Activity activity) {
        // A lambda can only capture effectively final locals, so a one-element array carries the
        // found intent out of the condition.
        Intent[] found = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, so it is
        // returned instead of being asked for a second time.
        waitFor("a started screen", () -> (found[0] = nextStarted(activity)) != null);
        return found[0];
    }

    @Test
    public void hotStockTileOpensItsScore() {
        DoctorActivity doctor = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        doctor.findViewById(R.id.to6).performClick();
        Intent result = started(doctor);
        assertEquals(DoctorResultActivity.class.getName(), result.getComponent().getClassName());
        // The "dto" extra is a JSON string, so Gson decodes it into StockDetailDto before its code
        // is compared.
        assertEquals("600519", new Gson().fromJson(result.getStringExtra("dto"), StockDetailDto.class).getCode());
        doctor.findViewById(R.id.to_search).performClick();
        // The search link is checked with nextStarted at once, with no wait.
        assertEquals(DocSearchActivity.class.getName(), nextStarted(doctor).getComponent().getClassName());
    }

    @Test
    public void searchScoreAndReportBehindLogin() {
        DocSearchActivity search = Robolectric.buildActivity(DocSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.input_edit)).setText("6001");
        // Any text in the field shows the clear-all button; the third test checks that it is gone
        // again once the field is cleared.
        assertEquals(View.VISIBLE, search.findViewById(R.id.del_all).getVisibility());
        RecyclerView rv = (RecyclerView) search.findViewById(R.id.search_list);
        // Waits until the list shows at least one row; the prefix "6001" matches code 600118 as
        // the first row.
        List<String> shown = rows(rv, 1);
        assertEquals("600118|华东电子", shown.get(0));
        row(rv, 0).performClick();

        // The result screen is built from the intent the row click started, so it reads the dto
        // the list put there.
        DoctorResultActivity result = Robolectric.buildActivity(DoctorResultActivity.class, started(search)).setup().get();
        View resultRoot = result.getWindow().getDecorView();
        StockDetailDto dto = new Gson().fromJson(result.getIntent().getStringExtra("dto"), StockDetailDto.class);
        // The expected score is the four point fields summed and multiplied by 2.5. For example,
        // points 10, 8, 12 and 6 sum to 36, and 36 * 2.5 is the double 90.0, which concatenates to
        // "90.0分".
        int sum = dto.getJsmPoint() + dto.getZjmPoint() + dto.getHymPoint() + dto.getJbmPoint();
        assertEquals((sum * 2.5) + "分", text(resultRoot, R.id.score));
        assertEquals("华东电子", text(resultRoot, R.id.title_middle));

        result.findViewById(R.id.see_detail).performClick();
        // The detail screen is built from the intent that see_detail started.
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, nextStarted(result)).setup().get();
        assertEquals("股票名称:华东电子", text(detail.getWindow().getDecorView(), R.id.name));
        assertEquals("股票代码:600118", text(detail.getWindow().getDecorView(), R.id.code));

        // logged out: the report asks for a login first
        detail.findViewById(R.id.get_pass).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户未登录", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs whatever the button click left queued before the started
        // screen is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(LoginByPassActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

        // logged in: the report is claimed in the chat
        TestSupport.login("zhangwei", "abc123");
        // The same button after login now shows the claim message, not the login title.
        detail.findViewById(R.id.get_pass).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请询问专属客服领取诊断报告", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ChatActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void emptyFieldAndUnknownCodeChangeNothing() {
        DocSearchActivity search = Robolectric.buildActivity(DocSearchActivity.class).setup().get();
        EditText edit = (EditText) search.findViewById(R.id.input_edit);
        edit.setText("600118");
        rows((RecyclerView) search.findViewById(R.id.search_list), 1);
        search.findViewById(R.id.del_all).performClick();
        assertEquals("", edit.getText().toString());
        // Clearing the field hides del_all again, so its visibility follows whether the field is
        // empty.
        assertEquals(View.GONE, search.findViewById(R.id.del_all).getVisibility());

        // a code the market does not have: no row to diagnose
        edit.setText("999999");
        // An unknown code leaves the list's adapter with zero items; it is polled because the
        // search reply comes asynchronously.
        waitFor("no match", () -> ((RecyclerView) search.findViewById(R.id.search_list)).getAdapter().getItemCount() == 0);
        search.findViewById(R.id.cancel).performClick();
        // Cancel finishes the search screen without opening a result.
        assertTrue(search.isFinishing());
    }
}
