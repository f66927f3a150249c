package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Backend stand-in, the mine tab: health records ("healthRecords", one per userId), family members
 * ("familyMembers": id, nickname, avator, phone, familyId = the owner's user id, userId = the
 * member's own user id), treatment-experience posts ("evaluations", reviewed by the rules in
 * "evaluationReview"), their photos, feedback ("feedbacks", replies as the data holds them), the
 * shop order counts ("orders") and whether the user has had a treatment ("therapySessions" of CureApi: userId,
 * time in minutes).
 */
final class MineApi {
    static final int MAX_PHOTOS = 3;
    private static final int THUMBNAIL_SIZE = 200;
    private static final List<String> FEEDBACK_TYPES = Arrays.asList("OPTIMIZE", "CUSTOMER", "FUNCTION", "GOODS", "OTHER");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private MineApi() {
    }

    static void register(Backend b) {
        b.route("/appService/ehr/find", MineApi::findHealthRecord);
        b.route("/appService/ehr/add", MineApi::saveHealthRecord);
        b.route("/appService/FamilyMember/list", MineApi::familyMembers);
        b.route("/appService/FamilyMember/add", MineApi::saveFamilyMember);
        b.route("/appService/FamilyMember/delete/", MineApi::deleteFamilyMember);
        b.route("/appService/evaluation/listPage", MineApi::evaluations);
        b.route("/appService/evaluation/save", MineApi::saveEvaluation);
        b.route("appService/fileUploadEvaluation", MineApi::uploadEvaluationPhoto);
        b.route("/appService/feedback/save", MineApi::saveFeedback);
        b.route("/appService/feedback/list", MineApi::feedbacks);
        b.route("/appService/hyyhq/orderCount", MineApi::orderCount);
        b.route("/appService/therapy/getTherapyTimeMMCount", MineApi::hasTherapyTime);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---- health records ----

    /** The record of user_id (the user's own or a relative's); null data when there is none yet. */
    private static Object findHealthRecord(Request r) throws ApiException {
        r.user();
        return r.backend.data().find("healthRecords", "userId", r.require("user_id"));
    }

    private static Object saveHealthRecord(Request r) throws ApiException {
        r.user();
        r.require("userId");
        int userId = r.intParam("userId", 0);
        String birthday = r.require("birthday");
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiException(Backend.PRAM_ERR, "出生日期格式不正确");
        Store data = r.backend.data();
        JsonObject record = data.find("healthRecords", "userId", userId);
        if (record == null) {
            record = new JsonObject();
            record.addProperty("userId", userId);
            data.insert("healthRecords", record);
        }
        record.addProperty("name", r.require("name"));
        record.addProperty("sex", r.intParam("sex", -1));
        record.addProperty("birthday", birthday);
        for (String field : new String[]{"tall", "weight", "historyDisease", "historyAllergyOther", "historyGenetic"}) {
            record.addProperty(field, r.param(field) == null ? "" : r.param(field));
        }
        return "保存成功";
    }

    // ---- family members ----

    private static Object familyMembers(Request r) throws ApiException {
        r.user();
        JsonArray list = new JsonArray();
        for (JsonObject m : r.backend.data().findAll("familyMembers", "familyId", r.require("user_id"))) list.add(m);
        return list;
    }

    /**
     * userId = the logged-in user adds a member, who gets a user id of his own; userId = one of the
     * user's members edits that member (an empty avatar keeps the old one).
     */
    private static Object saveFamilyMember(Request r) throws ApiException {
        int me = r.userId();
        r.require("userId");
        int userId = r.intParam("userId", 0);
        String nickname = r.require("nickname");
        String phone = r.param("phone") == null ? "" : r.param("phone").trim();
        String avator = r.param("avator") == null ? "" : r.param("avator").trim();
        Store data = r.backend.data();
        JsonObject member;
        if (userId == me) {
            JsonObject person = new JsonObject();
            person.addProperty("nickName", nickname);
            person.addProperty("phone", phone);
            person.addProperty("avator", avator);
            data.insert("users", person);
            member = new JsonObject();
            member.addProperty("familyId", me);
            member.add("userId", person.get("id"));
            data.insert("familyMembers", member);
        } else {
            member = data.find("familyMembers", "userId", userId);
            if (member == null || Store.num(member, "familyId") != me) throw ApiException.fail("亲友不存在");
            if (avator.isEmpty()) avator = Store.str(member, "avator");
        }
        member.addProperty("nickname", nickname);
        member.addProperty("avator", avator);
        member.addProperty("phone", phone);
        JsonObject result = new JsonObject();
        result.add("id", member.get("id"));
        result.add("userId", member.get("userId"));
        return result;
    }

    private static Object deleteFamilyMember(Request r) throws ApiException {
        int me = r.userId();
        JsonObject member = r.backend.data().get("familyMembers", r.require("id"));
        if (member == null || Store.num(member, "familyId") != me) throw ApiException.fail("亲友不存在");
        r.backend.data().delete("familyMembers", member.get("id").getAsInt());
        return "删除成功";
    }

    // ---- treatment-experience posts ----

    /** userId "0" = everyone's, isPassed "-1" = whatever the review said; newest first. */
    private static Object evaluations(Request r) throws ApiException {
        r.user();
        String userId = r.require("userId");
        String isPassed = r.require("isPassed");
        Store data = r.backend.data();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : data.all("evaluations")) {
            if (("0".equals(userId) || Store.matches(e.get("userId"), userId))
                    && ("-1".equals(isPassed) || Store.matches(e.get("isPassed"), isPassed))) found.add(e);
        }
        found.sort((a, b) -> {
            int byTime = Store.str(b, "modifyTime").compareTo(Store.str(a, "modifyTime"));
            return byTime != 0 ? byTime : Store.num(b, "id") - Store.num(a, "id");
        });
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject e : found) {
            JsonObject item = e.deepCopy();
            JsonObject author = data.get("users", Store.num(e, "userId"));
            item.addProperty("userName", author == null ? "" : Store.str(author, "nickName"));
            item.addProperty("avator", author == null ? "" : Store.str(author, "avator"));
            JsonArray thumbnails = new JsonArray();
            for (JsonElement url : e.getAsJsonArray("ossUrl")) thumbnails.add(thumbnail(r.backend, url.getAsString()));
            item.add("thumbnail", thumbnails);
            records.add(item);
        }
        return Store.page(records, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    /** id "0" writes a new post; another id rewrites one of the user's posts. Review runs again. */
    private static Object saveEvaluation(Request r) throws ApiException {
        int me = r.userId();
        String content = r.param("content") == null ? "" : r.param("content").trim();
        if (content.isEmpty()) throw new ApiException(Backend.PRAM_ERR, "请输入内容");
        List<String> photos = r.params("ossUrl");
        if (photos.size() > MAX_PHOTOS) throw ApiException.fail("最多上传" + MAX_PHOTOS + "张图片");
        Store data = r.backend.data();
        JsonObject post;
        if ("0".equals(r.require("id"))) {
            post = new JsonObject();
            post.addProperty("userId", me);
            data.insert("evaluations", post);
        } else {
            post = data.get("evaluations", r.require("id"));
            if (post == null || Store.num(post, "userId") != me) throw ApiException.fail("评价不存在");
        }
        JsonArray urls = new JsonArray();
        photos.forEach(urls::add);
        post.addProperty("content", content);
        post.add("ossUrl", urls);
        post.addProperty("isPassed", review(data, content));
        post.addProperty("modifyTime", now());
        return "保存成功";
    }

    /** 1 passed, 0 waiting for a person, 2 refused (a blocked word), as "evaluationReview" says. */
    static int review(Store data, String content) {
        JsonObject rules = data.first("evaluationReview");
        if (rules == null) return 0;
        for (JsonElement word : rules.getAsJsonArray("blockedWords")) {
            if (content.contains(word.getAsString())) return 2;
        }
        return rules.get("autoPass").getAsBoolean() ? 1 : 0;
    }

    private static Object uploadEvaluationPhoto(Request r) throws ApiException, IOException {
        r.user();
        Request.Part file = r.part("file");
        if (file == null || file.filename == null) throw new ApiException(Backend.PRAM_ERR, "参数错误：缺少file");
        if (ImageIO.read(new ByteArrayInputStream(file.data)) == null) throw ApiException.fail("图片格式不正确");
        String name = "evaluation_" + r.backend.fileNames().size() + "_" + file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        return r.backend.putFile(name, file.data);
    }

    /** A file of this server gets a small PNG copy; anything else is its own thumbnail. */
    private static String thumbnail(Backend backend, String url) {
        String prefix = backend.url() + "files/";
        if (!url.startsWith(prefix) || backend.file(url.substring(prefix.length())) == null) return url;
        String name = url.substring(prefix.length());
        String thumbName = "thumb_" + name.replaceFirst("\\.[^.]*$", "") + ".png";
        if (backend.file(thumbName) == null) {
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(backend.file(name)));
                if (image == null) return url;
                double scale = Math.min(1.0, (double) THUMBNAIL_SIZE / Math.max(image.getWidth(), image.getHeight()));
                int w = Math.max(1, (int) (image.getWidth() * scale));
                int h = Math.max(1, (int) (image.getHeight() * scale));
                BufferedImage small = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                small.getGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(small, "png", out);
                backend.putFile(thumbName, out.toByteArray());
            } catch (IOException e) {
                return url;
            }
        }
        return prefix + thumbName;
    }

    // ---- feedback ----

    private static Object saveFeedback(Request r) throws ApiException {
        int me = r.userId();
        String text = r.param("feedback") == null ? "" : r.param("feedback").trim();
        if (text.isEmpty()) throw new ApiException(Backend.PRAM_ERR, "请输入反馈内容");
        String type = r.param("type");
        if (!FEEDBACK_TYPES.contains(type)) throw new ApiException(Backend.PRAM_ERR, "请选择反馈类型");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", me);
        feedback.addProperty("type", type);
        feedback.addProperty("feedback", text);
        feedback.addProperty("reply", "");
        feedback.addProperty("createTime", now());
        r.backend.data().insert("feedbacks", feedback);
        return "提交成功";
    }

    /** The user's feedback, newest first. */
    private static Object feedbacks(Request r) throws ApiException {
        int me = r.userId();
        List<JsonObject> list = r.backend.data().findAll("feedbacks", "userId", me);
        list.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
        return Store.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    // ---- the mine tab ----

    /** The user's shop orders counted by status: [{name, num}]. */
    private static Object orderCount(Request r) throws ApiException {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject order : r.backend.data().findAll("orders", "userId", r.userId())) {
            counts.merge(Store.str(order, "status"), 1, Integer::sum);
        }
        JsonArray list = new JsonArray();
        counts.forEach((name, num) -> {
            JsonObject item = new JsonObject();
            item.addProperty("name", name);
            item.addProperty("num", num);
            list.add(item);
        });
        return list;
    }

    /** True once user_id has had treatment time; only then may he write about his treatment. */
    private static Object hasTherapyTime(Request r) throws ApiException {
        r.user();
        int minutes = 0;
        for (JsonObject t : r.backend.data().findAll("therapySessions", "userId", r.require("user_id"))) minutes += Store.num(t, "time");
        return minutes > 0;
    }
}
