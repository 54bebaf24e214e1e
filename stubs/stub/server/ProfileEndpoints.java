// Stand-in for the app backend's endpoints of the Me tab, profiles, photos, WeChat cards and the social lists: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.Map;

import stub.server.StandInServer.Handler;

class ProfileEndpoints {

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
    }
}
