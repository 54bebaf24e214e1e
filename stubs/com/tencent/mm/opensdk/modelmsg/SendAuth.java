// Stand-in for SendAuth of the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry serves:
// the sign-in request that IWXAPI.sendReq takes.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendAuth {

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }
}
