/*
 * Contract for recording article views and likes through the article endpoints.
 */
package com.cn.jalrivel.gphq.article.presenter;

/**
 * 描述：文章基础操作
 */

public interface IArticleFuncPresenter {

    void addWatch(Long articleId);
    void addPraise(Long articleId);
}
