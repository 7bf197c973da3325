/*
 * Loads each img source in Html-rendered text for AuthConfirmActivity as a local file path and
 * turns it into a Drawable.
 */
package elririo.global.payment.ui.desktop;

import android.graphics.drawable.Drawable;
import android.text.Html;

import elririo.global.payment.util.DeviceUtil;

final class AuthImageGetter implements Html.ImageGetter {
    final AuthConfirmActivity authActivity;

    AuthImageGetter(AuthConfirmActivity activity) {
        this.authActivity = activity;
    }

    public final Drawable getDrawable(String path) {
        final String message = "path is " + path;
        DeviceUtil.logSilently();
        // This yields null when the file is missing or cannot be decoded, and then the bounds step
        // is skipped and null is returned.
        Drawable drawable = Drawable.createFromPath(path);
        if (drawable != null) {
            // Every image is drawn at 112 by 112 pixels, whatever its own size.
            drawable.setBounds(0, 0, 112, 112);
        }
        return drawable;
    }
}
