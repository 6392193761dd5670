/*
 * Records a view or a like for an article through the server's article endpoints and reports the
 * outcome to an IArticleFunc listener. It follows the same flow as ArticleCPSFuncPresenterImpl:
 * each call starts one thread and sends one GET with OkHttpUtil. The reply is parsed by the
 * inherited gson into a BaseResult of ArticleDetailDto. Exactly one callback then fires on that
 * worker thread.
 */
package com.cn.jalrivel.gphq.article.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.google.gson.reflect.TypeToken;

/**
 * 描述：详情文章操作
 */

public class ArticleFuncPresenterImpl extends BasePresenterImpl implements IArticleFuncPresenter{

    /**
     * Gets the outcome of both addWatch and addPraise. The shared listener can't tell which
     * request a callback belongs to, except by which method is called.
     */
    IArticleFunc iArticleFunc;

    public ArticleFuncPresenterImpl(Context context, IArticleFunc iArticleFunc) {
        super(context);
        this.iArticleFunc = iArticleFunc;
    }
    /**
     * All four callbacks run off the UI thread. Implementations must switch to the UI thread
     * themselves before touching views.
     */
    public interface  IArticleFunc{
        void addWatchSus(ArticleDetailDto articleDto);
        void addWatchFail(String s);
        void addPraiseSus(ArticleDetailDto articleDto);
        void addPraiseFail(String s);
    }

    @Override
    public void addWatch(final Long articleId) {
        // A new, untracked thread is started for each call, so a callback can arrive after the
        // screen that asked for it has closed.
        new Thread() {
            @Override
            public void run() {
                BaseResult<Object> baseResult = new BaseResult<Object>();
                try {
                    // The id is joined into the query as text. A null Long becomes "null" in the
                    // URL instead of causing an error here.
                    String ret = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/article/addSeeNum?articleId="+articleId+"");
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<ArticleDetailDto>>() {}.getType());
                    // Order of checks: a return code of 1 is success; then an isException of 1
                    // passes on the server's message; anything else reports the fixed failure
                    // text.
                    if (baseResult.getReturnCode() == 1) {
                        // Empty success content is swapped for a new ArticleDetailDto, so
                        // addWatchSus never gets null.
                        if (baseResult.getContent() == null) {
                            iArticleFunc.addWatchSus(new ArticleDetailDto());
                        } else {
                            iArticleFunc.addWatchSus((ArticleDetailDto) baseResult.getContent());
                        }
                    }  else if (baseResult.getIsException() == 1) {
                        iArticleFunc.addWatchFail(baseResult.getContent().toString());
                    } else {
                        iArticleFunc.addWatchFail("增加失败");
                    }
                } catch (Exception e) {
                    // Network, parsing and cast failures all collapse into the same message, so
                    // the listener can't tell them apart.
                    e.printStackTrace();
                    iArticleFunc.addWatchFail("增加失败");
                }
            }
        }.start();
    }

    @Override
    public void addPraise(final Long articleId) {
        // Same sequence as addWatch, but it calls the addPraiseNum endpoint and reports through
        // the praise callbacks.
        new Thread() {
            @Override
            public void run() {
                BaseResult<Object> baseResult = new BaseResult<Object>();
                try {
                    String ret = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/article/addPraiseNum?articleId="+articleId+"");
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<ArticleDetailDto>>() {}.getType());
                    if (baseResult.getReturnCode() == 1) {
                        if (baseResult.getContent() == null) {
                            iArticleFunc.addPraiseSus(new ArticleDetailDto());
                        } else {
                            iArticleFunc.addPraiseSus((ArticleDetailDto) baseResult.getContent());
                        }
                    }  else if (baseResult.getIsException() == 1) {
                        iArticleFunc.addPraiseFail(baseResult.getContent().toString());
                    } else {
                        iArticleFunc.addPraiseFail("增加失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iArticleFunc.addPraiseFail("增加失败");
                }
            }
        }.start();
    }
}
