/*
 * Declares the single request FenshiPresenterImpl serves, keyed by a code string and num.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface IFenshiPresenter {

    void getFenshiByCodeAndNum(String code,int num);

}
