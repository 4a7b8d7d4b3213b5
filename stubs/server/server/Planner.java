/*
 * Stand-in backend (see StubServer): daily todos (with order and sign-in streaks), day events, the
 * life plan (time items, goal, theme, directions, samples), auspicious times, letters and quotes.
 */
package server;

import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static server.Store.i;
import static server.Store.list;
import static server.Store.map;
import static server.Store.s;

class Planner {
    static final String[][] ICONS = {{"生活", "早起", "喝水", "早睡", "整理"}, {"运动", "跑步", "瑜伽", "健身"},
            {"学习", "阅读", "背单词", "写作"}};
    static final String[][] HABITS = {{"木", "晨间散步", "多接触绿植与户外，顺应木气生发"}, {"火", "午间小憩", "火旺易躁，午间静心片刻"},
            {"土", "规律三餐", "土主脾胃，饮食有节"}, {"金", "深呼吸练习", "金主肺，练习呼吸收敛心神"},
            {"水", "睡前泡脚", "水主肾，温养精力"}};
    static final String[][] THEMES = {{"1", "事业有成", "在事业上达成目标"}, {"2", "财务自由", "积累财富"},
            {"3", "家庭美满", "经营家庭"}, {"4", "身心健康", "保持健康"}};

    /** The example person: the sample relation report the app opens (person 76) and the plan the life plan shows as 示例. */
    static final int SAMPLE = 76;
    /** The example person's points: type (1 year-month, 2 year, 3 age, 4 education), date or age, stage, icon, content. */
    static final Object[][] SAMPLE_PLAN = {{4, 7, "小学", 21, "背上书包去上学"}, {4, 18, "大学", 22, "离家去读喜欢的专业"},
            {2, "2011", "", 1, "第一份工作，开始独立生活"}, {3, 30, "", 3, "和家人搬进自己的家"},
            {1, "2031-10", "", 23, "出版一本自己的书"}, {3, 60, "", 12, "和老伴一起环游世界"}};

    static void register(StubServer s) {
        Store st = s.store;
        User sample = new User(SAMPLE);
        sample.p.putAll(map("nick_name", "示例", "birthday", "1988-09-16 09:00:00", "birthplace", "浙江省杭州市", "gender", 2,
                "goal_content", "做喜欢的事，照顾好家人", "the_theme", 2));
        for (Object[] p : SAMPLE_PLAN) {
            node(st, sample).putAll(map("type", p[0], p[1] instanceof String ? "date" : "age", p[1], "education_stage", p[2],
                    "icon_id", p[3], "content", p[4], "updated_at", Store.now()));
        }
        st.users.add(sample);
        // daily todos
        s.post("/api/diy-daily/getIconList", r -> {
            List<Object> groups = new ArrayList<>();
            for (int g = 0; g < ICONS.length; g++) {
                List<Object> icons = new ArrayList<>();
                for (int k = 1; k < ICONS[g].length; k++) {
                    icons.add(icon(g * 10 + k, ICONS[g][k]));
                }
                groups.add(map("title", ICONS[g][0], "list", icons));
            }
            return map("list", groups);
        });
        s.post("/api/diy-daily/getList", r -> {
            User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>(u.t("daily"));
            // DailyTodoEventActivity saves the first cell with the highest sort
            l.sort((a, b) -> i(b.get("sort")) - i(a.get("sort")));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> d : l) {
                out.add(daily(u, d));
            }
            return map("list", out, "recommend_count", recommend(u).size());
        });
        s.post("/api/diy-daily/save", r -> {
            User u = r.user();
            String title = r.need("title");
            int icon = r.needNum("icon_id");
            Map<String, Object> d = r.num("id", 0) > 0 ? Store.row(u.t("daily"), r.num("id", 0), "事项") : null;
            if (d == null) {
                d = map("id", st.nextId(), "user_id", u.id, "type", 1, "task_id", 0, "push_open", 0,
                        "sort", u.t("daily").size(), "start_date", Store.today(), "created_at", Store.now());
                u.t("daily").add(d);
            }
            d.put("title", title);
            d.put("icon_id", icon);
            d.put("updated_at", Store.now());
            return list();
        });
        s.post("/api/diy-daily/delDaily", r -> {
            User u = r.user();
            u.t("daily").remove(Store.row(u.t("daily"), r.needNum("id"), "事项"));
            return list();
        });
        s.post("/api/diy-daily/sortSave", r -> {
            User u = r.user();
            JsonElement data = r.json.get("data");
            if (data == null || !data.isJsonArray()) {
                throw new StubServer.Fail("缺少参数: data");
            }
            for (JsonElement e : data.getAsJsonArray()) {
                Store.row(u.t("daily"), e.getAsJsonObject().get("id").getAsInt(), "事项")
                        .put("sort", e.getAsJsonObject().get("sort").getAsInt());
            }
            return list();
        });
        s.post("/api/diy-daily/getRecommendDailyList", r -> map("list", recommend(r.user())));
        s.post("/api/diy-daily/addRecommendToList", r -> {
            User u = r.user();
            int id = r.needNum("id");
            for (Map<String, Object> h : recommend(u)) {
                if (i(h.get("id")) == id) {
                    if (Boolean.TRUE.equals(h.get("has_add"))) {
                        throw new StubServer.Fail("已添加过该事项");
                    }
                    u.t("daily").add(map("id", st.nextId(), "user_id", u.id, "type", 2, "task_id", id, "title", h.get("title"),
                            "icon_id", h.get("icon_id"), "push_open", 0, "sort", u.t("daily").size(),
                            "start_date", Store.today(), "created_at", Store.now(), "updated_at", Store.now()));
                    return list();
                }
            }
            throw new StubServer.Fail("推荐事项不存在: " + id);
        });
        s.post("/api/diy-daily/changePushOpenStatus", r -> {
            // the to-do screen passes the recommended entry's id, the daily's task_id
            Map<String, Object> d = null;
            for (Map<String, Object> t : r.user().t("daily")) {
                d = i(t.get("task_id")) == r.needNum("id") ? t : d;
            }
            d = d != null ? d : Store.row(r.user().t("daily"), r.needNum("id"), "事项");
            d.put("push_open", i(d.get("push_open")) == 1 ? 0 : 1);
            return list();
        });
        s.post("/api/diy-daily/signIn", r -> {
            Map<String, Object> d = Store.row(r.user().t("daily"), r.needNum("id"), "事项");
            @SuppressWarnings("unchecked")
            List<Object> days = (List<Object>) d.computeIfAbsent("signins", k -> new ArrayList<Object>());
            if (!days.contains(Store.today())) {
                days.add(Store.today());
            }
            d.put("last_signin_date2", d.get("last_signin_date"));
            d.put("last_signin_date", Store.today());
            return map("days", streak(days));
        });

