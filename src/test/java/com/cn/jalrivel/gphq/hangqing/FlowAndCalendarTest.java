/*
 * Drives the capital-flow list and the new-listing calendar under Robolectric against the server
 * that TestSupport provides, and reads rows through QuotesFlow.column. Each test first calls
 * TestSupport.appStarted, builds its activity, and then polls with TestSupport.waitFor until the
 * adapter holds the expected count. Only after that wait does it read the laid-out rows. The
 * one-day test replaces the server's handler for the calendar path and puts the replaced handler
 * back in a finally block, so later tests see the full calendar.
 */
package com.cn.jalrivel.gphq.hangqing;

import android.support.v7.widget.RecyclerView;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.hangqing.activity.MoneyWhereActivity;
import com.cn.jalrivel.gphq.hangqing.activity.NewStockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The capital-flow list and the IPO calendar with its day tabs. */
@RunWith(RobolectricTestRunner.class)
public class FlowAndCalendarTest {

    @Test
    public void capitalFlowListsEveryStockByMainInflow() {
        TestSupport.appStarted();
        // The expected row count comes from the server's own stock list, so the wait holds
        // whatever size that list has.
        int stocks = TestSupport.server().module(QuoteApi.class).stocks().size();
        MoneyWhereActivity screen = Robolectric.buildActivity(MoneyWhereActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        TestSupport.waitFor("capital flow", () -> rv.getAdapter().getItemCount() == stocks);
        // The largest inflow comes first and the largest outflow last
        java.util.List<String> inflow = QuotesFlow.column(rv, R.id.inflow);
        // A non-negative first row and a negative last row show the sort runs from inflow down to
        // outflow; this relies on the server data holding both signs.
        assertFalse(inflow.get(0).startsWith("-"));
        assertTrue(inflow.get(inflow.size() - 1).startsWith("-"));
        // The ratio column is checked only for its percent suffix, not its value.
        assertTrue(QuotesFlow.column(rv, R.id.ratio).get(0).endsWith("%"));
    }

    @Test
    public void calendarShowsTheNewestDayAndAnotherDayOnTap() {
        TestSupport.appStarted();
        NewStockActivity screen = Robolectric.buildActivity(NewStockActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
        // Two rows is the size of the newest day in the server's calendar, and item_5 is the tab
        // expected to carry that day.
        TestSupport.waitFor("newest day", () -> rv.getAdapter().getItemCount() == 2);
        assertTrue(screen.findViewById(R.id.item_5).isSelected());
        java.util.List<String> names = QuotesFlow.column(rv, R.id.name);
        // Sorting first makes the comparison independent of the order the adapter gives rows of
        // the same day.
        Collections.sort(names);
        assertEquals(Arrays.asList("中科光电", "恒通股份"), names);

        // Two tabs to the left: two trading days earlier
        screen.findViewById(R.id.item_3).performClick();
        assertTrue(screen.findViewById(R.id.item_3).isSelected());
        assertFalse(screen.findViewById(R.id.item_5).isSelected());
        assertEquals(Collections.singletonList("金海新材"), QuotesFlow.column(rv, R.id.name));
        // Using contains rather than equals keeps the check independent of the rest of the tab's
        // label.
        assertTrue(TestSupport.text(screen.findViewById(android.R.id.content), R.id.item_3).contains("星期"));

        // Switching again to a day with two listings shows the list follows every tab tap, not
        // just the first.
        screen.findViewById(R.id.item_2).performClick();
        assertEquals(2, rv.getAdapter().getItemCount());
        // Under Robolectric, the result of finish() is visible through isFinishing.
        screen.findViewById(R.id.title_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCalendarOfOneDayShowsItOnTheLastTab() throws Exception {
        TestSupport.appStarted();
        // The stand-in's calendar cut to its newest day, as one with a single day of new listings
        String path = "/danceWithCow/is/sharesCalendar/listAll";
        // A one-element array lets the lambda reach the handler it replaced, since a lambda may
        // only capture effectively final locals.
        stub.Server.Handler[] calendar = new stub.Server.Handler[1];
        calendar[0] = (stub.Server.Handler) TestSupport.server().on(path, req -> {
            // The wrapper asks the replaced handler for the full list and keeps its last two
            // entries; the test treats those as the newest day, so it relies on the calendar
            // ending with that day's two listings.
            java.util.List<?> all = (java.util.List<?>) calendar[0].handle(req);
            return all.subList(all.size() - 2, all.size());
        });
        try {
            NewStockActivity screen = Robolectric.buildActivity(NewStockActivity.class).setup().get();
            RecyclerView rv = (RecyclerView) screen.findViewById(R.id.rv);
            TestSupport.waitFor("the day", () -> rv.getAdapter().getItemCount() == 2);
            assertTrue(screen.findViewById(R.id.item_5).isSelected());
            // A tab with no day keeps the day shown
            screen.findViewById(R.id.item_1).performClick();
            assertTrue(screen.findViewById(R.id.item_5).isSelected());
            assertEquals(2, rv.getAdapter().getItemCount());
        } finally {
            // Restoring in finally puts the full calendar back even when an assertion above fails.
            TestSupport.server().on(path, calendar[0]);
        }
    }
}
