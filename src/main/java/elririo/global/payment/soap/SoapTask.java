/*
 * Runs one SoapClient call on an AsyncTask worker thread and delivers the response string to a
 * Handler on the main thread. onPreExecute can show the context's loading indicator,
 * doInBackground calls configureAndSend with the stored arguments, and onPostExecute posts the
 * result as a Message and then hides the indicator.
 */
package elririo.global.payment.soap;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;

public final class SoapTask extends AsyncTask {

    private Context context;
    private Handler handler;
    private HashMap params;
    private String methodName;
    private SoapClient client;
    private ServiceType serviceType;
    private NetworkType networkType;
    private boolean showProgress;
    private String tag;

    public SoapTask(String methodName, HashMap params, ServiceType serviceType, NetworkType networkType, Context context, Handler handler, String tag, boolean showProgress) {
        // The field is always null during construction, so each task gets its own client and its
        // own endpoint state.
        if (client == null) {
            client = new SoapClient();
        }
        this.context = context;
        this.handler = handler;
        this.params = params;
        this.methodName = methodName;
        this.serviceType = serviceType;
        this.networkType = networkType;
        this.showProgress = showProgress;
        this.tag = tag;
    }

    @Override
    protected final Object doInBackground(Object... p1) {
        // SoapClient catches exceptions from request building and the exchange, so a failure here
        // normally yields an empty string rather than an exception.
        String result = client.configureAndSend(methodName, params, serviceType, networkType);
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            // what is 1 for any delivered result, even an empty one; if obtaining or sending the
            // message throws, the catch retries once with what 0 and the same obj.
            Message msg = handler.obtainMessage();
            msg.obj = result;
            msg.what = 1;
            handler.sendMessage(msg);
        } catch (Exception ex) {
            Message msg = handler.obtainMessage();
            msg.obj = result;
            msg.what = 0;
            handler.sendMessage(msg);
        }
        try {
            // The indicator is hidden whether or not showProgress was set; a context that is not a
            // BaseActivity throws ClassCastException here, which the catch absorbs.
            if (!context.isRestricted()) {
                ((BaseActivity) context).hideLoading();
            }
        } catch (Exception ex2) {
            DeviceUtil.handleSilently();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();

        // Nothing is shown when showProgress is false; a failed cast is caught so the background
        // call still runs.
        if (showProgress) {
            try {
                ((BaseActivity) context).showLoading();
            } catch (Exception ex) {
                DeviceUtil.reportSilently();
            }
        }
    }
}
