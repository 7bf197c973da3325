/*
 * Contract for sending a named method with parameters to an endpoint chosen by service and network
 * type, and for reading a status code.
 */
package elririo.global.payment.soap;

import java.util.HashMap;

public interface Requester {
    String configureAndSend(String methodName, HashMap params,
                            final ServiceType serviceType,
                            final NetworkType networkType);

    int getStatusCode();
}
