/*
 * Contract for requesting an SMS verification code for a phone number.
 */
package com.cn.jalrivel.gphq.base.presenter;

public interface ISmsPresenter {
    // 根据手机号获取验证码
    public void getPassCode(final String phoneNum);
}
