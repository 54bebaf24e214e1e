// Stand-in for the app backend's endpoints of membership, gold coins, orders and the wallet: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.Map;

import stub.server.StandInServer.Handler;

class MemberEndpoints {

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
    }
}
