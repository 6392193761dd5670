/*
 * Declares a single void request that takes a code and a pageSize.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface IStockDetailPresenter {

    void getStockByCodeAndNum(String code,int pageSize);

}
