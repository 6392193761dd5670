package com.cn.jalrivel.gphq.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cn.jalrivel.gphq.TestSupport;

import java.util.ArrayList;
import java.util.List;

/** Readers of shown rows that the article, classroom, doctor and live tests share. */
public final class Screens {
    private Screens() {
    }

    /** The texts of one view's TextViews, joined with "|". */
    public static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return String.join("|", out);
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Each laid-out row of a list, as its texts; waits until the list has that many items. */
    public static List<String> rows(RecyclerView rv, int count) {
        TestSupport.waitFor(count + " rows", () -> rv.getAdapter().getItemCount() == count);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            out.add(texts(row(rv, i)));
        }
        return out;
    }

    /** The shown view of one row, scrolling to it first. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        TestSupport.waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
