/*
 * Lets the user search stocks by keyword and open the similar-K-line list for a chosen result.
 * Every text change records the keyword in searchStr and, if it is not empty, asks the search
 * presenter; searchSus then applies a result only when its keyword still equals searchStr. Tapping
 * a result starts SimilarKRvActivity with the stock's details as Intent extras.
 */
package com.cn.jalrivel.gphq.similark.activity;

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
import com.cn.jalrivel.gphq.hangqing.pojo.StockSearchDto;
import com.cn.jalrivel.gphq.hangqing.presenter.ISearchPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.SearchPresenterImpl;
import com.cn.jalrivel.gphq.similark.adapter.SimilarKSearchRVAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：搜索页
 */
public class SimilarKSearchActivity extends BaseActivity implements SearchPresenterImpl.ISearch {
    @Bind(R.id.input_edit)
    EditText keywordEdit;
    @Bind(R.id.cancel)
    TextView cancelBtn;
    @Bind(R.id.del_all)
    ImageView delBtn;
    @Bind(R.id.search_list)
    RecyclerView searchRv;

    ISearchPresenter iSearchPresenter;
    List<StockSearchDto> stockSearchDtoList;
    SimilarKSearchRVAdapter searchRVAdapter;
    /**
     * Starts empty, and no search is ever sent for an empty keyword, so no result matches until
     * the user types.
     */
    String searchStr = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // init must precede setListener, which attaches the item listener to the adapter that init
        // creates.
        init();
        setListener();
    }

    private void init() {
        iSearchPresenter = new SearchPresenterImpl(this, this);
        stockSearchDtoList = new ArrayList<>();
        searchRVAdapter = new SimilarKSearchRVAdapter(this, stockSearchDtoList);
        searchRv.setLayoutManager(new LinearLayoutManager(this));
        searchRv.setAdapter(searchRVAdapter);
    }

    private void setListener() {
        searchRVAdapter.setOnItemClickListener(new SimilarKSearchRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {
                // The position indexes the activity's field list, the one handed to the adapter in
                // init.
                StockSearchDto stockSearchDto = stockSearchDtoList.get(position);
                Intent intent = new Intent(SimilarKSearchActivity.this, SimilarKRvActivity.class);
                // The extra keys match what SimilarKRvActivity reads: getCodeone becomes the
                // displayed name, getCodehead the code and getNum the market number.
                intent.putExtra("shareName", stockSearchDto.getCodeone());
                intent.putExtra("shareCode", stockSearchDto.getCodehead());
                intent.putExtra("shareNum", stockSearchDto.getNum());
                startActivity(intent);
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
                // Clearing the text fires afterTextChanged, which hides this button and resets
                // searchStr.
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
                // An empty keyword sends no request, but it still updates searchStr, so any result
                // still pending for an earlier keyword is discarded.
                if (keyword.equals("")) {
                    delBtn.setVisibility(View.GONE);
                    searchStr = keyword;
                } else {
                    delBtn.setVisibility(View.VISIBLE);
                    // remember the latest keyword so stale results are ignored
                    searchStr = keyword;
                    iSearchPresenter.searchByKeyword(keyword);
                }
            }
        });
    }

    @Override
    public void searchSus(final List<StockSearchDto> stockSearchDtoList, final String keyword) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, typing ab then abc sends two searches; if the ab result arrives
                // last, its keyword no longer equals searchStr and it is dropped. Here
                // stockSearchDtoList is the parameter, which hides the field of the same name.
                if (keyword.equals(searchStr)) {
                    searchRVAdapter.updateData(stockSearchDtoList);
                }
            }
        });
    }

    @Override
    public void searchFail(String message) {

    }
}
