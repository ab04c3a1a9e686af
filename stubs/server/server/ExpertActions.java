// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Base64;

/**
 * Expert verification: personal, company and local identity. A request is a row of
 * "expert_requests" (its fields, the uploaded picture and the proof pictures as Base64); it sets
 * the user's "expert" state {is_submit, is_check, check_time} that User/ExpertInfo get_expert_info
 * answers: submitted and waiting for review (is_check 0) until someone reviews it.
 */
class ExpertActions {

    ExpertActions(StandInServer server) {
        Store store = server.store;
        // Personal verification and the local identity: the ID card photo comes as "card_pic1",
        // the proof pictures as a JSON array of Base64 texts in "user_pics".
        server.on("User/ExpertInfo", "set_expert_info", call -> {
            JsonObject user = call.user();
            JsonObject request = fields(call, "personal", "card_pic1", "请上传身份证照片", "user_pics",
                    "realname", "idcard_number", "address", "address_age", "mobile", "description");
            return submit(store, user, request);
        });
        // Company verification: the licence photo comes as "company_idcard", the company's
        // pictures as a JSON array of Base64 texts in "company_pics".
        server.on("User/ExpertInfo", "set_company_expert", call -> {
            JsonObject user = call.user();
            JsonObject request = fields(call, "company", "company_idcard", "请上传营业执照照片", "company_pics",
                    "company_name", "company_code", "legal_person", "legal_idcard", "contacts_name",
                    "contacts_mobile", "area", "company_desc");
            return submit(store, user, request);
        });
    }

    /** The request's fields, its picture (refused when missing) and its proof pictures. */
    private static JsonObject fields(StandInServer.Call call, String type, String picture, String noPicture,
                                     String pictures, String... names) throws StandInServer.Fail {
        byte[] file = call.files.get(picture);
        if (file == null || file.length == 0) {
            throw new StandInServer.Fail(noPicture);
        }
        JsonObject request = new JsonObject();
        request.addProperty("type", type);
        for (String name : names) {
            request.addProperty(name, call.str(name));
        }
        request.addProperty(picture, Base64.getEncoder().encodeToString(file));
        String list = call.str(pictures);
        request.add(pictures, list.isEmpty() ? new JsonArray() : JsonParser.parseString(list));
        return request;
    }

    /** Stores the request and sets the user's state to submitted, waiting for review. */
    private static JsonObject submit(Store store, JsonObject user, JsonObject request) {
        synchronized (store) {
            request.add("user_id", user.get("id"));
            store.insert("expert_requests", request);
            JsonObject expert = new JsonObject();
            expert.addProperty("is_submit", true);
            expert.addProperty("is_check", 0);
            expert.addProperty("check_time", "");
            user.add("expert", expert);
        }
        return new JsonObject();
    }
}
