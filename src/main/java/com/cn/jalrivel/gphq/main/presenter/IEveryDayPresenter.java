/*
 * Contract for requesting daily stock entries, either all at once or by page.
 */
package com.cn.jalrivel.gphq.main.presenter;

public interface IEveryDayPresenter {

    void getEveryDayStock();
    void getEveryDayStockByPage(int currentPage,int pageSize);
}
