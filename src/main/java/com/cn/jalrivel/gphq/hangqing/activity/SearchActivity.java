/*
 * Runs a stock search screen. Each edit of the keyword box sends the text to a search presenter,
 * and the results come back through searchSus to replace what the RecyclerView shows. The activity
 * and its adapter share one list object. So the adapter's updateData refills the same list that
 * the item click handler reads when it opens DetailActivity with the chosen stock's name, code and
 * num. A reply for an outdated keyword is dropped by comparing it with searchStr, the last text
 * typed.
 */
package com.cn.jalrivel.gphq.hangqing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.hangqing.adapter.SearchRVAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.StockSearchDto;
import com.cn.jalrivel.gphq.hangqing.presenter.ISearchPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.SearchPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchPresenterImpl.ISearch {
    @Bind(R.id.input_edit)
    EditText keywordEdit;
    @Bind(R.id.cancel)
    TextView cancelBtn;
    @Bind(R.id.del_all)
    ImageView delBtn;
    @Bind(R.id.search_list)
    RecyclerView searchRv;

    /**
     * Starts empty to match the empty search sent in init, so the reply to that search is
     * accepted.
     */
    String searchStr = "";

    ISearchPresenter iSearchPresenter;
    /**
     * The adapter holds this same list and refills it in place, so an index here matches an
     * adapter row.
     */
    List<StockSearchDto> stockSearchDtoList;
    SearchRVAdapter searchRVAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // init reads the bound views, so it runs after setContentView. setListener needs the
        // adapter that init creates.
        init();
        setListener();
    }

    private void init() {
        iSearchPresenter = new SearchPresenterImpl(this, this);
        stockSearchDtoList = new ArrayList<>();
        searchRVAdapter = new SearchRVAdapter(this, stockSearchDtoList);
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        searchRv.setAdapter(searchRVAdapter);

        // One empty-keyword search is sent at start so the list has content before any typing.
        // searchStr is still "" at that point, so searchSus accepts the reply.
        iSearchPresenter.searchByKeyword("");

    }

    private void setListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides this button and sends no
                // search. The last results stay on screen.
                keywordEdit.setText("");
            }
        });

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = keywordEdit.getText().toString();
                // searchStr is set before the request goes out, so a later reply for an earlier
                // keyword fails the match in searchSus. Example: typing "6" and then "60" sends
                // two requests. If the "6" reply arrives last, it is ignored because searchStr is
                // "60".
                searchStr = keyword;
                // An empty keyword sends no request, so deleting all the text keeps the list from
                // the last non-empty search.
                if (keyword.equals("")) {
                    delBtn.setVisibility(View.GONE);
                } else {
                    delBtn.setVisibility(View.VISIBLE);
                    iSearchPresenter.searchByKeyword(keyword);
                }
            }
        });


        searchRVAdapter.setOnItemClickListener(new SearchRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
                // The extras are read from the shared list at the clicked position, which the
                // adapter gives as the holder's layout position.
                intent.putExtra("stockName", stockSearchDtoList.get(position).getCodeone());
                intent.putExtra("stockCode", stockSearchDtoList.get(position).getCodehead());
                intent.putExtra("stockNum", stockSearchDtoList.get(position).getNum());
                startActivity(intent);
            }
        });
    }

    @Override
    public void searchSus(final List<StockSearchDto> stockSearchDtoList, final String keyword) {
        // runOnUiThread lets the presenter call this from any thread. The keyword check also runs
        // on the UI thread, so it compares against the newest searchStr.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only show results that belong to the current input
                if (keyword.equals(searchStr)) {
                    searchRVAdapter.updateData(stockSearchDtoList);
                }
            }
        });
    }

    @Override
    public void searchFail(String error) {

    }
}
