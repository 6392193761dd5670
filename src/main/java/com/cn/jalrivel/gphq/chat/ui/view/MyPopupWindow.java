/*
 * Wraps a content view in a popup that sizes to its content, takes focus and closes on outside
 * touches. Building it dims the host activity's window to half opacity, and the dismiss listener
 * restores full opacity, so each popup built should be dismissed to undo the dim.
 */
package com.cn.jalrivel.gphq.chat.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {

	public MyPopupWindow(Activity context, View contentView) {
		super(context);
		initView(context,contentView);
	}



	private void initView(final Activity context, View innerView) {
		this.setContentView(innerView);
		this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);

		// A background drawable is set so touches outside can dismiss the popup.
		ColorDrawable colorDrawable=new ColorDrawable(Color.TRANSPARENT);
		this.setBackgroundDrawable(colorDrawable);
		backgroundAlpha(context,0.5f);
		//添加pop窗口关闭事件
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(context,1f);
			}
		});
	}

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(Activity context,float bgAlpha) {
		// Edits the window's current attributes in place and writes them back; 0.5f leaves the
		// whole activity window half transparent and 1f makes it opaque again.
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		context.getWindow().setAttributes(lp);
	}
}
