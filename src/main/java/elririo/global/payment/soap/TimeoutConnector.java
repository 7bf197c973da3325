package elririo.global.payment.soap;

import java.io.IOException;

/**
 * The SOAP transport of SoapClient: posts one envelope to the service URL and reads the reply
 * into it, giving up after the timeout.
 */
public final class TimeoutConnector extends org.b.b.a {

    /**
     * Keeps the request and reply text of the last call (the transport's debug mode).
     */
    public boolean soapMode;

    public TimeoutConnector(String url, int timeout) {
        super(url, timeout);
    }

    public final void execute(String soapAction, org.b.a.j envelope) throws IOException {
        // Copied from soapMode on every call, so a change to soapMode applies from the next
        // execute.
        debug = soapMode;
        call(soapAction, envelope);
    }
}
