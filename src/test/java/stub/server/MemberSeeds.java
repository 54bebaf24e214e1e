package stub.server;

/** What the membership tests read from and put into the Store: coins, beans, memberships, reviews and certifications. */
public final class MemberSeeds {

    private MemberSeeds() {
    }

    /** The user's coins, beans and VIP level (vip_type), as the server keeps them. */
    public static int[] account(StandInServer server, int userId) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            return new int[]{u.gold, u.gold_bean, u.vip_type};
        }
    }

    /** Beans the user earned earlier, with their bill line. */
    public static void earn(StandInServer server, int userId, int beans, String title) {
        synchronized (server.store) {
            server.store.addBeans(server.store.users.get(userId), beans, title);
        }
    }

    /** The reviews an operator made: the avatar's state, the WeChat code uploaded, the auth video's state, the identity certified. */
    public static void reviewed(StandInServer server, int userId, int state, boolean wechat, int videoAuth, boolean certified) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            u.state = state;
            u.wechat = wechat ? u.avatar : "";
            u.video_auth = videoAuth;
            u.certified = certified;
        }
    }

    /** The name and ID number the user sent for identity certification. */
    public static String certification(StandInServer server, int userId) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            return u.cert_name + " " + u.cert_code;
        }
    }

    /** The states of the user's orders, oldest first: 0 waiting, 1 paid, 2 cancelled. */
    public static String orders(StandInServer server, int userId) {
        synchronized (server.store) {
            StringBuilder states = new StringBuilder();
            for (Store.Order o : server.store.orders) if (o.user == userId) states.append(o.state);
            return states.toString();
        }
    }
}
