package elririo.global.payment.ui.version;

import android.content.DialogInterface;

import elririo.global.payment.ui.SplashActivity;

final class LoginRedirectListener
    implements android.content.DialogInterface.OnClickListener
{
    final AppUpdater updater;

    LoginRedirectListener(AppUpdater appUpdater)
    {
        updater = appUpdater;
    }

    /**
     * "Later" moves on to login only when the prompt came from the splash screen; elsewhere it
     * just closes the dialog.
     */
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(updater.context instanceof SplashActivity){
            updater.gotoLogin();
        }
    }
}
