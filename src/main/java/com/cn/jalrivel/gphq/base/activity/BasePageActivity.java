/*
 * Tracks paging for list screens. pageBegin and pageSize describe the current window, while the
 * old values remember the last explicit settings so refreshData can return to them.
 */
package com.cn.jalrivel.gphq.base.activity;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;

public class BasePageActivity extends BaseActivity {
    int pageBegin;
    int pageSize;
    int oldPageBegin;
    int oldPageSize;
    public static final int DefaultPageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageBegin = 0;
        oldPageBegin = 0;
        pageSize = DefaultPageSize;
        oldPageSize = DefaultPageSize;
    }

    @CallSuper
    public void loadMoreData() {
        // Advances by one page: begin 0 and size 10 give 10, then 20. Subclasses overriding this
        // must call super.
        pageBegin = pageBegin + pageSize;
    }

    @CallSuper
    public void refreshData() {
        pageBegin = oldPageBegin;
        pageSize = oldPageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        this.oldPageSize = pageSize;
    }

    public void setPageBegin(int pageBegin) {
        this.pageBegin = pageBegin;
        this.oldPageBegin = pageBegin;
    }
}
