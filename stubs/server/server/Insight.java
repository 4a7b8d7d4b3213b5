/*
 * Stand-in backend (see StubServer): analyses worked out from the stored profile: self portrait
 * (areas locked until unlocked), advantages, character portrait with another person, lucky calendar,
 * life-event predictions and their feedback, birth-time calibration, the blind test, popups and ads.
 */
package server;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.i;
import static server.Store.list;
import static server.Store.map;
import static server.Store.s;

class Insight {
    static final String[] PORTRAIT_AREAS = {"portrait", "moonandsun", "plant", "incarnation", "fiveelement", "temperature"};
    static final String[] GROUPS = {"common", "family", "family", "family", "friend", "work", "common", "education"};
    static final String[] BLIND = {"你最近常想起一位在%s的故人", "你近来在%s向上有一件放不下的事", "你今年有一次与%s有关的出行"};
    // the direction names the app's compass knows (PreProphecyQuestionActivity.getOrientationText)
    static final String[] DIRS = {"东方", "南方", "西方", "北方"};
    static final String[] LIFE_EVENTS = {"搬家或换城市", "换工作或升学", "结识重要的人", "家中有大的变动", "身体上的一次考验"};

    static void register(StubServer s) {
        Store st = s.store;
        s.get("/api/advert/getAdvert", r -> map("back", list(), "middle", list(), "defult",
                r.num("type", 0) == 1 && r.server.homeAdverts != null ? r.server.homeAdverts : list()));
        s.get("/api/popup", r -> popup(r.user()));
        s.get("/api/popup-v2", r -> popup(r.user()));
        s.post("/api/destiny/getPopup", r -> {
            User u = r.user();
            boolean show = u.num("is_check_bir") != 1 && !u.str("birthday").isEmpty();
            return map("show", show, "pop", map("title", "校准出生时间", "content", "校准后预测更贴近你的经历", "button", "去校准"));
        });

        // self portrait
        s.post("/api/selfPortrait/getSelfPortrait", r -> selfPortrait(st, r.user()));
        s.post("/api/selfPortrait/unlock", r -> {
            User u = r.user();
            String area = r.need("area");
            if (!java.util.Arrays.asList(PORTRAIT_AREAS).contains(area)) {
                throw new StubServer.Fail("分析区域不存在: " + area);
            }
            if (unlocksLeft(st, u) <= 0) {
                throw new StubServer.Fail("解锁次数不足");
            }
            u.t("unlocked").add(map("area", area));
            return map("unlockNum", unlocksLeft(st, u));
        });
        s.post("/api/selfPortrait/getAdvantages", r -> {
            User u = r.user();
            if (!u.t("read").contains(map("page", "advantages"))) {
                u.t("read").add(map("page", "advantages"));
            }
            Fate f = new Fate(u);
            Map<String, Object> good = map(), bad = map();
            String[][] spans = {{"yisheng", "一生"}, {"nian", "今年"}, {"yue", "本月"}};
            for (int k = 0; k < spans.length; k++) {
                int a = f.score("youshi", spans[k][0]), b = f.score("lieshi", spans[k][0]);
                boolean locked = k > 0 && u.t("unlocked").isEmpty();
                good.put(spans[k][0], advantage(st, u, spans[k][1] + "优势", "你" + spans[k][1] + "的优势：" + Fate.tone(a), false));
                bad.put(spans[k][0], advantage(st, u, spans[k][1] + "劣势", "你" + spans[k][1] + "需留意：" + Fate.tone(100 - b), locked));
            }
            return map("youshi", good, "lieshi", bad);
        });
        s.post("/api/selfPortrait/getHomePageData", r -> {
            User u = r.user();
            Fate f = new Fate(u);
            List<Object> babies = new ArrayList<>();
            for (Map<String, Object> b : u.t("babies")) {
                babies.add(People.baby(b));
            }
            return map("banner", map("title", f.who(), "background", "img/banner/" + f.element() + ".png", "moonandsun", f.constellation(),
                    "head_pic", u.str("avatar"), "adjective_pic", "", "portrait_pic", "", "portrait_status", u.num("is_check_bir") == 1 ? "已校准" : "未校准",
                    "describe", list(f.line("事业", Store.today()), f.line("爱情", Store.today()))),
                    "youshi", advantage(st, u, "优势", "你的优势：" + Fate.tone(f.score("youshi")), false),
                    "lieshi", advantage(st, u, "劣势", "你需留意：" + Fate.tone(100 - f.score("lieshi")), u.t("unlocked").isEmpty()),
                    "babies", babies, "banner_can_click", f.known());
        });
        s.post("/api/characterPortrait_v01/getPortrait", r -> {
            User u = r.user();
            int other = r.num("another_id", 0);
            Map<String, Object> m = map("relation_num", u.t("relationships").size(), "no_relation_num", 0,
                    "self", portraitPerson(u));
            if (other > 0) {
                User o = st.need(other);
                People.seen(u, o);
                m.put("another", portraitPerson(o));
                m.put("match", match(u, o));
                m.put("influence", influence(u, o));
            }
            Fate f = new Fate(u);
            m.put("worth_value", map("deal", String.valueOf(f.score("deal")), "heart", String.valueOf(f.score("heart")),
                    "family", String.valueOf(f.score("family")), "intellect", String.valueOf(f.score("intellect")),
                    "average", String.valueOf(f.score("average")), "describe", f.who() + "的价值观"));
            return m;
        });
        s.post("/api/heart-beat/getShareInfo", r -> {
            User u = r.user();
            String url = r.server.url() + "share/heart_beat?inviter_id=" + u.id;
            return map("image", "img/heart_beat/" + new Fate(u).element() + ".png", "url_qrcode_base64", Img.qr(url),
                    "head_pic", u.str("avatar"));
        });

        // lucky calendar
        s.post("/api/dayShipment/getDayShipment", r -> dayShipment(st, r.user(), r.need("time"), r.str("time_type", "day")));
        s.post("/api/dayShipment/getDayShipmentDetail", r -> {
            User u = r.user();
            String time = r.need("time"), type = r.str("time_type", "day");
            Fate f = new Fate(u);
            if (type.equals("day") && time.equals(Store.today()) && !u.t("signins").contains(map("date", time))) {
                u.t("signins").add(map("date", time));
            }
            Map<String, Object> m = map("time", time, "time_type", type, "sign_day_num", u.t("signins").size());
            List<Object> other = new ArrayList<>();
            LocalDate day = LocalDate.parse(time.substring(0, 10));
            // what the score is ranked among: a day among the days of its year, a month among the year's months, a year
            // among those the calendar steps through (the birth year to three years ahead)
            List<LocalDate> span = new ArrayList<>();
            if (type.equals("year")) {
                for (int y = f.year; y <= LocalDate.now().getYear() + 3; y++) {
                    span.add(LocalDate.of(y, 1, 1));
                }
            } else {
                for (LocalDate d = day.withDayOfYear(1); d.getYear() == day.getYear(); d = type.equals("month") ? d.plusMonths(1) : d.plusDays(1)) {
                    span.add(d);
                }
            }
            // the four cards, then the rows LuckyDailySignActivity's list colours by key
            for (String k : new String[]{"事业", "金钱", "爱情", "健康", "情欲", "心情", "社交", "职场", "家庭", "出行"}) {
                // the score, and its rank in the span and (for a day) among the days of its month
                int sc = f.score(k, type, period(type, time)), month = 1, year = 1;
                for (LocalDate d : span) {
                    int higher = f.score(k, type, period(type, d.toString())) > sc ? 1 : 0;
                    year += higher;
                    month += d.getYear() == day.getYear() && d.getMonth() == day.getMonth() ? higher : 0;
                }
                Map<String, Object> card = map("key", k, "num", sc, "desc", list(k + "：" + sc + "分，" + Fate.tone(sc) + "。"),
                        "month_rank", month, "year_rank", year);
                if (java.util.Arrays.asList(Fate.AREAS).contains(k)) {
                    m.put(k, card);
                } else {
                    other.add(card);
                }
            }
            m.put("other", other);
            return m;
        });

        // life-event predictions
        s.post("/api/destiny/getContentList", r -> {
            User u = r.user();
            Map<String, Object> m = map("life_chart", "img/life_chart/" + u.id + ".png");
            Map<String, Object> num = map();
            for (String part : new String[]{"past", "now", "future"}) {
                List<Object> l = new ArrayList<>();
                int right = 0, total = 0;
                for (Map<String, Object> d : destiny(u, part)) {
                    Map<String, Object> fb = Planner.find(u.t("destiny_fb"), "rule_id", i(d.get("rule_id")));
                    if (fb == null) {
                        l.add(d);
                    } else {
                        total++;
                        right += i(fb.get("is_right")) == 1 ? 1 : 0;
                    }
                }
                m.put(part, l);
                num.put(part, map("has_fb", total, "total", total + l.size(), "correct", right,
                        "rate", total == 0 ? 0f : right * 100f / total));
            }
            m.put("num", num);
            return m;
        });
        s.post("/api/destiny/getFeedBackList", r -> {
            User u = r.user();
            List<Object> right = new ArrayList<>(), wrong = new ArrayList<>();
            for (String part : new String[]{"past", "now", "future"}) {
                for (Map<String, Object> d : destiny(u, part)) {
                    Map<String, Object> fb = Planner.find(u.t("destiny_fb"), "rule_id", i(d.get("rule_id")));
                    if (fb != null) {
                        Map<String, Object> m = new LinkedHashMap<>(d);
                        m.put("is_right", fb.get("is_right"));
                        m.put("tab", fb.get("tab") != null ? fb.get("tab") : part);
                        m.put("id", d.get("rule_id"));
                        (i(fb.get("is_right")) == 1 ? right : wrong).add(m);
                    }
                }
            }
            return map("right", right, "wrong", wrong);
        });
        s.post("/api/destiny/feedback", r -> {
            destinyFeedback(r.user(), r.json);
            return map();
        });
        s.post("/api/destiny/batchFeedBack", r -> {
            JsonElement data = null;
            for (String k : r.json.keySet()) {
                data = r.json.get(k);
            }
            if (data == null || !data.isJsonArray()) {
                throw new StubServer.Fail("缺少反馈数据");
            }
            for (JsonElement e : data.getAsJsonArray()) {
                destinyFeedback(r.user(), e.getAsJsonObject());
            }
            return list();
        });
        s.post("/api/birCheck/getQuestion", r -> birthCheck(r.user(), r));

        // blind test: guesses made before any profile is known; three rounds
        StubServer.Handler next = r -> {
            User u = r.user();
            int n = u.t("blind").size();
            int dir = Math.floorMod((u.id * 31 + n * 7), 4);
            String answer = String.format(BLIND[n % BLIND.length], DIRS[dir]);
            return map("answer_id", n + 1, "title", "第" + (n + 1) + "次猜测", "answer", answer,
                    "direction", n % 2 == 0 ? DIRS[dir] : "", "show_img", "");
        };
        s.post("/api/blind-test-v2/next", next);
        s.get("/api/blind-test/next-v3", next);
        StubServer.Handler feedback = r -> {
            User u = r.user();
            u.t("blind").add(map("answer_id", r.needNum("answer_id"), "is_right", r.num("is_right", 0)));
            boolean more = u.t("blind").size() < 3;
            if (!more) {
                u.p.put("is_blind_tests", 1);
                u.p.put("is_blind", 1);
            }
            return map("continue", more, "continue_new", more);
        };
        s.post("/api/blind-test-v2/feedback", feedback);
        s.post("/api/blind-test/feedback", r -> {
            feedback.handle(r);
            return list();
        });
    }

