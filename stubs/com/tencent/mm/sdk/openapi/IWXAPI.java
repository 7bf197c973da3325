/*
 * Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.IWXAPI (not on the class path:
 * the SDK is not served by Maven Central). Only the members the app calls.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
