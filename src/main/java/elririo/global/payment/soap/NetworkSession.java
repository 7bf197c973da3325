package elririo.global.payment.soap;

import elririo.global.payment.ui.BaseActivity;

import java.util.HashMap;

/**
 * Runs one SOAP call on its own thread and hands the reply to the activity's validate(method,
 * reply, statusCode) on the main thread.
 */
public final class NetworkSession extends Thread {

    private final BaseActivity activity;
    private final String methodName;
    private final HashMap params;
    private final ServiceType serviceType;
    private final NetworkType networkType;

    public NetworkSession(BaseActivity activity, String methodName, HashMap params, ServiceType serviceType, NetworkType networkType) {
        this.activity = activity;
        this.methodName = methodName;
        this.params = params;
        this.serviceType = serviceType;
        this.networkType = networkType;
    }

    @Override
    public final void run() {
        SoapClient client = new SoapClient();
        // The call runs on this worker thread, keeping network work off the main thread.
        final String result = client.configureAndSend(methodName, params, serviceType, networkType);
        // Read right after this call returns, so the status belongs to this call's reply.
        final int statusCode = client.getStatusCode();
        // result and statusCode are final locals, so the posted runnable reports this call's
        // values on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.validate(methodName, result, statusCode);
            }
        });
    }
}
