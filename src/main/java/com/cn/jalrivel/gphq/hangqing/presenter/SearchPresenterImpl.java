/*
 * Runs a stock search for a keyword on a background thread and reports the matches to an ISearch
 * listener. searchByKeyword builds the query URL from the keyword, fetches it through the shared
 * OkHttpUtil and parses the reply into BaseResult<List<StockSearchDto>> with Gson. On success the
 * original keyword travels with the list, so the listener can tell which search the results belong
 * to. Callbacks run on the worker thread.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.cn.jalrivel.gphq.hangqing.pojo.StockSearchDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SearchPresenterImpl extends BasePresenterImpl implements ISearchPresenter {
    /**
     * This is the listener for every search, fixed when the presenter is built.
     */
    ISearch iSearch;
    public SearchPresenterImpl(Context mContext,ISearch iSearch) {
        super(mContext);
        this.iSearch = iSearch;
    }

    /**
     * The keyword is appended to the query string URL-encoded, and the value as given is handed
     * back with the results.
     */
    @Override
    public void searchByKeyword(final String key) {
        // Each search runs on its own thread, so quick successive searches can finish out of
        // order. The echoed key is what lets a listener tell them apart.
        new Thread(){
            @Override
            public void run() {
                BaseResult<List<StockSearchDto>> rs = new BaseResult<List<StockSearchDto>>();
                OkHttpUtil okHttpUtil = OkHttpUtil.getInstance();
                try {
                    // The keyword is encoded as UTF-8 form data, so "a b&c" becomes "a+b%26c" and
                    // the & cannot split the query string. A null key makes encode throw, which
                    // falls into the catch.
                    String url = "http://203.0.113.10:8080/danceWithCow/is/sharesCode/searchShares?keywords="+ URLEncoder.encode(key, "UTF-8");
                    String result = okHttpUtil.get(url);
                    Gson gson = new Gson();
                    rs = gson.fromJson(result, new TypeToken<BaseResult<List<StockSearchDto>>>() {}.getType());
                    if(rs.getReturnCode() == 1){
                        // Return code 1 is success. A null content is replaced with an empty list,
                        // and the unencoded key is passed along either way.
                        if(rs.getContent() == null){
                            iSearch.searchSus(new ArrayList<StockSearchDto>(),key);
                        }else{
                            iSearch.searchSus(rs.getContent(),key);
                        }
                    }else{
                        // Failure callbacks do not receive the key. A server-flagged exception
                        // forwards its content text, and otherwise the fixed failure text is used.
                        if(rs.getIsException() == 1){
                            iSearch.searchFail(rs.getContent().toString());
                        }else{
                            iSearch.searchFail("获取失败");
                        }
                    }

                } catch (Exception e) {
                    // Any exception thrown inside the try, whether from encoding, the network,
                    // parsing or a callback, is reported as the fixed failure text.
                    e.printStackTrace();
                    iSearch.searchFail("获取失败");
                }
            }
        }.start();
    }

    /**
     * searchSus receives the matches plus the keyword that produced them; searchFail receives only
     * a message.
     */
    public interface ISearch{
        void searchSus(List<StockSearchDto> list,String key);
        void searchFail(String msg);
    }
}
