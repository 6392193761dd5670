/*
 * Static helpers that the quote-screen tests share to read what views display. They read
 * RecyclerView rows by view id, collect texts drawn on a Canvas, parse and format numbers, and
 * find fragments by type through nested fragment managers. column forces its own measure and
 * layout so that rows exist to read. drawnTexts renders a view into a bitmap so that canvas-drawn
 * labels can be read.
 */
package com.cn.jalrivel.gphq.hangqing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cn.jalrivel.gphq.TestSupport;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small readers of what the quote screens show. */
final class QuotesFlow {
    /**
     * The private constructor keeps the class to its static helpers.
     */
    private QuotesFlow() {
    }

    /** The texts of one view id in every laid-out row of a list. */
    static List<String> column(RecyclerView rv, int id) {
        // A fixed 480 by 8000 px layout binds as many rows as fit in that height; only laid-out
        // children are read, so a longer list yields fewer texts than getItemCount.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(TestSupport.text(rv.getChildAt(i), id));
        }
        return out;
    }

    /** The texts a view draws on a canvas of its size (charts and the lists' load-more strip draw theirs). */
    static List<String> drawnTexts(View view) {
        // Math.max(1, …) avoids a zero-sized bitmap, which createBitmap rejects and a view not yet
        // laid out would ask for.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        List<String> out = new ArrayList<>();
        // Robolectric's shadow canvas records each drawText call, and the texts are returned in
        // draw order, repeats included.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            out.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return out;
    }

    /**
     * Percent signs and thousands commas are stripped first, so "1,234.50%" parses as 1234.5; text
     * such as "--" throws NumberFormatException.
     */
    static double number(String s) {
        return Double.parseDouble(s.replace("%", "").replace(",", ""));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(FragmentActivity activity, Class<T> type) {
        // The unchecked cast holds because find returns only an instance of type, or null.
        return (T) find(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * The search is depth-first in list order: each fragment is tested before its children, so the
     * first match found in that order is returned, or null when none matches.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        if (fragments == null) {
            return null;
        }
        for (Fragment f : fragments) {
            // Null entries in the fragment list are skipped rather than dereferenced.
            if (f == null) {
                continue;
            }
            if (type.isInstance(f)) {
                return f;
            }
            // The search descends only into fragments that are added; others are not searched for
            // children.
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static String fmt(double v) {
        // Locale.ROOT fixes the dot as decimal separator, so 12.5 always becomes "12.50" whatever
        // the default locale.
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }
}