    static Object popup(User u) {
        for (Map<String, Object> o : u.t("orders")) {
            if (i(o.get("order_status")) == 2 && i(o.get("is_read")) == 0) {
                return map("show", true, "popups", map("type", 6, "title", "预测结果已出", "content", s(o.get("forcast_content")),
                        "button", "去查看", "order_sn", o.get("order_sn"), "image", "", "url", "", "baby_id", 0, "new_level", 0));
            }
        }
        return map("show", false, "popups", map("type", 0, "title", "", "content", "", "button", "", "order_sn", "",
                "image", "", "url", "", "baby_id", 0, "new_level", 0));
    }

    static int unlocksLeft(Store st, User u) {
        int invited = 0;
        for (User o : st.users) {
            invited += o.num("inviter_id") == u.id ? 1 : 0;
        }
        return 1 + invited - u.t("unlocked").size();
    }

    static boolean locked(User u, String area) {
        return !u.t("unlocked").contains(map("area", area));
    }

    static Map<String, Object> selfPortrait(Store st, User u) {
        Fate f = new Fate(u);
        Map<String, Object> self = map("user_id", u.id, "nick_name", u.name(), "tran_nick_name", u.name(), "age", f.age(),
                "avatar", u.str("avatar"),
                "adjective", map("name", Fate.tone(f.score("adjective")), "url", "", "font_url", ""),
                "backgroundcolor", map("name", f.element(), "url", "", "font_url", "", "layer", 0));
        for (String area : new String[]{"portrait", "moonandsun", "plant", "incarnation", "fiveelement"}) {
            int sc = f.score(area);
            // MyPortraitReportActivity shows the five element's key (and lights its image), the sun sign as the
            // moon-and-sun key and the character's title
            Map<String, Object> m = map("name", area.equals("fiveelement") ? "五行" + f.element() : f.constellation() + "·" + sc,
                    "key", area.equals("fiveelement") ? f.element() : area.equals("moonandsun") ? f.constellation() : area,
                    "desc", list(f.who() + "：" + Fate.tone(sc)), "describe", list(Fate.tone(sc)),
                    "title", Fate.tone(sc).substring(0, 4) + "的" + f.constellation(), "url", "", "font_url", "", "pic", "",
                    "head_pic", u.str("avatar"), "layer", 1,
                    "lock", locked(u, area), "adjective_pic", "", "portrait_pic", "");
            if (area.equals("moonandsun")) {
                m.put("yang", sc);
                m.put("yin", 100 - sc);
            }
            self.put(area, m);
        }
        int t = f.score("temperature");
        List<Object> tags = new ArrayList<>();
        for (String area : Fate.AREAS) {
            int sc = f.score("temperature", area);
            tags.add(map("title", area, "tem", sc / 3 + "℃", "content", Fate.tone(sc), "color", sc >= 70 ? "#FF7A5C" : "#5C8DFF"));
        }
        int left = unlocksLeft(st, u);
        return map("self", self, "relation_num", u.t("relationships").size(), "no_relation_num", 0,
                "temperature", map("ave", t / 3 + "℃", "ave_temp", t / 3.0, "color", t >= 70 ? "#FF7A5C" : "#5C8DFF",
                        "describe", list("性格温度" + t / 3 + "℃"), "desc", list(Fate.tone(t)), "tag", tags,
                        "lock", locked(u, "temperature"), "percent", t),
                "canUnLock", map("canUnLock", left > 0, "num", Math.max(left, 0), "credit", u.num("credit"), "is_vip", false,
                        "member_used", false, "original_price", 9.9, "preferential_price", 0.0,
                        "revise_birthday", !f.known(), "unlock_type", left > 0 ? 1 : 2),
                "share_desc", list(f.who() + "的性格画像"), "wx_share_desc", list(f.who()));
    }

