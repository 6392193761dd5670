/*
 * Declares two login entry points: phone with SMS code, or user id with password.
 */
package com.cn.jalrivel.gphq.login.presenter;

public interface ILoginPresenter {
    void loginByPhone(String phone, String passCode);
    void loginByPass(String userId, String password);
}