        // day events
        StubServer.Handler dayEvents = r -> {
            User u = r.user();
            String date = r.str("date", Store.today());
            Fate f = new Fate(u);
            List<Object> today = new ArrayList<>();
            for (int k = 0; k < Fate.AREAS.length; k++) {
                int sc = f.score("event", Fate.AREAS[k], date);
                int id = Math.abs((date + k).hashCode() % 100000);
                Map<String, Object> fb = find(u.t("event_feedback"), "id", id);
                today.add(map("id", id, "type", k + 1, "content", Fate.AREAS[k] + "方面" + Fate.tone(sc),
                        "feedback", fb == null ? 0 : 1, "color", map("color_1", sc >= 70 ? "#FF7A5C" : "#5C8DFF",
                                "color_2", "#FFFFFF", "color_3", "#23275B", "color_4", "#F5F6FA")));
            }
            for (Map<String, Object> e : u.t("own_events")) {
                if (date.equals(e.get("date"))) {
                    today.add(map("id", e.get("id"), "type", 0, "content", e.get("content"), "feedback", 1,
                            "color", map("color_1", "#23275B", "color_2", "#FFFFFF", "color_3", "#23275B", "color_4", "#F5F6FA")));
                }
            }
            List<Object> nums = new ArrayList<>(), axis = new ArrayList<>(), dates = new ArrayList<>();
            for (String d : lastDays(date, 7)) {
                nums.add(f.score("day", d));
                axis.add(d.substring(5));
                dates.add(d);
            }
            return map("title", date + " " + f.who(), "today_list", today, "show", true,
                    "chart_data", map("num", nums, "x_axis", axis, "date_arr", dates));
        };
        s.post("/api/day-event/getData", dayEvents);
        s.post("/api/day-event/feedbackNewEvent", r -> {
            User u = r.user();
            u.t("own_events").add(map("id", st.nextId(), "content", r.need("content"), "date", r.str("date", Store.today())));
            return list();
        });
        s.post("/api/day-event/tagEventHappen", r -> {
            r.user().t("event_feedback").add(map("id", r.needNum("id"), "created_at", Store.now()));
            return list();
        });

