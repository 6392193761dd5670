/*
 * Loads lists of articles from a URL the caller gives, either as is or with paging parameters
 * added, on a background thread. Each reply is parsed by the inherited gson into a BaseResult
 * holding a list of ArticleDetailDto. The result goes to an IArticles listener. Callbacks are sent
 * only while the inherited context field is non-null, and they run on the worker thread.
 */
package com.cn.jalrivel.gphq.article.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ArticlesPresenterImpl extends BasePresenterImpl implements IArticlesPresenter{

    /**
     * Gets one callback per request unless context is null when the reply is handled; in that case
     * it gets none.
     */
    IArticles iArticles;

    public ArticlesPresenterImpl(Context context, IArticles iArticles) {
        super(context);
        this.iArticles = iArticles;
    }
    public interface  IArticles{
        void getArticlesSus(List<ArticleDetailDto> articleDetailDtos);
        void getArticlesFail(String s);
    }

    @Override
    public void getArticlesByUrl(final String url) {
        // Each call gets its own thread. Two list loads in flight can report back in either order.
        new Thread() {
            @Override
            public void run() {
                BaseResult<Object> baseResult = new BaseResult<Object>();
                try {
                    // The URL is sent exactly as given, so any query string has to be built by the
                    // caller.
                    String ret = OkHttpUtil.getInstance().get(url);
                    // Here the context check comes before parsing, so no parsing is done when
                    // there is no context to report to.
                    if(context!=null){
                        baseResult = gson.fromJson(ret, new TypeToken<BaseResult<List<ArticleDetailDto>>>() {}.getType());
                        if (baseResult.getReturnCode() == 1) {
                            if (baseResult.getContent() == null) {
                                iArticles.getArticlesSus(new ArrayList<ArticleDetailDto>());
                            } else {
                                // This cast depends on Gson building an ArrayList for a List type,
                                // which it does by default.
                                iArticles.getArticlesSus((ArrayList<ArticleDetailDto>) baseResult.getContent());
                            }
                        }  else if (baseResult.getIsException() == 1) {
                            iArticles.getArticlesFail(baseResult.getContent().toString());
                        } else {
                            iArticles.getArticlesFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch block checks context again, so a failure after the context is gone
                    // is dropped silently.
                    if(context!=null){
                        iArticles.getArticlesFail("获取失败");
                    }
                }
            }
        }.start();
    }

    /**
     * 分页
     * @param url
     * @param currentPage
     * @param pageSize
     */
    @Override
    public void getArticlesPageByUrl(final String url, final int currentPage,final int pageSize) {
        // Pages are requested one call per page. No page state is kept between calls, so the
        // caller keeps track of currentPage.
        new Thread() {
            @Override
            public void run() {
                BaseResult<Object> baseResult = new BaseResult<Object>();
                try {
                    // The parameters are added straight onto url, so url must already end in "?"
                    // or "&". For example, "…/list?" with page 2 and size 10 becomes
                    // "…/list?currentPage=2&pageSize=10".
                    String ret = OkHttpUtil.getInstance().get(url+"currentPage="+currentPage+"&pageSize="+pageSize);
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<List<ArticleDetailDto>>>() {}.getType());
                    // Unlike getArticlesByUrl, parsing happens before this check. A bad reply
                    // therefore reaches the catch block even when context is null.
                    if(context!=null){
                        if (baseResult.getReturnCode() == 1) {
                            if (baseResult.getContent() == null) {
                                iArticles.getArticlesSus(new ArrayList<ArticleDetailDto>());
                            } else {
                                iArticles.getArticlesSus((ArrayList<ArticleDetailDto>) baseResult.getContent());
                            }
                        }  else if (baseResult.getIsException() == 1) {
                            iArticles.getArticlesFail(baseResult.getContent().toString());
                        } else {
                            iArticles.getArticlesFail("获取失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors are reported only while a context exists, the same as in the success
                    // path.
                    if(context!=null){
                        iArticles.getArticlesFail("获取失败");
                    }
                }
            }
        }.start();
    }
}
