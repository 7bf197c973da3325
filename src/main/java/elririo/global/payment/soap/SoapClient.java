/*
 * Sends SOAP calls by first choosing a namespace and endpoint URL from AppConfig by service type
 * and network type. It then builds a request object from a parameter map and executes it through a
 * TimeoutConnector. configureAndSend writes the nameSpace and requestUrl fields and then calls the
 * two-argument send, which reads them, so a direct call to that send runs against whatever
 * endpoint the last configuration left behind. Exceptions raised while building or executing the
 * request are caught inside send and become an empty string result. call, request and the
 * four-argument send are forwarding aliases of configureAndSend.
 */
package elririo.global.payment.soap;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;
import java.util.Set;

public final class SoapClient extends elririo.global.payment.soap.AbstractRequest {
    /**
     * Replaced by a new connector on each send that gets past request building; getStatusCode only
     * tests whether it is non-null.
     */
    private TimeoutConnector connector;
    /**
     * Fixed value handed to every new TimeoutConnector; nothing in this class changes it.
     */
    private int timeout = 60000;

    /**
     * 发送soap服务请求
     * 服务地址HttpUrl
     */
    private String requestUrl;
    /**
     * soap服务的命名空间
     */
    private String nameSpace;

    /**
     * Returns 200 as soon as any earlier send has created a connector, even one whose exchange
     * then failed, and 0 before that; no response status is inspected.
     */
    @Override
    public final int getStatusCode() {
        if (connector != null) {
            return 200;
        }
        return 0;
    }

    @Override
    public final String send(String methodName, HashMap params) {


        // Stays empty unless the exchange completes and envelope.a() is non-null, so callers get
        // an empty string on every failure path.
        String result = "";
        // A null map is logged here as "null"; the null check below then adds no parameters.
        String requestParams = "--\u8bf7\u6c42\u53c2\u6570--[" + methodName + "]: --->" + params;
        DeviceUtil.logSilently();

        // 开始时时间
        long startTime = System.currentTimeMillis();
        // The outer try covers request building and connector creation, and the inner try covers
        // only the exchange, so the two catches separate failures before sending from failures
        // during or after it.
        try {
            // Built from the configured namespace and the method name; if configureAndSend has
            // never run on this instance, nameSpace is still null here.
            org.b.a.h request = new org.b.a.h(nameSpace, methodName);
            // No separator is inserted, so namespace "urn:pay/" and method "Login" give the action
            // "urn:pay/Login"; any separator has to be part of the namespace string.
            String soapAction = nameSpace + methodName;
            // A null or empty map sends the request with no parameters.
            if (params != null && !params.isEmpty()) {
                // Parameters are added in HashMap iteration order, not insertion order; a key that
                // is not a String fails the implicit String cast here, and the outer catch turns
                // that into an empty result.
                for (String key : (Set<String>) params.keySet()) {
                    // Byte-array values are not added directly: they are converted to a String
                    // through org.a.a.a_2.a and wrapped with the SOAP encoding namespace and the
                    // type name base64Binary.
                    if (params.get(key) instanceof byte[]) {
                        byte[] data = (byte[]) params.get(key);
                        // new String(byte[]) decodes using the platform default charset.
                        String PhotoBuffer = new String(org.a.a.a_2.a(data));
                        org.b.a.i base64Value = new org.b.a.i("http://schemas.xmlsoap.org/soap/encoding/", "base64Binary", PhotoBuffer);
                        request.b(key, base64Value);
                    } else {
                        // Any other value, including null, is passed through unchanged.
                        request.b(key, params.get(key));
                    }
                }
            }
            // 创建soap连接，并创建SoapSerializationEnvelope，同时需要设置连接超时时间.
            org.b.a.j envelope = new org.b.a.j();
            envelope.p = false;
            // Attaching the request to the envelope is what ties the parameters assembled above to
            // the execute call, which receives only the action and the envelope.
            envelope.b = request;

            // A fresh connector per call uses the endpoint picked by the latest configureAndSend
            // and the fixed timeout; creating it also makes getStatusCode report 200 from here on.
            connector = new TimeoutConnector(requestUrl, timeout);
            connector.soapMode = true;// 设定连接模式模式
            try {
                connector.execute(soapAction, envelope);
                // A null from envelope.a() leaves result as the empty string rather than the text
                // "null".
                if (envelope.a() != null) {
                    result = envelope.a().toString();
                }
            } catch (Exception ex) {
                // 结束时时间
                long endTime = System.currentTimeMillis();
                // The message includes the exception text, but the exception is not rethrown, so
                // the method still returns the empty result.
                String transResp2 = "\u5bf9\u8c61\u8f6c\u6362\u9519\u8bef\uff0c\u9519\u8bef\u4fe1\u606f\u4e3a->" + ex.getMessage();
                DeviceUtil.logSilently();
                // Duration example: startTime 1000 and endTime 1450 put a cost of 450 into the
                // message.
                String costTime = "\u62a5\u6587\u8fd4\u56de\u8017\u65f6\u3010" + String.valueOf(endTime - startTime) + "\u3011\u6beb\u79d2";
                DeviceUtil.logSilently();
            }

        } catch (Exception ex) {
            // 结束时时间
            long endTime = System.currentTimeMillis();
            // Covers failures before the exchange, such as a non-String parameter key; result is
            // still empty when the method returns.
            String transResp2 = "\u7f51\u7edc\u8fde\u63a5\u5f02\u5e38\uff0c\u5f02\u5e38\u539f\u56e0\u4e3a\u2014>" + ex.getMessage();
            DeviceUtil.logSilently();
            String costTime = "\u62a5\u6587\u8fd4\u56de\u8017\u65f6\u3010" + String.valueOf(endTime - startTime) + "\u3011\u6beb\u79d2";
            DeviceUtil.logSilently();
        }
        String resultMsg = "----\u8fd4\u56de\u7ed3\u679c------>" + result;
        DeviceUtil.logSilently();
        // Returns the response text, or an empty string when there was no response or an exception
        // was caught.
        return result;
    }

