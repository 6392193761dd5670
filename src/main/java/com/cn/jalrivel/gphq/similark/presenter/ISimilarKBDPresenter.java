/*
 * Declares the request that takes a JSON string, implemented by SimilarKBDPresenterImpl.
 */
package com.cn.jalrivel.gphq.similark.presenter;

public interface ISimilarKBDPresenter {
    void getSimilarKBD(String jsonStr);
}
