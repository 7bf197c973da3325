/*
 * Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.TextObject (not on the class path: the SDK
 * is not served by Maven Central).
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
