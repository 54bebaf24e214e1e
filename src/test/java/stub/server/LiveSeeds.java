package stub.server;

import java.util.ArrayList;
import java.util.List;

/** What the secret-live tests set or read in the stand-in server's Store. */
public final class LiveSeeds {
    private LiveSeeds() {
    }

    /** The user's authentication video passed review (the video part makes a real submission pass). */
    public static void videoAuthPassed(StandInServer server, int userId) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            u.video_auth = 2;
            u.auth_video = VideoGiftSeeds.video(server, userId, 2).id;
        }
    }

    public static void vipType(StandInServer server, int userId, int vipType) {
        synchronized (server.store) {
            server.store.users.get(userId).vip_type = vipType;
        }
    }

    public static void putSetting(StandInServer server, int userId, String name, int value) {
        synchronized (server.store) {
            server.store.users.get(userId).settings.put(name, value);
        }
    }

    public static int setting(StandInServer server, int userId, String name, int def) {
        synchronized (server.store) {
            return server.store.users.get(userId).setting(name, def);
        }
    }

    public static String liveSign(StandInServer server, int userId) {
        synchronized (server.store) {
            return server.store.users.get(userId).live_sign;
        }
    }

    public static String inviteGreet(StandInServer server, int userId) {
        synchronized (server.store) {
            return server.store.inviteGreets.get(userId);
        }
    }

    /** The invitations sent, oldest first, each as "from>to:state". */
    public static List<String> invites(StandInServer server) {
        synchronized (server.store) {
            List<String> list = new ArrayList<>();
            for (Store.Invite i : server.store.invites) list.add(i.from + ">" + i.to + ":" + i.state);
            return list;
        }
    }

    /** The IM messages that the user received, oldest first, each as "object_name content". */
    public static List<String> received(StandInServer server, int userId) {
        synchronized (server.store) {
            List<String> list = new ArrayList<>();
            for (Store.ImMessage m : server.store.messages) if (m.to == userId) list.add(m.object_name + " " + m.content);
            return list;
        }
    }
}
