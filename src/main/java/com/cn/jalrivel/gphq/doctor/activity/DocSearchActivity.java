/*
 * Lets the user search stocks by keyword and open a diagnosis result for a chosen hit. Each edit
 * of the input box stores the text in searchStr and, when the text isn't empty, asks the search
 * presenter for matches. Results come back through searchSus and are shown only if their keyword
 * still equals searchStr. Tapping a row asks the detail presenter for that stock by its codehead
 * and num. A successful reply goes to DoctorResultActivity as JSON.
 */
package com.cn.jalrivel.gphq.doctor.activity;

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
import com.cn.jalrivel.gphq.doctor.adapter.DocSearchRVAdapter;
import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.hangqing.pojo.StockSearchDto;
import com.cn.jalrivel.gphq.hangqing.presenter.ISearchPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.IStockDetailPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.SearchPresenterImpl;
import com.cn.jalrivel.gphq.hangqing.presenter.StockDetailPresenterImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */

public class DocSearchActivity extends BaseActivity implements StockDetailPresenterImpl.IStockDetail, SearchPresenterImpl.ISearch {

    IStockDetailPresenter iStockDetailPresenter;

    @Bind(R.id.input_edit)
    EditText keywordEdit;
    @Bind(R.id.cancel)
    TextView cancelBtn;
    @Bind(R.id.del_all)
    ImageView delBtn;
    @Bind(R.id.search_list)
    RecyclerView searchRv;

    ISearchPresenter iSearchPresenter;
    DocSearchRVAdapter searchRVAdapter;
    List<StockSearchDto> stockSearchDtoList;

    /**
     * Holds the latest text of the input box, which searchSus compares against each reply's
     * keyword; it starts empty, matching an empty box.
     */
    String searchStr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        init();
        setListener();
    }

    private void init() {
        // Both presenters get this activity for both constructor arguments, and their replies
        // arrive through the callback methods below.
        iStockDetailPresenter = new StockDetailPresenterImpl(this, this);
        iSearchPresenter = new SearchPresenterImpl(this, this);

        stockSearchDtoList = new ArrayList<>();
        // The adapter is built over the field stockSearchDtoList, the same list the row click
        // handler indexes by position.
        searchRVAdapter = new DocSearchRVAdapter(this, stockSearchDtoList);
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        searchRv.setAdapter(searchRVAdapter);
    }

    private void setListener() {
        searchRVAdapter.setOnItemClickListener(new DocSearchRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the field stockSearchDtoList, not the list parameter of
                // searchSus, which shadows it.
                StockSearchDto stockSearchDto = stockSearchDtoList.get(position);
                iStockDetailPresenter.getStockByCodeAndNum(stockSearchDto.getCodehead(), stockSearchDto.getNum());
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with "", which hides this button again.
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
                // searchStr is set before the request goes out, so any reply for an older keyword
                // already fails the check in searchSus.
                searchStr = keyword;
                // An empty box sends no request and only hides the clear button; the list is left
                // untouched here.
                if (keyword.equals("")) {
                    delBtn.setVisibility(View.GONE);
                } else {
                    delBtn.setVisibility(View.VISIBLE);
                    iSearchPresenter.searchByKeyword(keyword);
                }
            }
        });
    }

    @Override
    public void searchSus(final List<StockSearchDto> stockSearchDtoList, final String keyword) {
        // The adapter update is posted through runOnUiThread, so searchSus can be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // only show results that belong to the current input
                if (keyword.equals(searchStr)) {
                    // Example: typing "6" then "60" sends two requests; if the reply for "6"
                    // arrives last, "6" differs from searchStr "60" and that reply is dropped.
                    searchRVAdapter.updateData(stockSearchDtoList);
                }
            }
        });
    }

    @Override
    public void searchFail(String errInfo) {
    }

    @Override
    public void getStockDetailSus(StockDetailDto stockDetailDto) {
        Intent intent = new Intent(this, DoctorResultActivity.class);
        // The detail travels as a JSON string under the key "dto", which DoctorResultActivity
        // parses back into a StockDetailDto.
        intent.putExtra("dto", new Gson().toJson(stockDetailDto));
        startActivity(intent);
    }

    @Override
    public void getStockDetailFail(String errInfo) {
    }
}
