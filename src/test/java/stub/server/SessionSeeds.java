package stub.server;

/** What happens to a user's session outside the app: time passing, an operator's block. */
public final class SessionSeeds {
    private SessionSeeds() {
    }

    /** The user's session was last used this many days ago. */
    public static void idle(StandInServer server, int userId, int days) {
        synchronized (server.store) {
            server.store.users.get(userId).lastActive = System.currentTimeMillis() - days * 24 * 3600 * 1000L;
        }
    }

    /** An operator blocks the account until the time given (Long.MAX_VALUE: for good). */
    public static void block(StandInServer server, int userId, long until) {
        synchronized (server.store) {
            server.store.users.get(userId).blockedUntil = until;
        }
    }
}
