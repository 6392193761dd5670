/*
 * Declares a single void request that takes one keyword string.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface ISearchPresenter {

    void searchByKeyword(String keyword);

}
