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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 19-23: search by code, name or initials, add/remove per row, open a hit; then an unknown keyword and clearing. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void typeAheadAddRemoveAndOpen() throws Exception {
        // The empty search at start finds every stock and the three indices; the list shows at most 20 rows
        int shown = Math.min(QuotesFlow.appStarted().stocks().size() + 3, 20);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_list);
        TestSupport.waitFor("initial list", () -> list.getAdapter().getItemCount() == shown);

        ((EditText) search.findViewById(R.id.input_edit)).setText("hd");
        TestSupport.waitFor("hits of hd", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("华东电子", "宏达材料"), QuotesFlow.column(list, R.id.name));
        assertEquals(View.VISIBLE, search.findViewById(R.id.del_all).getVisibility());

        ((EditText) search.findViewById(R.id.input_edit)).setText("6001");
        TestSupport.waitFor("hits of 6001", () -> list.getAdapter().getItemCount() == 1);
        MyStockDto saved = new MyStockDto("1", "600118", "华东电子", "", "", "");
        QuotesFlow.column(list, R.id.name);
        list.getChildAt(0).findViewById(R.id.btn_do).performClick();
        assertTrue(MyStockManager.isExist(saved));
        list.getChildAt(0).findViewById(R.id.btn_do).performClick();
        assertFalse(MyStockManager.isExist(saved));

        list.getChildAt(0).performClick();
        Intent open = TestSupport.nextStarted(search);
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("华东电子", open.getStringExtra("stockName"));
        assertEquals("600118", open.getStringExtra("stockCode"));
        assertEquals(1, open.getIntExtra("stockNum", -1));
    }

    @Test
    public void unknownKeywordEmptiesTheListAndClearKeepsIt() {
        QuotesFlow.appStarted();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.search_list);
        EditText input = (EditText) search.findViewById(R.id.input_edit);
        input.setText("上证");
        TestSupport.waitFor("index hit", () -> list.getAdapter().getItemCount() == 1);
        input.setText("999999");
        TestSupport.waitFor("no hit", () -> list.getAdapter().getItemCount() == 0);

        input.setText("银行");
        TestSupport.waitFor("bank hits", () -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("江南银行", "东岳银行"), QuotesFlow.column(list, R.id.name));
        search.findViewById(R.id.del_all).performClick();
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.del_all).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());

        search.findViewById(R.id.cancel).performClick();
        assertTrue(search.isFinishing());
    }
}
