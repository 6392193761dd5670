/*
 * Contract for applying for a numbered service with a phone number.
 */
package com.cn.jalrivel.gphq.base.presenter;

public interface IMobileServicePresenter {
    // 根据手机号申请服务
    public void registerServices(final String phoneNum,final int serviceId);
}
