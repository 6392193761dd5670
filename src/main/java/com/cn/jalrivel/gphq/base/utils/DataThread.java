/*
 * Polls stock detail data once a second for a shared list of stock codes. Callers add or remove
 * codes with insertNeed and remove; the loop in run joins the list with commas and asks
 * StockArrayDetailPresenterImpl for details, and the results come back through getArrayDetailSus
 * into stockMap. getDataBy then reads entries keyed by code and setcode. stopThread ends the loop
 * and drops the shared instance so a later getShareDataThread builds a new thread.
 */
package com.cn.jalrivel.gphq.base.utils;

import com.cn.jalrivel.gphq.hangqing.pojo.StockDetailDto;
import com.cn.jalrivel.gphq.hangqing.presenter.IStockArrayDetailPresenter;
import com.cn.jalrivel.gphq.hangqing.presenter.StockArrayDetailPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据获取线程（单例模式）
 */
public class DataThread extends Thread implements StockArrayDetailPresenterImpl.IStockArrayDetail {
    private List<String> stockNeedList = new ArrayList<String>();// 需要获取的股票码
    /**
     * Entries are keyed as code + "_" + setcode, e.g. "600000_1"; they are overwritten on each
     * refresh and never removed.
     */
    private Map<String, StockDetailDto> stockMap = new HashMap<String, StockDetailDto>();// 保存股票明细信息
    private static DataThread shareDataThread;// 单列对象
    private IStockArrayDetailPresenter iStockArrayDetailPresenter;// 获取数组明细
    public boolean isRun = true;// 线程是否运行

    /**
     * Returns the existing instance or creates one; the new thread is not started here.
     */
    public static DataThread getShareDataThread() {
        if (shareDataThread == null) {// 如果单例对象为null，则创建
            shareDataThread = new DataThread();
            return shareDataThread;
        } else {
            return shareDataThread;
        }
    }

    /**
     * 添加
     */
    public synchronized void insertNeed(List<String> stockNeedCodeList) {
        // Each code is compared against the list as it grows, so duplicates inside the input are
        // also added only once.
        for (String code : stockNeedCodeList) {
            boolean isIn = false;
            for (String neededCode : stockNeedList) {// 判断当前集合中是否存在
                if (neededCode.equals(code)) {
                    isIn = true;
                }
            }
            if (!isIn) {
                stockNeedList.add(code);// 不存在则添加到需要获取的集合中
            }

        }
    }

    /**
     * 删除
     */
    public synchronized void remove(List<String> stockNeedCodeList) {
        // Each input code removes at most its first match; the loop stops early once the list is
        // empty.
        for (String code : stockNeedCodeList) {
            if (stockNeedList.size() == 0) {// 如果集合需要获取的集合没有数据
                break;
            }
            for (int i = 0; i < stockNeedList.size(); i++) {
                // The == check lets a null code match a null entry, since equals cannot be called
                // on null.
                if (code == stockNeedList.get(i)
                        || (code != null && code.equals(stockNeedList.get(i)))) {// 判断集合中是否存在
                    stockNeedList.remove(code);// 删除
                    i += 1;
                    break;
                }
            }
        }

    }

    /**
     * 删除全部
     */
    public synchronized void removeAll() {
        stockNeedList.clear();
    }

    /**
     * 根据code_set 获取数据明细
     */
    public StockDetailDto getDataBy(String code_set) {
        return stockMap.get(code_set);
    }

    /**
     * 开启线程
     */
    public void startThread() {
        isRun = true;
        // Thread.start may be called only once per Thread object, so this works on a freshly
        // created instance.
        this.start();
    }

    /**
     * 停止线程
     */
    public synchronized void stopThread() {
        stockNeedList.clear();// 清空需要获取的数据
        // The loop sees this on its next check, after the current one-second sleep and any fetch
        // in progress.
        isRun = false;
        shareDataThread = null;// a stopped thread cannot start again: the next start gets a new one
    }

    public void run() {
        // The presenter is created here, on the polling thread, with this object as its callback.
        iStockArrayDetailPresenter = new StockArrayDetailPresenterImpl(this);
        while (isRun) {
            System.out.println("数据获取线程，获取数目：" + stockNeedList.size());
            try {
                Thread.sleep(1000);// 1秒钟获取一次数据
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // With no codes, the tick only sleeps and sends no request.
            if (stockNeedList.size() > 0) {// 如果需要获取的数据大于0
                iStockArrayDetailPresenter.getArrayStock(getStr());// 做数据获取
            }
        }
        System.out.println("数据获取线程结束" + stockNeedList.size());
    }

    /**
     * 根据集合获取 字符串
     */
    private synchronized String getStr() {
        // Joins codes with commas and no trailing comma, e.g. ["a","b","c"] gives "a,b,c";
        // synchronized so the list cannot change mid-join.
        String str = "";
        for (int i = 0; i < stockNeedList.size(); i++) {
            if (i == stockNeedList.size() - 1) {// 如果i是最后一个
                str = str + stockNeedList.get(i);
            } else {
                str = str + stockNeedList.get(i) + ",";
            }
        }
        return str;
    }

    /**
     * 将数据插入到stockMap中
     */
    private void insertToMap(List<StockDetailDto> list) {
        for (StockDetailDto stockDetailDto : list) {
            stockMap.put(stockDetailDto.getCode() + "_" + stockDetailDto.getSetcode(), stockDetailDto);
        }
    }

    @Override
    public void getArrayDetailSus(List<StockDetailDto> stockDetailList) {
        // An empty result leaves stockMap unchanged; failures below do the same, and the next tick
        // requests again.
        if (stockDetailList.size() > 0) {// 如果数目大于0
            insertToMap(stockDetailList);
        }
    }

    @Override
    public void getArrayDetailFail(String error) {

    }
}
