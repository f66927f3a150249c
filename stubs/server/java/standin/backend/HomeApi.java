package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in: the home tab's columns, banners and headlines; categories, article search, hot
 * words and favourites; doctors ("doctors", userName = the doctor's login phone, type "1"
 * consultation / "2" free clinic), follows ("attentions"), appraisals, consultations
 * ("consultRecords", shared with InnerApi's queue: userId, doctorId = the doctor's user id, businessType 0 AV / 1 parameters, devId,
 * patientId, patientCondition, ossUrl, createTime, isFinished) and their photo uploads.
 */
final class HomeApi {
    private HomeApi() {
    }

    static void register(Backend b) {
        b.route("/backgroundService/cmsCategory/listParent", HomeApi::listParent);
        b.route("/backgroundService/slideshow/list", HomeApi::banners);
        b.route("/backgroundService/article/indexList", HomeApi::indexList);
        b.route("/backgroundService/cmsCategory/getChildCmsCategory", HomeApi::childCategories);
        b.route("/backgroundService/article/search", HomeApi::search);
        b.route("/backgroundService/article/getHotWord", HomeApi::hotWords);
        b.route("/backgroundService/article/favoritesList", HomeApi::favorites);
        b.route("/appService/doctor/list", HomeApi::doctors);
        b.route("/appService/doctor/listHistory", HomeApi::consultedDoctors);
        b.route("/appService/doctor/listAttention", HomeApi::followedDoctors);
        b.route("/appService/doctor/attention", HomeApi::follow);
        b.route("/appService/doctor/checkAttention", HomeApi::isFollowing);
        b.route("/appService/consulRecord/getAppraise", HomeApi::appraisals);
        b.route("/appService/queueConsult/queueboole", HomeApi::queued);
        b.route("/appService/consulRecord/save", HomeApi::consult);
        b.route("/appService/fileUploadConsult", HomeApi::upload);
    }

    /** Top-level categories (parentId 0), in their order. */
    private static Object listParent(Request r) {
        return array(r.backend.data().findAll("categories", "parentId", 0));
    }

    /** Banners of a category; id 0 is the home page. */
    private static Object banners(Request r) throws ApiException {
        return array(r.backend.data().findAll("banners", "categoryId", r.intParam("id", 0)));
    }

    /** The "top" most read articles. */
    private static Object indexList(Request r) throws ApiException {
        List<JsonObject> articles = new ArrayList<>(r.backend.data().all("articles"));
        articles.sort((a, b) -> Store.num(b, "contentHit") - Store.num(a, "contentHit"));
        return array(articles.subList(0, Math.min(r.intParam("top", 3), articles.size())));
    }

    private static Object childCategories(Request r) throws ApiException {
        return array(r.backend.data().findAll("categories", "parentId", r.intParam("id", 0)));
    }

    /**
     * Articles, newest first: categoryId 0 = all, else the category or its children; createBy 0 =
     * anyone's; contentTitle found in the title or the category name; type 1 = the user's
     * favourites only. A searched hot word counts one more hit.
     */
    private static Object search(Request r) throws ApiException {
        int category = r.intParam("categoryId", 0);
        int author = r.intParam("createBy", 0);
        String text = r.param("contentTitle") == null ? "" : r.param("contentTitle").trim();
        List<Integer> saved = r.intParam("type", 0) == 1 ? savedArticleIds(r) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : newestFirst(r.backend.data().all("articles"))) {
            if ((category == 0 || Store.num(a, "categoryId") == category || Store.num(a, "categorySuperId") == category)
                    && (author == 0 || Store.num(a, "createBy") == author)
                    && (text.isEmpty() || Store.str(a, "contentTitle").contains(text) || Store.str(a, "categoryName").contains(text))
                    && (saved == null || saved.contains(Store.num(a, "id")))) {
                found.add(a);
            }
        }
        JsonObject word = text.isEmpty() ? null : r.backend.data().find("hotWords", "value", text);
        if (word != null) word.addProperty("hits", Store.num(word, "hits") + 1);
        return Store.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    /** The most searched words. */
    private static Object hotWords(Request r) {
        List<JsonObject> words = r.backend.data().all("hotWords");
        words.sort((a, b) -> Store.num(b, "hits") - Store.num(a, "hits"));
        JsonArray list = new JsonArray();
        for (JsonObject w : words) {
            JsonObject item = new JsonObject();
            item.add("value", w.get("value"));
            list.add(item);
        }
        return list;
    }

