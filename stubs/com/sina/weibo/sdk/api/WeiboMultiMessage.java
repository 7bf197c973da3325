/*
 * Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.WeiboMultiMessage.
 */
package com.sina.weibo.sdk.api;

public final class WeiboMultiMessage {
    public TextObject textObject;
}
