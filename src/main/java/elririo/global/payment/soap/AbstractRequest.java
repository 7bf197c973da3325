package elririo.global.payment.soap;

import java.util.HashMap;

/**
 * A Requester that sends one call to the endpoint chosen by configureAndSend.
 */
public abstract class AbstractRequest implements Requester {

    /**
     * Sends the call to the endpoint configured last and returns the reply text.
     */
    public abstract String send(String methodName, HashMap params);
}
