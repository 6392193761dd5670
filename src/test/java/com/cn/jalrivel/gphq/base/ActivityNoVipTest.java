/*
 * Checks the phone-number check of ActivityNoVip, the form for a service not yet opened. The
 * activity is built with the extras the stock-picking menu passes. The submit button is then
 * clicked with a blank number and with a short one. Each time a toast must name the problem, and
 * no dialog may appear.
 */
package com.cn.jalrivel.gphq.base;

import android.content.Intent;
import android.widget.EditText;

import com.cn.jalrivel.gphq.R;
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

/** The application form for an unopened service refuses an empty or wrong number (applying: ChooseStockTest). */
@RunWith(RobolectricTestRunner.class)
public class ActivityNoVipTest {

    private static ActivityNoVip open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNoVip.class);
        // as the stock-picking menu opens it for 多头共振 (serviceId 2)
        intent.putExtra("serviceId", 2);
        intent.putExtra("title", "多头共振");
        // setup() runs create, start and resume, so the views exist and accept clicks before the
        // test touches them.
        return Robolectric.buildActivity(ActivityNoVip.class, intent).setup().get();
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
        // Both rejections come only as toasts; a null latest dialog shows that neither click
        // opened one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
