/*
 * Wraps the given URL, parameter map, service type and response listener in an HttpRequestTask and
 * starts it with execute, returning nothing to the caller.
 */
package app.network;

import elririo.global.payment.soap.ServiceType;
import app.network.listener.ResponseListener;
import app.task.HttpRequestTask;

import java.util.HashMap;

public final class TaskLauncher {
    public static void launch(
            String url,
            HashMap params,
            ServiceType serviceType,
            ResponseListener listener) {
        final HttpRequestTask task = new HttpRequestTask(url, params, serviceType, listener);
        task.execute();
    }
}
