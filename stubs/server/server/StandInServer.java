// Stand-in for the app's backend, written for this project: a small working replacement that
// runs in-process on 127.0.0.1 for the start and the tests. It is not the real service.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The app's protocol: form POSTs to /index.php, /index.php/app2 or /index.php/app3 with
 * c=Controller/Name in the query and the action in the form field "a"; the payload comes as
 * "encrypt" (AES under the session key; RSA for the key exchange) beside the session "token".
 * Every answer is {"InterMSG":{"Id","IsSuccess","ErrorMsg","Result"}}, Result AES-encrypted under
 * the session key. Each job's actions are registered by a class of its own (see {@link #start}).
 */
public class StandInServer {

    /** One action: gets the request, returns the Result (a JSON value), or throws {@link Fail}. */
    public interface Action {
        JsonElement handle(Call call) throws Exception;
    }

    /** A refusal that the app shows: IsSuccess false with this message. */
    public static class Fail extends Exception {
        public Fail(String message) {
            super(message);
        }
    }

    public final Store store;
    final Crypto crypto;
    final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer http;

    /** Starts a server on a free port of 127.0.0.1 with the seed data and every job's actions. */
    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        new LoginActions(server);
        new HomeActions(server);
        new AccountActions(server);
        new BrowseActions(server);
        new OrderActions(server);
        new WalletActions(server);
        new PublishActions(server);
        new ExpertActions(server);
        new ChatActions(server);
        new MapActions(server);
        new LotteryActions(server);
        new SettingsActions(server);
        server.http.start();
        return server;
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Pictures in the seed are on this server: {host} stands for its address.
        store = new Store(resource("data.json").replace("{host}", url()));
        crypto = new Crypto(resource("server_private_key.txt").trim());
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
    }

    /** The root URL that the app's setting sobig.api.host takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The key exchange's session of this token, or null (what the server holds, for tests). */
    public synchronized Session session(String token) {
        return sessions.get(token);
    }

    /** Registers the action a of controller c (the c parameter is "Controller/Name"). */
    public void on(String c, String a, Action action) {
        actions.put(c + "#" + a, action);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (exchange.getRequestURI().getPath().startsWith("/Public/")) {
            body = Images.png(exchange.getRequestURI().getPath());
            type = "image/png";
        } else {
            body = answer(exchange).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = Form.urlEncoded(exchange.getRequestURI().getRawQuery());
        Form form = Form.read(exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
        String c = query.get("c");
        String a = form.fields.get("a");
        Action action = actions.get(c + "#" + a);
        if (action == null) {
            return envelope(false, "未知的请求: " + c + " " + a, "");
        }
        Session session;
        synchronized (this) {
            session = sessions.get(form.fields.get("token"));
        }
        try {
            Call call = new Call(this, session, form);
            JsonElement result = action.handle(call);
            if (call.plainResult != null) {
                return envelope(true, "", call.plainResult);
            }
            return envelope(true, call.message, result == null ? "" : crypto.aesEncrypt(result.toString(), session.aesKey));
        } catch (Fail fail) {
            return envelope(false, fail.getMessage(), "");
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(false, "服务器内部错误", "");
        }
    }

    private static String envelope(boolean success, String error, String result) {
        JsonObject msg = new JsonObject();
        msg.addProperty("Id", "");
        msg.addProperty("IsSuccess", success);
        msg.addProperty("ErrorMsg", error);
        msg.addProperty("Result", result);
        JsonObject root = new JsonObject();
        root.add("InterMSG", msg);
        return root.toString();
    }

    static String resource(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/" + name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One request as an action sees it. */
    public static class Call {
        final StandInServer server;
        public final Session session;
        public final Map<String, String> fields;
        public final Map<String, byte[]> files;
        public final JsonObject payload;
        String plainResult;
        String message = "";

        Call(StandInServer server, Session session, Form form) throws Fail {
            this.server = server;
            this.session = session;
            this.fields = form.fields;
            this.files = form.files;
            String encrypt = form.fields.get("encrypt");
            if (session != null && encrypt != null && !encrypt.isEmpty()) {
                String plain = server.crypto.aesDecrypt(encrypt, session.aesKey);
                if (plain == null) {
                    throw new Fail("数据解密失败");
                }
                payload = JsonParser.parseString(plain).getAsJsonObject();
            } else {
                payload = new JsonObject();
            }
        }

        /** The session of the key exchange; its absence is a bad token. */
        public Session session() throws Fail {
            if (session == null) {
                throw new Fail("会话已失效，请重新打开应用");
            }
            return session;
        }

        /** A payload field as text ("" when absent). */
        public String str(String name) {
            JsonElement e = payload.get(name);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int integer(String name, int otherwise) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        /** The logged-in user named by the payload's token, or "请先登录". */
        public JsonObject user() throws Fail {
            session();
            JsonObject user = server.store.first("users", "token", str("token"));
            if (str("token").isEmpty() || user == null) {
                throw new Fail("请先登录");
            }
            return user;
        }

        /**
         * The user who logged in on this session (login, or gettoken after a new key exchange),
         * for the requests that send only the session token; null when nobody has.
         */
        public JsonObject sessionUser() throws Fail {
            String id = session().userId;
            return id == null ? null : server.store.first("users", "id", id);
        }

        /** A success answer's message, which the app shows: what was done. */
        void tell(String message) {
            this.message = message;
        }

        /** Answers this text as Result, not AES-encrypted (the key exchange). */
        void plain(String result) {
            plainResult = result;
        }
    }

    /** A key exchange's session: its AES key and token, and the user logged in on it. */
    public static class Session {
        public final String token;
        public final String aesKey;
        public volatile String userId;

        Session(String token, String aesKey) {
            this.token = token;
            this.aesKey = aesKey;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
