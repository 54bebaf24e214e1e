// Stand-in for the app backend's endpoints of the mood tab (moods, likes, comments, replies, notices): handlers that compute each reply from the request
// and the Store, registered into StandInServer's table by Endpoints.register.
package stub.server;

import java.util.Map;

import stub.server.StandInServer.Handler;

class MoodEndpoints {

    static void register(Map<String, Handler> api, Map<String, Handler> im) {
    }
}
