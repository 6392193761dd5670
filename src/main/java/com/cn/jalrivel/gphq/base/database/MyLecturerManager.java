/*
 * Static helpers that copy lecturer records between MyLecturer rows in the MyApplication.db store
 * and MyLecturerDto objects, with lecturerId as the identity. findAll turns every stored row into
 * a new DTO. insert first asks isExist and saves only when no row has that lecturerId, so
 * inserting the same id twice adds one row. delete removes every row with the id. The class holds
 * no state of its own; all methods work on the static MyApplication.db handle.
 */
package com.cn.jalrivel.gphq.base.database;

import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.entity.MyLecturer;
import com.cn.jalrivel.gphq.base.xutils.db.sqlite.Selector;
import com.cn.jalrivel.gphq.base.xutils.exception.DbException;
import com.cn.jalrivel.gphq.zhibo.pojo.MyLecturerDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 讲师管理
 */
public class MyLecturerManager {

    /**
     * find all lecturer
     */
    public static List<MyLecturerDto> findAll() throws DbException {
        // Starts empty, so callers get an empty list, not null, when the table has no rows or
        // findAll returns null.
        List<MyLecturerDto> myLecturerDtoList = new ArrayList<MyLecturerDto>();
        List<MyLecturer> myLecturerList = MyApplication.db.findAll(MyLecturer.class);
        if (myLecturerList != null) {
            for (MyLecturer myLecturer : myLecturerList) {
                MyLecturerDto myLecturerDto = new MyLecturerDto();
                // Copies eight fields; insert copies the same eight in the other direction, so a
                // field added to one copy must be added to the other.
                myLecturerDto.setArg1(myLecturer.getArg1());
                myLecturerDto.setArg2(myLecturer.getArg2());
                myLecturerDto.setTitle(myLecturer.getTitle());
                myLecturerDto.setTags(myLecturer.getTags());
                myLecturerDto.setPosition(myLecturer.getPosition());
                myLecturerDto.setLecturerId(myLecturer.getLecturerId());
                myLecturerDto.setLastLiveTime(myLecturer.getLastLiveTime());
                myLecturerDto.setBackImage(myLecturer.getBackImage());
                myLecturerDtoList.add(myLecturerDto);
            }
        }
        return myLecturerDtoList;
    }

    /**
     * check whether a lecturer with this lecturerId is already stored
     */
    public static boolean isExist(Long lecturerId) {
        List<MyLecturer> myLecturerList = null;
        try {
            // A DbException here is only printed and the list stays null, so isExist returns false
            // on a query failure.
            myLecturerList = MyApplication.db
                    .findAll(Selector.from(MyLecturer.class).where("lecturerId", "=", lecturerId));
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        // True for one or more matches, so duplicate rows with the same id also count as existing.
        if ((myLecturerList != null) && (myLecturerList.size() != 0)) {
            return true;
        } else
            return false;
    }

    /**
     * insert lecturer to table
     */
    public static void insert(MyLecturerDto myLecturerDto) throws DbException {
        // 判断表中是否存在
        if (!isExist(myLecturerDto.getLecturerId())) {
            MyLecturer myLecturer = new MyLecturer();
            myLecturer.setArg1(myLecturerDto.getArg1());
            myLecturer.setArg2(myLecturerDto.getArg2());
            myLecturer.setTitle(myLecturerDto.getTitle());
            myLecturer.setTags(myLecturerDto.getTags());
            myLecturer.setPosition(myLecturerDto.getPosition());
            myLecturer.setLecturerId(myLecturerDto.getLecturerId());
            myLecturer.setLastLiveTime(myLecturerDto.getLastLiveTime());
            myLecturer.setBackImage(myLecturerDto.getBackImage());
            // save errors reach the caller as DbException, unlike the swallowed query error in
            // isExist.
            MyApplication.db.save(myLecturer);
        }
    }

    /**
     * delete lecturer from table
     */
    public static void delete(Long lecturerId) throws DbException {
        // Unlike isExist, a query failure here propagates as DbException.
        List<MyLecturer> myLecturerList = MyApplication.db
                .findAll(Selector.from(MyLecturer.class).where("lecturerId", "=", lecturerId));
        // 如果找到对应记录进行删除
        if (myLecturerList != null) {
            // Deletes each match one by one, so every duplicate with this id is removed; no match
            // is a no-op.
            for (MyLecturer myLecturer : myLecturerList) {
                MyApplication.db.delete(myLecturer);
            }
        }
    }
}
