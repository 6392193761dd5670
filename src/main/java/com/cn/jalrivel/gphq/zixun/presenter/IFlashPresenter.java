/*
 * Requests one page of flash news. currentPage and pageSize are passed through unchanged into the
 * request.
 */
package com.cn.jalrivel.gphq.zixun.presenter;

public interface IFlashPresenter {

    void getFlashByPage(int currentPage, int pageSize);
}
