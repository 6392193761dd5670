/*
 * Application subclass that keeps process-wide state in static fields: tracked activities, VIP
 * list, current user, article and class-video part maps, web ids and the database handle. onCreate
 * records the instance and makes sure the database directory exists before creating DbUtils. It
 * then installs the crash catcher and initializes Profile. Activities register through addActivity
 * and removeActivity. killAll finishes every tracked activity, stops the shared DataThread and
 * ends the process.
 */
package com.cn.jalrivel.gphq.base.application;

import android.app.Activity;
import android.app.Application;

import com.cn.jalrivel.gphq.base.activity.BaseActivity;
import com.cn.jalrivel.gphq.base.pojo.GlobStr;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.xutils.DbUtils;
import com.cn.jalrivel.gphq.login.pojo.UserDto;
import com.cn.jalrivel.gphq.mine.pojo.VipDto;
import com.cn.jalrivel.gphq.system.Profile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static List<BaseActivity> activityList = new ArrayList<>();
    private static List<VipDto> vipDtoList = new ArrayList<>();
    private static UserDto userDto = null;
    private static Map<String,String> articlePart = new HashMap<>();
    private static Map<String,String> classVideoPart = new HashMap<>();
    public static List<String> webIdList = new ArrayList<>();
    public static DbUtils db;

    public int mainIndex = 0;
    public int subIndex1 = 3;
    public int subIndex2 = 1;
    public int subIndex = 4;

    public int newMsgCount = 0;

    public int fuquan=1;

    public List<BaseActivity> getActivityList() {
        return activityList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initDb();
        MainUtils.installCrashCatchFunc();
        Profile.initProfile(this);
    }

    @Override
    public void onTerminate() {
        // Android does not call onTerminate on real devices, so this cleanup only runs in emulated
        // processes. killAll stops the thread itself.
        stopThread();
        MainUtils.unstallCrashCatchFunc();
        super.onTerminate();
    }

    public List<VipDto> getVipList() {
        return vipDtoList;
    }

    public Map<String,String> getArticlePart() {
        return articlePart;
    }

    public Map<String,String> getClassVideoPart() {
        return classVideoPart;
    }

    private void stopThread() {
        DataThread dataThread = DataThread.getShareDataThread();
        dataThread.stopThread();
    }

    public void setUserDto(UserDto userDto) {
        MyApplication.userDto = userDto;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public static MyApplication getInstance() {
        // Before onCreate sets instance, this builds a bare instance with no base Context.
        // onCreate later replaces it, and static state is shared by both.
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    public void addActivity(BaseActivity activity) {
        // Inserting at index 0 keeps the newest activity first, so killAll finishes them from
        // newest to oldest.
        activityList.add(0, activity);
    }

    public void removeActivity(Activity activity) {
        if (activityList.contains(activity)) {
            activityList.remove(activity);
        }
    }

    public void killAll() {
        for (Activity activity : activityList) {
            activity.finish();
        }
        stopThread();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void initDb() {
        // mkdirs also creates missing parent directories, so the directory exists before
        // DbUtils.create runs.
        File dbDir = new File(GlobStr.dbLocalPath);
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }
        db = DbUtils.create(this);
    }

}
