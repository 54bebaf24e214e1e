package stub.server;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * What other users did before a test's job: users who signed up on other devices, and their requests
 * to the stand-in server, signed as the app signs them.
 */
public final class Seeds {
    private Seeds() {
    }

    /** A user with a filled-in profile and an avatar that passed review; returns the user id. */
    public static int user(StandInServer server, String phone, int sex, String nickname) {
        synchronized (server.store) {
            Store.User u = server.store.addUser(phone, sex, null);
            u.nick_name = nickname;
            u.birthdate = sex == 1 ? "1995-05-05" : "1998-08-08";
            u.height = sex == 1 ? 178 : 163;
            u.prov = "北京";
            u.city = "北京";
            u.job_id = 2;
            u.avatar = u.avatar_small = picture(server, "avatar.png");
            u.state = 2;
            return u.id;
        }
    }

    /** A placeholder picture that a user uploaded, kept among the server's files; returns its URL. Call it holding the store's lock. */
    static String picture(StandInServer server, String fileName) {
        StandInServer.Upload picture = new StandInServer.Upload();
        picture.fileName = fileName;
        picture.contentType = "image/png";
        picture.data = Store.PLACEHOLDER_PNG;
        return "http://127.0.0.1:" + server.port() + "/files/" + server.store.saveFile(picture);
    }

    /** The user's request from their own device (or from the device that a "single" param names), with the params given as key, value, key, value…; returns the reply. */
    public static Map<String, Object> post(StandInServer server, int userId, String path, String... keyValues) {
        Map<String, String> p = new TreeMap<>();
        for (int i = 0; i < keyValues.length; i += 2) p.put(keyValues[i], keyValues[i + 1]);
        synchronized (server.store) {
            Store.User u = server.store.users.get(userId);
            p.putIfAbsent("single", u == null || u.single == null ? "seed" : u.single);
        }
        p.put("user_id", String.valueOf(userId));
        p.put("version_id", "38");
        p.put("platform", "1");
        p.put("channel", "seed");
        p.put("platform_info", "seed");
        p.put("timestamp", String.valueOf(System.currentTimeMillis()));
        p.put("sign", StandInServer.sign(p));
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            c.getInputStream().transferTo(out);
            return StandInServer.GSON.fromJson(out.toString("UTF-8"), new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
