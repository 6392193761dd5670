/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no registry here serves.
 * Only the member the app uses: where a picture came from.
 */
package com.jph.takephoto.model;

public class TImage {
    /** Where a picture came from: picked from the gallery/files. */
    public enum FromType {
        OTHER
    }
}
