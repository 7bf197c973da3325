/*
 * Stand-in for the WeChat Open SDK's com.tencent.mm.sdk.openapi.BaseReq (request base class).
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
    public String transaction;
}
