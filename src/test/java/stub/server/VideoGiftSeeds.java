package stub.server;

/** What other users did before a test's videos and gifts job, and what the server keeps of them. */
public final class VideoGiftSeeds {

    private VideoGiftSeeds() {
    }

    /** A video the user uploaded (type 1 a mood's, 2 an authentication video), kept in the Store. */
    static Store.Video video(StandInServer server, int userId, int type) {
        Store.Video v = new Store.Video();
        v.id = "v" + server.store.nextVideo++;
        v.user = userId;
        v.type = type;
        StandInServer.Upload file = new StandInServer.Upload();
        file.fileName = "clip.mp4";
        file.contentType = "video/mp4";
        file.data = new byte[16];
        v.url = "http://127.0.0.1:" + server.port() + "/files/" + server.store.saveFile(file);
        server.store.videos.put(v.id, v);
        return v;
    }

    /** The user's video mood (type 3) with its uploaded video; returns the video id. */
    public static String videoMood(StandInServer server, int userId, String content) {
        synchronized (server.store) {
            Store.Video v = video(server, userId, 1);
            VideoGiftEndpoints.addZone(server.store, server.store.users.get(userId), v, content);
            return v.id;
        }
    }

    /** Gold the user holds, until a purchase through the membership part gives it. */
    public static void gold(StandInServer server, int userId, int amount) {
        synchronized (server.store) {
            server.store.addGold(server.store.users.get(userId), amount, "测试金币");
        }
    }

    /** A text the one user sent the other over IM. */
    public static void message(StandInServer server, int fromId, int toId, String text) {
        synchronized (server.store) {
            server.store.addMessage(server.store.users.get(fromId), server.store.users.get(toId), 1, "RC:TxtMsg",
                    StandInServer.GSON.toJson(java.util.Collections.singletonMap("content", text)));
        }
    }

    /** The one user blocks the other. */
    public static void block(StandInServer server, int fromId, int toId) {
        synchronized (server.store) {
            Store.link(server.store.blacks, fromId, toId);
        }
    }

    /** The user's gold (coins) and gold beans. */
    public static int[] wallet(StandInServer server, int userId) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            return new int[]{u.gold, u.gold_bean};
        }
    }
}
