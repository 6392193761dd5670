/*
 * Records a view or a like for an article through the server's operateArticle endpoints and
 * reports the outcome to an IArticleCPSFunc listener. Each call starts its own thread and sends
 * one GET request with OkHttpUtil. The reply is parsed with the inherited gson as a BaseResult
 * holding an ArticleDetailDto. Exactly one success or failure callback follows, and it runs on
 * that worker thread.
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

public class ArticleCPSFuncPresenterImpl extends BasePresenterImpl implements IArticleCPSFuncPresenter{

    /**
     * Gets exactly one callback per request. Calls from overlapping requests can come in any
     * order, because each request runs on its own thread.
     */
    IArticleCPSFunc iArticleCPSFunc;

    public ArticleCPSFuncPresenterImpl(Context context, IArticleCPSFunc iArticleCPSFunc) {
        super(context);
        this.iArticleCPSFunc = iArticleCPSFunc;
    }
    /**
     * Every method here is called from a background thread, so an implementation that touches
     * views has to switch to the UI thread first.
     */
    public interface  IArticleCPSFunc{
        void addWatchSus(ArticleDetailDto articleDto);
        void addWatchFail(String s);
        void addPraiseSus(ArticleDetailDto articleDto);
        void addPraiseFail(String s);
    }

    @Override
    public void addCPSWatch(final Long articleId) {
        // No reference to the thread is kept, so a request can't be cancelled. Its callback can
        // arrive after the caller has gone away.
        new Thread() {
            @Override
            public void run() {
                BaseResult<Object> baseResult = new BaseResult<Object>();
                try {
                    // The Long is joined into the query as text. A null id becomes the literal
                    // text "null" in the request.
                    String ret = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/operateArticle/addSeeNum?articleId="+articleId+"");
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<ArticleDetailDto>>() {}.getType());
                    // The checks go in order: a return code of 1 means success; otherwise an
                    // isException of 1 means the server sent its own message; anything else gets
                    // the fixed failure text.
                    if (baseResult.getReturnCode() == 1) {
                        // A successful reply with no content still counts as success, so the
                        // listener always gets a non-null DTO.
                        if (baseResult.getContent() == null) {
                            iArticleCPSFunc.addWatchSus(new ArticleDetailDto());
                        } else {
                            iArticleCPSFunc.addWatchSus((ArticleDetailDto) baseResult.getContent());
                        }
                    }  else if (baseResult.getIsException() == 1) {
                        // In this branch the content field holds the server's error text rather
                        // than a DTO, so its string form is what gets passed on.
                        iArticleCPSFunc.addWatchFail(baseResult.getContent().toString());
                    } else {
                        iArticleCPSFunc.addWatchFail("增加失败");
                    }
                } catch (Exception e) {
                    // Network errors, JSON parse failures and cast errors all end up here and
                    // become the same generic failure message.
                    e.printStackTrace();
                    iArticleCPSFunc.addWatchFail("增加失败");
                }
            }
        }.start();
    }

    /**
     * Works like addCPSWatch, but it calls the addPraiseNum endpoint and reports through the
     * praise callbacks.
     */
    @Override
    public void addCPSPraise(final Long articleId) {
        new Thread() {
            @Override
            public void run() {
                BaseResult<Object> baseResult = new BaseResult<Object>();
                try {
                    String ret = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/operateArticle/addPraiseNum?articleId="+articleId+"");
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<ArticleDetailDto>>() {}.getType());
                    if (baseResult.getReturnCode() == 1) {
                        if (baseResult.getContent() == null) {
                            iArticleCPSFunc.addPraiseSus(new ArticleDetailDto());
                        } else {
                            iArticleCPSFunc.addPraiseSus((ArticleDetailDto) baseResult.getContent());
                        }
                    }  else if (baseResult.getIsException() == 1) {
                        iArticleCPSFunc.addPraiseFail(baseResult.getContent().toString());
                    } else {
                        iArticleCPSFunc.addPraiseFail("增加失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    iArticleCPSFunc.addPraiseFail("增加失败");
                }
            }
        }.start();
    }
}
