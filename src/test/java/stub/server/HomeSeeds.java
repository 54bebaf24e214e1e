package stub.server;

/**
 * The Store as the home, greeting and messages tests need it: what an operator set up, or what other
 * parts of the app left there before a test's job.
 */
public final class HomeSeeds {

    private HomeSeeds() {
    }

    /** The operator's guide video: a file the server serves, named by app_lanuch/config. */
    public static void guideVideo(StandInServer server) {
        synchronized (server.store) {
            StandInServer.Upload video = new StandInServer.Upload();
            video.fileName = "guide.mp4";
            video.contentType = "video/mp4";
            video.data = new byte[0];
            server.store.config.put("launch_video_url", "http://127.0.0.1:" + server.port() + "/files/" + server.store.saveFile(video));
        }
    }

    /** The operator asks the questionnaire at registration as well. */
    public static void askAtRegistration(StandInServer server) {
        synchronized (server.store) {
            for (Store.Question q : server.store.questions) q.reg = true;
        }
    }

    /** The special_ids the user submitted; null when none. */
    public static java.util.List<String> answers(StandInServer server, int userId) {
        synchronized (server.store) {
            return server.store.answers.get(userId);
        }
    }

    /** A finished video call between the two, as the call part records it; returns its id. */
    public static int videoChat(StandInServer server, int caller, int callee) {
        synchronized (server.store) {
            Store.VideoChat vc = new Store.VideoChat();
            vc.id = server.store.videoChats.size() + 1;
            vc.caller = caller;
            vc.callee = callee;
            server.store.videoChats.put(vc.id, vc);
            return vc.id;
        }
    }

    public static boolean videoChatVerified(StandInServer server, int id) {
        synchronized (server.store) {
            return server.store.videoChats.get(id).verified;
        }
    }
}