    static Map<String, Object> advantage(Store st, User u, String title, String desc, boolean lock) {
        List<Object> friends = new ArrayList<>();
        for (Map<String, Object> x : u.t("relationships")) {
            User o = st.byId(i(x.get("other_user_id")));
            if (o != null && !o.str("birthday").isEmpty() && Fate.match(u, o) >= 60) {
                friends.add(map("other_user_id", o.id, "nick_name", o.name(), "avatar", o.str("avatar"),
                        "relation_name", People.relationName(i(x.get("relationship"))), "color", 1));
            }
        }
        // the advantages page (getAdvantages) is where they are read
        return map("title", title, "desc", list(desc), "friends", friends, "lock", lock,
                "status", u.t("read").contains(map("page", "advantages")) ? "已阅读" : "未阅读");
    }

    static Map<String, Object> portraitPerson(User u) {
        Fate f = new Fate(u);
        Map<String, Object> m = map("nick_name", u.name(), "avatar", u.str("avatar"), "user_id", u.id, "age", f.age());
        for (String k : new String[]{"incarnation", "portrait", "plant", "backgroundcolor", "adjective"}) {
            m.put(k, map("name", f.constellation() + "·" + Fate.tone(f.score(k)).substring(0, 4), "url", "", "font_url", "", "layer", 1));
        }
        m.put("fiveelement", map("key", f.element(), "name", "五行" + f.element(), "url", "", "font_url", "", "layer", 1));
        m.put("moonandsun", map("key", f.zodiac(), "name", f.constellation(), "url", "", "font_url", "", "layer", 1));
        return m;
    }

