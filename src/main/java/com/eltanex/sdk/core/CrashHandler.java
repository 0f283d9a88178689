/*
 * Replaces the default uncaught-exception handler with one that writes each crash's stack trace to
 * a timestamped file under the app's external cache. It then passes the crash to the handler that
 * was installed before it, or ends the process if there is none. One instance is created lazily
 * and keeps the previous handler from that moment.
 */
package com.eltanex.sdk.core;

import android.app.Application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * crash处理
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Application application;
    private static CrashHandler instance;
    /**
     * The handler that was in place when the singleton was built. It is the fallback once the
     * crash file is written.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Application application) {
        this.application = application;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * The application argument is only used by the first call that creates the instance. Later
     * calls return the existing instance whatever they pass.
     */
    public static CrashHandler getInstance(Application application) {
        if(instance == null){
            synchronized(CrashHandler.class){
                if(instance == null){
                    instance = new CrashHandler(application);
                }
            }
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The file is written on a separate thread, and the crashing thread joins it. This makes
        // sure the file is complete before the crash is handed on or the process is killed.
        Thread writer = new Thread(){

            @Override
            public void run() {
                FileWriter fw = null;
                PrintWriter pw = null;
                try {

                    File dir = new File(application.getExternalCacheDir()
                            + File.separator + "crash");
                    if(!dir.exists()){
                        dir.mkdirs();
                    }
                    // The file name is the current time in milliseconds plus ".crs", so each crash
                    // gets its own file in the crash folder.
                    File f = new File(dir, System.currentTimeMillis()+".crs");
                    if(!f.exists()){
                        f.createNewFile();
                    }
                    fw = new FileWriter(f);
                    pw = new PrintWriter(fw);
                    e.printStackTrace(pw);
                    e.printStackTrace(System.out);
                    pw.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

        };
        writer.start();
        try {
            writer.join();
        } catch (InterruptedException ignored) {
        }
        // The stored handler is skipped when it is this object, which keeps this method from
        // calling itself. With no other handler, the process kills itself and exits with status
        // 10.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
