package stub.server;

/**
 * What the mood tests need beyond the app's own requests: photo moods that other users published
 * earlier, a user's VIP level and blocks, and the reports the server kept.
 */
public final class MoodSeeds {

    private MoodSeeds() {
    }

    /** A photo mood of the user, its photo being the user's avatar; returns the mood's id. */
    public static int photoMood(StandInServer server, int userId, String content) {
        synchronized (server.store) {
            Store.Zone z = new Store.Zone();
            z.id = server.store.nextZone++;
            z.user = userId;
            z.type = 2;
            z.content = content;
            z.created = System.currentTimeMillis();
            z.imgs.add(server.store.users.get(userId).avatar);
            server.store.zones.add(z);
            return z.id;
        }
    }

    public static void vip(StandInServer server, int userId, int vipType) {
        synchronized (server.store) {
            server.store.users.get(userId).vip_type = vipType;
        }
    }

    /** The user blocked the other earlier. */
    public static void block(StandInServer server, int userId, int blockedId) {
        synchronized (server.store) {
            Store.link(server.store.blacks, userId, blockedId);
        }
    }

    /** The last report as "by:entry:rel_id:photos", or "" for none. */
    public static String lastReport(StandInServer server) {
        synchronized (server.store) {
            if (server.store.reports.isEmpty()) return "";
            Store.Report r = server.store.reports.get(server.store.reports.size() - 1);
            return r.user + ":" + r.entry + ":" + r.rel_id + ":" + r.imgs.size();
        }
    }
}
