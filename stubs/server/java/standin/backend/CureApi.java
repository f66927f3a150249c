package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in: treatments and plans (seed/cure.json).
 *
 * Collections: "therapySessions" (every uploaded session: kind tms or tes, userId the patient, the
 * times in ms, the parameters as sent); "tesTherapies" {userId, devId, strength, freq, time, model,
 * channel}, a user's last TES parameters, written by each TES upload; "paramRanges" (a TMS type's
 * parameter limits, DeviceParamRangeBean); "planTemplates" (findDefault); "plans" (shared with the
 * core seed, read by CoreApi.findUnfinished): {userId patient, ownerId who made it, modelId, devId,
 * totalDays, intervalDays, timesPerDay, totalTimes, timesDone, perDayDoneTime, timeAtDay,
 * begeinDate, nextExecutingDate}.
 *
 * Rules: a session uploaded with treatScheduleId = a plan's id counts one treatment of that plan
 * (and one of today's when the plan's next date is today). A plan whose next date has passed moves
 * on by intervalDays (at least 1) until it is today or later, with no treatment done that day.
 * A TMS upload keeps its parameters as the user's 我的治疗 (the device's 4th mode, as CureActivity
 * reads the list); updateMytherapy keeps the user's 自定义 (5th mode) within the device's ranges.
 * Both go into DeviceApi's "userTherapies", laid over the modes by therapyModel/list.
 */