    static Map<String, Object> match(User u, User o) {
        Map<String, Object> m = map("total_score", Fate.match(u, o));
        Fate f = new Fate(u);
        for (String k : new String[]{"external", "inner", "career", "power", "attribute"}) {
            int sc = f.score("match", k, o.id);
            m.put(k, map("score", sc, "rate", sc + "%", "state", Fate.tone(sc)));
        }
        return m;
    }

    static Map<String, Object> influence(User u, User o) {
        Fate f = new Fate(u), g = new Fate(o);
        int a = f.score("influence", o.id), b = g.score("influence", u.id);
        // the two sides' shares of their influence on each other
        int share = Math.round(100f * a / (a + b));
        return map("hasBirthPlace", !o.str("birthplace").isEmpty(), "hasRelationShip", true, "plan_a", true, "has_pay", false,
                "pay_onoff", 1, "both_parties", map("self_rate", share + "%", "another_rate", 100 - share + "%",
                        "describe", u.name() + "与" + o.name() + "：" + Fate.tone((a + b) / 2)),
                "to_self", map("good", map("total_score", a, "other_total_score", b, "total_rate", a,
                        "event", map("now", events(u, o, "now"), "life", events(u, o, "life"))),
                        "bad", map("total_score", 100 - a, "other_total_score", 100 - b, "total_rate", 100 - a, "event", events(u, o, "bad"))),
                "to_another", map("good", map("total_score", b, "total_rate", b,
                        "event", map("now", events(o, u, "now"), "life", events(o, u, "life"))),
                        "bad", map("total_score", 100 - b, "total_rate", 100 - b, "event", events(o, u, "bad"))));
    }

