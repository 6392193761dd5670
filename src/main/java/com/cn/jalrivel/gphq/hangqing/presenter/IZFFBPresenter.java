/*
 * Declares the no-argument getZFFB request that IZFFBPresenterImpl runs.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface IZFFBPresenter {

    void getZFFB();

}
