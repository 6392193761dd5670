/*
 * Declares the request by code and count, implemented by SimilarKPresenterImpl.
 */
package com.cn.jalrivel.gphq.similark.presenter;

public interface ISimilarKPresenter {
    void getSimilarKBy(String code, int num);
}