    static List<Object> events(User u, User o, String kind) {
        List<Object> l = new ArrayList<>();
        Fate f = new Fate(u);
        for (String area : Fate.AREAS) {
            int sc = f.score("event", kind, area, o.id);
            l.add(map("title", area, "icon", "", "score", sc, "true_score", sc, "describe", o.name() + "对你的" + area + Fate.tone(sc),
                    "relationInfluence", sc / 100f, "after_important", 0, "gong", area, "has_pay", 0, "pay_onoff", 1));
        }
        return l;
    }

    static Map<String, Object> dayShipment(Store st, User u, String time, String type) {
        Fate f = new Fate(u);
        List<Object> chart = new ArrayList<>();
        for (String d : Planner.lastDays(time.length() >= 10 ? time.substring(0, 10) : Store.today(), 7)) {
            Map<String, Object> num = map();
            for (String area : Fate.AREAS) {
                num.put(area, f.score(area, type, d));
            }
            chart.add(map("x_axis", d.substring(5), "num", num));
        }
        Map<String, Object> self = map();
        for (String area : Fate.AREAS) {
            self.put(area, f.score(area, type, period(type, time)));
        }
        Map<String, Object> groups = new LinkedHashMap<>();
        for (String g : new String[]{"family", "friend", "work", "common", "education"}) {
            groups.put(g, map("title", g, "all_total", 0, "total", map(), "list", new ArrayList<Object>()));
        }
        Map<String, Object> otherNum = map();
        for (Map<String, Object> x : u.t("relationships")) {
            User o = st.byId(i(x.get("other_user_id")));
            if (o == null || o.str("birthday").isEmpty()) {
                continue;
            }
            int type0 = i(x.get("relationship_type"));
            @SuppressWarnings("unchecked")
            Map<String, Object> g = (Map<String, Object>) groups.get(GROUPS[type0 < GROUPS.length ? type0 : 0]);
            Map<String, Object> infl = map();
            for (String area : Fate.AREAS) {
                int v = new Fate(o).score("influence", area, u.id, period(type, time)) - 65;
                infl.put(area, v);
                otherNum.put(area, i(otherNum.get(area)) + v);
                @SuppressWarnings("unchecked")
                Map<String, Object> tot = (Map<String, Object>) g.get("total");
                tot.put(area, i(tot.get(area)) + v);
            }
            g.put("all_total", i(g.get("all_total")) + 1);
            @SuppressWarnings("unchecked")
            List<Object> people = (List<Object>) g.get("list");
            people.add(map("id", o.id, "nick_name", o.name(), "avatar", o.str("avatar"), "birthday", o.str("birthday"),
                    "relationship_type", type0, "influence_num", infl));
        }
        String most = "family";
        for (String g : groups.keySet()) {
            most = i(((Map<?, ?>) groups.get(g)).get("all_total")) > i(((Map<?, ?>) groups.get(most)).get("all_total")) ? g : most;
        }
        return map("chart_data", chart, "time_type", type, "has_read", true,
                "has_signed_in", u.t("signins").contains(map("date", time)), "max_list_key", most, "friend_list", groups,
                "self_num", self, "other_num", otherNum, "other_people_num", otherNum);
    }

