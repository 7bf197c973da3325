package app.network.listener;

import java.util.HashMap;

/**
 * Callback of one request started through TaskLauncher. HttpRequestTask calls it on the main
 * thread: onResponse with the reply text first, then onSuccess with the reply parsed into a flat
 * map, or onFailure with a message when there is no usable reply.
 */
public abstract class ResponseListener {

    /**
     * Every callback has an empty body, so a subclass overrides only the ones it needs.
     */
    public ResponseListener() {
    }

    /**
     * The raw reply text, empty when the call failed.
     */
    public void onResponse(String response) {
    }

    /**
     * The reply parsed by XmlParser: every non-empty leaf element by its name.
     */
    public void onSuccess(HashMap<String, String> map) {
    }

    /**
     * A message to show when the call gave no reply or the reply could not be read.
     */
    public void onFailure(String message) {
    }
}
