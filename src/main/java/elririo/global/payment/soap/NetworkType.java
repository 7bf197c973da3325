/*
 * Lists the three network routes used to choose a configured SOAP endpoint.
 */
package elririo.global.payment.soap;

public enum NetworkType {LAN, WAN, ONLINE}
