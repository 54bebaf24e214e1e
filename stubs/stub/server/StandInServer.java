// Stand-in for the app's backend (the API that ApiClient posts to) and for RongCloud's IM service, on
// 127.0.0.1: HTTP plumbing, request parsing, the {code, msg, obj} envelope, the sign check, file serving and
// the web pages (GET pages/NAME).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves HTTP on the loopback address with a pool of eight threads. GET or HEAD files/NAME returns
 * an uploaded or seeded file from the Store, GET pages/NAME returns the HTML that Endpoints.page
 * builds for a numeric user_id, and a POST goes to the handler registered for its path in the im/
 * table or the plain API table. A POST body is parsed as multipart, JSON or a form into a Req, and
 * form and multipart requests outside im/ must pass checkSign first. Handlers run one at a time
 * under the Store's lock; an ApiError from checkSign or a handler becomes a {code, msg} reply sent
 * with HTTP 200, and other exceptions give a 500.
 */
public class StandInServer {

    /** Reply codes the app's ErrorCodeHandler handles globally. */
    static final int SIGN_ERROR = 900000, KICKED = 900001, RELOGIN = 200098, EXPIRED = 200097, BLOCKED = 200144,
            BLOCKED_UNTIL = 200145;
    /** A session unused this long has expired. */
    static final long SESSION_MS = 30 * 24 * 3600 * 1000L;
    /** Params SignUtils.addCommonParams adds to every form and multipart request. */
    static final String[] COMMON = {"user_id", "version_id", "platform", "single", "channel", "platform_info", "timestamp", "sign"};

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Map<String, Object> call(Req r);
    }

    /** A reply with a non-success code, thrown from anywhere inside a handler. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Upload {
        String fileName, contentType;
        byte[] data;
    }

    /** One parsed request: form or multipart text params, uploaded files, or a JSON body. */
    static class Req {
        String path, baseUrl;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        JsonElement json;
        Store store;

        String str(String k) {
            String v = p.get(k);
            if (v == null) throw new ApiError(Endpoints.BAD_PARAM, "缺少参数 " + k);
            return v;
        }

        String str(String k, String def) {
            String v = p.get(k);
            return v == null ? def : v;
        }

        int num(String k) {
            try {
                return Integer.parseInt(str(k).trim());
            } catch (NumberFormatException e) {
                throw new ApiError(Endpoints.BAD_PARAM, "参数错误 " + k);
            }
        }

        int num(String k, int def) {
            return p.containsKey(k) && !p.get(k).trim().isEmpty() ? num(k) : def;
        }

        /** The logged-in caller: user_id that login or registration handed out, on the device it signed in from. */
        Store.User caller() {
            Store.User u = store.users.get(num("user_id", 0));
            if (u == null || u.closed) throw new ApiError(RELOGIN, "登录已失效，请重新登录");
            if (u.single != null && !u.single.equals(p.get("single")))
                throw new ApiError(KICKED, "您的账号已在其他设备登录");
            if (System.currentTimeMillis() - u.lastActive > SESSION_MS) throw new ApiError(EXPIRED, "登录已过期，请重新登录");
            checkBlocked(u);
            u.lastActive = System.currentTimeMillis();
            return u;
        }

        /** A blocked account is refused: for good (BLOCKED) or until a time (BLOCKED_UNTIL). */
        static void checkBlocked(Store.User u) {
            if (u.blockedUntil == Long.MAX_VALUE) throw new ApiError(BLOCKED, "您的账号因违规已被永久封禁");
            if (u.blockedUntil > System.currentTimeMillis())
                throw new ApiError(BLOCKED_UNTIL, "您的账号因违规已被封禁至 " + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(u.blockedUntil));
        }

        /** Keeps an uploaded file and returns the URL it is served under. */
        String keep(Upload f) {
            return baseUrl + "files/" + store.saveFile(f);
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    final Store store = new Store();
    private final Map<String, Handler> api = new HashMap<>(), im = new HashMap<>();

    private StandInServer(int port) throws IOException {
        Endpoints.register(api, im);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The code most recently sent to this phone, as the server's log shows it; null when none is pending. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            for (Store.SmsCode code : new Store.SmsCode[]{store.sms.get("login:" + phone), store.sms.get("reg:" + phone)}) {
                if (code != null) return code.code;
            }
            return null;
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.err.println("Stand-in server on http://127.0.0.1:" + s.port() + "/ (set -Dsiye.server=http://127.0.0.1:" + s.port() + "/)");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/") && ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
                Upload f;
                synchronized (store) {
                    f = store.files.get(path.substring(6));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType, "HEAD".equals(ex.getRequestMethod()) ? null : f.data);
                }
                return;
            }
            if (path.startsWith("pages/") && "GET".equals(ex.getRequestMethod())) {
                Map<String, String> q = new HashMap<>();
                parseForm(q, ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery());
                String html;
                synchronized (store) {
                    html = q.getOrDefault("user_id", "").matches("\\d{1,9}") ? Endpoints.page(store, path.substring(6), Integer.parseInt(q.get("user_id"))) : null;
                }
                System.err.println("GET /" + path + " -> " + (html == null ? 404 : 200));
                send(ex, html == null ? 404 : 200, html == null ? "text/plain" : "text/html; charset=utf-8",
                        (html == null ? "no such page" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean isIm = path.startsWith("im/");
            Handler h = isIm ? im.get(path.substring(3)) : api.get(path);
            if (!"POST".equals(ex.getRequestMethod()) || h == null) {
                System.err.println(ex.getRequestMethod() + " /" + path + " -> " + (h == null ? "404, no such endpoint" : "405"));
                send(ex, h == null ? 404 : 405, "text/plain", ("no " + ex.getRequestMethod() + " /" + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex, path);
            Map<String, Object> reply;
            synchronized (store) {
                try {
                    if (!isIm && r.json == null) checkSign(r);
                    reply = h.call(r);
                } catch (ApiError e) {
                    reply = reply(e.code, e.getMessage());
                }
            }
            System.err.println("POST /" + path + " -> " + reply.get("code"));
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        r.store = store;
        String host = ex.getRequestHeaders().getFirst("Host");
        r.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/form-data")) {
            parseMultipart(r, body, type.replaceFirst("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (lower.startsWith("application/json")) {
            String s = new String(body, StandardCharsets.UTF_8);
            r.json = s.trim().isEmpty() ? null : new JsonParser().parse(s);
            if (r.json == null) throw new ApiError(Endpoints.BAD_PARAM, "empty JSON body");
        } else {
            parseForm(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    static void parseForm(Map<String, String> into, String s) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void parseMultipart(Req r, byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String headers = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(headers, "name"), fileName = attr(headers, "filename");
            if (name != null) {
                if (fileName == null) {
                    r.p.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    Upload f = new Upload();
                    f.fileName = fileName;
                    f.data = data;
                    String ct = headers.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                    f.contentType = ct.equals(headers) ? "application/octet-stream" : ct.trim();
                    r.files.put(name, f);
                }
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** The common params must all be there and sign must be what SignUtils computes from the text params. */
    static void checkSign(Req r) {
        for (String k : COMMON) {
            if (!r.p.containsKey(k)) throw new ApiError(SIGN_ERROR, "签名校验失败：缺少参数 " + k);
        }
        try {
            Integer.parseInt(r.p.get("user_id"));
            Long.parseLong(r.p.get("timestamp"));
        } catch (NumberFormatException e) {
            throw new ApiError(SIGN_ERROR, "签名校验失败：user_id 或 timestamp 不是数字");
        }
        if (!sign(r.p).equalsIgnoreCase(r.p.get("sign"))) throw new ApiError(SIGN_ERROR, "签名校验失败");
    }

    /** SignUtils: keys sorted, key + value joined without separators, all but [a-zA-Z0-9] removed, MD5 as lowercase hex. */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign") && e.getValue() != null) sb.append(e.getKey()).append(e.getValue());
        }
        return md5(sb.toString().replaceAll("[^a-zA-Z0-9]", "").trim());
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> reply(int code, String msg, Object obj) {
        Map<String, Object> m = reply(code, msg);
        m.put("obj", obj);
        return m;
    }
}
