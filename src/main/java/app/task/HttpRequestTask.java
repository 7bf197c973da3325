package app.task;

import android.os.AsyncTask;

import app.network.listener.ResponseListener;
import app.util.XmlParser;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;

import java.util.HashMap;

/**
 * Runs one SOAP call off the main thread, then hands the reply to the listener on the main
 * thread: the raw text, then the text parsed into a map, or a failure message when the reply is
 * empty or not XML.
 */
public final class HttpRequestTask extends AsyncTask<Void, Void, String> {

    /**
     * Both an empty reply and an unreadable one show this message, so the caller cannot tell them
     * apart.
     */
    private static final String NETWORK_ERROR = "网络连接异常，请稍后再试";

    private final String methodName;
    private final HashMap params;
    private final ServiceType serviceType;
    private final ResponseListener listener;

    public HttpRequestTask(String methodName, HashMap params, ServiceType serviceType, ResponseListener listener) {
        this.methodName = methodName;
        this.params = params;
        this.serviceType = serviceType;
        this.listener = listener;
    }

    @Override
    protected final String doInBackground(Void... p) {
        // Runs on the worker thread, always over the WAN network type; the reply reaches
        // onPostExecute on the main thread.
        return new SoapClient().configureAndSend(methodName, params, serviceType, NetworkType.WAN);
    }

    @Override
    protected final void onPostExecute(String result) {
        // Without a listener the reply is dropped, though the request still ran.
        if (listener == null) {
            return;
        }
        // onResponse always comes first, even for a null or empty reply, before onSuccess or
        // onFailure.
        listener.onResponse(result);
        HashMap map = null;
        // A null or empty reply skips parsing and ends in onFailure.
        if (result != null && result.length() > 0) {
            map = XmlParser.parse(result);
        }
        // A null result from XmlParser.parse also ends in onFailure.
        if (map != null) {
            listener.onSuccess(map);
        } else {
            listener.onFailure(NETWORK_ERROR);
        }
    }
}
