/*
 * Declares a single no-argument void request, getMoneyWhere, for presenters to implement.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface IMoneyWherePresenter {

    void getMoneyWhere();

}