        // life plan
        s.post("/api/time-manage/save", r -> {
            User u = r.user();
            int id = r.num("id", 0);
            Map<String, Object> t = id > 0 ? Store.row(u.t("time_items"), id, "人生节点") : null;
            if (t == null) {
                t = node(st, u);
            }
            for (String k : new String[]{"type", "icon_id", "title_hidden", "age", "age_hidden"}) {
                if (r.str(k) != null) {
                    t.put(k, r.num(k, 0));
                }
            }
            for (String k : new String[]{"content", "date", "education_stage"}) {
                if (r.str(k) != null) {
                    t.put(k, r.str(k));
                }
            }
            t.put("updated_at", Store.now());
            return list();
        });
        s.post("/api/time-manage/del", r -> {
            User u = r.user();
            u.t("time_items").remove(Store.row(u.t("time_items"), r.needNum("id"), "人生节点"));
            return list();
        });
        s.post("/api/time-manage/getList", r -> {
            User u = r.has("user_id") ? st.need(r.num("user_id", 0)) : r.user();
            u.p.put("plan_reads", u.num("plan_reads") + (u == r.user ? 0 : 1));
            return plan(r, u);
        });
        s.post("/api/time-manage/getExampleTimeList", r -> {
            User o = st.need(r.needNum("sample_id"));
            o.p.put("plan_reads", o.num("plan_reads") + 1);
            return plan(r, o);
        });
        s.post("/api/time-manage/getExampleList", r -> {
            User u = r.user();
            boolean focus = r.num("is_focus", 0) == 1;
            List<Object> out = new ArrayList<>();
            for (User o : st.users) {
                boolean f = find(u.t("focus"), "sample_id", o.id) != null;
                if (o != u && !o.t("time_items").isEmpty() && (!focus || f)) {
                    Map<String, Object> p = plan(r, o);
                    Fate fa = new Fate(o);
                    out.add(map("sample_id", o.id, "goal", p.get("goal"), "list", p.get("list"),
                            "profile", map("avatar", o.str("avatar"), "nick_name", o.name(), "birthday", o.str("birthday"),
                                    "bir_str", fa.known() ? fa.year + "年生 " + fa.constellation() : "", "gender", o.num("gender"),
                                    "is_focus", f ? 1 : 0, "tag", fa.element().isEmpty() ? "" : "五行属" + fa.element(), "type", "user")));
                }
            }
            return out;
        });
        s.post("/api/time-manage/focusPeople", r -> {
            User u = r.user();
            int id = st.need(r.needNum("sample_id")).id;
            Map<String, Object> f = find(u.t("focus"), "sample_id", id);
            if (f == null) {
                u.t("focus").add(map("sample_id", id));
            } else {
                u.t("focus").remove(f);
            }
            return list();
        });
        s.post("/api/time-manage/getGoalList", r -> {
            List<Object> out = new ArrayList<>();
            for (String[] t : THEMES) {
                out.add(map("title", t[1], "remark", t[2], "icon", "img/theme/" + t[0] + ".png",
                        "icon_no_border", "img/theme/" + t[0] + "_plain.png"));
            }
            return map("list", out);
        });
        s.post("/api/time-manage/saveTheme", r -> {
            int th = r.num("the_theme", 0);
            if (th < 1 || th > THEMES.length) {
                throw new StubServer.Fail("主题不存在: " + th);
            }
            r.user().p.put("the_theme", th);
            return list();
        });
        s.post("/api/time-manage/saveGoal", r -> {
            User u = r.user();
            u.p.put("goal_content", r.need("content"));
            u.p.put("goal_image", r.str("image", ""));
            return list();
        });
        s.post("/api/time-manage/getQrcodeByTheme", r -> {
            User u = r.user();
            String base = r.server.url() + "share/life_plan?theme=" + r.num("the_theme", 0) + "&uid="
                    + (r.has("sample_id") ? r.num("sample_id", 0) : u.id) + "&gowhere=" + r.num("gowhere", 0);
            return map("qrcode_base64", Img.qr(base + "&to=detail"), "qrcode_base64_godownload", Img.qr(base + "&to=download"),
                    "qrcode_base64_pyq_godetail", Img.qr(base + "&to=detail&from=pyq"),
                    "qrcode_base64_pyq_godownload", Img.qr(base + "&to=download&from=pyq"));
        });