    /** The part of a date (yyyy-MM-dd...) a reading of this type depends on: its year, its month or its day. */
    static String period(String type, String time) {
        return time.substring(0, Math.min(time.length(), type.equals("year") ? 4 : type.equals("month") ? 7 : 10));
    }

    /** Predicted life events for a part of life, worked out from the birth data (rule_id is stable per event). */
    static List<Map<String, Object>> destiny(User u, String part) {
        Fate f = new Fate(u);
        List<Map<String, Object>> l = new ArrayList<>();
        if (!f.known()) {
            return l;
        }
        int age = f.age();
        int from = part.equals("past") ? 6 : part.equals("now") ? age : age + 1;
        int to = part.equals("past") ? Math.max(age - 1, 6) : part.equals("now") ? age : age + 10;
        for (int k = 0; k < LIFE_EVENTS.length; k++) {
            int at = from + f.score("destiny", k, part) % Math.max(1, to - from + 1);
            int sc = f.score("destiny", k);
            l.add(map("rule_id", u.id * 100 + (part.equals("past") ? 0 : part.equals("now") ? 30 : 60) + k,
                    "formula_id", k + 1, "event_type", k + 1, "title", LIFE_EVENTS[k], "type", part,
                    "answer", at + "岁前后可能" + LIFE_EVENTS[k], "answer_type", "text", "jixiong", sc >= 60 ? "吉" : "凶",
                    "stime", f.year + at, "etime", f.year + at + 1));
        }
        return l;
    }

