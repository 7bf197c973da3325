package app.network;

import app.config.ServiceType;
import app.listener.RequestListener;
import app.task.HttpRequestTask;

import java.util.HashMap;

public final class TaskLauncher {
    public static void launch(
            String url,
            HashMap params,
            ServiceType serviceType,
            RequestListener listener) {
        final HttpRequestTask task = new HttpRequestTask(url, params, serviceType, listener);
        task.execute();
    }
}
