package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Backend stand-in: system article links, the app version, today's unfinished treatment plans, joining a
 * salesman's client group (collection "saleGroupMembers": {id, saleId, userId}).
 */
final class CoreApi {
    private CoreApi() {
    }

    static void register(Backend b) {
        b.route("/backgroundService/article/getSystemArticle", CoreApi::systemArticles);
        b.route("/appService/appVersion/getUpdateVersion", CoreApi::updateVersion);
        b.route("/appService/courseOfTreatment/findUnfinished", CoreApi::findUnfinished);
        b.route("/backgroundService/market/addSaleGroupMenber", CoreApi::addSaleGroupMember);
    }

    private static Object systemArticles(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject article : r.backend.data().all("systemArticles")) {
            JsonObject item = new JsonObject();
            item.add("categoryTitle", article.get("categoryTitle"));
            item.add("contentUrl", article.get("contentUrl"));
            list.add(item);
        }
        return list;
    }

    /** The newest entry of "appVersion" (highest versionCode). */
    private static Object updateVersion(Request r) throws ApiException {
        JsonObject newest = null;
        for (JsonObject v : r.backend.data().all("appVersion")) {
            if (newest == null || Store.num(v, "versionCode") > Store.num(newest, "versionCode")) newest = v;
        }
        if (newest == null) throw new ApiException(Backend.DATE_EMPTY, "暂无版本信息");
        return newest;
    }

    /**
     * Plans of the user and of the people the user made plans for ("ownerId") whose next treatment
     * day is today and whose treatments for today and in total are not all done.
     */
    private static Object findUnfinished(Request r) throws ApiException {
        int me = r.userId();
        String today = Backend.today();
        Store data = r.backend.data();
        JsonArray list = new JsonArray();
        for (JsonObject plan : data.all("plans")) {
            boolean mine = Store.num(plan, "userId") == me || Store.num(plan, "ownerId") == me;
            if (mine && today.equals(Store.str(plan, "nextExecutingDate"))
                    && Store.num(plan, "perDayDoneTime") < Store.num(plan, "timesPerDay")
                    && Store.num(plan, "timesDone") < Store.num(plan, "totalTimes")) {
                JsonObject item = plan.deepCopy();
                JsonObject patient = data.get("users", Store.num(plan, "userId"));
                if (patient != null) {
                    item.add("userNickName", patient.get("nickName"));
                    item.add("userAvatar", patient.get("avator"));
                }
                list.add(item);
            }
        }
        return list;
    }

    /** The caller joins the client group of the salesman whose QR code was scanned (id = his user id). */
    private static Object addSaleGroupMember(Request r) throws ApiException {
        int me = r.userId();
        int saleId = r.intParam("id", 0);
        Store data = r.backend.data();
        JsonObject salesman = data.get("users", saleId);
        if (salesman == null) throw ApiException.fail("销售人员不存在");
        for (JsonObject m : data.findAll("saleGroupMembers", "userId", me)) {
            if (Store.num(m, "saleId") == saleId) throw ApiException.fail("您已在该客户组中");
        }
        JsonObject member = new JsonObject();
        member.addProperty("saleId", saleId);
        member.addProperty("userId", me);
        data.insert("saleGroupMembers", member);
        return "加入成功";
    }
}
