// Stand-in for the app's backend, not the real server: every path the app calls under /beike/,
// answering {"flag":1,"msg":..,"data":..} or {"flag":0,"msg":<reason>} from the Store.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.Set;
import java.util.regex.Pattern;

import static stubserver.Store.find;
import static stubserver.Store.now;
import static stubserver.Store.num;
import static stubserver.Store.nums;
import static stubserver.Store.obj;
import static stubserver.Store.page;
import static stubserver.Store.pick;

/**
 * Answers the stub backend's /beike/ paths with handlers that read and change one shared Store,
 * each replying through ok or fail. call splits the path into segments and takes the longest
 * registered prefix, so ids in the path reach a handler through Req.at, while other parameters
 * arrive through Req.get. Several flows need a call order. First code stores a phone's code, then
 * validateCode marks the phone, and then register or retrievePass use up that mark. selectPaper
 * creates the paper that loadTopic, makeNext, finishPaper, topicAnalysis, cycRecord and report
 * read later.
 */
class Api {
    /** Parameters (query, form or JSON body) and the path segments after the route. */
    static class Req {
        /**
         * Raw parameters by name. get trims them and turns a missing one into "", so handlers test
         * isEmpty rather than null, while updateUser uses containsKey here to tell an absent field
         * from an empty one.
         */
        final Map<String, String> p;
        final List<String> tail;

        Req(Map<String, String> p, List<String> tail) { this.p = p; this.tail = tail; }
        String get(String k) { return p.get(k) == null ? "" : p.get(k).trim(); }
        /** The i-th path segment after the route, or "". */
        String at(int i) { return i < tail.size() ? tail.get(i) : ""; }
    }

    /**
     * Eleven digits: a leading 1, then 3 to 9, then nine more digits; 13812345678 matches and
     * 12812345678 does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Phone-bill amounts (yuan) and their price in points, as the app's tiles show them. */
    private static final Map<String, Integer> BILL = Map.of("20", 500, "30", 700, "50", 1100, "100", 2000);

    private final Store s;
    /**
     * Keys are the slash-joined segments without a leading slash, and call looks them up exactly.
     */
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    /**
     * Unseeded, so each run gives different codes; only code draws from it.
     */
    private final Random random = new Random();

    /**
     * Every handler is bound to this instance and shares s, so all requests see and change the
     * same Store data.
     */
    Api(Store s) {
        this.s = s;
        routes.put("mobile/user/code", this::code);
        routes.put("mobile/user/validateCode", this::validateCode);
        routes.put("mobile/user/register", this::register);
        routes.put("mobile/user/login", this::login);
        routes.put("mobile/user/retrievePass", this::retrievePass);
        routes.put("mobile/user/resetPassword", this::resetPassword);
        routes.put("mobile/user/registerPerfect", this::registerPerfect);
        routes.put("mobile/user/obtainAreaProvince", this::provinces);
        routes.put("mobile/user/obtainAreaCitys", this::cities);
        routes.put("mobile/user/getChildInfo", this::childInfo);
        routes.put("mobile/user/bindChilds", this::bindChilds);
        routes.put("mobile/user/toUserCollect", this::collections);
        // Needs a known user and a non-empty content; the success reply carries no data.
        routes.put("mobile/user/feedback", r -> withUser(r, u -> r.get("content").isEmpty() ? fail("反馈内容不能为空") : ok("感谢您的反馈", null)));
        routes.put("user/center/obtainUser", r -> withUser(r, u -> ok("获取成功", s.userView(u))));
        routes.put("user/center/udpateUser", this::updateUser);
        routes.put("user/center/obtainQiNiuToken", this::qiniuToken);
        routes.put("mobile/company/getCompanyBanners", r -> ok("获取成功", s.banners));
        routes.put("mobile/teacher/getTeacherList", this::teachers);
        routes.put("mobile/teacher/getTeacherInfo", this::teacherInfo);
        // Both collect routes share one handler; the type string decides whether the id is checked
        // against teachers or courses.
        routes.put("mobile/teacher/collectTeacher", r -> collect(r, "TEACHER_COLLECT"));
        routes.put("mobile/tbCourse/collectCourse", r -> collect(r, "COURSE_COLLECT"));
        routes.put("mobile/teacher/getHotArticles", this::articles);
        routes.put("mobile/teacher/toTeacherArticle", this::articlePage);
        routes.put("mobile/tbCourse/getHotsCourse", this::hotCourses);
        routes.put("mobile/tbCourse/getCourseList", this::searchCourses);
        // Pages through every course in store order and returns the same briefs as the other
        // course lists.
        routes.put("mobile/tbCourse/getMoreCourse", r -> ok("获取成功", briefs(page(s.courses, r.get("page"), r.get("pageSize"), 5))));
        routes.put("mobile/tbCourse/getMyCourse", this::myCourses);
        routes.put("mobile/tbCourse/courseDetail", this::courseDetail);
        routes.put("mobile/tbCourse/recordCourse", this::recordCourse);
        routes.put("mobile/tbCourse/getFaceLessonByDate", this::faceLessons);
        routes.put("mobile/payOrder/add", this::addOrder);
        routes.put("mobile/payOrder/findOrders", this::findOrders);
        routes.put("mobile/payOrder/findOrderDetail", this::orderDetail);
        routes.put("mobilePhone/paymentUrl/findOrderStatus", this::orderStatus);
        routes.put("tbUserRecord/getUserRecord", this::userRecords);
        routes.put("tbUserRecord/getUserRecordByTime", this::recordsByTime);
        routes.put("tbUserRecord/getVideoCourseInfo", this::videoCourseInfo);
        routes.put("tbUserInviteRewardsRecord/findUserVoByUserId", this::invitees);
        routes.put("mobile/teacher/getFlows", this::flows);
        routes.put("mobile/teacher/addFlow", this::addFlow);
        routes.put("mobile/teacher/addBill", this::addBill);
        routes.put("mobile/teacher/getIntegralLists", r -> integralList(r, false));
        routes.put("mobile/teacher/getIntegralDHLists", r -> integralList(r, true));
        routes.put("question/scope/subjectList", this::subjects);
        routes.put("question/scope/scopeList", this::scopeList);
        routes.put("question/scope/getReport", this::report);
        routes.put("question/paper/select", this::selectPaper);
        routes.put("question/paper/loadTopic", this::loadTopic);
        routes.put("question/paper/makeNext", this::makeNext);
        routes.put("question/paper/finishPaper", this::finishPaper);
        routes.put("question/paper/topicAnalysis", this::topicAnalysis);
        routes.put("question/paper/cycRecord", this::cycRecord);
    }

