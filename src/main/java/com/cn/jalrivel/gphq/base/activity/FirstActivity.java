/*
 * Splash screen that fills process-wide state in MyApplication, starts background work, and after
 * one second opens MainActivity and finishes itself. onCreate loads the saved user and builds the
 * article and class-video name-to-code maps from paired string arrays. It then initializes VIP
 * data, starts MinaService and finally the shared DataThread. The delayed switch is queued before
 * the thread starts, but it only fires after onCreate has returned.
 */
package com.cn.jalrivel.gphq.base.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.base.application.MyApplication;
import com.cn.jalrivel.gphq.base.mina.MinaService;
import com.cn.jalrivel.gphq.base.utils.DataThread;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.base.utils.SharedHelper;
import com.cn.jalrivel.gphq.login.pojo.UserDto;
import com.cn.jalrivel.gphq.main.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

public class FirstActivity extends BaseActivity {

    private Class nextActivityClass;
    private SharedHelper sharedHelper;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        sharedHelper = new SharedHelper(this);
        initUser();
        initArticlePart();
        initClassVideoPart();
        initVip();
        startMina();
        new Handler().postDelayed(runnable, 1000);
        startThread();
    }

    private void startThread() {
        DataThread dataThread = DataThread.getShareDataThread();
        dataThread.startThread();
    }

    private void startMina() {
        Intent intent = new Intent(this, MinaService.class);
        startService(intent);
    }


    private void initVip() {
        MainUtils.initVip();
    }

    private void initUser() {
        // The user is read from the "user" preferences file and stored in MyApplication's static
        // user field.
        SharedPreferences sharedPreferences = sharedHelper.getShare("user");
        UserDto userDto = MainUtils.initUser(sharedPreferences);
        MyApplication.getInstance().setUserDto(userDto);
    }

    private void initArticlePart() {
        String[] articlePartNames = getResources().getStringArray(R.array.article_part);
        String[] articlePartCodes = getResources().getStringArray(R.array.article_part_code);
        Map<String, String> maps = new HashMap<>();
        // Names and codes are paired by index, so the code array must be at least as long as the
        // name array. A repeated name keeps its last code.
        for (int i = 0; i < articlePartNames.length; i++) {
            String name = articlePartNames[i];
            String code = articlePartCodes[i];
            maps.put(name, code);
        }
        // putAll merges into the shared static map, so keys from an earlier launch stay and
        // matching names are overwritten.
        MyApplication.getInstance().getArticlePart().putAll(maps);
    }

    private void initClassVideoPart() {
        String[] classVideoPart = getResources().getStringArray(R.array.classvideo_part);
        String[] classVideoCode = getResources().getStringArray(R.array.classvideo_code);
        Map<String, String> maps = new HashMap<>();
        for (int i = 0; i < classVideoPart.length; i++) {
            maps.put(classVideoPart[i], classVideoCode[i]);
        }
        MyApplication.getInstance().getClassVideoPart().putAll(maps);
    }

    /**
     * Initialized with the instance, before onCreate runs, so it is already set when posted.
     * Finishing removes the splash from the back stack.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            FirstActivity.this.startActivity(new Intent(FirstActivity.this,
                    MainActivity.class));
            FirstActivity.this.finish();
        }
    };
}