    static void destinyFeedback(User u, com.google.gson.JsonObject fb) {
        int id = fb.has("rule_id") ? fb.get("rule_id").getAsInt() : fb.has("id") ? fb.get("id").getAsInt() : 0;
        if (id == 0) {
            throw new StubServer.Fail("缺少参数: rule_id");
        }
        Map<String, Object> old = Planner.find(u.t("destiny_fb"), "rule_id", id);
        if (old != null) {
            u.t("destiny_fb").remove(old);
        }
        // the verdict is filed under the tab sent with it; a re-judgement sends none and keeps the old one
        u.t("destiny_fb").add(map("rule_id", id, "is_right", fb.has("is_right") ? fb.get("is_right").getAsInt() : 1,
                "tab", fb.has("tab") ? fb.get("tab").getAsString() : old != null ? old.get("tab") : null));
    }

    /** Three questions about past events; each option stands for a two-hour birth slot near the given one. */
    static Object birthCheck(User u, StubServer.Req r) {
        Fate f = new Fate(u);
        if (!f.known()) {
            throw new StubServer.Fail("请先填写出生日期");
        }
        if (r.json.has("reset") && r.json.get("reset").getAsBoolean()) {
            u.t("bir_votes").clear();
        }
        JsonElement ans = r.json.get("answer_arr");
        if (ans != null && ans.isJsonArray()) {
            for (JsonElement e : ans.getAsJsonArray()) {
                u.t("bir_votes").add(map("slot", Store.i(e.getAsJsonObject().get("valuee").getAsString())));
            }
        }
        int asked = r.json.has("id") && !r.json.get("id").isJsonNull() ? r.json.get("id").getAsInt() % 10 : 0;
        int base = f.hour / 2;
        if (asked >= 3) {
            int[] votes = new int[12];
            for (Map<String, Object> v : u.t("bir_votes")) {
                votes[Math.floorMod(i(v.get("slot")), 12)]++;
            }
            int best = base;
            for (int k = 0; k < 12; k++) {
                if (votes[k] > votes[best]) {
                    best = k;
                }
            }
            String bir = String.format("%04d-%02d-%02d %02d:00:00", f.year, f.month, f.day, best * 2);
            u.p.put("birthday", bir);
            u.p.put("is_check_bir", 1);
            return map("continue", false, "bir", bir, "num", 3, "total", 3, "radio_or_multi_select", "radio", "question", null);
        }
        int age = 6 + f.score("bir", asked) % Math.max(1, f.age() - 5);
        List<Object> options = new ArrayList<>();
        for (int d = -1; d <= 1; d++) {
            int slot = Math.floorMod(base + d, 12);
            options.add(map("answer", LIFE_EVENTS[Math.floorMod(d + 1 + asked, LIFE_EVENTS.length)], "valuee", String.valueOf(slot)));
        }
        // the last question takes several answers, each a vote for its slot
        String mode = asked == 2 ? "multi-select" : "radio";
        if (asked < 2) {
            options.add(map("answer", "都没有", "valuee", String.valueOf(base)));
        }
        return map("continue", true, "bir", u.str("birthday"), "num", asked + 1, "total", 3, "radio_or_multi_select", mode,
                "question", map("id", u.id * 10 + asked + 1, "valuee", age + (asked == 2 ? "岁前后你经历过哪些事？" : "岁前后你经历过哪件事？"),
                        "answer", null, "answer_type", mode, "biground", asked + 1, "bir_num", 3, "has_feeback", 0, "option", options,
                        "option_num", options.size(), "user_id", u.id, "created_at", Store.now(), "updated_at", Store.now(),
                        "deleted_at", null));
    }
}
