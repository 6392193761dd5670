/*
 * Contract for starting a fetch of the main-money list, with results delivered by callback.
 */
package com.cn.jalrivel.gphq.niugu.presenter;

public interface IMainMoneyPresenter {
    void getMainMoney();
}
