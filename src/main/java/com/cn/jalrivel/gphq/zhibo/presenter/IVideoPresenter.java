/*
 * Contract for fetching video lists, either from one address or page by page.
 */
package com.cn.jalrivel.gphq.zhibo.presenter;

public interface IVideoPresenter {
    void getVideoByUrl(String url);
    void getVideoByPageUrl(String url, int currentPage, int pageSize);
}
