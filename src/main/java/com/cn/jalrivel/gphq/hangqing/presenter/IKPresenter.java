/*
 * Declares the two K requests KPresenterImpl serves, each taking code, num, lineType and fuquan.
 */
package com.cn.jalrivel.gphq.hangqing.presenter;

public interface IKPresenter {

    void getKByCodeAndNumAndLineType(String code,int num,int lineType,int fuquan);
    void getKPageBy(String code,int num,int lineType,int fuquan);

}
