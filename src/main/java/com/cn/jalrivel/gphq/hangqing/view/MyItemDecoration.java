/*
 * Puts a 1-pixel gray line after each RecyclerView child. getItemOffsets reserves the gap and
 * onDraw paints into it. Any orientation value other than LinearLayoutManager.VERTICAL is treated
 * as horizontal.
 */
package com.cn.jalrivel.gphq.hangqing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.R;

/**
 * 列表分割线: a 1 px line after every row (below it in a vertical list, right of it in a horizontal one).
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Paint paint;
    private final int size = 1;

    public MyItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.line_gray));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserving the space is what keeps the line from being painted under the neighbouring
        // row; without it the line would overlap content.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Walks only the children attached at the moment, and spans the parent's padded width or
        // height so the line stops at the padding.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
