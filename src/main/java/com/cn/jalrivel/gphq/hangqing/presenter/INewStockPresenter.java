/*
 * Declares a single no-argument void request, getNewStock, for presenters to implement.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface INewStockPresenter {

    void getNewStock();

}
