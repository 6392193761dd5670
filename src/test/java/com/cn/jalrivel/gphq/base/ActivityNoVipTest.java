package com.cn.jalrivel.gphq.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.activity.ActivityNoVip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** J2: applying for an unopened service by phone number, as the stock-picking screens open it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityNoVipTest {

    private static ActivityNoVip open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNoVip.class);
        intent.putExtra("serviceId", 2);
        intent.putExtra("title", "短线狙击");
        return Robolectric.buildActivity(ActivityNoVip.class, intent).setup().get();
    }

    @Test
    public void applyWithPhoneNumber() {
        TestSupport.server();
        ActivityNoVip activity = open();
        assertEquals("短线狙击", ((TextView) activity.findViewById(R.id.title_middle)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13800000002");
        activity.findViewById(R.id.submit_btn).performClick();
        TestSupport.waitFor("申请成功", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("申请成功", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void emptyOrWrongNumberIsRejected() {
        ActivityNoVip activity = open();
        ((EditText) activity.findViewById(R.id.edit_phone)).setText("   ");
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("号码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_phone)).setText("12345");
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
