package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Backend stand-in: the inner passage. A salesman's client group ("saleGroupMembers" {id, saleId,
 * userId}; clients are users), his distributors ("distributors" {id, userId, name, imgUrl,
 * mobilephone, unitName, deptName, remark, coupon}) and the sales ("sales" {id, saleId, doctorId,
 * goodsName, num, goodsPrice, tradeSn, createTime}; doctorId is a distributor's id, or "1" for the
 * salesman's own sales, which the list shows as the self entry with id "1"), the organisation
 * ("departments" {id, parentId, departName}, "marketMembers" {id, departId, userId, title,
 * marketName}), and an expert's queue of prescription requests ("consultRecords" {id,
 * businessType, doctorId = the expert's user id, patientId, devId, devName, parentId,
 * patientCondition, ossUrl[], thumbnail[], createTime, isFinished}); a prescription sent finishes
 * the request, keeps its parameters on it and is stored in "mytherapies".
 */
final class InnerApi {
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
    private static final String SELF = "1";

    private InnerApi() {
    }

    static void register(Backend b) {
        b.route("/backgroundService/market/ListSaleGroupMenber", InnerApi::clients);
        b.route("/backgroundService/market/deleteSaleGroupMenber", InnerApi::deleteClient);
        b.route("/appService/hyyhq/list", InnerApi::distributors);
        b.route("/appService/hyyhq/save", InnerApi::saveDistributor);
        b.route("/appService/hyyhq/update", InnerApi::updateDistributor);
        b.route("/appService/hyyhq/delete", InnerApi::deleteDistributor);
        b.route("/appService/hyyhq/goodsNum", InnerApi::goodsSold);
        b.route("/backgroundService/market/listDepartAndMenberByParentId", InnerApi::departAndMembers);
        b.route("/backgroundService/market/searchMenber", InnerApi::searchMembers);
        b.route("/backgroundService/market/menberInfo", InnerApi::memberInfo);
        b.route("/backgroundService/market/marketMemberList", InnerApi::salesByMembers);
        b.route("/backgroundService/market/marketSaleIdList", InnerApi::salesByDepartments);
        b.route("/appService/queueConsult/list", InnerApi::queue);
        b.route("/appService/therapy/mytherapySave", InnerApi::sendPrescription);
    }

    // ---- clients ----

