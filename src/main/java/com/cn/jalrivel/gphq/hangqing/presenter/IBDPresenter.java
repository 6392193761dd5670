/*
 * Declares the two ranking requests that BDPresenterImpl runs: the first page and any given page.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface IBDPresenter {

    void getBD(int type,int pageSize);

    void getBDPage(int type,int page,int pageSize);

}
