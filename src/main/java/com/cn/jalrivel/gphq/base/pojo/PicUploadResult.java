package com.cn.jalrivel.gphq.base.pojo;

/**
 * Content of the image upload reply: the stored picture's id (served by file/getPic?picId=).
 */
public class PicUploadResult {
    private Long id;

    public PicUploadResult() {
    }

    public Long getId() {
        return id;
    }
}
