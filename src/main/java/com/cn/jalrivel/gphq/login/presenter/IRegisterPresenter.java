/*
 * Declares the single registration request: user name, password, mobile number and SMS code.
 */
package com.cn.jalrivel.gphq.login.presenter;

public interface IRegisterPresenter {
    void registerBy(String userName, String password, String mobile, String smsCode);
}
