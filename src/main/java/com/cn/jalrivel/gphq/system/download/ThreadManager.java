/*
 * getInstance creates the single ThreadManager under the class lock. Its cached pool starts
 * threads as tasks arrive and reuses idle ones, so execute never waits for a fixed number of
 * workers.
 */
package com.cn.jalrivel.gphq.system.download;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared thread pool for background tasks such as downloads.
 */
public class ThreadManager {
    private static ThreadManager instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadManager() {
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
