/*
 * Static helpers that copy stock records between MyStock rows in MyApplication.db and MyStockDto
 * objects. A stock's identity is the three columns stockNum, stockCode and stockName together;
 * userMobile is stored but is not part of that key. insert saves only when isExist finds no row
 * with all three values equal, and delete removes every row matching them. findAllByMobile reads
 * every stored row with no where clause and maps each to a DTO.
 */
package com.cn.jalrivel.gphq.base.database;

import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.entity.MyStock;
import com.cn.jalrivel.gphq.base.xutils.db.sqlite.Selector;
import com.cn.jalrivel.gphq.base.xutils.exception.DbException;
import com.cn.jalrivel.gphq.hangqing.pojo.MyStockDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票管理
 */
public class MyStockManager {

    /**
     * find all stored mystock
     */
    public static List<MyStockDto> findAllByMobile() throws DbException {
        // Starts empty, so an empty table or a null findAll result gives an empty list, never
        // null.
        List<MyStockDto> myStockDtoist = new ArrayList<MyStockDto>();
        List<MyStock> myStockList = MyApplication.db.findAll(MyStock.class);
        if (myStockList != null) {
            for (MyStock myStock : myStockList) {
                MyStockDto myStockDto = new MyStockDto();
                myStockDto.setArg1(myStock.getArg1());
                myStockDto.setArg2(myStock.getArg2());
                myStockDto.setStockCode(myStock.getStockCode());
                myStockDto.setStockName(myStock.getStockName());
                myStockDto.setStockNum(myStock.getStockNum());
                myStockDto.setUserMobile(myStock.getUserMobile());
                myStockDtoist.add(myStockDto);
            }
        }
        return myStockDtoist;
    }

    /**
     * check whether a stock with the same num, code and name is already stored
     */
    public static boolean isExist(MyStockDto myStockDto) {
        List<MyStock> myStockList = null;
        try {
            // All three columns must match; two rows that differ only in userMobile count as the
            // same stock, so the second is not inserted.
            myStockList = MyApplication.db.findAll(Selector.from(MyStock.class)
                    .where("stockNum", "=", myStockDto.getStockNum()).and("stockCode", "=", myStockDto.getStockCode())
                    .and("stockName", "=", myStockDto.getStockName()));
        } catch (DbException e1) {
            // A query failure is only printed; the list stays null and isExist returns false.
            e1.printStackTrace();
        }
        // One or more matching rows means the stock exists.
        if ((myStockList != null) && (myStockList.size() != 0)) {
            return true;
        } else
            return false;
    }

    /**
     * insert mystock to table
     */
    public static void insert(MyStockDto myStockDto) throws DbException {
        // 判断表中是否存在
        if (!isExist(myStockDto)) {
            MyStock myStock = new MyStock();
            myStock.setArg1(myStockDto.getArg1());
            myStock.setArg2(myStockDto.getArg2());
            myStock.setStockCode(myStockDto.getStockCode());
            myStock.setStockName(myStockDto.getStockName());
            myStock.setStockNum(myStockDto.getStockNum());
            myStock.setUserMobile(myStockDto.getUserMobile());
            // save failures propagate to the caller as DbException.
            MyApplication.db.save(myStock);
        }
    }

    /**
     * delete mystock from table by name, num and code
     */
    public static void delete(MyStockDto myStockDto) throws DbException {
        // Same three-column key as isExist in another order; AND makes the order irrelevant.
        List<MyStock> myStockList = MyApplication.db.findAll(Selector.from(MyStock.class)
                .where("stockName", "=", myStockDto.getStockName()).and("stockNum", "=", myStockDto.getStockNum())
                .and("stockCode", "=", myStockDto.getStockCode()));
        // 如果找到对应记录进行删除
        if (myStockList != null) {
            // Every row matching the key is deleted, including duplicates; no match does nothing.
            for (MyStock myStock : myStockList) {
                MyApplication.db.delete(myStock);
            }
        }
    }
}
