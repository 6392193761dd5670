/*
 * Contract for loading a single article's details by its id.
 */
package com.cn.jalrivel.gphq.article.presenter;

public interface IArticleDetailPresenter {
    void getArticleDetailById(Long id);

}
