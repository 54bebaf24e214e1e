// Stand-in for the app backend's endpoints of the start, the main screen, home lists, greetings and the messages tab: handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.Map;

import stub.server.StandInServer.Handler;

class HomeEndpoints {

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
    }
}
