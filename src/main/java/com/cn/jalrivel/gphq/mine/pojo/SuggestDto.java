package com.cn.jalrivel.gphq.mine.pojo;

/**
 * Reply of the suggestion service. The app only checks that the reply parses; the stored
 * feedback's fields are not read.
 */
public class SuggestDto {
}
