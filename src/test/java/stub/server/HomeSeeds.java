package stub.server;

/**
 * The Store as the home, greeting and messages tests need it: what an operator set up, or what other
 * parts of the app left there before a test's job.
 */
public final class HomeSeeds {

    private HomeSeeds() {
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

    /** An operator setting of Store.config. */
    public static void config(StandInServer server, String name, String value) {
        synchronized (server.store) {
            server.store.config.put(name, value);
        }
    }

    /** The operator gives no daily sign-in reward: coins and beans stay as the test sets them. */
    public static void noSignInReward(StandInServer server) {
        config(server, "daily_sign_gold", "0");
        config(server, "daily_sign_beans", "0");
    }

    /** The user's coins and beans. */
    public static int[] balance(StandInServer server, int userId) {
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            return new int[]{u.gold, u.gold_bean};
        }
    }

    /** The user's greeting texts, as greet/updateGreetings keeps them. */
    public static void greeting(StandInServer server, int userId, String text) {
        synchronized (server.store) {
            server.store.greetings.computeIfAbsent(userId, k -> new Store.Greeting()).texts[0] = text;
        }
    }

    /** A photo of the user's greeting (index 0 or 1), charged or free, as greet/updateGreetings keeps it. */
    public static void greetingPhoto(StandInServer server, int userId, int index, boolean charged) {
        synchronized (server.store) {
            Store.Greeting g = server.store.greetings.computeIfAbsent(userId, k -> new Store.Greeting());
            g.imgs[index] = Seeds.picture(server, "greet.png");
            g.charged[index] = charged;
        }
    }

    /** The texts of the IM messages from one user to another, oldest first. */
    public static java.util.List<String> texts(StandInServer server, int from, int to) {
        synchronized (server.store) {
            java.util.List<String> texts = new java.util.ArrayList<>();
            for (Store.ImMessage m : server.store.messages) {
                if (m.from == from && m.to == to) texts.add(StandInServer.GSON.fromJson(m.content, java.util.Map.class).get("content").toString());
            }
            return texts;
        }
    }

    /** A text that one user sent another through the IM relay before the test. */
    public static void message(StandInServer server, int from, int to, String text) {
        synchronized (server.store) {
            server.store.addMessage(server.store.users.get(from), server.store.users.get(to), 1, "RC:TxtMsg",
                    StandInServer.GSON.toJson(java.util.Collections.singletonMap("content", text)));
        }
    }

    /** Where the user lives, as the profile says. */
    public static void city(StandInServer server, int userId, String prov, String city) {
        synchronized (server.store) {
            server.store.users.get(userId).prov = prov;
            server.store.users.get(userId).city = city;
        }
    }

    /** The membership the user bought: 1 VIP, 2 senior VIP. */
    public static void vip(StandInServer server, int userId, int vipType) {
        synchronized (server.store) {
            server.store.users.get(userId).vip_type = vipType;
        }
    }

    /** The review of the user's profile: 2 passed, 3 not passed. */
    public static void state(StandInServer server, int userId, int state) {
        synchronized (server.store) {
            server.store.users.get(userId).state = state;
        }
    }

    /** A switch of the user's settings (User.settings). */
    public static void setting(StandInServer server, int userId, String name, int value) {
        synchronized (server.store) {
            server.store.users.get(userId).settings.put(name, value);
        }
    }

    /** The user's greeting: its three texts and two photo URLs. */
    public static String[] greeting(StandInServer server, int userId) {
        synchronized (server.store) {
            Store.Greeting g = server.store.greetings.getOrDefault(userId, new Store.Greeting());
            return new String[]{g.texts[0], g.texts[1], g.texts[2], g.imgs[0], g.imgs[1]};
        }
    }

    /** One user blocks another, as the block list keeps it. */
    public static void block(StandInServer server, int from, int to) {
        synchronized (server.store) {
            Store.link(server.store.blacks, from, to);
        }
    }
}
