// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Login/Login: the key exchange and the session token. */
class LoginActions {
    private static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    LoginActions(StandInServer server) {
        String c = "Login/Login";
        // The client sends {randCode, clientPubKey} for the server's public key; the answer is
        // {aes, token, randCode} for the client's key, not AES-encrypted (no key is shared yet).
        server.on(c, "encrypt", call -> {
            String plain = server.crypto.rsaDecrypt(call.fields.getOrDefault("encrypt", ""));
            if (plain == null) {
                throw new StandInServer.Fail("密钥交换失败");
            }
            JsonObject hello = JsonParser.parseString(plain).getAsJsonObject();
            StandInServer.Session session = new StandInServer.Session(
                    server.crypto.randomText(32, ALPHANUMERIC), server.crypto.randomText(16, ALPHANUMERIC));
            synchronized (server) {
                server.sessions.put(session.token, session);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("aes", session.aesKey);
            answer.addProperty("token", session.token);
            answer.add("randCode", hello.get("randCode"));
            call.plain(server.crypto.rsaEncrypt(answer.toString(), hello.get("clientPubKey").getAsString()));
            return null;
        });
        // A returning user's login token, looked up by the user id; the new session is that user's.
        server.on(c, "gettoken", call -> {
            call.session();
            JsonObject user = server.store.first("users", "id", call.str("user_id"));
            if (user == null) {
                throw new StandInServer.Fail("请先登录");
            }
            call.session().userId = user.get("id").getAsString();
            JsonObject answer = new JsonObject();
            answer.add("token", user.get("token"));
            return answer;
        });
    }
}
