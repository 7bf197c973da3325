/*
 * Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.WXWebpageObject (a shared link).
 */
package com.tencent.mm.sdk.openapi;

public final class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