    /** Answers the path (below /beike/), or null when no route takes it. */
    Object call(String path, Map<String, String> params) {
        // Empty segments from leading, trailing or doubled slashes are dropped, so
        // "/mobile//user/code/" reaches mobile/user/code.
        List<String> segs = new ArrayList<>();
        for (String seg : path.split("/")) if (!seg.isEmpty()) segs.add(seg);
        // Longest prefix first: for mobile/teacher/getTeacherInfo/7/12, the lookups with five and
        // four segments miss, the one with three hits, and the tail is [7, 12].
        for (int n = segs.size(); n > 0; n--) {
            Function<Req, Object> h = routes.get(String.join("/", segs.subList(0, n)));
            if (h != null) return h.apply(new Req(params, segs.subList(n, segs.size())));
        }
        return null;
    }

    /**
     * flag 1 marks success; fail carries only flag and msg, with no data key.
     */
    static JSONObject ok(String msg, Object data) { return obj("flag", 1, "msg", msg, "data", data); }
    static JSONObject fail(String msg) { return obj("flag", 0, "msg", msg); }

    /**
     * Finds the user named by the userId parameter and runs the action only when s.user returns
     * one, so every wrapped handler fails alike without a login.
     */
    private Object withUser(Req r, Function<JSONObject, Object> a) {
        JSONObject u = s.user(r.get("userId"));
        return u == null ? fail("用户不存在, 请先登录") : a.apply(u);
    }

    /**
     * Keeps the order of the given list, one Store.courseBrief per course.
     */
    private JSONArray briefs(List<JSONObject> courses) {
        JSONArray a = new JSONArray();
        for (JSONObject c : courses) a.add(s.courseBrief(c));
        return a;
    }

