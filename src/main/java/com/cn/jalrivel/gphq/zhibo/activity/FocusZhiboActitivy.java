/*
 * Shows the lecturers stored through MyLecturerManager as a vertical list. onCreate builds an
 * empty adapter, and every onResume reloads the stored entries into it, so follows or unfollows
 * made on other screens show up on return.
 */
package com.cn.jalrivel.gphq.zhibo.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.database.MyLecturerManager;
import com.cn.jalrivel.gphq.base.view.CustomTitleBar;
import com.cn.jalrivel.gphq.base.xutils.exception.DbException;
import com.cn.jalrivel.gphq.zhibo.adapter.FocusRvAdapter;
import com.cn.jalrivel.gphq.zhibo.pojo.MyLecturerDto;

import java.util.ArrayList;
import java.util.List;

public class FocusZhiboActitivy extends BaseActivity {


    //工具栏
    @Bind(R.id.customTitleBar)
    CustomTitleBar customTitleBar;
    @Bind(R.id.rv)
    RecyclerView rv;
    FocusRvAdapter focusRvAdapter;
    List<MyLecturerDto> lecturerDtoList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_rv);
        // init reads rv, so it must run after setContentView.
        init();
        setListener();
    }

    private void init(){

        lecturerDtoList = new ArrayList<>();
        // The adapter starts with this empty list; nothing appears until the first onResume loads
        // data.
        focusRvAdapter = new FocusRvAdapter(this,lecturerDtoList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(focusRvAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData(){
        try {
            // If findAll throws, updateData is skipped and the adapter keeps what it showed
            // before; the error is only printed.
            focusRvAdapter.updateData(MyLecturerManager.findAll());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    private void setListener() {
        // Only the left title button acts, closing the screen.
        customTitleBar.setTitleClickListener(new CustomTitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }


}
