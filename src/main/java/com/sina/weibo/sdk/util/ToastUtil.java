package com.sina.weibo.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 该类提供Toast显示相关功能。
 */
public final class ToastUtil {


    /**
     * 显示Toast。
     * @param context 应用程序上下文环境。
     * @param msg 显示内容。
     * @param duration 显示时长。
     */
    public static void showToast(Context context, CharSequence msg, int duration) {

        // A null context is ignored, so the caller gets neither a toast nor an exception.
        if (null != context) {

            Toast.makeText(context, msg, duration).show();
        }
    }

}
