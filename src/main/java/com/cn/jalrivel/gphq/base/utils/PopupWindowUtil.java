package com.cn.jalrivel.gphq.base.utils;

import android.util.DisplayMetrics;
import android.view.View;

/**
 * Places popup windows next to the view that opened them.
 */
public class PopupWindowUtil {

    /**
     * Screen position {x, y} for showAtLocation(anchor, START | TOP, x, y): below the anchor,
     * or above it when there is no room below; x keeps the popup on the screen.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        DisplayMetrics dm = anchorView.getResources().getDisplayMetrics();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        boolean showUp = dm.heightPixels - anchorLoc[1] - anchorView.getHeight() < windowHeight;
        windowPos[0] = Math.max(0, Math.min(anchorLoc[0], dm.widthPixels - windowWidth));
        windowPos[1] = showUp ? anchorLoc[1] - windowHeight : anchorLoc[1] + anchorView.getHeight();
        return windowPos;
    }

    /**
     * Horizontal offset that centres the popup under the anchor (subtracted from x).
     */
    public static int centerOffset(View anchorView, View contentView) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return (contentView.getMeasuredWidth() - anchorView.getWidth()) / 2;
    }
}
