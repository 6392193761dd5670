/*
 * Contract for loading article lists from a URL, whole or by page.
 */
package com.cn.jalrivel.gphq.article.presenter;

public interface IArticlesPresenter {
    void getArticlesByUrl(String url);
    void getArticlesPageByUrl(String url,int currentPage,int pageSize);
}
