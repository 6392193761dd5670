/*
 * Contract with the single request that loads the home notice list.
 */
package com.cn.jalrivel.gphq.main.presenter;

public interface IHomeNoticePresenter {
    void getHomeNotice();
}