    private static void newestFirst(List<JSONObject> l) {
        // reversed() applies to the whole comparator, so both keys run descending. Ties on
        // createTime put the higher id first, for example 9 before 4. A missing createTime becomes
        // the text "null" and sorts as that text. Text order matches time order only when all
        // times share one zero-padded format.
        l.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.getString("createTime"))).thenComparing(o -> o.getIntValue("id")).reversed());
    }

    // ---------------------------------------------------------------- account

    private Object code(Req r) {
        String phone = r.get("username");
        if (!PHONE.matcher(phone).matches()) return fail("手机号码格式不正确");
        // Six digits with leading zeros kept, so 4217 becomes "004217"; a new request replaces the
        // phone's earlier code.
        String code = String.format("%06d", random.nextInt(1000000));
        s.codes.put(phone, code);
        // A fresh code cancels an earlier validation, so register or retrievePass then need the
        // new code validated.
        s.validated.remove(phone);
        // The code is only printed to standard output; no message is sent.
        System.out.println("[stub sms] " + phone + " code " + code);
        return ok("验证码已发送", null);
    }

    private Object validateCode(Req r) {
        // Codes are never removed here, so the same code validates again until code is called for
        // that phone; bindChilds reads these codes too.
        String phone = r.get("username"), code = s.codes.get(phone);
        if (code == null) return fail("请先获取验证码");
        if (!code.equals(r.get("verifyCode"))) return fail("验证码错误");
        s.validated.add(phone);
        return ok("验证成功", null);
    }

    private Object register(Req r) {
        String phone = r.get("username"), pw = r.get("password");
        // Checks run in order: validation, then duplicate phone, then password length; nothing is
        // stored until all pass.
        if (!s.validated.contains(phone)) return fail("请先验证手机验证码");
        if (s.userByPhone(phone) != null) return fail("该号码已注册");
        if (pw.length() < 6) return fail("密码不能少于6位");
        // s.newId is also called by selectPaper for paper ids.
        int id = s.newId();
        // The default nickname is 学友 plus the phone's last four digits, so 13812345678 gives
        // 学友5678. childIds starts empty and grows through bindChilds.
        JSONObject u = obj("userId", id, "username", phone, "password", pw, "nickName", "学友" + phone.substring(7), "childIds", "", "integral", 0);
        s.users.add(u);
        // The validation is used up, so another register or retrievePass needs validateCode again.
        s.validated.remove(phone);
        // Called with reason 3 and 1000 after the user is in the list; integralList treats reasons
        // below 4 as not exchanges.
        s.addIntegral(u, 3, 1000, null);
        return ok("注册成功", id);
    }

    private Object login(Req r) {
        JSONObject u = s.userByPhone(r.get("username"));
        // An unknown phone and a wrong password give different messages.
        if (u == null) return fail("该用户不存在");
        if (!u.getString("password").equals(r.get("password"))) return fail("密码错误");
        return ok("登录成功", s.userView(u));
    }

    private Object retrievePass(Req r) {
        String phone = r.get("username"), pw = r.get("password");
        // Same gate as register, but the user must exist; the mark is cleared only on success, so
        // a too-short password can be retried without a new code.
        if (!s.validated.contains(phone)) return fail("请先验证手机验证码");
        JSONObject u = s.userByPhone(phone);
        if (u == null) return fail("该用户不存在");
        if (pw.length() < 6) return fail("密码不能少于6位");
        u.put("password", pw);
        s.validated.remove(phone);
        return ok("密码修改成功", null);
    }

    private Object resetPassword(Req r) {
        return withUser(r, u -> {
            // The current password comes in password and the new one in newPassword; only the new
            // one is length-checked.
            if (!u.getString("password").equals(r.get("password"))) return fail("原密码错误");
            if (r.get("newPassword").length() < 6) return fail("新密码不能少于6位");
            u.put("password", r.get("newPassword"));
            return ok("密码修改成功", null);
        });
    }

    private Object registerPerfect(Req r) {
        return withUser(r, u -> {
            // The city must be among the province's citys entries, and contains compares with
            // equals, so a city of another province is refused.
            JSONObject p = s.province(num(r.get("province"))), c = s.city(num(r.get("city")));
            if (p == null || c == null || !p.getJSONArray("citys").contains(c)) return fail("请选择正确的地区");
            int years = num(r.get("yearsPeriod"));
            // yearsPeriod must be 0, 1 or 2.
            if (years < 0 || years > 2) return fail("请选择年段");
            u.put("province", p.getIntValue("provinceId"));
            u.put("city", c.getIntValue("cityId"));
            u.put("yearsPeriod", years);
            for (String k : new String[]{"studentName", "schoolName"}) {
                // An empty studentName or schoolName leaves any stored value as it was.
                if (!r.get(k).isEmpty()) u.put(k, r.get(k));
            }
            return ok("信息完善成功", null);
        });
    }

    private Object updateUser(Req r) {
        return withUser(r, u -> {
            boolean any = false;
            for (String k : new String[]{"nickName", "studentName", "gender", "avatar", "birthday"}) {
                // containsKey, not isEmpty, so a field sent empty still overwrites, for example
                // avatar="" clears the avatar, while fields not sent stay unchanged.
                if (!r.p.containsKey(k)) continue;
                // gender is stored as the number num gives, and the others as trimmed text; the
                // cast lets both branches share the type Object.
                u.put(k, k.equals("gender") ? (Object) num(r.get(k)) : r.get(k));
                any = true;
            }
            // A request with none of the five fields fails, even for a known user.
            return any ? ok("修改成功", null) : fail("没有要修改的内容");
        });
    }

    private Object qiniuToken(Req r) {
        // The deadline is one hour ahead, in epoch seconds.
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = "{\"scope\":\"beike\",\"deadline\":" + deadline + "}";
        // The shape is "stubak:", a hash of the current nanoTime, ":", then the URL-safe Base64 of
        // the policy JSON; each token is added to s.tokens.
        String token = "stubak:" + Store.hash(Long.toString(System.nanoTime()).getBytes(StandardCharsets.UTF_8)) + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        s.tokens.add(token);
        return ok("获取成功", token);
    }

    // ---------------------------------------------------------------- areas and children

    private Object provinces(Req r) {
        // new JSONObject(true) keeps insertion order in fastjson.
        JSONObject data = new JSONObject(true);
        // The parameter is read as proviceId. When it is empty, every province comes back with
        // only id and name; otherwise the cities of that one province come back.
        String id = r.get("proviceId");
        if (id.isEmpty()) {
            JSONArray a = new JSONArray();
            for (JSONObject p : s.provinces) a.add(pick(p, "provinceId", "provinceName"));
            data.put("tbAreaProvinces", a);
        } else {
            JSONObject p = s.province(num(id));
            if (p == null) return fail("省份不存在");
            data.put("citys", p.getJSONArray("citys"));
        }
        return ok("获取成功", data);
    }

    private Object cities(Req r) {
        JSONArray a = new JSONArray();
        // Cities of all provinces in one list; no parameter is read.
        for (JSONObject p : s.provinces) a.addAll(p.getJSONArray("citys"));
        return ok("获取成功", obj("citys", a));
    }

    private Object childInfo(Req r) {
        JSONArray a = new JSONArray();
        // Ids that name no user are skipped without an error.
        for (int id : nums(r.get("childIds"))) {
            JSONObject u = s.user(String.valueOf(id));
            if (u != null) a.add(s.userView(u));
        }
        return ok("获取成功", a);
    }

    private Object bindChilds(Req r) {
        JSONObject father = s.user(r.get("fatherId"));
        if (father == null) return fail("请先登录");
        JSONObject child = s.userByPhone(r.get("mobile"));
        if (child == null) return fail("该号码还没有注册");
        int childId = child.getIntValue("userId");
        if (childId == father.getIntValue("userId")) return fail("不能绑定自己");
        // One call toggles the binding. remove((Integer) childId) removes by value and not by
        // position, and bound is true when the child was already listed, which turns the call into
        // an unbind.
        List<Integer> ids = nums(father.getString("childIds"));
        boolean bound = ids.remove((Integer) childId);
        // binding proves the child's phone, unbinding the parent's (the code the screens ask for)
        String code = s.codes.get(bound ? father.getString("username") : child.getString("username"));
        if (code == null) return fail("请先获取验证码");
        if (!code.equals(r.get("verifyCode"))) return fail("验证码错误");
        // father's childIds is rewritten only after the code check passes, so a wrong code changes
        // nothing.
        if (!bound) ids.add(childId);
        StringBuilder sb = new StringBuilder();
        // Rebuilds the comma list, so [12, 40] becomes "12,40" and an empty list gives "" again.
        for (int id : ids) sb.append(sb.length() == 0 ? "" : ",").append(id);
        father.put("childIds", sb.toString());
        return ok(bound ? "解绑成功" : "绑定成功", null);
    }

    // ---------------------------------------------------------------- teachers, articles, collections

    private Object teachers(Req r) {
        // The list screen sends page as the index of its first teacher (0, 3, 6 ..), three at a time.
        int from = "1".equals(r.get("homeFlag")) ? 0 : Math.min(s.teachers.size(), Math.max(0, num(r.get("page"))));
        // homeFlag 1 always shows the first three teachers. Otherwise the start is clamped into
        // 0..size so subList cannot throw: with 7 teachers, page 6 gives one teacher and page 9
        // gives none.
        List<JSONObject> l = s.teachers.subList(from, Math.min(s.teachers.size(), from + 3));
        JSONArray a = new JSONArray();
        for (JSONObject t : l) a.add(s.teacherBrief(t));
        return ok("获取成功", a);
    }

    private Object teacherInfo(Req r) {
        // Teacher id and user id come from the first two tail segments, as in getTeacherInfo/7/12.
        JSONObject t = s.teacher(num(r.at(0)));
        if (t == null) return fail("老师不存在");
        return ok("获取成功", s.teacherInfo(t, num(r.at(1))));
    }

    private Object collect(Req r, String type) {
        boolean teacher = type.equals("TEACHER_COLLECT");
        // The tail is item id then user id, as in collectCourse/5/12.
        int id = num(r.at(0));
        JSONObject u = s.user(r.at(1));
        if (u == null) return fail("请先登录");
        if (teacher ? s.teacher(id) == null : s.course(id) == null) return fail(teacher ? "老师不存在" : "课程不存在");
        int userId = u.getIntValue("userId");
        // A second call for the same user, type and id undoes the first, so data 1 or 0 gives the
        // new state.
        if (s.collected(userId, type, id)) {
            // removeIf drops every matching entry, so no duplicate outlives an undo.
            s.collects.removeIf(c -> c.getIntValue("userId") == userId && c.getString("type").equals(type) && c.getIntValue("id") == id);
            return ok("取消收藏", 0);
        }
        s.collects.add(obj("userId", userId, "type", type, "id", id));
        return ok("加入收藏", 1);
    }

    private Object collections(Req r) {
        return withUser(r, u -> {
            String type = r.get("collectType");
            if (!type.equals("COURSE_COLLECT") && !type.equals("TEACHER_COLLECT")) return fail("收藏类型不正确");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject c : s.collects) {
                // add(0, c) reverses store order, so the latest collection comes first before
                // paging.
                if (c.getIntValue("userId") == u.getIntValue("userId") && c.getString("type").equals(type)) mine.add(0, c);
            }
            JSONArray a = new JSONArray();
            for (JSONObject c : page(mine, r.get("page"), r.get("pageSize"), 10)) {
                JSONArray one = new JSONArray();
                // Each entry wraps one brief in a one-element array under courses or teachers.
                one.add(type.equals("COURSE_COLLECT") ? s.courseBrief(s.course(c.getIntValue("id"))) : s.teacherBrief(s.teacher(c.getIntValue("id"))));
                a.add(obj(type.equals("COURSE_COLLECT") ? "courses" : "teachers", one));
            }
            return ok("获取成功", a);
        });
    }

    private Object articles(Req r) {
        // homeFlag 1 always takes the first page of three; otherwise the request's page and
        // pageSize are used, with 4 passed as the last argument.
        List<JSONObject> l = "1".equals(r.get("homeFlag")) ? page(s.articles, "1", "3", 3)
                : page(s.articles, r.get("page"), r.get("pageSize"), 4);
        JSONArray a = new JSONArray();
        for (JSONObject art : l) {
            a.add(pick(art, "id", "title", "picUrl", "createTime"));
        }
        return ok("获取成功", a);
    }

    private Object articlePage(Req r) {
        JSONObject art = find(s.articles, "id", num(r.at(0)));
        // This route answers with an HTML string rather than a JSON reply, including when the
        // article is missing.
        if (art == null) return "<html><head><meta charset=\"utf-8\"></head><body><p>文章不存在</p></body></html>";
        JSONObject t = s.teacher(art.getIntValue("teacherId"));
        // The title is inserted as it is, while the content goes through Store.html. The link runs
        // stub.jsMethod with the teacher's userId.
        return "<html><head><meta charset=\"utf-8\"><title>" + art.getString("title") + "</title></head><body>"
                + "<h3>" + art.getString("title") + "</h3><p>" + t.getString("realName") + " " + art.getString("createTime") + "</p>"
                + Store.html(art.getString("content"))
                + "<p><a id=\"teacher\" href=\"javascript:stub.jsMethod('" + t.getIntValue("userId") + "')\">查看" + t.getString("realName") + "老师</a></p>"
                + "</body></html>";
    }

    // ---------------------------------------------------------------- courses

    private Object hotCourses(Req r) {
        List<JSONObject> hot = new ArrayList<>();
        // The first four courses with hot equal to 1, in store order.
        for (JSONObject c : s.courses) if (c.getIntValue("hot") == 1 && hot.size() < 4) hot.add(c);
        return ok("获取成功", briefs(hot));
    }

    private Object searchCourses(Req r) {
        List<JSONObject> found = new ArrayList<>();
        // Splits the query on whitespace, and a course matches when any word is part of its
        // courseName. found.contains stops a course being added twice when several words hit it.
        // An empty query leaves only "", which is skipped, so it finds nothing.
        String[] words = r.get("courseName").split("\\s+");
        for (JSONObject c : s.courses) {
            for (String w : words) if (!w.isEmpty() && c.getString("courseName").contains(w) && !found.contains(c)) found.add(c);
        }
        return ok(found.isEmpty() ? "没有找到相关课程" : "获取成功", briefs(found));
    }

    private Object myCourses(Req r) {
        return withUser(r, u -> {
            List<JSONObject> mine = new ArrayList<>();
            // A copy is sorted, so s.orders keeps its own order.
            List<JSONObject> orders = new ArrayList<>(s.orders);
            // Newest orderTime first, so each course appears once, at its latest order. Orders
            // count whatever their payStatus.
            orders.sort(Comparator.comparing((JSONObject o) -> o.getString("orderTime")).reversed());
            for (JSONObject o : orders) {
                JSONObject c = s.course(o.getIntValue("courseId"));
                if (o.getIntValue("userId") == u.getIntValue("userId") && !mine.contains(c)) mine.add(c);
            }
            return ok("获取成功", briefs(page(mine, r.get("page"), r.get("pageSize"), 7)));
        });
    }

    private Object courseDetail(Req r) {
        JSONObject c = s.course(num(r.at(0)));
        if (c == null) return fail("课程不存在");
        return ok("获取成功", s.courseDetail(c, num(r.at(1)))); // user 0: no one logged in
    }

    private Object recordCourse(Req r) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject rec : s.records) {
            // Only records of this userId, compared as text, whose course still exists.
            if (rec.getString("userId").equals(r.get("userId")) && s.course(rec.getIntValue("courseId")) != null) mine.add(rec);
        }
        if (mine.isEmpty()) return fail("暂无课程记录");
        // The course of the newest record is the one returned.
        newestFirst(mine);
        JSONObject c = s.course(mine.get(0).getIntValue("courseId"));
        JSONObject v = pick(c, "id", "courseName", "picBigUrl", "courseType", "courseDes");
        v.put("teacher", s.teacher(c.getIntValue("teacherId")).getString("realName"));
        return ok("获取成功", v);
    }

    private Object faceLessons(Req r) {
        JSONArray a = new JSONArray();
        for (JSONObject f : s.faceLessons) {
            // The normalized date is matched as a prefix of lessonTimeStart, so only the day part
            // is compared.
            if (f.getString("userId").equals(r.get("userId")) && f.getString("lessonTimeStart").startsWith(day(r.get("date")))) {
                a.add(pick(f, "lessonName", "teacherName", "lessonTimeStart", "remark"));
            }
        }
        return ok(a.isEmpty() ? "当天没有课程" : "获取成功", a);
    }

    /** A date as the server reads it: "2017-3-5" is 2017-03-05. */
    private static String day(String date) {
        String[] p = String.valueOf(date).split("-");
        // Input that does not split into three parts is returned unchanged; month and day go
        // through num and are zero-padded, and the year is kept as text.
        return p.length != 3 ? date : String.format("%s-%02d-%02d", p[0], num(p[1]), num(p[2]));
    }

    // ---------------------------------------------------------------- orders

    private Object addOrder(Req r) {
        return withUser(r, u -> {
            JSONObject c = s.course(num(r.get("courseId")));
            if (c == null) return fail("课程不存在");
            // Every lecture must exist and belong to the course, and this is checked before
            // lectures the user has already paid for are dropped.
            List<Integer> ids = nums(r.get("lectureIds"));
            if (ids.isEmpty()) return fail("请选择要购买的课时");
            for (int id : ids) {
                JSONObject l = s.lectures.get(id);
                if (l == null || l.getIntValue("courseId") != c.getIntValue("id")) return fail("课时不属于该课程");
            }
            ids.removeIf(id -> s.paidLecture(u.getIntValue("userId"), id));
            // The order fails when every chosen lecture is already paid for.
            if (ids.isEmpty()) return fail("所选课时已购买");
            return ok("下单成功", s.orderView(s.addOrder(u.getIntValue("userId"), c, ids, now())));
        });
    }

    private Object findOrders(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject o : s.orders) {
            if (!o.getString("userId").equals(r.get("userId"))) continue;
            // An empty payStatus lists all of the user's orders; otherwise only those with exactly
            // that status.
            if (!r.get("payStatus").isEmpty() && !r.get("payStatus").equals(o.getString("payStatus"))) continue;
            l.add(s.orderView(o));
        }
        // The order views are sorted newest first by their orderTime text.
        l.sort(Comparator.comparing((JSONObject o) -> o.getString("orderTime")).reversed());
        return ok("获取成功", l);
    }

    private Object orderDetail(Req r) {
        JSONObject o = s.order(r.get("subOrderId"));
        if (o == null) return fail("订单不存在");
        JSONObject v = s.orderView(o);
        Map<Integer, JSONObject> chapters = new LinkedHashMap<>();
        // Groups lectures by chapterId in the order they first appear in the order, and
        // LinkedHashMap keeps that order. Each group holds lectureName and lecturePrice, and the
        // cast expects the stored ids to be Integers.
        for (Object id : o.getJSONArray("lectureIds")) {
            JSONObject l = s.lectures.get((Integer) id);
            chapters.computeIfAbsent(l.getIntValue("chapterId"), k -> obj("lectureList", new JSONArray()))
                    .getJSONArray("lectureList").add(pick(l, "lectureName", "lecturePrice"));
        }
        // lists is a plain list of the groups, with no chapter id sent.
        v.put("lists", new ArrayList<>(chapters.values()));
        return ok("获取成功", v);
    }

    private Object orderStatus(Req r) {
        JSONObject o = s.order(r.get("subOrderId"));
        if (o == null) return fail("订单不存在");
        // Only PAY_SUCCESS counts as paid; data carries payStatus either way.
        boolean paid = "PAY_SUCCESS".equals(o.getString("payStatus"));
        return ok(paid ? "支付成功" : "订单未支付", pick(o, "payStatus"));
    }

    // ---------------------------------------------------------------- records

    private List<JSONObject> recordsOf(String userId) {
        List<JSONObject> l = new ArrayList<>();
        // Records are turned into views before sorting, so newestFirst reads the view's createTime
        // and id.
        for (JSONObject rec : s.records) if (rec.getString("userId").equals(userId)) l.add(s.recordView(rec));
        newestFirst(l);
        return l;
    }

    private Object userRecords(Req r) {
        JSONObject groups = new JSONObject(true);
        for (JSONObject rec : recordsOf(r.get("userId"))) {
            // Groups by the first ten characters of createTime, the yyyy-MM-dd part, and the
            // ordered object keeps the newest day first.
            String day = rec.getString("createTime").substring(0, 10);
            if (!groups.containsKey(day)) groups.put(day, new JSONArray());
            groups.getJSONArray(day).add(rec);
        }
        return ok("获取成功", groups);
    }

    private Object recordsByTime(Req r) {
        String day = r.get("date");
        if (day.isEmpty()) return fail("请选择日期");
        JSONArray a = new JSONArray();
        // A startsWith match, so a yyyy-MM prefix selects a whole month.
        for (JSONObject rec : recordsOf(r.get("userId"))) if (rec.getString("createTime").startsWith(day)) a.add(rec);
        return ok("获取成功", a);
    }

    private Object videoCourseInfo(Req r) {
        JSONObject c = s.course(num(r.get("courseId")));
        // num of lectureId is used directly as the key of s.lectures.
        JSONObject l = s.lectures.get(num(r.get("lectureId")));
        if (c == null || l == null) return fail("课程不存在");
        // read at the reply's root
        JSONObject v = obj("flag", 1, "msg", "获取成功", "courseName", c.getString("courseName"), "lectureName", l.getString("lectureName"),
                "courseTime", l.getIntValue("courseTime"), "createTime", "");
        // Own records come first and each child's follow, each list newest first. The loop stops
        // at the first VIDEO record of this lecture, so the user's own newest viewing wins, and
        // createTime stays "" when there is none.
        List<JSONObject> recs = recordsOf(r.get("userId"));
        JSONObject u = s.user(r.get("userId")); // a parent sees the records of the children too
        if (u != null) for (int child : nums(u.getString("childIds"))) recs.addAll(recordsOf(String.valueOf(child)));
        for (JSONObject rec : recs) {
            if ("VIDEO".equals(rec.getString("type")) && rec.getIntValue("lectureId") == l.getIntValue("id")) {
                v.put("createTime", rec.getString("createTime"));
                break;
            }
        }
        return v;
    }

    // ---------------------------------------------------------------- points and invitations

    private Object invitees(Req r) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject u : s.users) {
            // Users whose inviterId equals the userId parameter as text.
            if (r.get("userId").equals(u.getString("inviterId"))) {
                l.add(obj("userName", u.get("username"), "createTime", u.get("createTime")));
            }
        }
        newestFirst(l);
        return ok("获取成功", page(l, r.get("page"), r.get("pageSize"), 10));
    }

    private static String operator(String phone) {
        // The first three digits are looked up as a substring of a space-separated list of
        // three-digit prefixes, and flows has already checked the phone, so only whole prefixes
        // match. Any prefix not listed, such as 138, falls to the last name.
        String p3 = phone.substring(0, 3);
        if ("130 131 132 145 155 156 166 175 176 185 186".contains(p3)) return "中国联通";
        if ("133 149 153 173 177 180 181 189 199".contains(p3)) return "中国电信";
        return "中国移动";
    }

    private Object flows(Req r) {
        String phone = r.get("phone");
        if (!PHONE.matcher(phone).matches()) return fail("手机号码格式不正确");
        JSONArray a = new JSONArray();
        for (JSONObject f : s.flows) {
            // Every flow package is offered, each tagged with the carrier name worked out from the
            // phone; a bad phone fails first.
            JSONObject v = pick(f, "id", "p", "integral", "inprice");
            v.put("phoneService", operator(phone));
            a.add(v);
        }
        return ok("获取成功", a);
    }

    /** Spends points for the phone after the password check; data is what remains. */
    private Object spend(Req r, int cost, int reason, String done) {
        return withUser(r, u -> {
            // Checks run in order: a known user, passWord (spelled so) equal to the stored
            // password, phone format, then enough integral. Any failure leaves the points
            // untouched.
            if (!u.getString("password").equals(r.get("passWord"))) return fail("密码错误");
            if (!PHONE.matcher(r.get("phone")).matches()) return fail("手机号码格式不正确");
            if (u.getIntValue("integral") < cost) return fail("积分不足");
            // The reason is 4 for flow and 5 for phone bill, and integralList counts both as
            // exchanges. integral is read again after this call.
            s.addIntegral(u, reason, cost, r.get("phone"));
            return ok(done, u.getIntValue("integral"));
        });
    }

    private Object addFlow(Req r) {
        JSONObject f = find(s.flows, "id", num(r.get("pid")));
        // pid picks the package, and its integral field is the cost.
        return f == null ? fail("流量套餐不存在") : spend(r, f.getIntValue("integral"), 4, "流量兑换成功");
    }

    private Object addBill(Req r) {
        // A trailing ".0" or ".00" is stripped first, so cardnum 50.0 costs 1100 and 50.5 is
        // refused.
        Integer cost = BILL.get(r.get("cardnum").replaceAll("\\.0+$", ""));
        return cost == null ? fail("不支持的充值面额") : spend(r, cost, 5, "话费兑换成功");
    }

    private Object integralList(Req r, boolean exchangesOnly) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject i : s.integrals) {
            if (!i.getString("userId").equals(r.get("userId"))) continue;
            // With exchangesOnly, only sourceReason 4 and above stays, that is the flow and bill
            // spends; register's reason 3 appears only in the full list.
            if (exchangesOnly && i.getIntValue("sourceReason") < 4) continue;
            l.add(i);
        }
        newestFirst(l);
        List<JSONObject> a = new ArrayList<>();
        // Sorted before paging, and each entry keeps four fields.
        for (JSONObject i : page(l, r.get("page"), r.get("pageSize"), 10)) a.add(pick(i, "sourceReason", "consumeIntegral", "childUserName", "createTime"));
        return ok("获取成功", a);
    }

    // ---------------------------------------------------------------- subjects, scopes, papers

    private Object subjects(Req r) { return ok("获取成功", obj("scopeVolumn", "1", "subjects", s.subjects)); }

    private Object scopeList(Req r) {
        // The tail gives parent scope id then subject id, and a negative parent becomes 0.
        int parent = Math.max(0, num(r.at(0))), subject = num(r.at(1));
        if (s.subject(subject) == null) return fail("科目不存在");
        JSONArray a = new JSONArray();
        for (JSONObject sc : s.scopes) {
            if (sc.getIntValue("parentScopeId") != parent || sc.getIntValue("subjectId") != subject) continue;
            JSONObject v = pick(sc, "scopeId", "subjectId", "scopeName");
            // hasNext is 1 when the scope has child scopes, and 0 otherwise.
            v.putAll(obj("scopeLevel", s.scopeLevel(sc), "hasNext", s.hasChildScopes(sc.getIntValue("scopeId")) ? 1 : 0));
            a.add(v);
        }
        return ok("获取成功", a);
    }

    /**
     * selectPaper sets paperUserRelationId equal to paperId, so either id finds the paper here.
     */
    private JSONObject paper(String id) { return find(s.papers, "paperUserRelationId", num(id)); }

    private Object selectPaper(Req r) {
        // The tail is subject id, chosen scope ids, difficulty and user id, in that order.
        JSONObject subject = s.subject(num(r.at(0)));
        if (subject == null) return fail("科目不存在");
        JSONObject u = s.user(r.at(3));
        if (u == null) return fail("请先登录");
        List<Integer> chosen = nums(r.at(1));
        if (chosen.isEmpty()) return fail("您还没有选择科目知识点!");
        Set<Integer> all = new java.util.HashSet<>();
        for (int id : chosen) {
            JSONObject sc = s.scope(id);
            if (sc == null || sc.getIntValue("subjectId") != subject.getIntValue("subjectId")) return fail("知识点不存在");
            // Each chosen scope adds its whole subtree through scopeTree, and the set drops
            // overlaps.
            all.addAll(s.scopeTree(id));
        }
        List<Integer> topicIds = new ArrayList<>();
        // At most the first ten topics, in store order, whose scope is in the set; nothing is
        // random.
        for (JSONObject t : s.topics) if (all.contains(t.getIntValue("scopeId")) && topicIds.size() < 10) topicIds.add(t.getIntValue("topicId"));
        int id = s.newId();
        // One newId serves as both ids. The paper keeps the chosen scopes, not the expanded set,
        // and finishPaper compares against them.
        JSONObject p = obj("paperId", id, "paperUserRelationId", id, "userId", u.getIntValue("userId"), "subjectId", subject.getIntValue("subjectId"),
                "scopeIds", chosen, "difficulty", r.at(2), "topicIds", topicIds, "answers", new JSONObject(true), "createTime", now(), "finished", false);
        s.papers.add(p);
        // An empty paper is still stored and returned with flag 1; only the message differs.
        return ok(topicIds.isEmpty() ? "题库暂时没有该类型的题目" : "组卷成功", pick(p, "paperId", "paperUserRelationId", "topicIds"));
    }

    private Object loadTopic(Req r) {
        JSONObject t = s.topic(num(r.at(0)));
        if (t == null) return fail("题目不存在");
        // The paper id comes from the third tail segment, and topicView receives null when no
        // paper matches.
        return ok("获取成功", s.topicView(t, paper(r.at(2))));
    }

    private Object makeNext(Req r) {
        JSONObject p = paper(r.get("paperUserRelationId"));
        if (p == null) return fail("试卷不存在");
        int topicId = num(r.get("topicId"));
        if (!p.getJSONArray("topicIds").contains(topicId)) return fail("题目不在该试卷中");
        if (r.get("ans").isEmpty()) return fail("请选择答案");
        // Answers are keyed by topic id as text, and a later answer to the same topic replaces the
        // earlier one.
        p.getJSONObject("answers").put(String.valueOf(topicId), r.get("ans"));
        return ok("答案已保存", null);
    }

    /** Whether the paper's answer to the topic is right (unanswered is wrong). */
    private boolean right(JSONObject p, Object topicId) {
        // Compared by equals, so any difference in case or spacing counts as wrong; an unanswered
        // topic gives null, which equals rejects.
        return s.topic((Integer) topicId).getString("answer").equals(p.getJSONObject("answers").getString(String.valueOf(topicId)));
    }

    private Object finishPaper(Req r) {
        JSONObject p = paper(r.get("paperUserRelationId"));
        if (p == null) return fail("试卷不存在");
        // scopeId and difficulty must match the paper, with the scopes compared as sets so that
        // order and repeats do not matter.
        if (!new java.util.HashSet<>(nums(r.get("scopeId"))).equals(new java.util.HashSet<>(p.getJSONArray("scopeIds")))) return fail("知识点与试卷不符");
        if (!r.get("difficulty").equals(p.getString("difficulty"))) return fail("难度与试卷不符");
        int total = p.getJSONArray("topicIds").size(), rights = 0;
        for (Object id : p.getJSONArray("topicIds")) if (right(p, id)) rights++;
        // The percentage right, rounded: 7 of 9 gives round(77.78) = 78, and a paper with no
        // topics scores 0.
        int score = total == 0 ? 0 : Math.round(100f * rights / total);
        // Finishing again recomputes the score from the current answers but adds the CYC record
        // only the first time.
        if (!p.getBooleanValue("finished")) {
            p.put("finished", true);
            s.addRecord(p.getIntValue("userId"), "CYC", 0, 0,
                    "完成了" + s.subject(p.getIntValue("subjectId")).getString("subjectName") + "检测, 得分" + score, now());
        }
        return ok("交卷成功", obj("score", score));
    }

    private Object topicAnalysis(Req r) {
        JSONObject p = paper(r.at(0));
        if (p == null) return fail("试卷不存在");
        // Only the ids come back; topic content comes from loadTopic.
        return ok("获取成功", pick(p, "paperUserRelationId", "topicIds"));
    }

    private Object cycRecord(Req r) {
        // The tail is user id, page and pageSize, and every paper of the user counts, finished or
        // not.
        String userId = r.at(0);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : s.papers) {
            if (!p.getString("userId").equals(userId)) continue;
            JSONObject v = pick(p, "paperId", "subjectId", "createTime");
            JSONArray names = new JSONArray();
            // Names come from the chosen scopes, not from the expanded subtree.
            for (Object id : p.getJSONArray("scopeIds")) names.add(s.scope((Integer) id).getString("scopeName"));
            v.put("scopeNames", names);
            l.add(v);
        }
        newestFirst(l);
        return ok("获取成功", page(l, r.at(1), r.at(2), 10));
    }

    /** Per scope of the subject: topics of the user's finished papers and the share answered wrong. */
    private Object report(Req r) {
        String subjectId = r.get("subjectId"), userId = r.get("userId");
        Map<Integer, int[]> counts = new LinkedHashMap<>();
        for (JSONObject p : s.papers) {
            // Only this user's finished papers of this subject, with both ids compared as text.
            if (!p.getString("userId").equals(userId) || !p.getString("subjectId").equals(subjectId) || !p.getBooleanValue("finished")) continue;
            for (Object id : p.getJSONArray("topicIds")) {
                // Counts by each topic's own scope, which may be a child of a chosen one. c[0]
                // counts topics and c[1] wrong ones, unanswered included. Scopes keep the order in
                // which they first appear.
                int[] c = counts.computeIfAbsent(s.topic((Integer) id).getIntValue("scopeId"), k -> new int[2]);
                c[0]++;
                if (!right(p, id)) c[1]++;
            }
        }
        JSONArray a = new JSONArray();
        for (Map.Entry<Integer, int[]> e : counts.entrySet()) {
            // wrongLv is the wrong share in percent with one decimal: 2 wrong of 3 gives
            // round(666.67) / 10.0 = 66.7.
            a.add(obj("scopeName", s.scope(e.getKey()).getString("scopeName"), "totalQuestion", e.getValue()[0],
                    "wrongLv", Math.round(e.getValue()[1] * 1000.0 / e.getValue()[0]) / 10.0));
        }
        return ok("获取成功", a);
    }
}
