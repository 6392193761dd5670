package com.cn.jalrivel.gphq.classroom.adapter;

import android.content.Context;

import com.cn.jalrivel.gphq.zhibo.adapter.VideoRvAdapter;
import com.cn.jalrivel.gphq.zhibo.pojo.VideoDto;

import java.util.List;

/**
 * Course video rows: the live video rows (cover, title, lecturer and view count). Keeps the
 * caller's list by reference.
 */
public class ClassVideoRvAdapter extends VideoRvAdapter {

    public ClassVideoRvAdapter(Context context, List<VideoDto> data) {
        super(context, data);
    }
}
