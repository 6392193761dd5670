/*
 * Contract for fetching a phone number's VIP entries and applying for a service.
 */
package com.cn.jalrivel.gphq.mine.presenter;

public interface IVipPresenter {

    void getVipList(String phone);

    void registerVip(String phone,Long serviceId);
}
