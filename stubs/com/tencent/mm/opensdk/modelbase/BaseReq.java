// Stand-in for BaseReq of the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
