/*
 * Installs itself once as the process-wide default handler and keeps the handler it replaced. On a
 * crash it logs the package, thread and stack trace, then passes the exception to that earlier
 * handler. init must run before any crash, because it sets the context used in the log line.
 */
package cn.net.renrovan.study.pdu.utils;

import android.content.Context;

import cn.net.renrovan.study.utils.LogUtil;

/**
 * Logs an uncaught exception, then hands it on to the default handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Skips a repeated init, so the instance never stores itself as defaultHandler and calls
        // itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.e("crash in " + context.getPackageName() + " on " + thread.getName() + ": " + android.util.Log.getStackTraceString(ex));
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
