/*
 * Exercises the search screen against the TestSupport server. The tests type keywords into
 * input_edit, wait for the asynchronous result count, and read rows with QuotesFlow.column. A
 * row's add button is checked against MyStockManager, and a row tap is checked through the started
 * Intent. Clearing the field and cancelling are checked as well. The second test shows that a code
 * with no match leaves the list empty.
 */
package com.cn.jalrivel.gphq.hangqing;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.TestSupport;
import com.cn.jalrivel.gphq.base.database.MyStockManager;
import com.cn.jalrivel.gphq.hangqing.activity.DetailActivity;
import com.cn.jalrivel.gphq.hangqing.activity.SearchActivity;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stub.QuoteApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search, add/remove per row, open a hit, clear the field; then an unknown keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void typeAheadAddRemoveOpenAndClear() throws Exception {
        TestSupport.appStarted();
        // The empty search at start finds every stock and the three indices; the list shows at most 20 rows
        int shown = Math.min(TestSupport.server().module(QuoteApi.class).stocks().size() + 3, 20);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_list);
        TestSupport.waitFor("initial list", () -> list.getAdapter().getItemCount() == shown);

        EditText input = (EditText) search.findViewById(R.id.input_edit);
        // setText alone starts the search, and the wait covers its asynchronous result.
        input.setText("6001");
        TestSupport.waitFor("hits of 6001", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("华东电子"), QuotesFlow.column(list, R.id.name));
        assertEquals(View.VISIBLE, search.findViewById(R.id.del_all).getVisibility());
        // A DTO with the row's market flag, code and name, used only to ask MyStockManager whether
        // the row is saved.
        MyStockDto saved = new MyStockDto("1", "600118", "华东电子", "", "", "");
        // The same button adds the stock on the first tap and removes it on the second.
        list.getChildAt(0).findViewById(R.id.btn_do).performClick();
        assertTrue(MyStockManager.isExist(saved));
        list.getChildAt(0).findViewById(R.id.btn_do).performClick();
        assertFalse(MyStockManager.isExist(saved));

        list.getChildAt(0).performClick();
        // The started Intent carries the row's name and code and stockNum 1.
        Intent open = TestSupport.nextStarted(search);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("华东电子", open.getStringExtra("stockName"));
        assertEquals("600118", open.getStringExtra("stockCode"));
        assertEquals(1, open.getIntExtra("stockNum", -1));

        // Clearing the field keeps the list
        search.findViewById(R.id.del_all).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.del_all).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void unknownKeywordEmptiesTheList() {
        TestSupport.appStarted();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_list);
        TestSupport.waitFor("initial list", () -> list.getAdapter().getItemCount() > 0);
        ((EditText) search.findViewById(R.id.input_edit)).setText("999999");
        // A code that matches nothing must leave the adapter empty, not keep the previous rows.
        TestSupport.waitFor("no hit", () -> list.getAdapter().getItemCount() == 0);

        // The cancel button finishes the screen.
        search.findViewById(R.id.cancel).performClick();
        assertTrue(search.isFinishing());
    }
}
