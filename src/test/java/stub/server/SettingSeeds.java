package stub.server;

/** What the settings tests read from or put into the stand-in server's Store directly. */
public final class SettingSeeds {

    private SettingSeeds() {
    }

    /** One user blocked another, minutesAgo minutes ago (what user_black/add_black keeps). */
    public static void block(StandInServer server, int from, int to, int minutesAgo) {
        synchronized (server.store) {
            Store.link(server.store.blacks, from, to).time -= minutesAgo * 60_000L;
        }
    }

    /** The newest feedback: its sender, text and number of photos, as "id:text:photos". */
    public static String lastAdvice(StandInServer server) {
        synchronized (server.store) {
            Store.Advice a = server.store.advices.get(server.store.advices.size() - 1);
            return a.user + ":" + a.msg + ":" + a.imgs.size();
        }
    }

    /** True when the two users do not see each other (a block or a hidden phone contact). */
    public static boolean hidden(StandInServer server, int a, int b) {
        synchronized (server.store) {
            return server.store.blocked(a, b);
        }
    }

    /** The operator publishes a release with this version_id as the newest. */
    public static void latestVersion(StandInServer server, int versionId) {
        synchronized (server.store) {
            server.store.latestVersion = versionId;
        }
    }
}
