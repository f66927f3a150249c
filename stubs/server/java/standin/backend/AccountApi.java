/*
 * Serves the account and certification routes of the backend: register maps each path to a handler
 * that takes a Request and returns its result or throws ApiException, and the handlers read and
 * change the "users", "idCards", "certificates" and "doctors" collections through the backend's
 * Store. Logging in by password or SMS code ends in session, which records where the login came
 * from and issues a token pair. Certification has to go in order. A saved ID card starts at statue
 * 2. A certificate is accepted only once one of the user's ID card records has statue 1, and an
 * expert profile only once one of the user's certificates has statue 1.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in: SMS codes, register, login by password or SMS code, passwords, the user's
 * profile and avatar, WeChat binding, logout and account deletion, the sales member's QR text,
 * and the certification records: ID card (photos read by Debian's tesseract OCR), expert
 * certificate and expert profile. Statues: 0 refused, 1 certified, 2 under review, 3 expired,
 * 4 none; a reviewer sets 0/1 in the data ("idCards", "certificates", "doctors" by userId).
 */
final class AccountApi {
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    private AccountApi() {
    }

    static void register(Backend b) {
        b.route("/appService/phoneCode", AccountApi::phoneCode);
        b.route("/appService/user/register", AccountApi::signUp);
        b.route("/appService/login", AccountApi::login);
        b.route("/appService/loginWithPhoneCode", AccountApi::loginWithPhoneCode);
        b.route("/appService/userExt/", AccountApi::lookInformation);
        b.route("/appService/user/forgetPassword", AccountApi::setPassword);
        b.route("/appService/userExt/add", AccountApi::saveInformation);
        b.route("/appService/loginOut", AccountApi::loginOut);
        b.route("/appService/loginOff", AccountApi::loginOff);
        b.route("/appService/user/getOpenId", AccountApi::bindWechat);
        b.route("/appService/hyyhq/encryptString", AccountApi::salesCard);
        b.route("/appService/fileUploadAvatar", AccountApi::uploadImage);
        b.route("/appService/idCard/uploadIdCardPic", AccountApi::readIdCard);
        b.route("/appService/idCard/getIdCardByUserId", AccountApi::idCard);
        b.route("/appService/idCard/getStatus", AccountApi::idCardStatus);
        b.route("/appService/idCard/save", AccountApi::saveIdCard);
        b.route("/appService/certificate/getStatus", AccountApi::certificateStatus);
        b.route("/appService/certificate/list", AccountApi::certificates);
        b.route("/appService/certificate/save", AccountApi::saveCertificate);
        b.route("/appService/doctor/save", AccountApi::saveDoctor);
        b.route("/appService/doctor/get", AccountApi::doctor);
    }

    private static String phone(Request r) throws ApiException {
        String phone = r.require("phone");
        if (!PHONE.matcher(phone).matches()) throw new ApiException(Backend.PRAM_ERR, "手机号格式不正确");
        return phone;
    }

    /** forDo "register" wants a new phone; login, forget and updatePassword a known one. */
    private static Object phoneCode(Request r) throws ApiException {
        String phone = phone(r);
        JsonObject user = r.backend.data().find("users", "phone", phone);
        if ("register".equals(r.param("forDo"))) {
            if (user != null) throw ApiException.fail("该手机号已注册");
        } else if (user == null) {
            throw ApiException.fail("用户不存在");
        }
        r.backend.issueSmsCode(phone);
        return "验证码已发送";
    }

    private static Object signUp(Request r) throws ApiException {
        String phone = phone(r);
        String password = r.require("password");
        if (password.length() < 6) throw new ApiException(Backend.PRAM_ERR, "密码长度不能小于六位");
        Store data = r.backend.data();
        if (data.find("users", "phone", phone) != null) throw ApiException.fail("该手机号已注册");
        if (!r.backend.useSmsCode(phone, r.require("phoneCode"))) throw ApiException.fail("验证码错误");
        JsonObject user = new JsonObject();
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("nickName", "用户" + phone.substring(7));
        user.addProperty("avator", "");
        user.addProperty("sex", 2);
        user.addProperty("wechat", "");
        user.addProperty("wechatPublic", 0);
        user.add("roles", new JsonArray());
        data.insert("users", user);
        return "注册成功";
    }

