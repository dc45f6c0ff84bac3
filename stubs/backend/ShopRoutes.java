/*
 * Part of the backend stand-in (see BackendServer): the mall's endpoints (stocks, their SKUs, topics,
 * search, stow), each doing the work on the in-memory store. Paths are those api.ApiUrls.ShopApiUrls
 * builds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // the buy tab: index blocks with the city's topics, the city's stocks, hospitals near by
        server.route("/api410/ebiz/stocks/index", call -> {
            JSONObject index = (JSONObject) store.object("mallIndex").clone();
            index.put("topics", inCity(store.list("mallTopics"), call));
            return Store.ok(index);
        });
        server.route("/api/ebiz/stocks/guess", call -> Store.ok(Store.page(inCity(stocks(store), call), "1")));
        server.route("/api/ebiz/dyrs/nearby", call -> {
            List<JSONObject> agents = new ArrayList<>();
            for (JSONObject stock : inCity(stocks(store), call)) {
                JSONObject agent = null;
                for (JSONObject other : agents) {
                    if (other.getJSONObject("hospital").getLongValue("hospitalId")
                            == stock.getJSONObject("hospital").getLongValue("hospitalId")) {
                        agent = other;
                    }
                }
                if (agent == null) {
                    agent = new JSONObject();
                    agent.put("hospital", stock.getJSONObject("hospital"));
                    agent.put("distance", "1.2km");
                    agent.put("stock", new JSONArray());
                    agents.add(agent);
                }
                agent.getJSONArray("stock").add(stock);
            }
            return Store.ok(Store.page(agents, "1"));
        });
        server.route("/api/ebiz/stocks/topic/list/(\\d+)",
                call -> Store.ok(Store.page(inCity(store.list("mallTopics"), call), call.groups[1])));

        // one stock: its detail, SKUs, the stocks recommended beside it (same city), stow and unstow
        server.route("/api520/ebiz/stocks/(\\d+)", call -> {
            JSONObject stock = stock(store, call.group(1));
            if (stock == null) {
                return Store.fail(-200, "该商品已下架");
            }
            // the fans' experiences: the diaries written about this stock, the first two as its cases
            List<JSONObject> experiences = experiences(store, call.group(1));
            JSONObject detail = (JSONObject) stock.clone();
            JSONObject num = (JSONObject) stock.getJSONObject("stockNum").clone();
            num.put("experienceNum", experiences.size());
            detail.put("stockNum", num);
            detail.put("cases", experiences.subList(0, Math.min(2, experiences.size())));
            return Store.ok(detail);
        });
        server.route("/api/ebiz/stocks/(\\d+)/experiences/(\\d+)",
                call -> Store.ok(Store.page(experiences(store, call.group(1)), call.groups[2])));
        server.route("/api440/ebiz/stocks/(\\d+)/skus", call -> {
            JSONObject stock = stock(store, call.group(1));
            return stock == null ? Store.fail(-200, "该商品已下架") : Store.ok(stock.getJSONObject("skusInfo"));
        });
        server.route("/api/ebiz/stocks/(\\d+)/recommendstocks", call -> {
            JSONObject stock = stock(store, call.group(1));
            List<JSONObject> others = new ArrayList<>();
            for (JSONObject other : stocks(store)) {
                if (stock != null && other.getLongValue("stockId") != stock.getLongValue("stockId")
                        && other.getString("city").equals(stock.getString("city"))) {
                    others.add(other);
                }
            }
            return Store.ok(Store.page(others, "1"));
        });
        server.route("/api/ebiz/stocks/(\\d+)/(stow|unstow)", call -> {
            JSONObject user = store.user(call);
            if (user == null) {
                return Store.fail(-100, "请先登录");
            }
            if (stock(store, call.group(1)) == null) {
                return Store.fail(-200, "该商品已下架");
            }
            synchronized (store) {
                JSONArray stows = store.list("stockStows");
                stows.removeIf(item -> ((JSONObject) item).getLongValue("userid") == user.getLongValue("userid")
                        && ((JSONObject) item).getLongValue("stockId") == call.group(1));
                if (call.groups[2].equals("stow")) {
                    JSONObject stow = new JSONObject();
                    stow.put("userid", user.getLongValue("userid"));
                    stow.put("stockId", call.group(1));
                    stows.add(stow);
                }
            }
            return Store.ok(null);
        });

        // search: keyword (title or hospital), city, effect, item and filter tab; sort 3 puts the newest first
        server.route("/api/ebiz/effect", call -> {
            JSONObject obj = new JSONObject();
            obj.put("listData", store.list("stockEffects"));
            return Store.ok(obj);
        });
        server.route("/api/ebiz/stocks/search/filter", call -> {
            JSONObject obj = new JSONObject();
            obj.put("listData", store.list("stockFilterTabs"));
            return Store.ok(obj);
        });
        server.route("/api410/ebiz/stocks/search/(\\d+)", call -> {
            String key = text(call, "key");
            long effectId = number(call, "effectId");
            long itemId = number(call, "itemId");
            // the filter tabs picked, as a comma list ("1,3"): a stock is found when it has each of them
            String filter = text(call, "filter");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject stock : inCity(stocks(store), call)) {
                if ((key.isEmpty() || stock.getString("title").contains(key)
                        || stock.getJSONObject("hospital").getString("hospitalName").contains(key))
                        && (effectId <= 0 || stock.getLongValue("effectId") == effectId)
                        && (itemId <= 0 || stock.getLongValue("itemId") == itemId)
                        && hasEach(stock.getJSONArray("filters"), filter)) {
                    found.add(stock);
                }
            }
            if (number(call, "sort") == 3) {
                found.sort(Comparator.comparingLong((JSONObject stock) -> stock.getLongValue("createTime")).reversed());
            }
            return Store.ok(Store.page(found, call.groups[1]));
        });

        // the stocks a coupon can be used on
        server.route("/api/ebiz/coupons/(\\d+)/stocks/(\\d+)", call -> {
            List<JSONObject> usable = new ArrayList<>();
            for (Object coupon : store.list("coupons")) {
                if (((JSONObject) coupon).getLongValue("couId") == call.group(1)) {
                    for (JSONObject stock : stocks(store)) {
                        if (((JSONObject) coupon).getJSONArray("stockIds").contains(stock.getIntValue("stockId"))) {
                            usable.add(stock);
                        }
                    }
                }
            }
            return Store.ok(Store.page(usable, call.groups[2]));
        });
    }

    /** The seeded stocks, each as a list row (without its SKU details). */
    static List<JSONObject> stocks(Store store) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : store.list("stocks")) {
            JSONObject row = (JSONObject) ((JSONObject) item).clone();
            row.remove("skusInfo");
            rows.add(row);
        }
        return rows;
    }

    static List<JSONObject> experiences(Store store, long stockId) {
        List<JSONObject> groups = new ArrayList<>();
        for (Object group : store.list("articleGroups")) {
            if (((JSONObject) group).getLongValue("stockId") == stockId) {
                groups.add((JSONObject) group);
            }
        }
        return groups;
    }

    static JSONObject stock(Store store, long stockId) {
        for (Object item : store.list("stocks")) {
            if (((JSONObject) item).getLongValue("stockId") == stockId) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** The rows in the city the request names (all rows when it names none). */
    static List<JSONObject> inCity(List<?> rows, BackendServer.Call call) {
        String city = text(call, "city");
        List<JSONObject> kept = new ArrayList<>();
        for (Object row : rows) {
            if (city.isEmpty() || city.equals(((JSONObject) row).getString("city"))) {
                kept.add((JSONObject) row);
            }
        }
        return kept;
    }

    /** A text parameter; the app URL-encodes some values itself before sending them. */
    static String text(BackendServer.Call call, String name) {
        String value = call.param(name);
        if (value == null) {
            return "";
        }
        return value.contains("%") ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value;
    }

    /** Whether the tab ids hold each id of the comma list (an id that is not a tab's, such as 0, asks for none). */
    static boolean hasEach(JSONArray tabs, String ids) {
        for (String id : ids.split(",")) {
            int tab;
            try {
                tab = Integer.parseInt(id.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (tab > 0 && !tabs.contains(tab)) {
                return false;
            }
        }
        return true;
    }

    static long number(BackendServer.Call call, String name) {
        try {
            return Long.parseLong(text(call, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
