package com.cn.jalrivel.gphq.hangqing.view;

import com.cn.jalrivel.gphq.hangqing.pojo.FenshiDto;

/**
 * 分时十字线回调: FenshiView calls it on every draw, with the minute under the crosshair.
 */
public interface IFenshiView {
    /**
     * Shows the values of the minute under the crosshair.
     */
    void changeHeader(FenshiDto fenshiDto);

    /**
     * true while the crosshair is shown, false when it is gone.
     */
    void setVisible(boolean visible);
}
