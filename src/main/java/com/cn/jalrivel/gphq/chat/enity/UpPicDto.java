/*
 * Mutable holder for an upload: a file name, an integer module value and the File itself. The
 * three-argument constructor fills all fields at once. The no-argument constructor leaves the name
 * and file null and the module 0 until the setters run.
 */
package com.cn.jalrivel.gphq.chat.enity;

import java.io.File;

public class UpPicDto {
    private String fileName;                    // 文件名称
    private int fileModule;
    private File originalFile;

    public UpPicDto(String fileName, int fileModule, File originalFile) {
        this.fileName = fileName;
        this.fileModule = fileModule;
        this.originalFile = originalFile;
    }

    public UpPicDto() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getFileModule() {
        return fileModule;
    }

    public void setFileModule(int fileModule) {
        this.fileModule = fileModule;
    }

    public File getOriginalFile() {
        return originalFile;
    }

    public void setOriginalFile(File originalFile) {
        this.originalFile = originalFile;
    }
}