        // directions
        s.post("/api/direction/getList", r -> map("list", r.user().t("directions")));
        s.post("/api/direction/add", r -> {
            User u = r.user();
            int id = st.nextId();
            u.t("directions").add(0, map("id", id, "user_id", u.id, "content", r.need("content"), "status", 0, "ding_num", 0,
                    "complete_at", null, "deleted_at", null, "created_at", Store.now(), "updated_at", Store.now()));
            return map("id", id);
        });
        s.post("/api/direction/getInfo", r -> {
            int id = r.needNum("id");
            for (User o : st.users) {
                for (Map<String, Object> d : o.t("directions")) {
                    if (i(d.get("id")) == id) {
                        Map<String, Object> m = new java.util.LinkedHashMap<>(d);
                        m.put("nick_name", o.name());
                        m.put("avatar", o.str("avatar"));
                        return map("info", m);
                    }
                }
            }
            throw new StubServer.Fail("方向不存在: " + id);
        });
        s.post("/api/direction/complete", r -> {
            Map<String, Object> d = Store.row(r.user().t("directions"), r.needNum("id"), "方向");
            d.put("status", 1);
            d.put("complete_at", Store.now());
            return list();
        });
        s.post("/api/direction/getQrcodeById", r -> {
            Map<String, Object> d = Store.row(r.user().t("directions"), r.needNum("id"), "方向");
            return map("qrcode_base64", Img.qr(r.server.url() + "share/direction?id=" + d.get("id")));
        });
        s.post("/api/direction/getGDset", r -> {
            User u = r.user();
            int ding = 0;
            for (Map<String, Object> d : u.t("directions")) {
                ding += i(d.get("ding_num"));
            }
            return map("direc_set", !u.t("directions").isEmpty(), "goal_set", !u.str("goal_content").isEmpty(),
                    "direc_ding_num", ding, "goal_read_num", u.num("plan_reads"));
        });
        s.post("/api/zeri-kits/getTimeList", r -> {
            User u = r.user();
            int type = r.needNum("type");
            User other = r.has("other_id") ? st.need(r.num("other_id", 0)) : null;
            Fate f = new Fate(u);
            List<Object> good = new ArrayList<>();
            for (String d : nextDays(60)) {
                int sc = f.score("zeri", type, d) + (other == null ? 0 : new Fate(other).score("zeri", type, d)) / 2;
                if (sc >= (other == null ? 88 : 120)) {
                    good.add(d);
                }
            }
            return map("list", good);
        });

        // letters
        s.post("/api/melancholy/hasNotRead", r -> {
            for (Map<String, Object> l : r.user().t("letters")) {
                if (i(l.get("type")) == 2 && i(l.get("is_read")) == 0) {
                    return map("has_not_read", true);
                }
            }
            return map("has_not_read", false);
        });
        s.post("/api/melancholy/getContentList", r -> {
            User u = r.user();
            int root = r.num("root_id", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> l : u.t("letters")) {
                if (root == 0 ? i(l.get("root_id")) == 0 : (i(l.get("root_id")) == root || i(l.get("id")) == root)) {
                    l.put("is_read", 1);
                    out.add(l);
                }
            }
            return map("list", out, "paper_count", u.num("paper_count"));
        });
        s.get("/api/melancholy/draft", r -> {
            User u = r.user();
            // root_list: the latest letter of each thread, newest first (the screens read the first)
            List<Object> roots = new ArrayList<>();
            List<Integer> threads = new ArrayList<>();
            int replies = 0;
            for (int k = u.t("letters").size() - 1; k >= 0; k--) {
                Map<String, Object> l = u.t("letters").get(k);
                int thread = i(l.get("root_id")) == 0 ? i(l.get("id")) : i(l.get("root_id"));
                if (!threads.contains(thread)) {
                    threads.add(thread);
                    roots.add(l);
                }
                replies += i(l.get("type")) == 2 ? 1 : 0;
            }
            // count: the letter papers held, which CleverBagLetterActivity shows and sells
            return map("count", u.num("paper_count"), "reply_count", replies, "root_list", roots);
        });
        s.post("/api/melancholy/createOrUpdate", r -> {
            User u = r.user();
            String content = r.need("content");
            int sent = r.num("sent", 0);
            Map<String, Object> l = r.num("id", 0) > 0 ? Store.row(u.t("letters"), r.num("id", 0), "信件") : null;
            if (l != null && i(l.get("sent")) == 1) {
                throw new StubServer.Fail("信件已寄出");
            }
            if (sent == 1) {
                if (u.num("paper_count") <= 0) {
                    throw new StubServer.Fail("信纸不足，请先购买");
                }
                u.p.put("paper_count", u.num("paper_count") - 1);
            }
            if (l == null) {
                l = map("id", st.nextId(), "root_id", r.num("root_id", 0), "type", 1, "is_read", 1);
                u.t("letters").add(l);
            }
            l.put("content", content);
            l.put("sent", sent);
            if (sent == 1) {
                int root = i(l.get("root_id")) == 0 ? i(l.get("id")) : i(l.get("root_id"));
                u.t("letters").add(map("id", st.nextId(), "root_id", root, "type", 2, "is_read", 0, "sent", 1,
                        "content", "见字如面。你信中说到「" + (content.length() > 20 ? content.substring(0, 20) + "…" : content)
                                + "」。" + new Fate(u).who() + "，这段时间" + Fate.tone(new Fate(u).score("letter", content)) + "，慢慢来。"));
            }
            return list();
        });

