package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Backend stand-in: the home tab's columns, banners and headlines. */
final class HomeApi {
    private HomeApi() {
    }

    static void register(Backend b) {
        b.route("/backgroundService/cmsCategory/listParent", HomeApi::listParent);
        b.route("/backgroundService/slideshow/list", HomeApi::banners);
        b.route("/backgroundService/article/indexList", HomeApi::indexList);
    }

    /** Top-level categories (parentId 0), in their order. */
    private static Object listParent(Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject c : r.backend.data().findAll("categories", "parentId", 0)) list.add(c);
        return list;
    }

    /** Banners of a category; id 0 is the home page. */
    private static Object banners(Request r) throws ApiException {
        JsonArray list = new JsonArray();
        for (JsonObject b : r.backend.data().findAll("banners", "categoryId", r.intParam("id", 0))) list.add(b);
        return list;
    }

    /** The "top" most read articles. */
    private static Object indexList(Request r) throws ApiException {
        List<JsonObject> articles = new ArrayList<>(r.backend.data().all("articles"));
        articles.sort((a, b) -> Store.num(b, "contentHit") - Store.num(a, "contentHit"));
        JsonArray list = new JsonArray();
        for (JsonObject a : articles.subList(0, Math.min(r.intParam("top", 3), articles.size()))) list.add(a);
        return list;
    }
}
