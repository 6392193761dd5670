/*
 * Fetches one article's details by id on a background thread and hands the result to an
 * IArticleDetail listener. The server reply is parsed with the inherited gson into a BaseResult
 * holding an ArticleDetailDto. It then goes to exactly one of the two callbacks, and that callback
 * runs on the worker thread.
 */
package com.cn.jalrivel.gphq.article.presenter;

import android.content.Context;

import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.base.pojo.BaseResult;
import com.cn.jalrivel.gphq.base.presenter.BasePresenterImpl;
import com.cn.jalrivel.gphq.base.utils.OkHttpUtil;
import com.google.gson.reflect.TypeToken;

public class ArticleDetailPresenterImpl extends BasePresenterImpl implements IArticleDetailPresenter{

    /**
     * Gets the single success or failure callback for each request, on the thread that made the
     * request.
     */
    IArticleDetail iArticleDetail;

    public ArticleDetailPresenterImpl(Context context, IArticleDetail iArticleDetail) {
        super(context);
        this.iArticleDetail = iArticleDetail;
    }
    public interface  IArticleDetail{
        void getArticleDetailSus(ArticleDetailDto articleDetailDto);
        void getArticleDetailFail(String s);
    }
    @Override
    public void getArticleDetailById(final Long articleId) {
        // Each lookup gets a fresh thread, so repeated calls run at the same time and there is no
        // ordering between their replies.
        new Thread() {
            @Override
            public void run() {
                BaseResult<Object> baseResult = new BaseResult<Object>();
                try {
                    // String.valueOf on a null Long gives "null", so a missing id is still sent
                    // and the server decides how to answer.
                    String ret = OkHttpUtil.getInstance().get("http://203.0.113.18:8080/danceWithCow/is/article/getArticle?articleId="+String.valueOf(articleId));
                    baseResult = gson.fromJson(ret, new TypeToken<BaseResult<ArticleDetailDto>>() {}.getType());
                    // A return code of 1 is success. Empty content on success becomes an empty
                    // ArticleDetailDto, so the listener never sees null.
                    if (baseResult.getReturnCode() == 1) {
                        if (baseResult.getContent() == null) {
                            iArticleDetail.getArticleDetailSus(new ArticleDetailDto());
                        } else {
                            iArticleDetail.getArticleDetailSus((ArticleDetailDto) baseResult.getContent());
                        }
                    }  else if (baseResult.getIsException() == 1) {
                        // In the server-exception case, the content is passed on as its string
                        // form for the listener to show.
                        iArticleDetail.getArticleDetailFail(baseResult.getContent().toString());
                    } else {
                        iArticleDetail.getArticleDetailFail("获取失败");
                    }
                } catch (Exception e) {
                    // Any thrown error, including a reply that is not valid JSON, turns into the
                    // generic fetch-failure message.
                    e.printStackTrace();
                    iArticleDetail.getArticleDetailFail("获取失败");
                }
            }
        }.start();
    }
}
