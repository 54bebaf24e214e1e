package stub.server;

/** The Store as the chat and call tests set it up or read it: gold, video authentication, IM messages from other devices. */
public final class ChatSeeds {

    private ChatSeeds() {
    }

    public static void gold(StandInServer server, int userId, int gold) {
        synchronized (server.store) {
            server.store.addGold(server.store.users.get(userId), gold, "测试充值");
        }
    }

    public static void setting(StandInServer server, int userId, String name, int value) {
        synchronized (server.store) {
            server.store.users.get(userId).settings.put(name, value);
        }
    }

    /** The newest video call's state and the gold it settled, as "state cost". */
    public static String lastCall(StandInServer server) {
        synchronized (server.store) {
            Store.VideoChat vc = server.store.videoChats.get(server.store.videoChats.size());
            return vc == null ? null : vc.state + " " + vc.cost;
        }
    }

    public static int lastCallee(StandInServer server) {
        synchronized (server.store) {
            return server.store.videoChats.get(server.store.videoChats.size()).callee;
        }
    }

    public static int goldOf(StandInServer server, int userId) {
        synchronized (server.store) {
            return server.store.users.get(userId).gold;
        }
    }

    public static int beansOf(StandInServer server, int userId) {
        synchronized (server.store) {
            return server.store.users.get(userId).gold_bean;
        }
    }

    /** The messages that the server kept from one user to another, as "object name: content". */
    public static java.util.List<String> messages(StandInServer server, int from, int to) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (server.store) {
            for (Store.ImMessage m : server.store.messages) if (m.from == from && m.to == to) out.add(m.object_name + ": " + m.content);
        }
        return out;
    }

    /** Chat records (chat/add_chat) from one user to another: "type: content" for texts, "type: image URL" for images. */
    public static java.util.List<String> chatRecords(StandInServer server, int from, int to) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (server.store) {
            for (Store.ChatRecord c : server.store.chatRecords) if (c.from == from && c.to == to) out.add(c.type + ": " + (c.type == 2 ? c.img_url : c.content));
        }
        return out;
    }

    /** A message from one of the service's own accounts (customer service, notices). */
    public static void systemMessage(StandInServer server, String account, int to, String objectName, String content) {
        synchronized (server.store) {
            server.store.systemMessage(account, server.store.users.get(to), objectName, content);
        }
    }

    /** What the user wrote to one of the service's own accounts, as "object name: content". */
    public static java.util.List<String> toService(StandInServer server, int from, String account) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (server.store) {
            for (Store.ImMessage m : server.store.messages) if (m.from == from && m.target_id.equals(account)) out.add(m.object_name + ": " + m.content);
        }
        return out;
    }

    /** A message that another user sent from their device, through the IM relay. */
    public static void imMessage(StandInServer server, int from, int to, String objectName, String content) {
        synchronized (server.store) {
            server.store.addMessage(server.store.users.get(from), server.store.users.get(to), 1, objectName, content);
        }
    }

    public static String imAccount(int userId) {
        return Store.imAccount(userId);
    }

    /** Whether the user unlocked a paid greeting photo of the sender's. */
    public static boolean unlocked(StandInServer server, int from, int userId) {
        synchronized (server.store) {
            for (Store.GreetImage g : server.store.greetImages) if (g.from == from && g.unlocked.contains(userId)) return true;
            return false;
        }
    }

    /** The user was last seen a day ago, and is a senior VIP or not. */
    public static void lastSeenYesterday(StandInServer server, int userId) {
        synchronized (server.store) {
            server.store.users.get(userId).lastActive -= Store.DAY_MS;
        }
    }

    public static void videoAuthPassed(StandInServer server, int userId) {
        synchronized (server.store) {
            server.store.users.get(userId).video_auth = 2;
        }
    }

    public static void seniorVip(StandInServer server, int userId) {
        synchronized (server.store) {
            server.store.users.get(userId).vip_type = 2;
        }
    }

    public static int smsNotices(StandInServer server, int from) {
        synchronized (server.store) {
            int n = 0;
            for (Store.Link l : server.store.smsNotices) if (l.from == from) n++;
            return n;
        }
    }
}
