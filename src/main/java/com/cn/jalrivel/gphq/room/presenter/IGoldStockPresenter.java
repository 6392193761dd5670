/*
 * Requests gold-stock entries, either as a full list or one page at a time.
 */
package com.cn.jalrivel.gphq.room.presenter;

public interface IGoldStockPresenter {
    void getGoldStock();
    void getGoldStockPage(int currentPage,int pageSize);
}
