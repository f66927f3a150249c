package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

/** Backend stand-in: SMS codes, register, login by password or SMS code, the user's profile. */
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
}
