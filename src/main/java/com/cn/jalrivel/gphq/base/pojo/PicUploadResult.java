package com.cn.jalrivel.gphq.base.pojo;

/**
 * Content of the image upload reply: the stored picture's id (served by file/getPic?picId=) and its file name.
 */
public class PicUploadResult {
    private Long id;
    private String fileName;
    private Integer fileModule;

    public PicUploadResult() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getFileModule() {
        return fileModule;
    }

    public void setFileModule(Integer fileModule) {
        this.fileModule = fileModule;
    }
}
