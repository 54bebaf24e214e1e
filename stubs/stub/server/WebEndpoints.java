// Stand-in for the app backend's endpoints of web pages, their JS bridge's calls, and sessions: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.Map;

import stub.server.StandInServer.Handler;
import stub.server.StandInServer.Req;

import static stub.server.StandInServer.reply;

class WebEndpoints {

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
        api.put("share/add", WebEndpoints::addShare);
    }

    /** A share made from a page (JsWebView.saveAsLocalImage): kept per user, counted on the invite page. */
    static Map<String, Object> addShare(Req r) {
        Store.Share sh = new Store.Share();
        sh.user = r.caller().id;
        sh.type = r.num("type");
        sh.platform = r.str("platform_name", "");
        sh.time = System.currentTimeMillis();
        r.store.shares.add(sh);
        return reply(1, "分享成功");
    }
}
