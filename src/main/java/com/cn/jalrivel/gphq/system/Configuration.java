package com.cn.jalrivel.gphq.system;

/**
 * App-wide switches set up by Profile.
 */
public class Configuration {
    private boolean enableLog;

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
