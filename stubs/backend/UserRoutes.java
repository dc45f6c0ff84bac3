/*
 * Part of the backend stand-in (see BackendServer): user home pages, follows and fans, the doctor
 * and hospital lists with their filters, and search, each worked out on the in-memory store.
 * Paths are those api.ApiUrls builds.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class UserRoutes {

    private UserRoutes() {
    }

    static void register(BackendServer server, Store store) {
        // home pages: one's own needs a session; another's carries the viewer's relation to them
        server.route("/api/my/homepage", call -> {
            JSONObject me = store.user(call);
            return me == null ? Store.fail(-103, "请先登录") : Store.ok(home(store, me.getLongValue("userid"), me));
        });
        server.route("/api2/user/home/(\\d+)", call -> {
            JSONObject home = home(store, call.group(1), store.user(call));
            return home == null ? Store.fail(-200, "该用户不存在") : Store.ok(home);
        });
        // the viewer's relation to a user (relationShip 1: follows them, 2: followed by them, 3: both)
        server.route("/api/user/home/(\\d+)/relation", call -> {
            JSONObject home = home(store, call.group(1), store.user(call));
            return home == null ? Store.fail(-200, "该用户不存在") : Store.ok(home);
        });

        // follow and unfollow: the signed-in user and an existing other user
        server.route("/api/(follow|unfollow)/(\\d+)", call -> {
            synchronized (store) {
                JSONObject me = store.user(call);
                if (me == null) {
                    return Store.fail(-100, "请先登录");
                }
                long userid = me.getLongValue("userid");
                long other = call.group(2);
                if (other == userid || find(store, other) == null) {
                    return Store.fail(-1, "不能关注该用户");
                }
                JSONObject follow = null;
                for (Object item : store.list("follows")) {
                    JSONObject row = (JSONObject) item;
                    if (row.getLongValue("userid") == userid && row.getLongValue("followid") == other) {
                        follow = row;
                    }
                }
                if ("follow".equals(call.groups[1]) && follow == null) {
                    follow = new JSONObject();
                    follow.put("userid", userid);
                    follow.put("followid", other);
                    follow.put("createTime", System.currentTimeMillis() / 1000);
                    store.list("follows").add(0, follow);
                } else if ("unfollow".equals(call.groups[1])) {
                    store.list("follows").remove(follow);
                }
                return Store.ok(null);
            }
        });

        // follows and fans lists, newest first, narrowed by q when a search tag is set
        server.route("/api/my/(follows|fans)/(\\d+)", call -> {
            JSONObject me = store.user(call);
            return me == null ? Store.fail(-100, "请先登录")
                    : Store.ok(Store.page(relations(store, me.getLongValue("userid"), call.groups[1], call.param("q")), call.groups[2]));
        });
        server.route("/api/users/(\\d+)/(follows|fans)/(\\d+)",
                call -> Store.ok(Store.page(relations(store, call.group(1), call.groups[2], call.param("q")), call.groups[3])));

        // a user's diaries (type 1) and posts (type 3)
        server.route("/api2/articlegroup/(beautify|general)/listbyuser/(\\d+)/(\\d+)",
                call -> OldScreenRoutes.listPage(new JSONArray(groupsBy(store, "user", "userid", call.group(2), call.groups[1])), call.groups[3]));
        // one's own groups of every kind, and any groups, by a word in the title (quoting a group)
        server.route("/api2/articlegroup/all/my/(\\d+)", call -> {
            JSONObject me = store.user(call);
            if (me == null) {
                return Store.fail(-100, "请先登录");
            }
            List<Object> rows = new ArrayList<>();
            for (Object group : groupsBy(store, "user", "userid", me.getLongValue("userid"), null)) {
                if (contains(call.param("q"), ((JSONObject) group).getString("title"))) {
                    rows.add(group);
                }
            }
            return Store.ok(Store.page(rows, call.groups[1]));
        });
        server.route("/api240/search/articlegroup", call -> {
            List<Object> rows = new ArrayList<>();
            for (Object result : search(store, 6, call.param("q"))) {
                rows.add(((JSONObject) result).get("articleGroup"));
            }
            return Store.ok(Store.page(rows, call.param("pn")));
        });
        // a doctor's cases and articles, a hospital's cases
        server.route("/api/doctors/(\\d+)/(cases|articles)/(\\d+)",
                call -> Store.ok(Store.page(groupsBy(store, "doctor", "doctorId", call.group(1), null), call.groups[3])));
        server.route("/api/hospital/(\\d+)/cases/(\\d+)",
                call -> Store.ok(Store.page(groupsBy(store, "doctor", "hospitalId", call.group(1), null), call.groups[2])));

        // doctors or hospitals by area, item (doctors) or level (hospitals), and a search word
        server.route("/api/(search/)?(doctor|hospital)s?", call -> {
            boolean doctors = "doctor".equals(call.groups[2]);
            List<Object> rows = new ArrayList<>();
            for (Object item : store.list(doctors ? "doctors" : "hospitals")) {
                JSONObject row = (JSONObject) item;
                if (matches(row.getString("province"), call.param("province"))
                        && matches(row.getString("city"), call.param("city"))
                        && matches(row.getString("type"), call.param("type"))
                        && (call.param("itemId") == null || hasItem(row, Long.parseLong(call.param("itemId"))))
                        && contains(call.param("q"), row.getString(doctors ? "doctorName" : "hospitalName"))) {
                    rows.add(counted(store, row));
                }
            }
            return Store.ok(Store.page(rows, call.param("pn")));
        });
        server.route("/api/hospitals/(\\d+)/doctors/(\\d+)", call -> {
            if (hospital(store, call.group(1)) == null) {
                return Store.fail(-200, "该医院不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (Object item : store.list("doctors")) {
                if (((JSONObject) item).getLongValue("hospitalId") == call.group(1)) {
                    rows.add(counted(store, (JSONObject) item));
                }
            }
            return Store.ok(Store.page(rows, call.groups[2]));
        });

        // search: hot words, everything at once (newest sections first), or one kind
        server.route("/api2/search/hotq", call -> Store.ok(store.list("hotSearch")));
        server.route("/api360/search/all", call -> {
            List<Object> rows = new ArrayList<>();
            for (int type = 1; type <= 10; type++) {
                rows.addAll(search(store, type, call.param("q")));
            }
            return Store.ok(Store.page(rows, call.param("pn")));
        });
        server.route("/api320/search/(item|equip|inject|material|articlegroup|doctor|hospital|user)", call -> {
            int type = 2 + java.util.Arrays.asList("item", "equip", "inject", "material", "articlegroup", "stock",
                    "doctor", "hospital", "user").indexOf(call.groups[1]);
            return Store.ok(Store.page(search(store, type, call.param("q")), call.param("pn")));
        });
    }

    /** Search results of one SearchWholeObject type whose name holds the word; no word finds nothing. */
    private static List<Object> search(Store store, int type, String q) {
        String[][] kinds = {{}, {"loaddata.effects", "effect", "name"}, {"loaddata.items", "item", "itemName"},
                {"devices", "device", "name"}, {"devices", "device", "name"}, {"devices", "device", "name"},
                {"articleGroups", "articleGroup", "title"}, {"stocks", "stock", "title"},
                {"doctors", "doctor", "doctorName"}, {"hospitals", "hospital", "hospitalName"}, {"users", "user", "nickname"}};
        String[] kind = kinds[type];
        List<Object> rows = new ArrayList<>();
        JSONArray source = kind[0].startsWith("loaddata.")
                ? store.object("loaddata").getJSONObject(kind[0].substring(9)).getJSONArray("data") : store.list(kind[0]);
        for (Object item : source) {
            JSONObject row = (JSONObject) item;
            if (q != null && !q.isEmpty() && contains(q, row.getString(kind[2]))
                    && (type < 3 || type > 5 || row.getIntValue("type") == type)
                    && (type != 10 || row.getIntValue("type") == 1)) {
                JSONObject result = new JSONObject();
                result.put("type", type);
                if (type == 2) {
                    // an item's diaries: the groups that name it
                    row = (JSONObject) row.clone();
                    JSONObject num = new JSONObject();
                    num.put("experienceGroupNum", search(store, 6, row.getString("itemName")).size());
                    row.put("itemNum", num);
                }
                result.put(kind[1], type == 8 || type == 9 ? counted(store, row) : row);
                rows.add(result);
            }
        }
        return rows;
    }

    /** A user's page as the viewer (or nobody) sees it: counts worked out, relation, doctor or hospital. */
    private static JSONObject home(Store store, long userid, JSONObject viewer) {
        JSONObject user = find(store, userid);
        if (user == null) {
            return null;
        }
        JSONObject home = (JSONObject) user.clone();
        JSONObject num = new JSONObject();
        num.put("beautifyNum", groupsBy(store, "user", "userid", userid, "beautify").size());
        num.put("generalNum", groupsBy(store, "user", "userid", userid, "general").size());
        num.put("followNum", relations(store, userid, "follows", null).size());
        num.put("fansNum", relations(store, userid, "fans", null).size());
        num.put("fansNumStr", String.valueOf(num.getIntValue("fansNum")));
        num.put("caseNum", groupsBy(store, "doctor", home.getIntValue("type") == 3 ? "doctorId" : "hospitalId", userid, null).size());
        num.put("articleNum", num.getIntValue("caseNum"));
        home.put("userNum", num);
        if (home.getIntValue("type") == 3) {
            JSONObject doctor = (JSONObject) home.getJSONObject("doctor").clone();
            doctor.put("doctorNum", num);
            JSONArray hospitals = new JSONArray();
            if (hospital(store, doctor.getLongValue("hospitalId")) != null) {
                hospitals.add(hospital(store, doctor.getLongValue("hospitalId")));
            }
            doctor.put("hospitals", hospitals);
            doctor.put("stocks", new JSONArray());
            home.put("doctor", doctor);
        } else if (home.getIntValue("type") == 2 && hospital(store, userid) != null) {
            JSONObject hospital = (JSONObject) hospital(store, userid).clone();
            JSONObject hospitalNum = (JSONObject) num.clone();
            JSONArray doctors = new JSONArray();
            for (Object item : store.list("doctors")) {
                if (((JSONObject) item).getLongValue("hospitalId") == userid) {
                    doctors.add(item);
                }
            }
            hospitalNum.put("doctorNum", doctors.size());
            hospital.put("doctors", doctors);
            hospital.put("stocks", new JSONArray());
            hospital.put("hospitalNum", hospitalNum);
            home.put("hospital", hospital);
        }
        int relation = 0;
        if (viewer != null) {
            long me = viewer.getLongValue("userid");
            relation = (following(store, me, userid) ? 1 : 0) + (following(store, userid, me) ? 2 : 0);
        }
        home.put("relationShip", relation);
        return home;
    }

    /** A doctor (doctorNum) or hospital (hospitalNum) row with its case count worked out. */
    private static JSONObject counted(Store store, JSONObject row) {
        boolean doctor = row.containsKey("doctorId");
        JSONObject counted = (JSONObject) row.clone();
        JSONObject num = new JSONObject();
        num.put("caseNum", groupsBy(store, "doctor", doctor ? "doctorId" : "hospitalId",
                row.getLongValue(doctor ? "doctorId" : "hospitalId"), null).size());
        counted.put(doctor ? "doctorNum" : "hospitalNum", num);
        return counted;
    }

    /** A seeded user, or a doctor as a type 3 user. */
    private static JSONObject find(Store store, long userid) {
        for (Object item : store.list("users")) {
            if (((JSONObject) item).getLongValue("userid") == userid) {
                return (JSONObject) item;
            }
        }
        for (Object item : store.list("doctors")) {
            JSONObject doctor = (JSONObject) item;
            if (doctor.getLongValue("doctorId") == userid) {
                JSONObject user = new JSONObject();
                user.put("userid", userid);
                user.put("type", 3);
                user.put("nickname", doctor.getString("doctorName"));
                user.put("headUrl", doctor.getString("headUrl"));
                user.put("doctor", doctor);
                return user;
            }
        }
        return null;
    }

    static JSONObject hospital(Store store, long hospitalId) {
        for (Object item : store.list("hospitals")) {
            if (((JSONObject) item).getLongValue("hospitalId") == hospitalId) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static boolean following(Store store, long userid, long followid) {
        for (Object item : store.list("follows")) {
            JSONObject row = (JSONObject) item;
            if (row.getLongValue("userid") == userid && row.getLongValue("followid") == followid) {
                return true;
            }
        }
        return false;
    }

    /** Whom the user follows, or who follows the user, whose nickname holds q (if given). */
    private static List<Object> relations(Store store, long userid, String kind, String q) {
        boolean follows = "follows".equals(kind);
        List<Object> rows = new ArrayList<>();
        for (Object item : store.list("follows")) {
            JSONObject row = (JSONObject) item;
            JSONObject other = row.getLongValue(follows ? "userid" : "followid") == userid
                    ? find(store, row.getLongValue(follows ? "followid" : "userid")) : null;
            if (other != null && contains(q, other.getString("nickname"))) {
                rows.add(other);
            }
        }
        return rows;
    }

    /** Article groups whose part (user or doctor) has the id under key; kind beautify is type 1, general type 3. */
    private static List<Object> groupsBy(Store store, String part, String key, long id, String kind) {
        List<Object> rows = new ArrayList<>();
        for (Object item : store.list("articleGroups")) {
            JSONObject group = (JSONObject) item;
            JSONObject owner = group.getJSONObject(part);
            if (owner != null && owner.getLongValue(key) == id
                    && (kind == null || group.getIntValue("type") == ("beautify".equals(kind) ? 1 : 3))) {
                rows.add(group);
            }
        }
        return rows;
    }

    private static boolean hasItem(JSONObject doctor, long itemId) {
        JSONArray items = doctor.getJSONArray("caseItems");
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.getJSONObject(i).getLongValue("itemId") == itemId) {
                return true;
            }
        }
        return false;
    }

    /** A filter left out matches everything. */
    private static boolean matches(String value, String filter) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static boolean contains(String q, String text) {
        return q == null || q.isEmpty() || (text != null && text.contains(q));
    }
}
