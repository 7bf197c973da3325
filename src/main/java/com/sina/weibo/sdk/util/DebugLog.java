/*
 * Helpers that prefix a message with the file name, line number and method name of one stack
 * frame, but only while the static enabled flag is set. Of the three methods, only error passes
 * the result to Android's Log, under the caller's tag.
 */
package com.sina.weibo.sdk.util;

import android.util.Log;

/**
 * 调试日志类
 */
public final class DebugLog {

    /** 是否记录调试信息日志 */
    private static boolean enabled = true;

    /**
     * 生成"info"等级的日志内容（不输出）<br>
     * 
     * @param str 日志内容
     */
    public static void info(String str) {
        if (DebugLog.enabled) {
            StackTraceElement e = Thread.currentThread().getStackTrace()[3];
            String s = e.getFileName() + "(" + e.getLineNumber() + ") " + e.getMethodName();
            s += ": " + str;
        }
    }

    /**
     * 写"err"等级的日志<br>
     * 
     * @param tag 标签
     * @param str 日志内容
     */
    public static void error(String tag, String str) {
        if (DebugLog.enabled) {
            // The element at index 3 of the current thread's stack trace supplies the reported
            // location.
            StackTraceElement e = Thread.currentThread().getStackTrace()[3];
            String s = e.getFileName() + "(" + e.getLineNumber() + ") " + e.getMethodName();
            s += ": " + str;
            Log.e(tag, s);
        }
    }

    /**
     * 生成"debug"等级的日志内容（不输出）<br>
     * 
     * @param str  日志内容
     */
    public static void debug(String str) {
        if (DebugLog.enabled) {
            StackTraceElement e = Thread.currentThread().getStackTrace()[3];
            String s = e.getFileName() + "(" + e.getLineNumber() + ") " + e.getMethodName();
            s += ": " + str;
        }
    }
}
