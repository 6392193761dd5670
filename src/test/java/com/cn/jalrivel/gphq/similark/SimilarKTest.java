/*
 * Drives the similar K-line screens under Robolectric: the top-five list with its risk note and
 * links, the search screen with its clear and cancel buttons, and the match list of one stock with
 * its drawn charts. Every test calls TestSupport.appStarted() before building an activity. Lists
 * fill asynchronously, so each test waits for the expected row count before it reads rows. The
 * matches helper opens the match screen with the same three extras that a search result click
 * sends. The drawn helper renders a chart so the canvas shadow's recorded calls can be counted.
 */
package com.cn.jalrivel.gphq.similark;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.hangqing.DetailTest;
import com.cn.jalrivel.gphq.niugu.PickFlow;
import com.cn.jalrivel.gphq.similark.activity.SimilarKMainActivity;
import com.cn.jalrivel.gphq.similark.activity.SimilarKRvActivity;
import com.cn.jalrivel.gphq.similark.activity.SimilarKSearchActivity;
import com.cn.jalrivel.gphq.similark.pojo.SimilarKDto;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Similar K-lines for the top gainers, the search, and the matches of one stock. */
@RunWith(RobolectricTestRunner.class)
public class SimilarKTest {

    /**
     * Opens the match screen directly, with no click from another screen; setup() takes the
     * activity through create, start and resume so its views exist.
     */
    private static SimilarKRvActivity matches(String name, String code, int num) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarKRvActivity.class);
        intent.putExtra("shareName", name);
        intent.putExtra("shareCode", code);
        intent.putExtra("shareNum", num);
        return Robolectric.buildActivity(SimilarKRvActivity.class, intent).setup().get();
    }

    @Test
    public void topGainersShowTheirBestMatchAndOpenMore() {
        TestSupport.appStarted();
        SimilarKMainActivity activity = Robolectric.buildActivity(SimilarKMainActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        // Rows are read only after the adapter reports five items; before that, PickFlow.row would
        // find no row.
        TestSupport.waitFor("top five", () -> rv.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {
            View row = PickFlow.row(rv, i);
            // The position column is 1-based: row 0 shows "1" and row 4 shows "5".
            assertEquals(String.valueOf(i + 1), TestSupport.text(row, R.id.position));
            assertTrue(TestSupport.text(row, R.id.star).startsWith("★★★"));
            assertTrue(!TestSupport.text(row, R.id.name_bi).isEmpty());
        }
        // Keeps the first row's own name so it can be compared with the shareName extra of the
        // intent that see_more starts.
        String name = TestSupport.text(PickFlow.row(rv, 0), R.id.name_self);

        // The risk note and the list take turns.
        View danger = activity.findViewById(R.id.danger_show);
        View list = activity.findViewById(R.id.k_show);
        // damage_advice shows the risk note and hides the list; close_view reverses both, so each
        // view is checked after each click.
        activity.findViewById(R.id.damage_advice).performClick();
        assertEquals(View.VISIBLE, danger.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        activity.findViewById(R.id.close_view).performClick();
        assertEquals(View.GONE, danger.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        // The see_more button inside row 0 must start the match screen for that row's stock.
        PickFlow.row(rv, 0).findViewById(R.id.see_more).performClick();
        Intent more = TestSupport.nextStarted(activity);
        assertEquals(SimilarKRvActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(name, more.getStringExtra("shareName"));

        activity.findViewById(R.id.to_search).performClick();
        assertEquals(SimilarKSearchActivity.class.getName(), TestSupport.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void searchFindsStocksAndOpensTheirMatches() {
        TestSupport.appStarted();
        SimilarKSearchActivity activity = Robolectric.buildActivity(SimilarKSearchActivity.class).setup().get();
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.search_list);
        EditText input = (EditText) activity.findViewById(R.id.input_edit);
        // Any text in the box makes del_all visible; clearing the box hides it again.
        input.setText("60");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.del_all).getVisibility());
        // Every stock whose code holds "60" (no index, name or initials does)
        int hits = 0;
        // The expected count comes from the same stock list the server serves, so the test follows
        // the data: if three codes contain "60", the list must settle at three rows.
        for (JsonObject s : TestSupport.server().module(QuoteApi.class).stocks()) {
            hits += s.get("code").getAsString().contains("60") ? 1 : 0;
        }
        final int expected = hits;
        TestSupport.waitFor("results", () -> rv.getAdapter().getItemCount() == expected);
        for (int i = 0; i < expected; i++) {
            assertTrue(TestSupport.text(PickFlow.row(rv, i), R.id.code).contains("60"));
        }
        // A name query narrows the list to exactly one stock, whose code is 603215.
        input.setText("金穗");
        TestSupport.waitFor("one result", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("603215", TestSupport.text(PickFlow.row(rv, 0), R.id.code));
        PickFlow.row(rv, 0).performClick();
        Intent intent = TestSupport.nextStarted(activity);
        assertEquals(SimilarKRvActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("金穗农业", intent.getStringExtra("shareName"));
        assertEquals("603215", intent.getStringExtra("shareCode"));
        // The extra must be 1 here, and -1 would mean the extra is missing; the Shenzhen test
        // opens the screen with 0.
        assertEquals(1, intent.getIntExtra("shareNum", -1));

        // del_all empties the input and then hides itself.
        activity.findViewById(R.id.del_all).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.del_all).getVisibility());
        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void matchesOfOneStockListTenWindowsWithTheirOutcome() {
        TestSupport.appStarted();
        // The header shows the name as passed and the code with ".SH" appended; the Shenzhen test
        // below expects ".SZ" for 002635.
        SimilarKRvActivity activity = matches("华东电子", "600118", 1);
        assertEquals("华东电子", TestSupport.text(activity.getWindow().getDecorView(), R.id.name));
        assertEquals("600118.SH", TestSupport.text(activity.getWindow().getDecorView(), R.id.code));
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        TestSupport.waitFor("matches", () -> rv.getAdapter().getItemCount() == 10);
        // Starts at five stars so the first row always passes the length check.
        String previous = "★★★★★";
        for (int i = 0; i < 10; i++) {
            View row = PickFlow.row(rv, i);
            assertTrue(TestSupport.text(row, R.id.code).matches("\\d{6}\\.(SH|SZ)"));
            assertTrue(TestSupport.text(row, R.id.percent).endsWith("%"));
            // Best match first: the stars never rise down the list.
            String star = TestSupport.text(row, R.id.star);
            // Compares lengths, so a row may have the same number of stars as the row above it but
            // never more.
            assertTrue(star.length() <= previous.length());
            previous = star;
        }
        // The header draws the stock's own 60 days (a candle and an amount bar each) dated by its first and last day;
        // a match draws its 75 days, the 15 after the window dated too.
        Canvas own = drawn(activity.findViewById(R.id.similar_k));
        // 60 days with a candle and an amount bar each gives at least 60 × 2 = 120 rectangles;
        // text 0 is the first date and text 2 is the last, and as numbers the first must be
        // smaller.
        assertTrue(shadowOf(own).getRectPaintHistoryCount() >= 120);
        assertEquals(3, shadowOf(own).getTextHistoryCount());
        assertTrue(Integer.parseInt(shadowOf(own).getDrawnTextEvent(0).text) < Integer.parseInt(shadowOf(own).getDrawnTextEvent(2).text));
        Canvas match = drawn(PickFlow.row(rv, 0).findViewById(R.id.similar_k));
        // 75 days × 2 gives at least 150 rectangles, and a fourth text is drawn for the dated days
        // after the window.
        assertTrue(shadowOf(match).getRectPaintHistoryCount() >= 150);
        assertEquals(4, shadowOf(match).getTextHistoryCount());
    }

    @Test
    public void aStockListedUnderSixtyDaysAgoDrawsItsDaysDatedByTheLast() throws Exception {
        TestSupport.appStarted();
        SimilarKRvActivity activity = matches("华东电子", "600118", 1);
        final RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        TestSupport.waitFor("matches", () -> rv.getAdapter().getItemCount() == 10);
        // Copies the list the activity loaded so that its last entry can be shortened and fed
        // back.
        List<SimilarKDto> result = new ArrayList<>(DetailTest.<SimilarKDto>field(activity, "similarKDtoList"));
        // The stock's own window, the last of the answer, holds only its 30 days
        SimilarKDto own = result.get(result.size() - 1);
        // subList(30, 60) keeps indices 30 to 59, the last 30 of the 60 days.
        own.setkLineVoList(new ArrayList<>(own.getkLineVoList().subList(30, 60)));
        // Feeds the altered answer into the same success callback the load uses, as if the server
        // had sent it.
        activity.getSimilarKSus(result);
        // Runs the main-looper work that the callback posted, so the chart has its new data before
        // it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Canvas chart = drawn(activity.findViewById(R.id.similar_k));
        // 30 days × 2 gives at least 60 rectangles.
        assertTrue(shadowOf(chart).getRectPaintHistoryCount() >= 60);
        // Index 29 is the last of the 30 remaining days, and its date must be text 2.
        assertEquals(String.valueOf(own.getkLineVoList().get(29).getYmd()), shadowOf(chart).getDrawnTextEvent(2).text);
    }

    /**
     * Without an exact measure and layout the view would have zero size and draw nothing; the
     * canvas wraps a real bitmap so draw() can run, and shadowOf(canvas) then exposes the
     * rectangle and text calls it recorded.
     */
    private static Canvas drawn(View chart) {
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 400);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        return canvas;
    }

    @Test
    public void shenzhenStockIsNamedSZInTheHeader() {
        TestSupport.appStarted();
        // A code beginning with 002 gets the ".SZ" suffix in the header.
        SimilarKRvActivity activity = matches("瑞丰食品", "002635", 0);
        assertEquals("002635.SZ", TestSupport.text(activity.getWindow().getDecorView(), R.id.code));
    }
}
