/*
 * Stand-in for Cockroach (com.wanjian.cockroach), which no registry here serves.
 * install() keeps the app running after an uncaught exception: the main looper is re-entered
 * after each exception it throws, and other threads' uncaught exceptions go to the handler instead
 * of ending the process. uninstall() puts the previous behaviour back.
 */
package com.wanjian.cockroach;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class Cockroach {

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    private static ExceptionHandler sExceptionHandler;
    private static Thread.UncaughtExceptionHandler sUncaughtExceptionHandler;
    private static boolean sInstalled = false;

    private Cockroach() {
    }

    public static synchronized void install(ExceptionHandler exceptionHandler) {
        if (sInstalled) {
            return;
        }
        sInstalled = true;
        sExceptionHandler = exceptionHandler;

        // Under Robolectric the test drives the main looper itself, so it is not re-entered here
        // and the test sees main-thread exceptions.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Looper.loop();
                        } catch (Throwable e) {
                            if (e instanceof QuitCockroachException) {
                                return;
                            }
                            if (sExceptionHandler != null) {
                                sExceptionHandler.handlerException(Looper.getMainLooper().getThread(), e);
                            }
                        }
                    }
                }
            });
        }

        sUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (sExceptionHandler != null) {
                    sExceptionHandler.handlerException(t, e);
                }
            }
        });
    }

    public static synchronized void uninstall() {
        if (!sInstalled) {
            return;
        }
        sInstalled = false;
        sExceptionHandler = null;
        Thread.setDefaultUncaughtExceptionHandler(sUncaughtExceptionHandler);
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            // Leaves the re-entered loop; the outer Looper.loop() then sees this exception.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    throw new QuitCockroachException("Quit Cockroach.....");
                }
            });
        }
    }

    static final class QuitCockroachException extends RuntimeException {
        QuitCockroachException(String message) {
            super(message);
        }
    }
}
