// Part of the stand-in for the app's backend (see StandInServer).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The in-memory store: tables of JSON rows, seeded from data.json (each top-level key a table).
 * Rows are the objects themselves; callers lock the store while they change it.
 */
public class Store {
    private final JsonObject tables;

    Store(String seed) {
        tables = JsonParser.parseString(seed).getAsJsonObject();
    }

    /** Adds the tables of another seed file (a job's own data, e.g. "wallet.json"). */
    public synchronized void seed(String json) {
        for (java.util.Map.Entry<String, JsonElement> table : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            array(table.getKey()).addAll(table.getValue().getAsJsonArray());
        }
    }

    /** The rows of a table (made empty when new). */
    public synchronized List<JsonObject> all(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    public synchronized List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : all(table)) {
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field has this value as text, or null. */
    public synchronized JsonObject first(String table, String field, String value) {
        for (JsonObject row : all(table)) {
            if (row.has(field) && !row.get(field).isJsonNull() && row.get(field).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row with the next "id" of its table and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonObject r : all(table)) {
            id = Math.max(id, r.get("id").getAsInt());
        }
        row.addProperty("id", String.valueOf(id + 1));
        array(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, JsonObject row) {
        return array(table).remove(row);
    }

    private JsonArray array(String table) {
        if (!tables.has(table)) {
            tables.add(table, new JsonArray());
        }
        return tables.getAsJsonArray(table);
    }

    /** A copy of a row with only the given fields (for answers). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (row.has(f)) {
                out.add(f, row.get(f));
            }
        }
        return out;
    }

    /** One page of rows with the app's pager: {"pager":{"nowpage","total_page"},"list":[...]}. */
    public static JsonObject page(List<JsonObject> rows, int nowPage, int pageNum, Map<String, JsonElement> extra) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (nowPage - 1) * pageNum);
        for (int i = from; i < Math.min(rows.size(), from + pageNum); i++) {
            list.add(rows.get(i));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("nowpage", nowPage);
        pager.addProperty("total_page", Math.max(1, (rows.size() + pageNum - 1) / pageNum));
        JsonObject out = new JsonObject();
        out.add("pager", pager);
        out.add("list", list);
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