    /**
     * Picks nameSpace and requestUrl first by service, then by network, and then sends. LAN takes
     * the service's LAN pair. WAN takes the online pair when useOnline is set, else the WAN test
     * pair when useTest is set, else the plain WAN pair, so useOnline wins when both flags are
     * true. ONLINE and default take the online pair except where noted. A null serviceType or
     * networkType throws NullPointerException at the switch, outside send's catches.
     */
    @Override
    public final String configureAndSend(String methodName, HashMap params, ServiceType serviceType, NetworkType networkType) {
        switch (serviceType) {
            case UPMS: {
                switch (networkType) {
                    case LAN: {
                        nameSpace = AppConfig.upmsLanNamespace;
                        requestUrl = AppConfig.upmsLanUrl;
                    }
                    break;
                    case WAN: {
                        // Example: WAN with useOnline false and useTest true selects the UPMS WAN
                        // test namespace and URL.
                        if (AppConfig.useOnline) {
                            nameSpace = AppConfig.upmsOnlineNamespace;
                            requestUrl = AppConfig.upmsOnlineUrl;
                        } else {
                            if (AppConfig.useTest) {
                                nameSpace = AppConfig.upmsWanTestNamespace;
                                requestUrl = AppConfig.upmsWanTestUrl;
                            } else {
                                nameSpace = AppConfig.upmsWanNamespace;
                                requestUrl = AppConfig.upmsWanUrl;
                            }
                        }
                    }
                    break;
                    case ONLINE: {
                        nameSpace = AppConfig.upmsOnlineNamespace;
                        requestUrl = AppConfig.upmsOnlineUrl;
                    }
                    break;
                    default: {
                        nameSpace = AppConfig.upmsOnlineNamespace;
                        requestUrl = AppConfig.upmsOnlineUrl;
                    }
                }
            }
            break;
            // UPMS2 has no ONLINE case, so ONLINE falls to default below and gets the plain UPMS2
            // WAN pair, not an online one.
            case UPMS2: {
                switch (networkType) {
                    case LAN: {
                        nameSpace = AppConfig.upms2LanNamespace;
                        requestUrl = AppConfig.upms2LanUrl;
                    }
                    break;
                    case WAN: {
                        // With useOnline set, UPMS2 reads the UPMS online fields, not UPMS2 ones.
                        if (AppConfig.useOnline) {
                            nameSpace = AppConfig.upmsOnlineNamespace;
                            requestUrl = AppConfig.upmsOnlineUrl;
                        } else {
                            if (AppConfig.useTest) {
                                nameSpace = AppConfig.upms2WanTestNamespace;
                                requestUrl = AppConfig.upms2WanTestUrl;
                            } else {
                                nameSpace = AppConfig.upms2WanNamespace;
                                requestUrl = AppConfig.upms2WanUrl;
                            }
                        }
                    }
                    break;
                    default: {
                        nameSpace = AppConfig.upms2WanNamespace;
                        requestUrl = AppConfig.upms2WanUrl;
                    }
                }
            }
            break;
            // IPHONE, ORDER, CASE and BANK follow the UPMS pattern exactly, each with its own LAN,
            // WAN test, WAN and online fields.
            case IPHONE: {
                switch (networkType) {
                    case LAN: {
                        nameSpace = AppConfig.iphoneLanNamespace;
                        requestUrl = AppConfig.iphoneLanUrl;
                    }
                    break;
                    case WAN: {
                        if (AppConfig.useOnline) {
                            nameSpace = AppConfig.iphoneOnlineNamespace;
                            requestUrl = AppConfig.iphoneOnlineUrl;
                        } else {
                            if (AppConfig.useTest) {
                                nameSpace = AppConfig.iphoneWanTestNamespace;
                                requestUrl = AppConfig.iphoneWanTestUrl;
                            } else {
                                nameSpace = AppConfig.iphoneWanNamespace;
                                requestUrl = AppConfig.iphoneWanUrl;
                            }
                        }
                    }
                    break;
                    case ONLINE: {
                        nameSpace = AppConfig.iphoneOnlineNamespace;
                        requestUrl = AppConfig.iphoneOnlineUrl;
                    }
                    break;
                    default: {
                        nameSpace = AppConfig.iphoneOnlineNamespace;
                        requestUrl = AppConfig.iphoneOnlineUrl;
                    }
                }
            }
            break;
            case ORDER: {
                switch (networkType) {
                    case LAN: {
                        nameSpace = AppConfig.orderLanNamespace;
                        requestUrl = AppConfig.orderLanUrl;
                    }
                    break;
                    case WAN: {
                        if (AppConfig.useOnline) {
                            nameSpace = AppConfig.orderOnlineNamespace;
                            requestUrl = AppConfig.orderOnlineUrl;
                        } else {
                            if (AppConfig.useTest) {
                                nameSpace = AppConfig.orderWanTestNamespace;
                                requestUrl = AppConfig.orderWanTestUrl;
                            } else {
                                nameSpace = AppConfig.orderWanNamespace;
                                requestUrl = AppConfig.orderWanUrl;
                            }
                        }
                    }
                    break;
                    case ONLINE: {
                        nameSpace = AppConfig.orderOnlineNamespace;
                        requestUrl = AppConfig.orderOnlineUrl;
                    }
                    break;
                    default: {
                        nameSpace = AppConfig.orderOnlineNamespace;
                        requestUrl = AppConfig.orderOnlineUrl;
                    }
                }
            }
            break;
            case CASE: {
                switch (networkType) {
                    case LAN: {
                        nameSpace = AppConfig.caseLanNamespace;
                        requestUrl = AppConfig.caseLanUrl;
                    }
                    break;
                    case WAN: {
                        if (AppConfig.useOnline) {
                            nameSpace = AppConfig.caseOnlineNamespace;
                            requestUrl = AppConfig.caseOnlineUrl;
                        } else {
                            if (AppConfig.useTest) {
                                nameSpace = AppConfig.caseWanTestNamespace;
                                requestUrl = AppConfig.caseWanTestUrl;
                            } else {
                                nameSpace = AppConfig.caseWanNamespace;
                                requestUrl = AppConfig.caseWanUrl;
                            }
                        }
                    }
                    break;
                    case ONLINE: {
                        nameSpace = AppConfig.caseOnlineNamespace;
                        requestUrl = AppConfig.caseOnlineUrl;
                    }
                    break;
                    default: {
                        nameSpace = AppConfig.caseOnlineNamespace;
                        requestUrl = AppConfig.caseOnlineUrl;
                    }
                }
            }
            break;
            case BANK: {
                switch (networkType) {
                    case LAN: {
                        nameSpace = AppConfig.bankLanNamespace;
                        requestUrl = AppConfig.bankLanUrl;
                    }
                    break;
                    case WAN: {
                        if (AppConfig.useOnline) {
                            nameSpace = AppConfig.bankOnlineNamespace;
                            requestUrl = AppConfig.bankOnlineUrl;
                        } else {
                            if (AppConfig.useTest) {
                                nameSpace = AppConfig.bankWanTestNamespace;
                                requestUrl = AppConfig.bankWanTestUrl;
                            } else {
                                nameSpace = AppConfig.bankWanNamespace;
                                requestUrl = AppConfig.bankWanUrl;
                            }
                        }
                    }
                    break;
                    case ONLINE: {
                        nameSpace = AppConfig.bankOnlineNamespace;
                        requestUrl = AppConfig.bankOnlineUrl;
                    }
                    break;
                    default: {
                        nameSpace = AppConfig.bankOnlineNamespace;
                        requestUrl = AppConfig.bankOnlineUrl;
                    }
                }
            }
            break;
            case APP: {
                switch (networkType) {
                    case LAN: {
                        nameSpace = AppConfig.appLanNamespace;
                        requestUrl = AppConfig.appLanUrl;
                    }
                    break;
                    case WAN: {
                        if (AppConfig.useOnline) {
                            nameSpace = AppConfig.appOnlineNamespace;
                            requestUrl = AppConfig.appOnlineUrl;
                        } else {
                            if (AppConfig.useTest) {
                                nameSpace = AppConfig.appWanTestNamespace;
                                requestUrl = AppConfig.appWanTestUrl;
                            } else {
                                nameSpace = AppConfig.appWanNamespace;
                                requestUrl = AppConfig.appWanUrl;
                            }
                        }
                    }
                    break;
                    // APP's default branch uses the BANK online endpoint, not an APP one.
                    case ONLINE: {
                        nameSpace = AppConfig.appOnlineNamespace;
                        requestUrl = AppConfig.appOnlineUrl;
                    }
                    break;
                    default: {
                        nameSpace = AppConfig.bankOnlineNamespace;
                        requestUrl = AppConfig.bankOnlineUrl;
                    }
                }
            }
            break;
            default: {

            }
        }
        String infoMsg = "\n--nameSpace--" + nameSpace + "\n" + "--requestUrl-" + requestUrl;
        DeviceUtil.logSilently();
        // Must come after the assignments above, because the two-argument send takes its endpoint
        // only from these fields.
        return send(methodName, params);
    }

    /**
     * call, the four-argument send and request forward unchanged to configureAndSend.
     */
    public final String call(String methodName, HashMap params, ServiceType serviceType, NetworkType networkType) {
        return configureAndSend(methodName, params, serviceType, networkType);
    }

    /**
     * Unlike the two-argument send, this overload reconfigures the endpoint before sending.
     */
    public final String send(String methodName, HashMap params, ServiceType serviceType, NetworkType networkType) {
        return configureAndSend(methodName, params, serviceType, networkType);
    }

    public final String request(String methodName, HashMap params, ServiceType serviceType, NetworkType networkType) {
        return configureAndSend(methodName, params, serviceType, networkType);
    }
}