        // quotes: one a day for the last days, worked out from the reader's element and the date
        s.post("/api/quotes-center/getQuotesList", r -> {
            User u = r.user();
            String type = r.str("type");
            List<Object> all = new ArrayList<>();
            for (String d : lastDays(Store.today(), 30)) {
                Map<String, Object> q = quote(u, d);
                if (type == null || type.isEmpty() || type.equals(q.get("type"))
                        || ("bookmark".equals(type) && Boolean.TRUE.equals(q.get("has_bookmark")))) {
                    all.add(0, q);
                }
            }
            Map<String, Object> page = Store.page(all, r.num("page", 1), 10);
            return map("list", page.get("data"));
        });
        s.post("/api/quotes-center/bookmarks", r -> {
            User u = r.user();
            int id = r.needNum("id");
            Map<String, Object> b = find(u.t("bookmarks"), "id", id);
            if (b == null) {
                u.t("bookmarks").add(map("id", id));
            } else {
                u.t("bookmarks").remove(b);
            }
            return list();
        });
    }

    static Map<String, Object> icon(int id, String name) {
        String base = "img/icon/" + id;
        return map("id", id, "type", name, "cs_icon", base + "_cs.png", "hk_icon", base + "_hk.png",
                "hs_icon", base + "_hs.png", "qhs_icon", base + "_qhs.png");
    }

    static String iconName(int id) {
        int g = id / 10, k = id % 10;
        return g < ICONS.length && k > 0 && k < ICONS[g].length ? ICONS[g][k] : "";
    }

    static Map<String, Object> daily(User u, Map<String, Object> d) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(icon(i(d.get("icon_id")), iconName(i(d.get("icon_id")))));
        m.putAll(d);
        m.remove("signins");
        @SuppressWarnings("unchecked")
        List<Object> days = (List<Object>) d.get("signins");
        m.put("days", days == null ? 0 : streak(days));
        m.put("last_signin_date", d.get("last_signin_date"));
        m.put("deleted_at", null);
        if (i(d.get("task_id")) > 0) {
            m.put("task_info", find(recommend(u), "id", i(d.get("task_id"))));
        }
        return m;
    }

    /** Habits suited to the user: the one for each element, the user's own element first. */
    static List<Map<String, Object>> recommend(User u) {
        String el = new Fate(u).element();
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = 0; k < HABITS.length; k++) {
            String[] h = HABITS[k];
            int id = 900 + k;
            boolean added = false;
            int push = 0;
            for (Map<String, Object> d : u.t("daily")) {
                if (i(d.get("task_id")) == id) {
                    added = true;
                    push = i(d.get("push_open"));
                }
            }
            Map<String, Object> m = new java.util.LinkedHashMap<>(icon(k + 1, h[1]));
            m.putAll(map("id", id, "icon_id", k + 1, "title", h[1], "content", h[2], "colorful_content", h[2],
                    "expression", "五行" + h[0], "bearing", h[0].equals(el) ? "与你的五行相合" : "", "engine", 1, "expand", "",
                    "expandLink", "", "expandLink_text", "", "has_add", added, "lifetime", 21, "push_open", push, "type", 2,
                    "created_at", "", "updated_at", "", "deleted_at", null));
            if (h[0].equals(el)) {
                out.add(0, m);
            } else {
                out.add(m);
            }
        }
        return out;
    }

    static int streak(List<Object> days) {
        int n = 0;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        while (days.contains(f.format(c.getTime()))) {
            n++;
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return n;
    }

    /** A new point of u's plan, with every field the app reads. */
    static Map<String, Object> node(Store st, User u) {
        Map<String, Object> t = map("id", st.nextId(), "user_id", u.id, "created_at", Store.now(), "is_default", 0, "age_hidden", 0,
                "title_hidden", 0, "education_stage", "", "date", "", "age", 0, "guide_text", "", "diy_title", "",
                "notice_text", "", "deleted_at", "");
        u.t("time_items").add(t);
        return t;
    }

    /** o's plan; the sample_id of one's own plan is the example person's, of another's plan that person's. */
    static Map<String, Object> plan(StubServer.Req r, User o) {
        List<Map<String, Object>> items = new ArrayList<>();
        Fate f = new Fate(o);
        for (Map<String, Object> t : o.t("time_items")) {
            Map<String, Object> m = new java.util.LinkedHashMap<>(t);
            int type = i(t.get("type")), age = i(t.get("age"));
            // a point given by age falls on that birthday
            String date = (type == 3 || type == 4) && f.known() ? String.format("%04d-%02d-%02d", f.year + age, f.month, f.day)
                    : s(t.get("date"));
            String[] d = date.split("-");
            m.put("date", date);
            // of the date as sent: the sample list reads it as 32-bit seconds, which an age's date may pass
            m.put("timestamp", stamp(s(t.get("date"))));
            // the time label as the point picker writes it: 2000年6月, 2000年, 18岁, 7岁上小学 (上小学 with the age hidden)
            m.put("diy_title", type == 3 ? age + "岁" : type == 4 ? (i(t.get("age_hidden")) == 1 ? "" : age + "岁") + "上"
                    + s(t.get("education_stage")) : date.isEmpty() ? "" : d[0] + "年" + (type == 1 && d.length > 1 ? i(d[1]) + "月" : ""));
            items.add(m);
        }
        items.sort((a, b) -> s(a.get("date")).compareTo(s(b.get("date"))));
        // the latest point not after today is now (1), the ones before it past (0), the later ones future (2)
        int now = -1;
        for (int k = 0; k < items.size(); k++) {
            now = s(items.get(k).get("date")).compareTo(Store.today()) <= 0 ? k : now;
        }
        for (int k = 0; k < items.size(); k++) {
            items.get(k).put("is_future", Integer.compare(k, now) + 1);
        }
        return map("list", items, "sample_id", o == r.user ? SAMPLE : o.id, "profile", o.profile(),
                "goal", map("content", o.str("goal_content"), "image", o.str("goal_image"), "the_theme", Math.max(1, o.num("the_theme"))),
                "share_info", map("qrcode_content", r.server.url() + "share/life_plan?uid=" + o.id, "read_num", o.num("plan_reads")));
    }

    static long stamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static Map<String, Object> quote(User u, String day) {
        Fate f = new Fate(u);
        int sc = f.score("quote", day);
        int id = Integer.parseInt(day.replace("-", ""));
        String area = Fate.AREAS[sc % 4];
        return map("id", id, "push_time", day, "type", area, "tag", area, "name", "每日一签",
                "text", day + "，" + area + "：" + Fate.tone(sc) + "。", "text_trans", f.who() + "今日" + area + "指数" + sc,
                "from", f.element().isEmpty() ? "" : "五行" + f.element(), "head_pic", "", "to_link", "", "to_link_de", "",
                "has_bookmark", find(u.t("bookmarks"), "id", id) != null);
    }

    static Map<String, Object> find(List<Map<String, Object>> rows, String key, int value) {
        for (Map<String, Object> m : rows) {
            if (i(m.get(key)) == value) {
                return m;
            }
        }
        return null;
    }

    static List<String> lastDays(String end, int n) {
        List<String> out = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(f.parse(end));
        } catch (Exception e) {
            throw new StubServer.Fail("日期格式错误: " + end);
        }
        for (int k = n - 1; k >= 0; k--) {
            Calendar x = (Calendar) c.clone();
            x.add(Calendar.DAY_OF_MONTH, -k);
            out.add(f.format(x.getTime()));
        }
        return out;
    }

    static List<String> nextDays(int n) {
        List<String> out = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int k = 0; k < n; k++) {
            out.add(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

}
