/*
 * Stand-in for the callback type of the unidentified async HTTP client library the app calls as
 * com.b.a.a.a_2: onSuccess gets the reply body, onFailure an HTTP status
 * (0 when there was none) and a message. Both run on the main thread.
 */
package com.net.http.client;

public abstract class RequestCallback {
    public abstract void onSuccess(String content);

    public abstract void onFailure(int statusCode, String message);
}
