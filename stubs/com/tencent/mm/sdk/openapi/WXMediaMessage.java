/*
 * Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.WXMediaMessage.
 */
package com.tencent.mm.sdk.openapi;

public final class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
    }
}
