// Stand-in for the app's backend, not the real server: the in-memory state of the stand-in
// (seeded from data.json) and the JSON views of it that the app's beans read.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    String base; // http://127.0.0.1:<port>/
    final Map<String, String> codes = new HashMap<>();   // phone -> last SMS code
    final Set<String> validated = new HashSet<>();       // phones whose code was checked
    final Set<String> tokens = new HashSet<>();          // Qiniu upload tokens handed out
    final Map<String, byte[]> files = new HashMap<>();   // uploaded files by key

    final List<JSONObject> provinces, users, subjects, scopes, topics, teachers, courses, articles, banners,
            flows, records, faceLessons, collects, integrals, papers;
    final List<JSONObject> orders = new ArrayList<>();
    final Map<Integer, JSONObject> lectures = new HashMap<>();
    private int nextId = 1000;

    Store(JSONObject d) {
        provinces = list(d, "provinces");
        users = list(d, "users");
        subjects = list(d, "subjects");
        scopes = list(d, "scopes");
        topics = list(d, "topics");
        teachers = list(d, "teachers");
        courses = list(d, "courses");
        articles = list(d, "articles");
        banners = list(d, "banners");
        flows = list(d, "flows");
        records = list(d, "records");
        faceLessons = list(d, "faceLessons");
        collects = list(d, "collects");
        integrals = list(d, "integrals");
        papers = list(d, "papers");
        for (JSONObject c : courses) {
            for (JSONObject ch : list(c, "chapters")) {
                for (JSONObject l : list(ch, "lectures")) {
                    l.putAll(obj("chapterId", ch.getIntValue("chapterId"), "chapterName", ch.getString("chapterName"), "courseId", c.getIntValue("id")));
                    lectures.put(l.getIntValue("id"), l);
                }
            }
        }
        for (JSONObject r : records) r.put("id", newId());
        for (JSONObject i : integrals) i.put("id", newId());
        for (JSONObject o : list(d, "orders")) {
            List<Integer> ids = o.getJSONArray("lectureIds").toJavaList(Integer.class);
            JSONObject order = addOrder(o.getIntValue("userId"), course(o.getIntValue("courseId")), ids, o.getString("orderTime"));
            if ("PAY_SUCCESS".equals(o.getString("payStatus"))) {
                order.put("payStatus", "PAY_SUCCESS");
                for (JSONObject r : records) if (order.getString("subOrderId").equals(r.getString("subOrderId"))) r.put("status", "已付款");
            }
        }
    }

    static List<JSONObject> list(JSONObject d, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = d.getJSONArray(key);
        if (a != null) for (Object o : a) out.add((JSONObject) o);
        return out;
    }

    /** An ordered JSON object from key, value pairs. */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject v = new JSONObject(true);
        for (String k : keys) v.put(k, from.get(k));
        return v;
    }

    int newId() { return ++nextId; }
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String hash(byte[] data) {
        try {
            // Qiniu's hash (its etag) is a URL-safe Base64 of a SHA-1 with a prefix byte, and
            // large files are hashed block by block. This gives the plain URL-safe Base64 SHA-1 of
            // the whole file with no prefix and no padding, so the value never equals Qiniu's hash
            // for the same bytes.
            return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file the server serves, as a full URL; "" for no key. */
    String fileUrl(String key) {
        if (key == null || key.isEmpty()) return "";
        try {
            return base + "files/" + URLEncoder.encode(key, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return base + "files/" + key;
        }
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    static List<Integer> nums(String commaList) {
        List<Integer> out = new ArrayList<>();
        if (commaList != null) for (String s : commaList.split(",")) if (num(s) >= 0) out.add(num(s));
        return out;
    }

    static JSONObject find(List<JSONObject> l, String key, int id) {
        for (JSONObject o : l) if (o.getIntValue(key) == id) return o;
        return null;
    }

    JSONObject user(String id) { return find(users, "userId", num(String.valueOf(id))); }
    JSONObject teacher(int id) { return find(teachers, "userId", id); }
    JSONObject course(int id) { return find(courses, "id", id); }
    JSONObject province(int id) { return find(provinces, "provinceId", id); }
    JSONObject scope(int id) { return find(scopes, "scopeId", id); }
    JSONObject subject(int id) { return find(subjects, "subjectId", id); }
    JSONObject topic(int id) { return find(topics, "topicId", id); }
    boolean hasChildScopes(int scopeId) { return find(scopes, "parentScopeId", scopeId) != null; }

    JSONObject userByPhone(String phone) {
        for (JSONObject u : users) if (u.getString("username").equals(phone)) return u;
        return null;
    }

    JSONObject city(int id) {
        for (JSONObject p : provinces) {
            JSONObject c = find(list(p, "citys"), "cityId", id);
            if (c != null) return c;
        }
        return null;
    }

    int scopeLevel(JSONObject s) {
        int level = 1;
        for (JSONObject p = scope(s.getIntValue("parentScopeId")); p != null; p = scope(p.getIntValue("parentScopeId"))) level++;
        return level;
    }

    /** The scope and all scopes below it. */
    Set<Integer> scopeTree(int scopeId) {
        Set<Integer> out = new LinkedHashSet<>();
        out.add(scopeId);
        for (JSONObject s : scopes) if (s.getIntValue("parentScopeId") == scopeId) out.addAll(scopeTree(s.getIntValue("scopeId")));
        return out;
    }

    boolean collected(int userId, String type, int id) {
        for (JSONObject c : collects) {
            if (c.getIntValue("userId") == userId && c.getString("type").equals(type) && c.getIntValue("id") == id) return true;
        }
        return false;
    }

    int collectNum(String type, int id) {
        int n = 0;
        for (JSONObject c : collects) if (c.getString("type").equals(type) && c.getIntValue("id") == id) n++;
        return n;
    }

    /** Reasons 1 buy, 2 sign-in, 3 register add points; 4 data, 5 phone bill spend them. */
    void addIntegral(JSONObject u, int reason, int amount, String forName) {
        u.put("integral", u.getIntValue("integral") + (reason >= 4 ? -amount : amount));
        integrals.add(obj("id", newId(), "userId", u.getIntValue("userId"), "sourceReason", reason, "consumeIntegral", amount,
                "childUserName", forName, "createTime", now()));
    }

    JSONObject addRecord(int userId, String type, int courseId, int lectureId, String name, String time) {
        JSONObject r = obj("id", newId(), "userId", userId, "type", type, "courseId", courseId, "lectureId", lectureId,
                "recordName", name, "createTime", time);
        records.add(r);
        return r;
    }

    JSONObject addOrder(int userId, JSONObject course, List<Integer> lectureIds, String time) {
        int id = newId();
        double total = 0;
        for (int l : lectureIds) total += lectures.get(l).getDoubleValue("lecturePrice");
        JSONObject o = obj("subOrderId", String.valueOf(id), "orderNum", "BK" + time.replaceAll("\\D", "") + id, "userId", userId,
                "courseId", course.getIntValue("id"), "lectureIds", lectureIds, "payPrice", Math.round(total * 100) / 100.0,
                "payStatus", "PAY_NON", "orderTime", time);
        orders.add(o);
        JSONObject r = addRecord(userId, "ORDER", course.getIntValue("id"), 0, "购买了《" + course.getString("courseName") + "》", time);
        r.put("subOrderId", o.getString("subOrderId"));
        r.put("status", "待付款");
        return o;
    }

    JSONObject order(String subOrderId) {
        for (JSONObject o : orders) if (o.getString("subOrderId").equals(subOrderId)) return o;
        return null;
    }

    boolean paidLecture(int userId, int lectureId) {
        for (JSONObject o : orders) {
            if (o.getIntValue("userId") == userId && "PAY_SUCCESS".equals(o.getString("payStatus"))
                    && o.getJSONArray("lectureIds").contains(lectureId)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- views

    JSONObject userView(JSONObject u) {
        JSONObject v = pick(u, "userId", "username", "nickName", "studentName", "gender", "childIds", "yearsPeriod", "birthday", "schoolName");
        for (String k : v.keySet()) if (v.get(k) == null) v.put(k, k.equals("gender") || k.equals("yearsPeriod") ? (Object) 0 : "");
        JSONObject p = province(u.getIntValue("province")), c = city(u.getIntValue("city"));
        v.putAll(obj("avatar", fileUrl(u.getString("avatar")), "provinceName", p == null ? "" : p.getString("provinceName"),
                "cityName", c == null ? "" : c.getString("cityName"), "integralRemaining", u.getIntValue("integral")));
        return v;
    }

    JSONObject teacherBrief(JSONObject t) {
        int id = t.getIntValue("userId");
        JSONObject v = pick(t, "userId", "realName", "gender", "subjectName", "gradeName", "sign", "teacherDec", "teachingStuNum",
                "teachingPlanNum", "startNum");
        v.put("headPic", fileUrl(t.getString("headPic")));
        v.put("collectNum", collectNum("TEACHER_COLLECT", id));
        JSONArray cs = new JSONArray();
        for (JSONObject c : courses) if (c.getIntValue("teacherId") == id) cs.add(pick(c, "id", "courseName", "courseDes"));
        v.put("teacherCourses", cs);
        return v;
    }

    JSONObject teacherInfo(JSONObject t, int userId) {
        JSONObject v = teacherBrief(t);
        v.put("isCollect", collected(userId, "TEACHER_COLLECT", t.getIntValue("userId")) ? 1 : 0);
        v.put("teacherLables", t.getJSONArray("lables"));
        JSONArray bs = new JSONArray();
        for (Object b : t.getJSONArray("banners")) bs.add(obj("picUrl", fileUrl((String) b)));
        v.put("teacherBanners", bs);
        return v;
    }

    JSONObject courseBrief(JSONObject c) {
        int id = c.getIntValue("id");
        JSONObject v = pick(c, "id", "courseName", "courseDes", "originalPrice", "realPrice", "picBigUrl");
        JSONObject t = teacher(c.getIntValue("teacherId"));
        JSONObject tv = pick(t, "realName", "cityName", "gradeName", "subjectName");
        tv.put("headPic", fileUrl(t.getString("headPic")));
        int n = 0;
        for (JSONObject l : lectures.values()) if (l.getIntValue("courseId") == id) n++;
        v.putAll(obj("teacher", tv, "teacherName", tv.getString("realName"), "teacherGradeName", tv.getString("gradeName"),
                "collectNum", collectNum("COURSE_COLLECT", id), "sortNum", n));
        return v;
    }

    JSONObject courseDetail(JSONObject c, int userId) {
        JSONObject t = teacher(c.getIntValue("teacherId"));
        JSONObject v = pick(c, "id", "courseName", "courseLables");
        v.putAll(obj("teacherDec", t.getString("teacherDec"), "startNum", t.getIntValue("startNum"),
                "isCollect", collected(userId, "COURSE_COLLECT", c.getIntValue("id")) ? 1 : 0));
        JSONArray chapters = new JSONArray();
        for (JSONObject ch : list(c, "chapters")) {
            JSONArray ls = new JSONArray();
            for (JSONObject l : list(ch, "lectures")) ls.add(pick(l, "id", "lectureName", "lecturePrice", "videoId", "chapterId", "chapterName"));
            chapters.add(obj("lectures", ls));
        }
        v.put("courseChapterLectureVos", chapters);
        return v;
    }

    JSONObject recordView(JSONObject r) {
        JSONObject v = pick(r, "id", "userId", "type", "courseId", "lectureId", "recordName", "createTime");
        JSONObject c = course(r.getIntValue("courseId")), l = lectures.get(r.getIntValue("lectureId"));
        v.putAll(obj("courseType", c == null ? r.getString("type") : c.getString("courseType"),
                "courseTime", l == null ? 0 : l.getIntValue("courseTime"),
                "status", r.getString("status") == null ? "" : r.getString("status"),
                "subOrderId", r.getString("subOrderId") == null ? "" : r.getString("subOrderId")));
        if (v.get("recordName") == null && l != null) {
            v.put("recordName", "观看了《" + c.getString("courseName") + "》" + l.getString("lectureName"));
        }
        return v;
    }

    JSONObject orderView(JSONObject o) {
        JSONObject v = pick(o, "subOrderId", "orderNum", "payPrice", "payStatus", "orderTime");
        JSONObject c = course(o.getIntValue("courseId")), t = teacher(c.getIntValue("teacherId"));
        v.putAll(obj("courseName", c.getString("courseName"), "realName", t.getString("realName"), "teacherName", t.getString("realName"),
                "headPic", fileUrl(t.getString("headPic"))));
        return v;
    }

    JSONObject topicView(JSONObject t, JSONObject paper) {
        JSONArray opts = new JSONArray();
        JSONArray names = t.getJSONArray("options");
        for (int i = 0; i < names.size(); i++) opts.add(obj("optionAnswer", String.valueOf((char) ('A' + i)), "optionName", html(names.getString(i))));
        JSONArray userAns = new JSONArray();
        String ans = paper == null ? null : paper.getJSONObject("answers").getString(t.getString("topicId"));
        if (ans != null) userAns.add(ans);
        return obj("questionContent", html(t.getString("question")), "options", opts, "userAns", userAns,
                "answerAnalysis", html(t.getString("analysis")));
    }

    static String html(String text) {
        return "<p><span>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</span></p>";
    }

    /** One page of the list, pages counted from 1. */
    static <T> List<T> page(List<T> all, String page, String size, int defaultSize) {
        int p = Math.max(1, num(String.valueOf(page))), s = num(String.valueOf(size));
        if (s <= 0) s = defaultSize;
        int from = Math.min(all.size(), (p - 1) * s);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + s)));
    }
}
