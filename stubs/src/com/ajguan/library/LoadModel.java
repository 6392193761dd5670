/*
 * Stand-in for EasyRefreshLayout (com.ajguan.library), which no registry here serves.
 * How the list loads more: COMMON_MODEL, when scrolled to its end.
 */
package com.ajguan.library;

public enum LoadModel {
    COMMON_MODEL
}
