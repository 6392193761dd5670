/*
 * Requests expert news, either as a full list or one page at a time.
 */
package com.cn.jalrivel.gphq.room.presenter;

public interface IExpertPresenter {
    void getExpertNews();
    void getExpertNewsPage(int currentPage,int pageSize);
}
