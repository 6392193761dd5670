/*
 * Contract for loading the stock list by numeric type, either whole or paged.
 */
package com.cn.jalrivel.gphq.niugu.presenter;

public interface INiuguPresenter {
    void getNiuguByType(int type);

    void getNiuguByTypePage(int type, int page, int size);
}
