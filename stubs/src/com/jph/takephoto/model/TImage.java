/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry here serves.
 * Only the members the app uses: the picture's path and where it came from.
 */
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {
    private String originalPath;
    private FromType fromType;

    public TImage(String path, FromType fromType) {
        this.originalPath = path;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public FromType getFromType() {
        return fromType;
    }

    /** Where a picture came from: taken with the camera, or picked from the gallery/files. */
    public enum FromType {
        CAMERA, OTHER
    }
}
