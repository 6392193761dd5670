/*
 * Declares the no-argument getBD88 request, which IBD88PresenterImpl runs on a background thread.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface IBD88Presenter {

    void getBD88();

}
