/*
 * Contract for recording article views and likes through the operateArticle endpoints.
 */
package com.cn.jalrivel.gphq.article.presenter;

/**
 * 描述：文章基础操作
 */

public interface IArticleCPSFuncPresenter {

    void addCPSWatch(Long articleId);
    void addCPSPraise(Long articleId);
}
