/*
 * Declares a single void request that takes all its codes as one string.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface IStockArrayDetailPresenter {

    void getArrayStock(String codes);

}
