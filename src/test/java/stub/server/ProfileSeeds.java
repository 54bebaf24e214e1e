package stub.server;

/** What the profile part's tests put into or read from the stand-in server's Store directly. */
public final class ProfileSeeds {
    private ProfileSeeds() {
    }

    /** A WeChat QR card that the user uploaded earlier. */
    public static void wechat(StandInServer server, int userId) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            u.wechat = u.avatar;
        }
    }

    /** A banner of the Me tab: type 1 opens the url in the app, 2 outside it; a null url is left out. */
    public static void banner(StandInServer server, int type, String url) {
        synchronized (server.store) {
            java.util.Map<String, Object> banner = new java.util.HashMap<>();
            banner.put("img", "live_banner.png");
            banner.put("type", type);
            banner.put("title", "活动");
            banner.put("url", url);
            server.store.banners.add(banner);
        }
    }

    /** Gold the user has (until buying gold can run in a test) and the user's VIP type. */
    public static void gold(StandInServer server, int userId, int gold, int vipType) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            server.store.addGold(u, gold, "测试充值");
            u.vip_type = vipType;
        }
    }

    /** A field of the user as the Store keeps it (nick_name, sign, avatar, wechat_del, gold, uid…). */
    public static Object field(StandInServer server, int userId, String name) {
        synchronized (server.store) {
            try {
                return Store.User.class.getDeclaredField(name).get(server.store.users.get(userId));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(name, e);
            }
        }
    }

    /** Whether the list (follows, blacks, visits, loves, wechatDownloads) links the two. */
    public static boolean linked(StandInServer server, String list, int from, int to) {
        synchronized (server.store) {
            Store s = server.store;
            java.util.List<Store.Link> links = list.equals("follows") ? s.follows : list.equals("blacks") ? s.blacks
                    : list.equals("visits") ? s.visits : list.equals("loves") ? s.loves : s.wechatDownloads;
            return Store.find(links, from, to) != null;
        }
    }

    /** The user's photos in the life (false) or secret (true) album. */
    public static int photos(StandInServer server, int userId, boolean secret) {
        synchronized (server.store) {
            return server.store.album(userId, secret).size();
        }
    }

    /** The reasons (types) of the reports made, in order. */
    public static java.util.List<Integer> reportTypes(StandInServer server) {
        synchronized (server.store) {
            java.util.List<Integer> types = new java.util.ArrayList<>();
            for (Store.Report r : server.store.reports) types.add(r.type);
            return types;
        }
    }
}
