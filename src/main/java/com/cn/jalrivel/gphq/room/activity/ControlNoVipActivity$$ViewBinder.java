/*
 * Connects ControlNoVipActivity's title bar, phone input and submit button fields to the views in
 * its layout, and clears them on unbind.
 */
package com.cn.jalrivel.gphq.room.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;

public class ControlNoVipActivity$$ViewBinder<T extends ControlNoVipActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is absent, and
        // castView checks the view against the field's type. The fields are assigned directly, so
        // they must stay non-private.
        view = finder.findRequiredView(source, R.id.customTitleBar, "field 'customTitleBar'");
        target.customTitleBar = finder.castView(view, R.id.customTitleBar, "field 'customTitleBar'");
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'phoneText'");
        target.phoneText = finder.castView(view, R.id.edit_phone, "field 'phoneText'");
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit'");
        target.submit = finder.castView(view, R.id.submit_btn, "field 'submit'");
    }

    @Override
    public void unbind(T target) {
        // unbind drops all three references so the activity no longer holds its views.
        target.customTitleBar = null;
        target.phoneText = null;
        target.submit = null;
    }
}