    private static Object login(Request r) throws ApiException {
        JsonObject user = r.backend.data().find("users", "phone", phone(r));
        if (user == null) throw ApiException.fail("用户不存在");
        if (!r.require("password").equals(Store.str(user, "password"))) {
            throw new ApiException(Backend.PASSWORD_ERR, "密码错误");
        }
        return session(r, user);
    }

    private static Object loginWithPhoneCode(Request r) throws ApiException {
        String phone = phone(r);
        JsonObject user = r.backend.data().find("users", "phone", phone);
        if (user == null) throw ApiException.fail("用户不存在");
        if (!r.backend.useSmsCode(phone, r.require("phoneCode"))) throw ApiException.fail("验证码错误");
        return session(r, user);
    }

    /** A fresh token pair (UserDataBean), and where the user logged in from. */
    private static Object session(Request r, JsonObject user) {
        int id = user.get("id").getAsInt();
        JsonObject lastLogin = new JsonObject();
        lastLogin.addProperty("ipaddr", r.param("ipaddr"));
        lastLogin.addProperty("longitude", r.param("longitude"));
        lastLogin.addProperty("latitude", r.param("latitude"));
        lastLogin.addProperty("time", System.currentTimeMillis());
        user.add("lastLogin", lastLogin);
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.addProperty("phone", Store.str(user, "phone"));
        result.addProperty("nickName", Store.str(user, "nickName"));
        result.addProperty("token", r.backend.issueToken(id));
        result.addProperty("accessToken", r.backend.issueAccessToken(id));
        return result;
    }

    /** UserBean: {roles:[{roleNameCN}], userExt:{...}}. */
    private static Object lookInformation(Request r) throws ApiException {
        JsonObject user = r.user();
        JsonObject ext = new JsonObject();
        ext.add("userId", user.get("id"));
        for (String field : new String[]{"avator", "nickName", "phone", "sex", "wechat", "wechatPublic"}) {
            if (user.has(field)) ext.add(field, user.get(field));
        }
        JsonObject result = new JsonObject();
        result.add("roles", user.has("roles") ? user.get("roles").deepCopy() : new JsonArray());
        result.add("userExt", ext);
        return result;
    }

    /** forDo "forget" for anyone with the code; "updatePassword" only for the logged-in user's own phone. */
    private static Object setPassword(Request r) throws ApiException {
        String phone = phone(r);
        String password = r.require("password");
        if (password.length() < 6) throw new ApiException(Backend.PRAM_ERR, "密码长度不能小于六位");
        JsonObject user = r.backend.data().find("users", "phone", phone);
        if ("updatePassword".equals(r.param("forDo")) && !phone.equals(Store.str(r.user(), "phone"))) {
            throw ApiException.fail("手机号与当前账号不符");
        }
        if (user == null) throw ApiException.fail("用户不存在");
        if (!r.backend.useSmsCode(phone, r.require("phoneCode"))) throw ApiException.fail("验证码错误");
        user.addProperty("password", password);
        return "修改成功";
    }

    /** Saves the fields given; "" (and sex -1) leave a field as it is. */
    private static Object saveInformation(Request r) throws ApiException {
        JsonObject user = r.user();
        String phone = r.param("phone");
        if (phone != null && !phone.isEmpty() && !phone.equals(Store.str(user, "phone"))) {
            phone(r);
            if (r.backend.data().find("users", "phone", phone) != null) throw ApiException.fail("该手机号已被使用");
            user.addProperty("phone", phone);
        }
        for (String field : new String[]{"avator", "nickName", "wechat"}) {
            String value = r.param(field);
            if (value != null && !value.trim().isEmpty()) user.addProperty(field, value.trim());
        }
        int sex = r.intParam("sex", -1);
        if (sex > 2) throw new ApiException(Backend.PRAM_ERR, "参数错误：sex");
        if (sex >= 0) user.addProperty("sex", sex);
        return "保存成功";
    }

