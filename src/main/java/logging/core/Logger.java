package logging.core;

import android.util.Log;

/**
 * The app's small logger, under tag "Logger". It stands for the four logger names the sources
 * used (logging.core, common.log, util.log, app.log).
 */
public final class Logger {

    private static final String TAG = "Logger";

    private Logger() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void message(String message) {
        log(message);
    }

    public static void logThrowable(Throwable throwable) {
        log(throwable);
    }

    public static void logError(Throwable throwable) {
        log(throwable);
    }

    public static void error(Throwable throwable) {
        log(throwable);
    }
}