    private static Object favorites(Request r) throws ApiException {
        List<JsonObject> found = new ArrayList<>();
        for (int id : savedArticleIds(r)) {
            JsonObject a = r.backend.data().get("articles", id);
            if (a != null) found.add(a);
        }
        return Store.page(newestFirst(found), r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    /** Listed doctors of a type whose name, department, hospital or speciality holds the search. */
    private static Object doctors(Request r) throws ApiException {
        String type = r.param("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : r.backend.data().findAll("doctors", "isValid", r.intParam("isValid", 1))) {
            if ((type == null || type.equals(Store.str(d, "type"))) && matches(d, r.param("search"))) found.add(d);
        }
        return Store.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    /** Doctors the user asked for a consultation, latest first, each once. */
    private static Object consultedDoctors(Request r) throws ApiException {
        int me = r.userId();
        List<JsonObject> consultations = r.backend.data().findAll("consultRecords", "userId", me);
        consultations.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "createTime")).reversed());
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : consultations) {
            JsonObject d = doctorOf(r.backend.data(), c);
            if (d != null && !found.contains(d)) found.add(d);
        }
        return Store.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    private static Object followedDoctors(Request r) throws ApiException {
        int me = r.userId();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject f : r.backend.data().findAll("attentions", "userId", me)) {
            JsonObject d = r.backend.data().find("doctors", "userName", Store.str(f, "doctorUserName"));
            if (d != null && Store.num(d, "isValid") == r.intParam("isValid", 1) && matches(d, r.param("search"))) found.add(d);
        }
        return Store.page(found, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    /** Follows the doctor, or unfollows one already followed; the doctor's follower count follows. */
    private static Object follow(Request r) throws ApiException {
        int me = r.userId();
        JsonObject doctor = doctor(r);
        JsonObject existing = attention(r, me);
        if (existing != null) {
            r.backend.data().delete("attentions", existing.get("id").getAsInt());
        } else {
            JsonObject f = new JsonObject();
            f.addProperty("userId", me);
            f.addProperty("doctorUserName", Store.str(doctor, "userName"));
            r.backend.data().insert("attentions", f);
        }
        doctor.addProperty("followCount", Math.max(0, Store.num(doctor, "followCount") + (existing == null ? 1 : -1)));
        return existing == null ? "关注成功" : "已取消关注";
    }

    private static Object isFollowing(Request r) throws ApiException {
        int me = r.userId();
        doctor(r);
        return attention(r, me) != null;
    }

    /** A doctor's appraisals, latest first, and how often each tag of "appraiseTags" was given. */
    private static Object appraisals(Request r) throws ApiException {
        JsonObject doctor = doctor(r);
        List<JsonObject> list = r.backend.data().findAll("appraisals", "doctorUserName", Store.str(doctor, "userName"));
        list.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "endTime")).reversed());
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject tag : r.backend.data().all("appraiseTags")) counts.put(Store.str(tag, "name"), 0);
        for (JsonObject a : list) {
            for (JsonElement tag : a.getAsJsonArray("tags")) counts.computeIfPresent(tag.getAsString(), (k, n) -> n + 1);
        }
        JsonArray tags = new JsonArray();
        counts.forEach((name, n) -> {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("value", n);
            tags.add(item);
        });
        JsonObject result = new JsonObject();
        result.add("page", Store.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 10)));
        result.add("appraiseEmun", tags);
        return result;
    }

    /** The doctor's listing of a consultation record (doctorId is the doctor's user id; doctors are keyed by phone). */
    private static JsonObject doctorOf(Store data, JsonObject record) {
        JsonObject user = data.get("users", Store.num(record, "doctorId"));
        return user == null ? null : data.find("doctors", "userName", Store.str(user, "phone"));
    }

    /** Whether the user has an AV booking (video) or a parameter request (doctor) still waiting. */
    private static Object queued(Request r) throws ApiException {
        boolean video = false, doctor = false;
        for (JsonObject c : r.backend.data().findAll("consultRecords", "userId", r.userId())) {
            if (Store.num(c, "isFinished") == 0) {
                video |= Store.num(c, "businessType") == 0;
                doctor |= Store.num(c, "businessType") == 1;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("video", video);
        result.addProperty("doctor", doctor);
        return result;
    }

    /** Queues a consultation: an AV booking (0) or a parameter request (1), which needs a device. */
    private static Object consult(Request r) throws ApiException {
        int me = r.userId();
        int type = r.intParam("businessType", -1);
        if (type != 0 && type != 1) throw new ApiException(Backend.PRAM_ERR, "参数错误：businessType");
        JsonObject doctor = r.backend.data().find("doctors", "userName", r.require("doctorId"));
        if (doctor == null || Store.num(doctor, "isValid") != 1) throw ApiException.fail("该专家暂不接受咨询");
        if (type == 1 && r.intParam("devId", 0) == 0) throw ApiException.fail("请选择设备");
        if (r.intParam("patientId", 0) == 0) throw ApiException.fail("请选择使用人");
        for (JsonObject c : r.backend.data().findAll("consultRecords", "userId", me)) {
            if (Store.num(c, "isFinished") == 0 && Store.num(c, "businessType") == type) {
                throw ApiException.fail(type == 0 ? "您已经预约过了" : "您已经申请过了");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", me);
        c.add("doctorId", r.backend.data().find("users", "phone", Store.str(doctor, "userName")).get("id"));
        c.addProperty("businessType", type);
        c.addProperty("devId", r.intParam("devId", 0));
        JsonObject device = r.backend.data().get("deviceTypes", r.intParam("devId", 0));
        if (device != null) {
            c.add("devName", device.get("name"));
            c.add("parentId", device.get("parentId"));
        }
        c.addProperty("patientId", r.intParam("patientId", 0));
        c.addProperty("patientCondition", r.require("patientCondition"));
        JsonArray urls = new JsonArray();
        for (String url : r.params("ossUrl")) urls.add(url);
        c.add("ossUrl", urls);
        c.add("thumbnail", urls);
        c.addProperty("createTime", Backend.today());
        c.addProperty("isFinished", 0);
        r.backend.data().insert("consultRecords", c);
        doctor.addProperty("consultCount", Store.num(doctor, "consultCount") + 1);
        return (type == 0 ? "预约" : "申请") + "成功，请您耐心等待并注意查看公众号推送的消息。";
    }

    /** Keeps the photo of part "file" and answers its URL. */
    private static Object upload(Request r) throws ApiException {
        r.userId();
        Request.Part file = r.part("file");
        if (file == null || file.filename == null || file.data.length == 0) throw new ApiException(Backend.PRAM_ERR, "参数错误：缺少file");
        String name = file.filename;
        String ext = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.'));
        return r.backend.putFile("consult-" + UUID.randomUUID().toString().replace("-", "") + ext, file.data);
    }

    // ---- helpers ----

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) array.add(o);
        return array;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> articles) {
        articles.sort(Comparator.comparing((JsonObject a) -> Store.str(a, "createTimeString")).reversed());
        return articles;
    }

    private static List<Integer> savedArticleIds(Request r) throws ApiException {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject f : r.backend.data().findAll("favorites", "userId", r.userId())) ids.add(Store.num(f, "articleId"));
        return ids;
    }

    private static boolean matches(JsonObject doctor, String search) {
        if (search == null || search.trim().isEmpty()) return true;
        for (String field : new String[]{"name", "dept", "practicePlace", "introBegood"}) {
            String value = Store.str(doctor, field);
            if (value != null && value.contains(search.trim())) return true;
        }
        return false;
    }

    /** The doctor named by form field userName. */
    private static JsonObject doctor(Request r) throws ApiException {
        JsonObject doctor = r.backend.data().find("doctors", "userName", r.require("userName"));
        if (doctor == null) throw ApiException.fail("专家不存在");
        return doctor;
    }

    private static JsonObject attention(Request r, int userId) throws ApiException {
        for (JsonObject f : r.backend.data().findAll("attentions", "userId", userId)) {
            if (r.require("userName").equals(Store.str(f, "doctorUserName"))) return f;
        }
        return null;
    }
}