    /** Ends the sessions of the token sent, if it still has any. */
    private static Object loginOut(Request r) {
        r.backend.revokeTokens(r.token());
        return "退出成功";
    }

    /** Deletes the account and its records; its phone may register again. */
    private static Object loginOff(Request r) throws ApiException {
        int id = r.userId();
        r.backend.revokeTokens(r.token());
        Store data = r.backend.data();
        data.delete("users", id);
        for (String collection : new String[]{"idCards", "certificates", "doctors"}) data.deleteAll(collection, "userId", id);
        return "注销成功";
    }

    /**
     * type "true": the code WeChat handed to the app is exchanged for the WeChat user's openid (here
     * derived from the code, as WeChat's server would answer) and bound; "false": unbound.
     */
    private static Object bindWechat(Request r) throws Exception {
        JsonObject user = r.user();
        if ("false".equals(r.param("type"))) {
            user.addProperty("wechat", "");
            return "false";
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(r.require("code").getBytes(StandardCharsets.UTF_8));
        StringBuilder openId = new StringBuilder("o");
        for (int i = 0; i < 13; i++) openId.append(String.format("%02x", digest[i]));
        JsonObject other = r.backend.data().find("users", "wechat", openId.toString());
        if (other != null && other != user) throw ApiException.fail("该微信已绑定其他账号");
        user.addProperty("wechat", openId.toString());
        return "true";
    }

    /** The text of a sales member's QR card: who to join when it is scanned. */
    private static Object salesCard(Request r) throws ApiException {
        JsonObject user = r.user();
        boolean sales = false;
        for (JsonElement role : user.has("roles") ? user.getAsJsonArray("roles") : new JsonArray()) {
            sales |= "销售成员".equals(Store.str(role.getAsJsonObject(), "roleNameCN"));
        }
        if (!sales) throw ApiException.fail("您还不是销售成员");
        JsonObject card = new JsonObject();
        card.add("id", user.get("id"));
        card.add("name", user.get("nickName"));
        return card.toString();
    }

    private static Request.Part image(Request r) throws ApiException {
        Request.Part file = r.part("file");
        if (file == null || file.filename == null || file.data.length == 0) throw new ApiException(Backend.PRAM_ERR, "请选择图片");
        return file;
    }

    private static String keep(Request r, String prefix, Request.Part file) {
        String name = file.filename;
        String ext = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.'));
        return r.backend.putFile(prefix + "_" + UUID.randomUUID().toString().replace("-", "") + ext, file.data);
    }

    /** Avatars and certificate photos: the file's URL. */
    private static Object uploadImage(Request r) throws ApiException {
        return keep(r, "img" + r.userId(), image(r));
    }

    // ---- ID card ----

    private static final Pattern ID_NUMBER = Pattern.compile("\\d{17}[\\dXx]");
    private static final Pattern VALIDITY = Pattern.compile("(\\d{4})[.\\-](\\d{2})[.\\-](\\d{2})[-—–~至]+(?:(\\d{4})[.\\-](\\d{2})[.\\-](\\d{2})|(长期))");

    /** Runs tesseract on the photo and reads the side's fields (IdCardBean); dates as yyyyMMdd. */
    private static Object readIdCard(Request r) throws Exception {
        int userId = r.userId();
        Request.Part file = image(r);
        boolean face = "face".equals(r.require("side"));
        String text = ocr(file.data);
        JsonObject card = new JsonObject();
        if (face) {
            String name = after(text, "姓名", "[^\\u4e00-\\u9fa5·]");
            Matcher number = ID_NUMBER.matcher(text.replaceAll("\\s", ""));
            if (name.isEmpty() || !number.find()) throw ApiException.fail("未能识别身份证人像面，请重新上传");
            String idNumber = number.group().toUpperCase();
            card.addProperty("name", name);
            card.addProperty("idNumber", idNumber);
            card.addProperty("gender", (idNumber.charAt(16) - '0') % 2 == 1 ? "男" : "女");
            card.addProperty("birthDate", idNumber.substring(6, 14));
            card.addProperty("nationality", after(text, "民族", "[^\\u4e00-\\u9fa5]"));
            card.addProperty("address", after(text, "住址", "[^\\u4e00-\\u9fa5\\w\\-]"));
            card.addProperty("imgAvatar", keep(r, "idcard" + userId + "_face", file));
        } else {
            Matcher validity = VALIDITY.matcher(text.replaceAll("\\s", ""));
            if (!validity.find()) throw ApiException.fail("未能识别身份证国徽面，请重新上传");
            card.addProperty("issue", after(text, "签发机关", "[^\\u4e00-\\u9fa5]"));
            card.addProperty("startDate", validity.group(1) + validity.group(2) + validity.group(3));
            card.addProperty("endDate", validity.group(7) != null ? validity.group(7)
                    : validity.group(4) + validity.group(5) + validity.group(6));
            card.addProperty("imgInsignia", keep(r, "idcard" + userId + "_back", file));
        }
        return card;
    }

    private static String ocr(byte[] image) throws Exception {
        File file = File.createTempFile("idcard", ".img");
        File text = File.createTempFile("idcard", ".txt");
        try {
            Files.write(file.toPath(), image);
            ProcessBuilder pb = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectOutput(text).redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: OpenMP's spinning threads make it minutes instead of a second on a busy machine.
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process p;
            try {
                p = pb.start();
            } catch (java.io.IOException e) {
                throw new ApiException(Backend.SYSTEM_ERR, "身份证识别服务不可用");
            }
            if (!p.waitFor(30, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw ApiException.fail("身份证识别超时，请重新上传");
            }
            if (p.exitValue() != 0) throw ApiException.fail("身份证识别失败，请重新上传");
            return new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8);
        } finally {
            file.delete();
            text.delete();
        }
    }

    /** The rest of the line that holds the label, without the characters matched by drop. */
    private static String after(String text, String label, String drop) {
        for (String line : text.split("\\n")) {
            String plain = line.replaceAll("\\s", "");
            int at = plain.indexOf(label);
            if (at >= 0) return plain.substring(at + label.length()).replaceAll(drop, "");
        }
        return "";
    }

    private static Object idCard(Request r) throws ApiException {
        r.userId();
        return r.backend.data().find("idCards", "userId", r.require("user_id"));
    }

    private static JsonObject statue(int statue, String remark) {
        JsonObject o = new JsonObject();
        o.addProperty("statue", statue);
        o.addProperty("remark", remark == null ? "" : remark);
        return o;
    }

    /** The user's card: its statue, 3 once a certified card's end date has passed, 4 without one. */
    private static Object idCardStatus(Request r) throws ApiException {
        JsonObject card = r.backend.data().find("idCards", "userId", r.userId());
        if (card == null) return statue(4, "");
        int statue = Store.num(card, "statue");
        if (statue == 1 && expired(Store.str(card, "endDate"))) statue = 3;
        return statue(statue, Store.str(card, "remark"));
    }

    private static boolean expired(String endDate) {
        if (endDate == null || "长期".equals(endDate)) return false;
        return LocalDate.parse(endDate.replaceAll("\\D", ""), DateTimeFormatter.BASIC_ISO_DATE).isBefore(LocalDate.now());
    }

    /** A valid mainland ID number: 17 digits and the ISO 7064 check character. */
    private static boolean validIdNumber(String number) {
        if (number == null || !ID_NUMBER.matcher(number).matches()) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }

    /** The checked card (JSON IdCardBean) replaces the user's card, under review. */
    private static Object saveIdCard(Request r) throws ApiException {
        int userId = r.userId();
        JsonObject bean = r.json() != null && r.json().isJsonObject() ? r.json().getAsJsonObject() : new JsonObject();
        for (String field : new String[]{"name", "idNumber", "startDate", "endDate", "imgAvatar", "imgInsignia"}) {
            String value = Store.str(bean, field);
            if (value == null || value.trim().isEmpty()) throw new ApiException(Backend.PRAM_ERR, "请先提交完整的身份证信息");
        }
        if (!validIdNumber(Store.str(bean, "idNumber"))) throw ApiException.fail("身份证号码不正确");
        if (expired(Store.str(bean, "endDate"))) throw ApiException.fail("身份证已过有效期");
        Store data = r.backend.data();
        JsonObject old = data.find("idCards", "userId", userId);
        bean.remove("id");
        bean.addProperty("userId", userId);
        bean.addProperty("statue", 2);
        bean.addProperty("remark", "");
        if (old != null) {
            data.update("idCards", old.get("id").getAsInt(), bean);
        } else {
            data.insert("idCards", bean);
        }
        return "提交成功";
    }

    // ---- expert certificate and profile ----

    private static List<JsonObject> certificatesOf(Request r, int userId) {
        List<JsonObject> list = r.backend.data().findAll("certificates", "userId", userId);
        list.sort((a, b) -> Store.num(b, "id") - Store.num(a, "id"));
        return list;
    }

    /** [statue, remark] of the latest certificate, [4] without one. */
    private static Object certificateStatus(Request r) throws ApiException {
        List<JsonObject> list = certificatesOf(r, r.userId());
        JsonArray result = new JsonArray();
        result.add(list.isEmpty() ? statue(4, "") : statue(Store.num(list.get(0), "statue"), Store.str(list.get(0), "remark")));
        return result;
    }

    private static Object certificates(Request r) throws ApiException {
        return Store.page(certificatesOf(r, r.intParam("userId", r.userId())), r.intParam("pageNum", 1), r.intParam("pageSize", 10));
    }

    private static void requireStatue(Request r, String collection, String field, int userId, String message) throws ApiException {
        for (JsonObject o : r.backend.data().findAll(collection, "userId", userId)) {
            if (Store.num(o, field) == 1) return;
        }
        throw ApiException.fail(message);
    }

    /** A new certificate under review; only for users with a certified ID card. */
    private static Object saveCertificate(Request r) throws ApiException {
        int userId = r.userId();
        requireStatue(r, "idCards", "statue", userId, "请先进行实名认证");
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("imgFront", r.require("imgFront"));
        c.addProperty("imgBack", r.require("imgBack"));
        c.addProperty("statue", 2);
        c.addProperty("remark", "");
        c.addProperty("createTime", LocalDate.now().toString());
        r.backend.data().insert("certificates", c);
        return "提交成功";
    }

    /** The expert's profile in "doctors" (the doctor lists read it), saved with the isValid sent. */
    private static Object saveDoctor(Request r) throws ApiException {
        JsonObject user = r.user();
        int userId = user.get("id").getAsInt();
        requireStatue(r, "certificates", "statue", userId, "请先完成专家认证");
        JsonObject fields = new JsonObject();
        fields.addProperty("userId", userId);
        fields.add("userName", user.get("phone"));
        fields.addProperty("type", "1");
        fields.add("name", user.get("nickName"));
        fields.add("avator", user.get("avator"));
        for (String field : new String[]{"deptRole", "practicePlace", "dept", "introBegood"}) fields.addProperty(field, r.require(field));
        fields.addProperty("isValid", r.intParam("isValid", 2));
        Store data = r.backend.data();
        JsonObject doctor = data.find("doctors", "userId", userId);
        if (doctor != null) {
            data.update("doctors", doctor.get("id").getAsInt(), fields);
        } else {
            data.insert("doctors", fields);
        }
        return "提交成功";
    }

    /** DoctorDataBean of the user; isValid 4 when there is none yet. */
    private static Object doctor(Request r) throws ApiException {
        JsonObject doctor = r.backend.data().find("doctors", "userId", r.userId());
        if (doctor != null) return doctor;
        JsonObject none = new JsonObject();
        none.addProperty("isValid", 4);
        return none;
    }
}
