/*
 * Contract for uploading an image file, tagged with module and source type.
 */
package com.cn.jalrivel.gphq.base.presenter;

import com.jph.takephoto.model.TImage;

public interface IPicUploadPresenter {
    // 上传图片
    public void upLoadPic(final int fileModule, final String originalFile,final TImage.FromType type);
}
