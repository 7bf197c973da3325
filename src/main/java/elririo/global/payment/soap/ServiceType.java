/*
 * Names the back-end services that the SOAP client picks a namespace and URL pair for.
 */
package elririo.global.payment.soap;

public enum ServiceType {
    UPMS, UPMS2, IPHONE, ORDER, CASE, BANK, APP
}
