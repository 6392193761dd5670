/*
 * Shared base for presenters: holds the caller's context and one Gson instance for parsing server
 * replies, and can tell whether the context's Activity is gone.
 */
package com.cn.jalrivel.gphq.base.presenter;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;

public class BasePresenterImpl {
    public Context context;
    public MyViewListener myViewListener;
    public Gson gson; // 解析json

    protected BasePresenterImpl(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    /**
     * 判断Activtiy是否存活
     */
    public boolean isActivityNoActive() {
        // The context must be an Activity for this cast; the result is true when it is null,
        // destroyed or finishing.
        Activity activity=(Activity) context;
        if(activity == null || activity.isDestroyed() || activity.isFinishing()){
            return true;
        }
        return false;
    }

    public interface MyViewListener {
        void success(String data);

        void failure(String error);
    }
}
