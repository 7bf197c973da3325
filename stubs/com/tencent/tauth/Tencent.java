/*
 * Stand-in for the Tencent QQ Open SDK's com.tencent.tauth.Tencent (not on the class path: the SDK
 * is not served by Maven Central). It behaves as on a device without QQ: shareToQQ reports an error
 * to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not installed", null));
        }
    }
}
