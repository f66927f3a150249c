package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * Backend stand-in: the user's devices (list, bind, unbind, rename, capacitor count), firmware
 * versions with their files, therapy modes and the user's mode slots (seed/device.json).
 *
 * Collections: "deviceTypes" (a product, its id is the app's devId), "deviceUnits" (every unit
 * made: devId, bluetoothCode = MAC, userId 0 when not bound; its id is the app's goodsId),
 * "firmware" {devId, verFirmware, fileName, size}: the file is a 22-byte NUL-padded version field
 * followed by filler, made and served at /files/fileName on the first version lookup, which also
 * adds its "md5"; "therapyModes" {devId, name, parameters}; "userModeSlots" {userId, devId,
 * modeIdDev 1-3, modeIdApp, noteName}; "userTherapies" {userId, devId, modeId, parameters}, the
 * user's own values of a mode (我的治疗, 自定义), laid over that mode in therapyModel/list.
 */
final class DeviceApi {
    /** Error status the app takes as "already bound to you" (MyDeviceContract). */
    static final int ALREADY_BOUND = 90002;
    static final int VERSION_BYTES = 22;

    private DeviceApi() {
    }

    static void register(Backend b) {
        b.route("/appService/device/list", DeviceApi::list);
        b.route("/appService/device/bind", DeviceApi::bind);
        b.route("/appService/device/unbind", DeviceApi::unbind);
        b.route("/appService/device/upName", DeviceApi::rename);
        b.route("/appService/device/CountEcap", DeviceApi::countEcap);
        b.route("/appService/hyDeviceFirmware/getVersion", DeviceApi::firmwareVersion);
        b.route("/appService/therapyModel/list", DeviceApi::modes);
        b.route("/appService/therapyModel/getUserModel", DeviceApi::userModel);
        b.route("/appService/therapyModel/addUserModel", DeviceApi::addUserModel);
    }

    /** DeviceListBean rows: the units bound to user_id, of type dev_id unless it is 0. */
    private static Object list(Request r) throws ApiException {
        r.user();
        int userId = r.intParam("user_id", 0);
        int devId = r.intParam("dev_id", 0);
        JsonArray list = new JsonArray();
        for (JsonObject unit : r.backend.data().findAll("deviceUnits", "userId", userId)) {
            if (devId == 0 || Store.num(unit, "devId") == devId) list.add(row(r.backend.data(), unit));
        }
        return list;
    }

    private static JsonObject row(Store data, JsonObject unit) {
        JsonObject row = new JsonObject();
        JsonObject type = data.get("deviceTypes", Store.num(unit, "devId"));
        if (type != null) {
            for (Map.Entry<String, JsonElement> e : type.entrySet()) row.add(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : unit.entrySet()) row.add(e.getKey(), e.getValue());
        return row;
    }

    /** Binds the unit with this MAC (or QR code) to userId. */
    private static Object bind(Request r) throws ApiException {
        r.user();
        int userId = Integer.parseInt(r.require("userId"));
        JsonObject unit = unit(r);
        if (unit == null) throw ApiException.fail("未找到该设备");
        int owner = Store.num(unit, "userId");
        if (owner == userId) throw new ApiException(ALREADY_BOUND, "该设备已绑定");
        if (owner != 0) throw ApiException.fail("该设备已被其他用户绑定");
        unit.addProperty("userId", userId);
        return "绑定成功";
    }

    private static Object unbind(Request r) throws ApiException {
        r.user();
        JsonObject unit = unit(r);
        if (unit == null || Store.num(unit, "userId") != Integer.parseInt(r.require("userId"))) {
            throw ApiException.fail("该设备未绑定");
        }
        unit.addProperty("userId", 0);
        JsonObject type = r.backend.data().get("deviceTypes", Store.num(unit, "devId"));
        if (type != null) unit.add("name", type.get("name"));
        return "解绑成功";
    }

    private static JsonObject unit(Request r) {
        String mac = r.param("bluetoothCode");
        String code = r.param("code");
        for (JsonObject unit : r.backend.data().all("deviceUnits")) {
            if (mac != null && !mac.isEmpty() && mac.equalsIgnoreCase(Store.str(unit, "bluetoothCode"))) return unit;
            if (code != null && !code.isEmpty() && code.equals(Store.str(unit, "code"))) return unit;
        }
        return null;
    }

    /** A unit of the logged-in user, by goodsId. */
    private static JsonObject ownUnit(Request r) throws ApiException {
        JsonObject unit = r.backend.data().get("deviceUnits", r.require("goodsId"));
        if (unit == null || Store.num(unit, "userId") != r.userId()) throw ApiException.fail("设备不存在");
        return unit;
    }

    private static Object rename(Request r) throws ApiException {
        JsonObject unit = ownUnit(r);
        unit.addProperty("name", r.require("name"));
        return "修改成功";
    }

    private static Object countEcap(Request r) throws ApiException {
        JsonObject unit = ownUnit(r);
        try {
            unit.addProperty("countEcap", Long.parseLong(r.require("countEcap")));
        } catch (NumberFormatException e) {
            throw new ApiException(Backend.PRAM_ERR, "参数错误：countEcap");
        }
        return "成功";
    }

    /**
     * DeviceVersionBean: the newest firmware of devId with its file URL when it is newer than
     * verFirmware (the version the device reported); otherwise verFirmware with no URL.
     */
    private static Object firmwareVersion(Request r) throws ApiException {
        r.user();
        String current = r.require("verFirmware");
        JsonObject newest = null;
        for (JsonObject f : r.backend.data().findAll("firmware", "devId", r.require("devId"))) {
            if (newest == null || compareVersions(Store.str(f, "verFirmware"), Store.str(newest, "verFirmware")) > 0) newest = f;
        }
        if (newest == null) throw new ApiException(Backend.DATE_EMPTY, "暂无固件信息");
        JsonObject result = new JsonObject();
        if (compareVersions(Store.str(newest, "verFirmware"), current) > 0) {
            result.addProperty("verFirmware", Store.str(newest, "verFirmware"));
            result.addProperty("fileUrl", firmwareFile(r.backend, newest));
        } else {
            result.addProperty("verFirmware", current);
            result.addProperty("fileUrl", "");
        }
        return result;
    }

    /** Compares the numbers in two version texts in order: "TMS-V1.10.0" is newer than "TMS-V1.9.2". */
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("^\\D+", "").split("\\D+");
        String[] y = b.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /** Makes the firmware file once (version field + filler), records its MD5, returns its URL. */
    private static String firmwareFile(Backend backend, JsonObject firmware) {
        String name = Store.str(firmware, "fileName");
        if (backend.file(name) == null) {
            byte[] image = new byte[Math.max(VERSION_BYTES, Store.num(firmware, "size"))];
            byte[] version = Store.str(firmware, "verFirmware").getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(version, 0, image, 0, Math.min(version.length, VERSION_BYTES));
            for (int i = VERSION_BYTES; i < image.length; i++) image[i] = (byte) (i * 31 + name.length());
            backend.putFile(name, image);
            firmware.addProperty("md5", md5(image));
        }
        return backend.url() + "files/" + name;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** TmsDataBean rows: the modes of devId, with the user's own values laid over them. */
    private static Object modes(Request r) throws ApiException {
        r.user();
        int userId = r.intParam("userId", 0);
        Store data = r.backend.data();
        JsonArray list = new JsonArray();
        for (JsonObject mode : data.findAll("therapyModes", "devId", r.require("devId"))) {
            JsonObject item = mode.deepCopy();
            for (JsonObject own : data.findAll("userTherapies", "modeId", Store.num(mode, "id"))) {
                if (Store.num(own, "userId") != userId) continue;
                for (Map.Entry<String, JsonElement> e : own.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getKey().equals("modeId") && !e.getKey().equals("userId")) {
                        item.add(e.getKey(), e.getValue());
                    }
                }
            }
            list.add(item);
        }
        return list;
    }

    /** The user's slots 1-3 of devId: {id, devId, userId, modeIdDev, modeIdApp, name, noteName}. */
    private static Object userModel(Request r) throws ApiException {
        r.user();
        int userId = r.intParam("userId", 0);
        int devId = Integer.parseInt(r.require("devId"));
        Store data = r.backend.data();
        JsonArray list = new JsonArray();
        for (int slot = 1; slot <= 3; slot++) {
            JsonObject saved = slot(data, userId, devId, slot);
            JsonObject item = new JsonObject();
            item.addProperty("id", saved == null ? 0 : Store.num(saved, "id"));
            item.addProperty("devId", devId);
            item.addProperty("userId", userId);
            item.addProperty("modeIdDev", slot);
            int modeId = saved == null ? 0 : Store.num(saved, "modeIdApp");
            item.addProperty("modeIdApp", modeId);
            JsonObject mode = modeId == 0 ? null : data.get("therapyModes", modeId);
            item.addProperty("name", mode == null ? "" : Store.str(mode, "name"));
            item.addProperty("noteName", saved == null ? "" : Store.str(saved, "noteName"));
            list.add(item);
        }
        return list;
    }

    private static JsonObject slot(Store data, int userId, int devId, int modeIdDev) {
        for (JsonObject s : data.findAll("userModeSlots", "userId", userId)) {
            if (Store.num(s, "devId") == devId && Store.num(s, "modeIdDev") == modeIdDev) return s;
        }
        return null;
    }

    /** JSON {userModelDtos:[{devId, id, modeIdApp, modeIdDev, noteName, userId}]}: saves each slot. */
    private static Object addUserModel(Request r) throws ApiException {
        r.user();
        JsonElement body = r.json();
        if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("userModelDtos")) {
            throw new ApiException(Backend.PRAM_ERR, "参数错误：缺少userModelDtos");
        }
        Store data = r.backend.data();
        for (JsonElement e : body.getAsJsonObject().getAsJsonArray("userModelDtos")) {
            JsonObject dto = e.getAsJsonObject();
            int devId = Store.num(dto, "devId");
            int modeIdDev = Store.num(dto, "modeIdDev");
            int modeIdApp = Store.num(dto, "modeIdApp");
            JsonObject mode = data.get("therapyModes", modeIdApp);
            if (data.get("deviceTypes", devId) == null || modeIdDev < 1 || modeIdDev > 3
                    || (modeIdApp != 0 && (mode == null || Store.num(mode, "devId") != devId))) {
                throw new ApiException(Backend.PRAM_ERR, "模式设置有误");
            }
            JsonObject saved = slot(data, Store.num(dto, "userId"), devId, modeIdDev);
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("userId", Store.num(dto, "userId"));
                saved.addProperty("devId", devId);
                saved.addProperty("modeIdDev", modeIdDev);
                data.insert("userModeSlots", saved);
            }
            saved.addProperty("modeIdApp", modeIdApp);
            saved.addProperty("noteName", Store.str(dto, "noteName") == null ? "" : Store.str(dto, "noteName"));
        }
        return "保存成功";
    }
}