final class CureApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WAVES = {"直流", "正弦波", "方波", "噪声波", "伪刺激"};
    private static final String[] CHANNELS = {"通道1", "通道2", "通道1加通道2"};

    private CureApi() {
    }

    static void register(Backend b) {
        b.route("/appService/therapy/add", CureApi::addTms);
        b.route("/appService/therapy/addTes", CureApi::addTes);
        b.route("/appService/hyMytherapyTes/get", CureApi::lastTes);
        b.route("/appService/HyTmsDevParamRange/get/", CureApi::paramRange);
        b.route("/appService/therapy/updateMytherapy", CureApi::updateMyTherapy);
        b.route("/appService/courseOfTreatment/find", CureApi::plans);
        b.route("/appService/courseOfTreatment/findDefault", CureApi::templates);
        b.route("/appService/courseOfTreatment/save", CureApi::savePlan);
        b.route("/appService/courseOfTreatment/delete", CureApi::deletePlan);
        b.route("/appService/therapy/list", CureApi::history);
        b.route("/appService/therapy/getActualParam", CureApi::actualParam);
        b.route("/appService/device/tmsAndTesList", CureApi::devicesByType);
    }

    // ---- sessions ----

    /** The fields both kinds of upload share; checks the unit and the times. */
    private static JsonObject session(Request r, String kind) throws ApiException {
        int me = r.userId();
        Store data = r.backend.data();
        JsonObject unit = data.get("deviceUnits", r.require("goodsId"));
        if (unit == null || Store.num(unit, "devId") != Integer.parseInt(r.require("devId"))) {
            throw ApiException.fail("设备不存在");
        }
        long begin = longParam(r, "begeinTime");
        long end = longParam(r, "endTime");
        if (end < begin) throw new ApiException(Backend.PRAM_ERR, "结束时间不能早于开始时间");
        JsonObject s = new JsonObject();
        s.addProperty("kind", kind);
        s.addProperty("userId", Integer.parseInt(r.require("userId")));
        s.addProperty("ownerId", me);
        s.addProperty("goodsId", Store.num(unit, "id"));
        s.addProperty("devId", Store.num(unit, "devId"));
        s.addProperty("begeinTime", begin);
        s.addProperty("endTime", end);
        s.addProperty("location", r.param("location") == null ? "" : r.param("location"));
        s.addProperty("appraise", r.intParam("appraise", 0));
        s.addProperty("remark", r.param("remark") == null ? "" : r.param("remark"));
        s.addProperty("treatScheduleId", r.intParam("treatScheduleId", 0));
        return s;
    }

    private static long longParam(Request r, String name) throws ApiException {
        try {
            return Long.parseLong(r.require(name));
        } catch (NumberFormatException e) {
            throw new ApiException(Backend.PRAM_ERR, "参数错误：" + name);
        }
    }

    private static Object addTms(Request r) throws ApiException {
        JsonObject s = session(r, "tms");
        Store data = r.backend.data();
        for (String f : new String[]{"modelId", "time", "impulseStrength", "seriesPulseFreq", "seriesPulseNumber",
                "seriesInterval", "repeatCount"}) {
            s.addProperty(f, r.intParam(f, 0));
        }
        s.addProperty("modelName", r.param("modelName") == null ? "" : r.param("modelName"));
        s.addProperty("brief", r.param("brief") == null ? "" : r.param("brief"));
        data.insert("therapySessions", s);
        // the parameters of this session become the user's 我的治疗
        JsonObject mine = mode(data, Store.num(s, "devId"), 3);
        if (mine != null) {
            JsonObject own = userTherapy(data, Store.num(s, "userId"), mine);
            for (String f : new String[]{"impulseStrength", "seriesPulseFreq", "seriesPulseNumber", "seriesInterval",
                    "time", "repeatCount"}) {
                own.add(f, s.get(f));
            }
        }
        countForPlan(data, Store.num(s, "treatScheduleId"));
        return Store.num(s, "id");
    }

    private static Object addTes(Request r) throws ApiException {
        JsonObject s = session(r, "tes");
        int strength = r.intParam("strength", 0);
        int model = r.intParam("model", 0);
        int channel = r.intParam("channel", 0);
        if (strength < -20 || strength > 20) throw new ApiException(Backend.PRAM_ERR, "刺激强度超出范围");
        if (model < 0 || model >= WAVES.length || channel < 0 || channel >= CHANNELS.length) {
            throw new ApiException(Backend.PRAM_ERR, "参数错误：model/channel");
        }
        s.addProperty("strength", strength);
        s.addProperty("freq", r.intParam("freq", 0));
        s.addProperty("time", r.intParam("time", 0));
        s.addProperty("model", model);
        s.addProperty("channel", channel);
        s.addProperty("modelName", WAVES[model]);
        Store data = r.backend.data();
        data.insert("therapySessions", s);
        JsonObject last = null;
        for (JsonObject t : data.findAll("tesTherapies", "userId", Store.num(s, "userId"))) {
            if (Store.num(t, "devId") == Store.num(s, "devId")) last = t;
        }
        if (last == null) {
            last = new JsonObject();
            last.addProperty("userId", Store.num(s, "userId"));
            last.addProperty("devId", Store.num(s, "devId"));
            data.insert("tesTherapies", last);
        }
        for (String f : new String[]{"goodsId", "strength", "freq", "time", "model", "channel"}) last.add(f, s.get(f));
        countForPlan(data, Store.num(s, "treatScheduleId"));
        return Store.num(s, "id");
    }

    /** TesDataBean: the user's last TES parameters for device type id, or null (first use). */
    private static Object lastTes(Request r) throws ApiException {
        r.user();
        int devId = Integer.parseInt(r.require("id"));
        for (JsonObject t : r.backend.data().findAll("tesTherapies", "userId", r.require("userId"))) {
            if (Store.num(t, "devId") == devId) {
                JsonObject bean = t.deepCopy();
                bean.addProperty("mInterface", 2);
                bean.addProperty("state", 0);
                return bean;
            }
        }
        return null;
    }

    /** A user's history: user_id, and type (devType) and goodsId when not empty or 0; newest first. */
    private static Object history(Request r) throws ApiException {
        r.user();
        Store data = r.backend.data();
        int userId = r.intParam("user_id", 0);
        int type = r.intParam("type", 0);
        int goodsId = r.intParam("goodsId", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : data.findAll("therapySessions", "userId", userId)) {
            JsonObject devType = data.get("deviceTypes", Store.num(s, "devId"));
            if (type != 0 && (devType == null || Store.num(devType, "devType") != type)) continue;
            if (goodsId != 0 && Store.num(s, "goodsId") != goodsId) continue;
            JsonObject row = new JsonObject();
            row.add("id", s.get("id"));
            JsonObject user = data.get("users", userId);
            row.addProperty("nickName", user == null ? "" : Store.str(user, "nickName"));
            row.addProperty("avator", user == null ? "" : Store.str(user, "avator"));
            JsonObject unit = data.get("deviceUnits", Store.num(s, "goodsId"));
            row.addProperty("deviceName", unit != null ? Store.str(unit, "name") : devType == null ? "" : Store.str(devType, "name"));
            row.add("modelName", s.get("modelName"));
            long begin = s.get("begeinTime").getAsLong();
            long end = s.get("endTime").getAsLong();
            row.addProperty("therapyTime", (int) ((end - begin + 30_000) / 60_000));
            row.addProperty("begeinTime", time(begin));
            row.addProperty("endTime", time(end));
            row.add("location", s.get("location"));
            row.add("appraise", s.get("appraise"));
            rows.add(0, row);
        }
        return Store.page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    private static String time(long ms) {
        return TIME.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()));
    }

    /** TmsDataBean: the parameters one session actually ran with (TES ones as their summary). */
    private static Object actualParam(Request r) throws ApiException {
        r.user();
        JsonObject s = r.backend.data().get("therapySessions", r.require("id"));
        if (s == null) throw new ApiException(Backend.DATE_EMPTY, "治疗记录不存在");
        JsonObject bean = new JsonObject();
        bean.add("id", s.get("id"));
        bean.add("devId", s.get("devId"));
        bean.add("name", s.get("modelName"));
        bean.add("time", s.get("time"));
        if ("tes".equals(Store.str(s, "kind"))) {
            int model = Store.num(s, "model");
            bean.addProperty("impulseStrength", Store.num(s, "strength"));
            bean.addProperty("seriesPulseFreq", Store.num(s, "freq"));
            bean.addProperty("brief", WAVES[model] + "/" + CHANNELS[Store.num(s, "channel")]
                    + (model == 0 || model == 4 ? "" : "/刺激频率" + Store.num(s, "freq")));
        } else {
            for (String f : new String[]{"modelId", "impulseStrength", "seriesPulseFreq", "seriesPulseNumber",
                    "seriesInterval", "repeatCount", "brief"}) {
                bean.add(f, s.get(f));
            }
        }
        return bean;
    }

    // ---- parameters ----

    /** The mode at this position of the device type's list (0-2 presets, 3 我的治疗, 4 自定义). */
    private static JsonObject mode(Store data, int devId, int index) {
        List<JsonObject> modes = data.findAll("therapyModes", "devId", devId);
        return index < modes.size() ? modes.get(index) : null;
    }

    /** The user's own values of a mode (DeviceApi's "userTherapies"), made when missing. */
    private static JsonObject userTherapy(Store data, int userId, JsonObject mode) {
        for (JsonObject own : data.findAll("userTherapies", "modeId", Store.num(mode, "id"))) {
            if (Store.num(own, "userId") == userId) return own;
        }
        JsonObject own = new JsonObject();
        own.addProperty("userId", userId);
        own.add("devId", mode.get("devId"));
        own.add("modeId", mode.get("id"));
        return data.insert("userTherapies", own);
    }

    private static JsonObject range(Store data, Object devId) {
        return data.find("paramRanges", "devId", devId);
    }

    private static Object paramRange(Request r) throws ApiException {
        r.user();
        JsonObject range = range(r.backend.data(), r.require("id"));
        if (range == null) throw new ApiException(Backend.DATE_EMPTY, "暂无该设备的参数范围");
        return range;
    }

    /** The user's 自定义: frequency (0.1 Hz), pulses, interval (s), totalTime (min), name, brief. */
    private static Object updateMyTherapy(Request r) throws ApiException {
        r.user();
        Store data = r.backend.data();
        int devId = Integer.parseInt(r.require("devId"));
        JsonObject custom = mode(data, devId, 4);
        JsonObject range = range(data, devId);
        if (custom == null || range == null) throw ApiException.fail("该设备不支持自定义参数");
        int freq = r.intParam("seriesPulseFreq", 0);
        int pulses = r.intParam("seriesPulseNumber", 0);
        int interval = r.intParam("seriesInterval", 0);
        int minutes = r.intParam("totalTime", 0);
        if (outside(freq, range, "seriesPulseFreqMin", "seriesPulseFreqMmax")
                || outside(pulses, range, "seriesPulseNumberMin", "seriesPulseNumberMax")
                || outside(interval, range, "seriesIntervalMin", "seriesIntervalMax")
                || outside(minutes * 60, range, "totalTimeMin", "totalTimeMax")) {
            throw new ApiException(Backend.PRAM_ERR, "参数超出设备范围");
        }
        JsonObject own = userTherapy(data, Integer.parseInt(r.require("userId")), custom);
        own.addProperty("name", r.require("name"));
        own.addProperty("brief", r.param("brief") == null ? "" : r.param("brief"));
        own.addProperty("seriesPulseFreq", freq);
        own.addProperty("seriesPulseNumber", pulses);
        own.addProperty("seriesInterval", interval);
        own.addProperty("time", minutes);
        return "保存成功";
    }

    private static boolean outside(int value, JsonObject range, String min, String max) {
        return value < Store.num(range, min) || value > Store.num(range, max);
    }

    // ---- plans ----

    /** A plan or template as TreatmentPlanBean.RecordsDTO, with the caller's units of its device type. */
    private static JsonObject planRow(Store data, JsonObject plan, int me) {
        JsonObject row = plan.deepCopy();
        JsonObject user = data.get("users", Store.num(plan, "userId"));
        if (user != null) {
            row.add("userNickName", user.get("nickName"));
            row.add("userAvatar", user.get("avator"));
        }
        JsonObject mode = data.get("therapyModes", Store.num(plan, "modelId"));
        if (mode != null) row.add("modelName", mode.get("name"));
        JsonObject type = data.get("deviceTypes", Store.num(plan, "devId"));
        if (type != null) {
            row.add("devName", type.get("name"));
            row.add("devPic", type.get("pic"));
        }
        int units = 0;
        for (JsonObject unit : data.findAll("deviceUnits", "userId", me)) {
            if (Store.num(unit, "devId") != Store.num(plan, "devId")) continue;
            if (units++ == 0) {
                row.add("goodsId", unit.get("id"));
                row.add("bluetoothCode", unit.get("bluetoothCode"));
            }
        }
        row.addProperty("goodsNum", units);
        if (plan.has("timeAtDay")) row.addProperty("timeAtDayStr", Store.str(plan, "timeAtDay").replace(",", " "));
        return row;
    }

    private static boolean finished(JsonObject plan) {
        return Store.num(plan, "timesDone") >= Store.num(plan, "totalTimes");
    }

    /** Moves a plan whose next date has passed on to its next treatment day from today. */
    private static void rollForward(JsonObject plan) {
        String next = Store.str(plan, "nextExecutingDate");
        if (next == null || finished(plan)) return;
        LocalDate date = LocalDate.parse(next);
        LocalDate today = LocalDate.now();
        if (!date.isBefore(today)) return;
        while (date.isBefore(today)) date = date.plusDays(Math.max(1, Store.num(plan, "intervalDays")));
        plan.addProperty("nextExecutingDate", date.toString());
        plan.addProperty("perDayDoneTime", 0);
    }

    private static void countForPlan(Store data, int planId) {
        JsonObject plan = planId == 0 ? null : data.get("plans", planId);
        if (plan == null || finished(plan)) return;
        rollForward(plan);
        plan.addProperty("timesDone", Store.num(plan, "timesDone") + 1);
        if (Backend.today().equals(Store.str(plan, "nextExecutingDate"))) {
            plan.addProperty("perDayDoneTime", Store.num(plan, "perDayDoneTime") + 1);
        }
    }

    /** The plans of user_id that the caller made or that are the caller's own. */
    private static Object plans(Request r) throws ApiException {
        int me = r.userId();
        Store data = r.backend.data();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject plan : data.findAll("plans", "userId", r.require("user_id"))) {
            if (Store.num(plan, "ownerId") != me && Store.num(plan, "userId") != me) continue;
            rollForward(plan);
            rows.add(0, planRow(data, plan, me));
        }
        return Store.page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    private static Object templates(Request r) throws ApiException {
        int me = r.userId();
        Store data = r.backend.data();
        JsonArray list = new JsonArray();
        for (JsonObject template : data.all("planTemplates")) list.add(planRow(data, template, me));
        return list;
    }

    private static Object savePlan(Request r) throws ApiException {
        int me = r.userId();
        Store data = r.backend.data();
        JsonObject patient = data.get("users", r.require("userId"));
        if (patient == null) throw ApiException.fail("治疗人员不存在");
        JsonObject mode = data.get("therapyModes", r.require("modelId"));
        if (mode == null || !Store.str(mode, "devId").equals(r.require("devId"))) {
            throw new ApiException(Backend.PRAM_ERR, "治疗方案与设备不符");
        }
        JsonObject plan = new JsonObject();
        plan.add("userId", patient.get("id"));
        plan.addProperty("ownerId", me);
        plan.addProperty("name", r.require("name"));
        plan.add("modelId", mode.get("id"));
        plan.add("devId", mode.get("devId"));
        for (String f : new String[]{"totalDays", "totalTimes", "timesPerDay", "intervalDays"}) {
            int value = r.intParam(f, 0);
            if (value < (f.equals("intervalDays") ? 0 : 1)) throw new ApiException(Backend.PRAM_ERR, "参数错误：" + f);
            plan.addProperty(f, value);
        }
        plan.addProperty("timesDone", 0);
        plan.addProperty("perDayDoneTime", 0);
        plan.addProperty("timeAtDay", r.param("timeAtDay") == null ? "" : r.param("timeAtDay"));
        plan.addProperty("begeinDate", Backend.today());
        plan.addProperty("nextExecutingDate", Backend.today());
        data.insert("plans", plan);
        return Store.num(plan, "id");
    }

    private static Object deletePlan(Request r) throws ApiException {
        int me = r.userId();
        Store data = r.backend.data();
        JsonObject plan = data.get("plans", r.require("id"));
        if (plan == null || (Store.num(plan, "ownerId") != me && Store.num(plan, "userId") != me)) {
            throw ApiException.fail("计划不存在");
        }
        data.delete("plans", plan.get("id").getAsString());
        return "删除成功";
    }

    // ---- 我的理疗 ----

    /** The user's units grouped by device type: a header row, then one row per unit. */
    private static Object devicesByType(Request r) throws ApiException {
        r.user();
        Store data = r.backend.data();
        JsonArray list = new JsonArray();
        for (JsonObject type : data.all("deviceTypes")) {
            boolean first = true;
            for (JsonObject unit : data.findAll("deviceUnits", "userId", r.require("userId"))) {
                if (Store.num(unit, "devId") != Store.num(type, "id")) continue;
                if (first) {
                    JsonObject header = new JsonObject();
                    header.addProperty("header", true);
                    header.add("devTitle", type.get("name"));
                    list.add(header);
                    first = false;
                }
                JsonObject device = type.deepCopy();
                for (Map.Entry<String, JsonElement> e : unit.entrySet()) device.add(e.getKey(), e.getValue());
                JsonObject row = new JsonObject();
                row.addProperty("header", false);
                row.add("myDeviceInfoVos", device);
                list.add(row);
            }
        }
        return list;
    }
}