    /** The token user's client group, filtered by name or phone: {page, QRCode}. */
    private static Object clients(Request r) throws ApiException {
        JsonObject me = r.user();
        Store data = r.backend.data();
        String content = r.param("content") == null ? "" : r.param("content").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject member : data.findAll("saleGroupMembers", "saleId", me.get("id").getAsInt())) {
            JsonObject user = data.get("users", Store.num(member, "userId"));
            if (user == null || !(contains(user, "nickName", content) || contains(user, "phone", content))) continue;
            JsonObject client = new JsonObject();
            client.add("id", member.get("id"));
            client.add("userName", user.get("phone"));
            client.add("name", user.get("nickName"));
            client.add("avator", user.get("avator"));
            client.addProperty("sex", sex(user));
            client.addProperty("age", age(user));
            client.add("phone", user.get("phone"));
            client.addProperty("address", Store.str(user, "address") == null ? "" : Store.str(user, "address"));
            list.add(client);
        }
        // What the home tab's scan reads to join this group (QrCordBean)
        JsonObject qr = new JsonObject();
        qr.add("id", me.get("id"));
        qr.add("name", me.get("nickName"));
        JsonObject result = new JsonObject();
        result.add("page", Store.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 10)));
        result.addProperty("QRCode", qr.toString());
        return result;
    }

    private static Object deleteClient(Request r) throws ApiException {
        JsonObject member = r.backend.data().get("saleGroupMembers", r.require("id"));
        if (member == null || Store.num(member, "saleId") != r.userId()) throw ApiException.fail("客户不存在");
        r.backend.data().delete("saleGroupMembers", member.get("id"));
        return "删除成功";
    }

    // ---- distributors and sales ----

    /** The self entry (id "1") first, then the user's distributors, each with its sales totals. */
    private static Object distributors(Request r) throws ApiException {
        r.user();
        Store data = r.backend.data();
        JsonObject owner = data.get("users", r.intParam("userid", r.userId()));
        if (owner == null) throw ApiException.fail("用户不存在");
        int userId = owner.get("id").getAsInt();
        JsonObject self = new JsonObject();
        self.addProperty("id", SELF);
        self.addProperty("userId", userId);
        self.add("name", owner.get("nickName"));
        self.add("imgUrl", owner.get("avator"));
        self.add("mobilephone", owner.get("phone"));
        self.addProperty("unitName", "");
        self.addProperty("deptName", "");
        self.addProperty("remark", "本人");
        self.addProperty("coupon", coupon(SELF, userId));
        List<JsonObject> list = new ArrayList<>();
        list.add(self);
        for (JsonObject d : data.findAll("distributors", "userId", userId)) {
            JsonObject item = d.deepCopy();
            item.addProperty("id", Store.str(d, "id"));
            list.add(item);
        }
        for (JsonObject item : list) {
            int number = 0;
            double price = 0;
            for (JsonObject sale : sales(data, Store.str(item, "id"), userId)) {
                number += Store.num(sale, "num");
                price += Double.parseDouble(Store.str(sale, "goodsPrice"));
            }
            item.addProperty("number", number);
            item.addProperty("price", String.format("%.2f", price));
        }
        return Store.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    private static Object saveDistributor(Request r) throws ApiException {
        int userId = r.userId();
        JsonObject d = distributorFields(r);
        d.addProperty("userId", userId);
        Store data = r.backend.data();
        d.addProperty("id", Math.max(data.nextId("distributors"), 2));
        d.addProperty("coupon", coupon(Store.str(d, "id"), userId));
        data.insert("distributors", d);
        return "添加成功";
    }

    private static Object updateDistributor(Request r) throws ApiException {
        if (SELF.equals(r.require("id"))) throw ApiException.fail("自己不可以编辑哦");
        JsonObject d = ownDistributor(r);
        JsonObject fields = distributorFields(r);
        r.backend.data().update("distributors", d.get("id"), fields);
        return "修改成功";
    }

    private static Object deleteDistributor(Request r) throws ApiException {
        if (SELF.equals(r.require("id"))) throw ApiException.fail("自己不可以删除哦");
        JsonObject d = ownDistributor(r);
        r.backend.data().delete("distributors", d.get("id"));
        return "删除成功";
    }

    private static JsonObject ownDistributor(Request r) throws ApiException {
        JsonObject d = r.backend.data().get("distributors", r.require("id"));
        if (d == null || Store.num(d, "userId") != r.userId()) throw ApiException.fail("分销员不存在");
        return d;
    }

    private static JsonObject distributorFields(Request r) throws ApiException {
        String phone = r.require("mobilephone");
        if (!PHONE.matcher(phone).matches()) throw new ApiException(Backend.PRAM_ERR, "手机号格式不正确");
        JsonObject d = new JsonObject();
        d.addProperty("name", r.require("name"));
        d.addProperty("mobilephone", phone);
        for (String field : new String[]{"imgUrl", "unitName", "deptName", "remark"}) {
            d.addProperty(field, r.param(field) == null ? "" : r.param(field));
        }
        return d;
    }

    /** What the coupon QR carries: the code a buyer enters, one per distributor. */
    private static String coupon(String distributorId, int saleId) {
        return String.format("HYYHQ%04d%04d", saleId, Integer.parseInt(distributorId));
    }

    /** One distributor's (or the salesman's own) sales between the dates, newest first. */
    private static Object goodsSold(Request r) throws ApiException {
        r.user();
        LocalDate[] range = range(r);
        JsonArray list = new JsonArray();
        for (JsonObject sale : sales(r.backend.data(), r.require("doctorId"), r.intParam("saleId", 0))) {
            if (within(sale, range)) {
                JsonObject item = new JsonObject();
                item.add("goodsName", sale.get("goodsName"));
                item.add("num", sale.get("num"));
                item.add("goodsPrice", sale.get("goodsPrice"));
                item.add("tradeSn", sale.get("tradeSn"));
                list.add(item);
            }
        }
        return list;
    }

    private static List<JsonObject> sales(Store data, String doctorId, int saleId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sale : data.findAll("sales", "saleId", saleId)) {
            if (doctorId.equals(Store.str(sale, "doctorId"))) list.add(sale);
        }
        list.sort(Comparator.comparing((JsonObject s) -> Store.str(s, "createTime")).reversed());
        return list;
    }

    private static LocalDate[] range(Request r) throws ApiException {
        try {
            LocalDate start = LocalDate.parse(r.require("startTime"));
            LocalDate end = LocalDate.parse(r.require("endTime"));
            if (end.isBefore(start)) throw new ApiException(Backend.PRAM_ERR, "结束日期不能小于开始日期");
            return new LocalDate[]{start, end};
        } catch (DateTimeParseException e) {
            throw new ApiException(Backend.PRAM_ERR, "日期格式不正确");
        }
    }

    private static boolean within(JsonObject sale, LocalDate[] range) {
        LocalDate day = LocalDate.parse(Store.str(sale, "createTime").substring(0, 10));
        return !day.isBefore(range[0]) && !day.isAfter(range[1]);
    }

    // ---- the organisation ----

    /** The token user's place in the organisation; only members see it. */
    private static JsonObject member(Request r) throws ApiException {
        JsonObject member = r.backend.data().find("marketMembers", "userId", r.userId());
        if (member == null) throw ApiException.fail("您还不是营销团队成员");
        return member;
    }

    /** The departments, then the members, directly under a department ("0" = the top). */
    private static Object departAndMembers(Request r) throws ApiException {
        member(r);
        Store data = r.backend.data();
        String parent = r.require("id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject dept : data.findAll("departments", "parentId", parent)) {
            JsonObject item = new JsonObject();
            item.addProperty("type", 0);
            item.add("id", dept.get("id"));
            item.add("departName", dept.get("departName"));
            item.addProperty("menberNum", membersIn(data, dept.get("id").getAsInt()).size());
            list.add(item);
        }
        for (JsonObject m : data.findAll("marketMembers", "departId", parent)) list.add(memberRecord(data, m));
        return Store.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    /** Members whose name or phone holds the text. */
    private static Object searchMembers(Request r) throws ApiException {
        member(r);
        Store data = r.backend.data();
        String content = r.param("content") == null ? "" : r.param("content").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : data.all("marketMembers")) {
            JsonObject user = data.get("users", Store.num(m, "userId"));
            if (user != null && (contains(user, "nickName", content) || contains(user, "phone", content))) {
                list.add(memberRecord(data, m));
            }
        }
        return Store.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    private static Object memberInfo(Request r) throws ApiException {
        member(r);
        JsonObject m = r.backend.data().get("marketMembers", r.require("id"));
        if (m == null) throw ApiException.fail("成员不存在");
        return memberRecord(r.backend.data(), m);
    }

    private static JsonObject memberRecord(Store data, JsonObject m) {
        JsonObject user = data.get("users", Store.num(m, "userId"));
        JsonObject dept = data.get("departments", Store.num(m, "departId"));
        JsonObject item = new JsonObject();
        item.addProperty("type", 1);
        item.add("id", m.get("id"));
        item.add("menberId", m.get("id"));
        item.add("menberName", user.get("nickName"));
        item.add("avator", user.get("avator"));
        item.add("phone", user.get("phone"));
        item.add("title", m.get("title"));
        item.add("marketName", m.get("marketName"));
        item.addProperty("departName", dept == null ? "" : Store.str(dept, "departName"));
        return item;
    }

    /** Members of the department and of the departments below it. */
    private static List<JsonObject> membersIn(Store data, int deptId) {
        List<JsonObject> list = new ArrayList<>(data.findAll("marketMembers", "departId", deptId));
        for (JsonObject sub : data.findAll("departments", "parentId", deptId)) {
            list.addAll(membersIn(data, sub.get("id").getAsInt()));
        }
        return list;
    }

    /** Sales per member of the user's part of the organisation over the dates. */
    private static Object salesByMembers(Request r) throws ApiException {
        JsonObject me = member(r);
        LocalDate[] range = range(r);
        Store data = r.backend.data();
        JsonArray list = new JsonArray();
        for (JsonObject m : membersIn(data, Store.num(me, "departId"))) {
            list.add(total(data, Store.str(data.get("users", Store.num(m, "userId")), "nickName"), List.of(m), range));
        }
        return list;
    }

    /** Sales per department of the user's part of the organisation over the dates. */
    private static Object salesByDepartments(Request r) throws ApiException {
        JsonObject me = member(r);
        LocalDate[] range = range(r);
        Store data = r.backend.data();
        JsonArray list = new JsonArray();
        List<JsonObject> depts = new ArrayList<>();
        collectDepartments(data, Store.num(me, "departId"), depts);
        for (JsonObject dept : depts) {
            list.add(total(data, Store.str(dept, "departName"), membersIn(data, dept.get("id").getAsInt()), range));
        }
        return list;
    }

    private static void collectDepartments(Store data, int deptId, List<JsonObject> into) {
        JsonObject dept = data.get("departments", deptId);
        if (dept != null) into.add(dept);
        for (JsonObject sub : data.findAll("departments", "parentId", deptId)) {
            collectDepartments(data, sub.get("id").getAsInt(), into);
        }
    }

    /** TeamSalesVolumeBean: {deptName, goodsNum, flowPrice} over the members' sales. */
    private static JsonObject total(Store data, String name, List<JsonObject> members, LocalDate[] range) {
        int num = 0;
        double price = 0;
        for (JsonObject m : members) {
            for (JsonObject sale : data.findAll("sales", "saleId", Store.num(m, "userId"))) {
                if (within(sale, range)) {
                    num += Store.num(sale, "num");
                    price += Double.parseDouble(Store.str(sale, "goodsPrice"));
                }
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("deptName", name);
        item.addProperty("goodsNum", num);
        item.addProperty("flowPrice", String.format("%.2f", price));
        return item;
    }

    // ---- prescriptions ----

    /** The expert's requests of a business type, open (oldest first) or finished (newest first). */
    private static Object queue(Request r) throws ApiException {
        JsonObject me = r.user();
        Store data = r.backend.data();
        int finished = r.intParam("isFinished", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : data.findAll("consultRecords", "doctorId", me.get("id").getAsInt())) {
            if (Store.num(c, "businessType") != r.intParam("businessType", 1) || Store.num(c, "isFinished") != finished) continue;
            JsonObject item = c.deepCopy();
            item.add("queueId", c.get("id"));
            JsonObject patient = data.get("users", Store.num(c, "patientId"));
            if (patient != null) {
                item.add("nickName", patient.get("nickName"));
                item.add("avator", patient.get("avator"));
                item.add("phone", patient.get("phone"));
                item.add("sex", patient.get("sex"));
            }
            item.addProperty("age", patient == null ? -1 : age(patient));
            list.add(item);
        }
        Comparator<JsonObject> byTime = Comparator.comparing(c -> Store.str(c, finished == 1 ? "finishTime" : "createTime"));
        list.sort(finished == 1 ? byTime.reversed() : byTime);
        return Store.page(list, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    /** The expert's prescription for an open request: the request is finished with its parameters. */
    private static Object sendPrescription(Request r) throws ApiException {
        JsonObject me = r.user();
        Store data = r.backend.data();
        JsonObject c = data.get("consultRecords", r.require("queueId"));
        if (c == null || Store.num(c, "doctorId") != me.get("id").getAsInt()) throw ApiException.fail("处方申请不存在");
        if (Store.num(c, "isFinished") == 1) throw ApiException.fail("该处方已下发");
        if (r.intParam("userId", 0) != Store.num(c, "patientId")) throw new ApiException(Backend.PRAM_ERR, "参数错误：userId");
        JsonObject therapy = new JsonObject();
        therapy.add("userId", c.get("patientId"));
        therapy.add("devId", c.get("devId"));
        therapy.add("queueId", c.get("id"));
        therapy.addProperty("updateBy", r.intParam("updateBy", me.get("id").getAsInt()));
        therapy.addProperty("name", r.require("name"));
        therapy.addProperty("brief", r.param("brief") == null ? "" : r.param("brief"));
        for (String field : new String[]{"seriesPulseFreq", "seriesPulseNumber", "seriesInterval", "totalTime"}) {
            therapy.addProperty(field, r.intParam(field, 0));
        }
        therapy.addProperty("createTime", Backend.today());
        data.insert("mytherapies", therapy);
        c.addProperty("isFinished", 1);
        c.addProperty("finishTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        c.add("modelName", therapy.get("name"));
        for (String field : new String[]{"brief", "seriesPulseFreq", "seriesPulseNumber", "seriesInterval", "totalTime"}) {
            c.add(field, therapy.get(field));
        }
        return "下发成功";
    }

    // ---- users ----

    private static boolean contains(JsonObject user, String field, String text) {
        String value = Store.str(user, field);
        return value != null && value.contains(text);
    }

    private static String sex(JsonObject user) {
        switch (Store.num(user, "sex")) {
            case 0:
                return "男";
            case 1:
                return "女";
            default:
                return "未知";
        }
    }

    /** Whole years since the user's "birthday", or -1 when it is not known. */
    private static int age(JsonObject user) {
        JsonElement birthday = user.get("birthday");
        if (birthday == null || birthday.isJsonNull()) return -1;
        return Period.between(LocalDate.parse(birthday.getAsString()), LocalDate.now()).getYears();
    }
}
