package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: the in-memory data, named collections of JSON objects whose keys are the
 * app beans' field names. Objects returned are live: changing one changes the data.
 * Values are matched by their text, so the number 1 and the string "1" compare equal.
 */
public class Store {
    private static final Gson GSON = new Gson();
    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();

    synchronized void clear() {
        collections.clear();
    }

    /** Adds every array of objects in a seed file to the collection of that name. */
    synchronized void merge(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (item.isJsonObject()) list(e.getKey()).add(item.getAsJsonObject());
            }
        }
    }

    private List<JsonObject> list(String collection) {
        return collections.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    /** A copy of the collection's list (the objects themselves are live). */
    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(list(collection));
    }

    public synchronized List<JsonObject> findAll(String collection, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list(collection)) {
            if (matches(o.get(field), value)) found.add(o);
        }
        return found;
    }

    public synchronized JsonObject find(String collection, String field, Object value) {
        for (JsonObject o : list(collection)) {
            if (matches(o.get(field), value)) return o;
        }
        return null;
    }

    public JsonObject get(String collection, Object id) {
        return find(collection, "id", id);
    }

    public synchronized JsonObject first(String collection) {
        List<JsonObject> list = list(collection);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Adds the object, giving it the next id when it has none. */
    public synchronized JsonObject insert(String collection, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId(collection));
        list(collection).add(o);
        return o;
    }

    public synchronized int nextId(String collection) {
        int max = 0;
        for (JsonObject o : list(collection)) {
            if (o.has("id") && o.get("id").isJsonPrimitive()) {
                try {
                    max = Math.max(max, o.get("id").getAsInt());
                } catch (NumberFormatException e) {
                    // a non-numeric id does not count
                }
            }
        }
        return max + 1;
    }

    /** Copies the given fields into the object with this id; null when there is none. */
    public synchronized JsonObject update(String collection, Object id, JsonObject fields) {
        JsonObject o = get(collection, id);
        if (o != null) {
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** One field of the object with this id, e.g. set("appVersion", 1, "versionCode", 16). */
    public synchronized JsonObject set(String collection, Object id, String field, Object value) {
        JsonObject fields = new JsonObject();
        fields.add(field, GSON.toJsonTree(value));
        return update(collection, id, fields);
    }

    public synchronized boolean delete(String collection, Object id) {
        return list(collection).removeIf(o -> matches(o.get("id"), id));
    }

    public synchronized int deleteAll(String collection, String field, Object value) {
        List<JsonObject> list = list(collection);
        int before = list.size();
        list.removeIf(o -> matches(o.get(field), value));
        return before - list.size();
    }

    /** One page as the app's paged beans read it: {records, current, pages, total, size}. */
    public static JsonObject page(List<? extends JsonElement> list, int pageNum, int pageSize) {
        if (pageNum < 1) pageNum = 1;
        if (pageSize < 1) pageSize = 10;
        JsonArray records = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(list.size(), pageNum * pageSize); i++) {
            records.add(list.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("current", pageNum);
        page.addProperty("pages", (list.size() + pageSize - 1) / pageSize);
        page.addProperty("total", list.size());
        page.addProperty("size", pageSize);
        return page;
    }

    public static int num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean matches(JsonElement e, Object value) {
        return e != null && e.isJsonPrimitive() && value != null && e.getAsString().equals(String.valueOf(value));
    }
}
