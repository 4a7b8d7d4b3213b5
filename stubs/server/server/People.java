/*
 * Stand-in backend (see StubServer): relationships and contacts (contacts become user records keyed by
 * phone, so a contact who signs up later is the same person), invitations, dating test and
 * candidates, babies and their analysis.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.i;
import static server.Store.list;
import static server.Store.map;
import static server.Store.s;

class People {

    static void register(StubServer s) {
        Store st = s.store;
        s.get("/api/relationship/getRelationship", r -> {
            User u = r.user();
            if (r.has("other_user_id")) {
                return map("data", bean(st, u, rel(u, r.num("other_user_id", 0))));
            }
            int type = r.num("type", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : u.t("relationships")) {
                if (type == 0 || i(x.get("relationship_type")) == type) {
                    out.add(bean(st, u, x));
                }
            }
            return map("data", out);
        });
        s.post("/api/relationship/updateRelationship", r -> {
            User u = r.user();
            Map<String, Object> x = rel(u, r.needNum("other_user_id"));
            x.put("relationship_type", r.num("relationship_type", i(x.get("relationship_type"))));
            x.put("relationship", r.num("relationship", i(x.get("relationship"))));
            x.put("remark", r.str("remark", s(x.get("remark"))));
            return list();
        });
        s.post("/api/relationship/deleteRelationship", r -> {
            User u = r.user();
            u.t("relationships").remove(rel(u, r.needNum("other_user_id")));
            return list();
        });
        s.post("/api/relationship/getHasPortraitNum", r -> {
            int n = 0;
            for (Map<String, Object> x : r.user().t("relationships")) {
                n += st.need(i(x.get("other_user_id"))).str("birthday").isEmpty() ? 0 : 1;
            }
            return map("num", n, "total", r.user().t("relationships").size());
        });
        s.post("/api/dayShipment/getFriendRank", r -> {
            User u = r.user();
            User o = st.need(r.needNum("another_id"));
            int m = Fate.match(u, o);
            int rank = 1;
            for (Map<String, Object> x : u.t("relationships")) {
                if (Fate.match(u, st.need(i(x.get("other_user_id")))) > m) {
                    rank++;
                }
            }
            return map("gender", o.num("gender"), "match_value", m, "rank", rank,
                    "remark", o.name() + "与你的契合度为" + m + "，" + Fate.tone(m));
        });
        s.post("/api/contact/upload", r -> {
            User u = r.user();
            JsonElement data;
            try {
                data = new JsonParser().parse(r.need("contact_data"));
            } catch (RuntimeException e) {
                throw new StubServer.Fail("通讯录数据格式错误");
            }
            if (!data.isJsonObject()) {
                throw new StubServer.Fail("通讯录数据格式错误");
            }
            int added = 0;
            for (Map.Entry<String, JsonElement> e : ((JsonObject) data).entrySet()) {
                String a = e.getKey(), b = e.getValue().isJsonNull() ? "" : e.getValue().getAsString();
                String phone = a.replaceAll("[\\s-]", "").matches("\\+?\\d{6,15}") ? a : b;
                String name = phone == a ? b : a;
                phone = phone.replaceAll("[\\s-]", "");
                if (!phone.matches("\\+?\\d{6,15}")) {
                    continue;
                }
                User o = st.find("phone", phone);
                if (o == null) {
                    o = st.create();
                    o.p.put("phone", phone);
                    o.p.put("nick_name", name);
                    o.p.put("invited_only", true);
                }
                if (o != u && link(u, o, 2, name)) {
                    added++;
                }
            }
            return map("added_count", added);
        });
        s.post("/api/contact/invite", r -> {
            int n = 0;
            for (Map<String, Object> x : r.user().t("relationships")) {
                if (Boolean.TRUE.equals(st.need(i(x.get("other_user_id"))).p.get("invited_only"))) {
                    n++;
                }
            }
            return map("invite_count", n);
        });
        s.get("/api/invite", r -> {
            User u = r.user();
            int from = r.num("from", 1);
            User o = st.need(r.needNum("invite_uid"));
            if (o == u) {
                throw new StubServer.Fail("您不能邀请自己");
            }
            link(u, o, from, "");
            link(o, u, from, "");
            if (u.num("inviter_id") == 0) {
                u.p.put("inviter_id", o.id);
                o.t("invitees").add(map("user_id", u.id));
            }
            return list();
        });

        // dating
        s.post("/api/appointments", r -> {
            User u = r.user();
            int step = r.num("step", 0);
            if (step > 0) {
                String[] q = DATE_STEPS[Math.min(step, DATE_STEPS.length) - 1];
                u.p.put("date_" + q[0], r.num(q[0], 0));
            }
            if (step >= DATE_STEPS.length) {
                u.p.put("date_done", true);
                throw new StubServer.Fail("测试已完成，去看看你的约会卡片吧");
            }
            String[] q = DATE_STEPS[step];
            List<Object> options = new ArrayList<>();
            for (int k = 2; k < q.length; k++) {
                options.add(map("key", k - 1, "value", q[k]));
            }
            return map("step", step + 1, "type", 1, "param", q[0], "question", q[1],
                    "select", list(map("key", 1, "value", "无所谓"), map("key", 0, "value", "有要求")), "options", options);
        });
        s.get("/api/appointments", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (User o : st.users) {
                if (o != u && Boolean.TRUE.equals(o.p.get("date_done")) && suits(u, o)) {
                    out.add(map("user_id", o.id, "avatar", o.str("avatar"), "color", Fate.match(u, o) >= 70 ? 1 : 2,
                            "is_new", rel(u, o.id, false) == null));
                }
            }
            return out;
        });
        s.get("/api/appointments/getInfo", r -> {
            User u = r.user();
            User o = st.need(r.needNum("user_id"));
            Fate f = new Fate(o);
            int m = Fate.match(u, o);
            return map("user_id", o.id, "nick_name", o.name(), "avatar", o.str("avatar"), "age", f.age(),
                    "birthday", o.str("birthday"), "constellation", f.constellation(), "gender", o.num("gender"),
                    "info_array", list(f.who(), "出生地：" + o.str("birthplace")), "match_value", m,
                    "rank_value", 100 - m, "love_value", map("value", f.score("love", u.id), "bonus", m / 10),
                    "lust_value", map("value", f.score("lust", u.id), "bonus", m / 20));
        });
        s.get("/api/appointments/share", r -> {
            User u = r.user();
            Map<String, Object> c = Account.config();
            // each value as a picture of its own, which the stand-in serves (/img/)
            Map<String, Object> m = map("type", "img/date/type/" + enc(new Fate(u).constellation()) + ".png");
            for (String k : new String[]{"height", "weight", "trade", "education"}) {
                m.put(k, "img/date/" + k + "/" + enc(label(c, k, u.num(k))) + ".png");
            }
            m.put("url", r.server.url() + "share/appointment?hd_scene=appointment&inviter_id=" + u.id);
            return m;
        });

        // babies
        StubServer.Handler save = r -> {
            User u = r.user();
            Map<String, Object> b;
            int id = r.num("id", 0);
            if (id > 0) {
                b = Store.row(u.t("babies"), id, "宝宝");
            } else {
                // BabyProfileActivity creates the baby with its first pick (gender, birthday or birthplace)
                b = map("id", st.nextId(), "parent_id", u.id, "created_at", Store.now(), "name", "", "avatar", "",
                        "birthday", "", "birthplace", "", "gender", 0);
                u.t("babies").add(b);
            }
            for (String k : new String[]{"name", "birthday", "birthplace", "avatar"}) {
                if (r.str(k) != null) {
                    b.put(k, r.str(k));
                }
            }
            if (r.has("gender")) {
                b.put("gender", r.num("gender", 0));
            }
            b.put("updated_at", Store.now());
            return baby(b);
        };
        s.post("/api/baby/save-info", save);
        s.post("/api/baby/del-baby", r -> {
            User u = r.user();
            u.t("babies").remove(Store.row(u.t("babies"), r.needNum("baby_id"), "宝宝"));
            return list();
        });
        s.post("/api/baby/getAppMissingOutBabyId", r -> {
            // the last baby whose analysis was never opened (its profile was left unfinished)
            List<Map<String, Object>> babies = r.user().t("babies");
            for (int k = babies.size() - 1; k >= 0; k--) {
                if (!Boolean.TRUE.equals(babies.get(k).get("analysed"))) {
                    return baby(babies.get(k));
                }
            }
            return map();
        });
        s.post("/api/babyAnalyse/getBabyAnalyse", r -> {
            Map<String, Object> b = Store.row(r.user().t("babies"), r.needNum("baby_id"), "宝宝");
            b.put("analysed", true);
            return analyse(r.user(), b);
        });
        s.post("/api/babyAnalyse/setHasRead", r -> {
            Map<String, Object> b = Store.row(r.user().t("babies"), r.needNum("baby_id"), "宝宝");
            b.put("read_" + r.need("keykey"), true);
            return list();
        });
        s.get("/api/baby/share", r -> {
            User u = r.user();
            Map<String, Object> b = Store.row(u.t("babies"), r.needNum("id"), "宝宝");
            Fate f = new Fate(person(b));
            String talent = TALENTS[f.score("talent") % TALENTS.length];
            return map("avatar", b.get("avatar"), "rotary_table_image", "img/baby/talent_" + talent + ".png",
                    "share_url", r.server.url() + "share/baby?id=" + b.get("id") + "&inviter_id=" + u.id,
                    "talent_str", talent, "talent_detail", babyName(b) + "在" + talent + "方面天赋" + f.score("talent", talent) + "分");
        });
        s.post("/api/baby/connect-family", r -> family(r, r.num("type", 0)));
        s.post("/api/baby/share-to-family", r -> family(r, -1));
        s.get("/api/baby-commissions/summary", r -> {
            Map<String, Object> b = Store.row(r.user().t("babies"), r.needNum("baby_id"), "宝宝");
            return map("baby_name", b.get("name"), "avatar", b.get("avatar"), "bargain_amount", "0.00", "bargain_count", 0,
                    "commission_amount", "0.00", "commission_count", 0, "time", Store.now());
        });
        s.get("/api/baby-commissions", r -> {
            User u = r.user();
            Store.row(u.t("babies"), r.needNum("id"), "宝宝");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> x : u.t("relationships")) {
                Map<String, Object> m = bean(st, u, x);
                m.put("amount", "0.00");
                out.add(m);
            }
            return map("data", out);
        });
    }

    static final String[][] DATE_STEPS = {{"age_limit", "对方的年龄你有要求吗？", "相差3岁以内", "相差5岁以内", "相差10岁以内"},
            {"height_limit", "对方的身高你有要求吗？", "160cm以上", "170cm以上", "180cm以上"},
            {"education_limit", "对方的学历你有要求吗？", "大专及以上", "本科及以上", "硕士及以上"},
            {"distance_limit", "能接受异地吗？", "同城", "同省", "不限"}};
    static final String[] TALENTS = {"语言", "逻辑", "音乐", "运动", "空间", "人际", "自省", "自然"};
    static final String[] BABY_PARTS = {"intro", "personality", "talent", "potential", "emotional_int", "degree_rational",
            "interpersonal_rp", "parent_child_rp", "psychological", "handle", "pursuit", "human_dignity"};
    static final String[] BABY_TITLES = {"总体概述", "性格", "天赋", "潜能", "情商", "理性程度", "人际关系", "亲子关系",
            "心理", "应对方式", "追求", "自尊"};

    /** Relationship type (config ids) to the prophecy person category (1 self .. 5 colleague). */
    static int personOf(int type) {
        return type == 3 ? 2 : type == 1 || type == 2 ? 3 : type == 4 ? 4 : type == 5 ? 5 : 0;
    }

    static String relationName(int sub) {
        for (Object[] t : Account.RELATIONS) {
            int k = sub - (Integer) t[0] * 10;
            if (k >= 1 && k + 1 < t.length) {
                return (String) t[k + 1];
            }
        }
        return "未设置";
    }

    static boolean link(User u, User o, int from, String remark) {
        if (rel(u, o.id, false) != null) {
            return false;
        }
        u.t("relationships").add(map("other_user_id", o.id, "from", from, "relationship_type", 0, "relationship", 0,
                "remark", remark, "seen_birth", birth(o), "created_at", Store.now()));
        return true;
    }

    /** A person's birth data (birthday with its time, time unknown, birthplace), as the update mark compares it. */
    static String birth(User o) {
        return o.str("birthday") + "|" + o.num("time_is_unknown") + "|" + o.str("birthplace");
    }

    /** Opening the report on a person: their birth data as it is now is what the update mark compares with. */
    static void seen(User u, User o) {
        Map<String, Object> x = rel(u, o.id, false);
        if (x != null) {
            x.put("seen_birth", birth(o));
        }
    }

    static Map<String, Object> rel(User u, int other) {
        return rel(u, other, true);
    }

    static Map<String, Object> rel(User u, int other, boolean need) {
        for (Map<String, Object> x : u.t("relationships")) {
            if (i(x.get("other_user_id")) == other) {
                return x;
            }
        }
        if (need) {
            throw new StubServer.Fail("联系人不存在: " + other);
        }
        return null;
    }

    /** RelationshipBean: the stored link plus the other person as they are now. */
    static Map<String, Object> bean(Store st, User u, Map<String, Object> x) {
        User o = st.byId(i(x.get("other_user_id")));
        Map<String, Object> m = new java.util.LinkedHashMap<>(x);
        if (o != null) {
            int match = o.str("birthday").isEmpty() ? 0 : Fate.match(u, o);
            m.put("user_id", o.id);
            m.put("nick_name", s(x.get("remark")).isEmpty() ? o.name() : s(x.get("remark")));
            m.put("name", o.name());
            m.put("avatar", o.str("avatar"));
            m.put("birthday", o.str("birthday"));
            m.put("phone", o.str("phone"));
            m.put("match_value", match);
            m.put("color", match >= 70 ? 1 : match >= 50 ? 2 : 3);
            // 1 (更新): the birth data changed since the report on them was last opened
            m.put("remind_type", birth(o).equals(x.get("seen_birth")) ? 0 : 1);
        }
        m.put("amount", 0);
        return m;
    }

    static boolean suits(User u, User o) {
        int g = u.num("gender"), og = o.num("gender");
        if (g == 0 || og == 0) {
            return false;
        }
        return u.num("sexual_orientation") == 1 ? g == og : g != og;
    }

    static String label(Map<String, Object> config, String key, int index) {
        List<?> l = (List<?>) config.get(key);
        return index >= 0 && index < l.size() ? s(l.get(index)) : "";
    }

    static String enc(String text) {
        return java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The baby's name in report texts; a baby not named yet is "宝贝". */
    static String babyName(Map<String, Object> b) {
        return s(b.get("name")).isEmpty() ? "宝贝" : s(b.get("name"));
    }

    static User person(Map<String, Object> b) {
        User x = new User(i(b.get("id")));
        x.p.put("nick_name", b.get("name"));
        x.p.put("birthday", b.get("birthday"));
        x.p.put("birthplace", b.get("birthplace"));
        x.p.put("gender", b.get("gender"));
        return x;
    }

    static Map<String, Object> baby(Map<String, Object> b) {
        Fate f = new Fate(person(b));
        Map<String, Object> m = new java.util.LinkedHashMap<>(b);
        m.put("constellation", f.constellation());
        m.put("zodiac", f.zodiac());
        int months = f.known() ? Math.max(0, (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - f.year) * 12
                + java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1 - f.month) : 0;
        m.put("age", map("age", months / 12, "month", months % 12));
        m.put("age_str", months / 12 + "岁" + months % 12 + "个月");
        m.put("is_update", false);
        return m;
    }

    static Map<String, Object> analyse(User u, Map<String, Object> b) {
        Fate f = new Fate(person(b));
        Map<String, Object> m = map("baby_info", baby(b), "lock", !Boolean.TRUE.equals(b.get("unlocked")), "original_price", 39.9f, "preferential_price", 0f,
                "discount_price", 0f, "discount_expired_at", "", "novip_actual_price", 39.9f, "vip_no_discount_price", 23.9f,
                "discount_inviter_name", "", "share_original_price", 39.9f, "share_preferential_price", 0f,
                "user_credit", u.num("credit"), "unlock_baby_num", 0,
                "share_about", map("has_share_num", 0, "is_vip", false, "member_used_num", 0, "remain_share_num", 0,
                        "share_need_invite_num", 1, "share_type", 1, "vip_share_num", 0));
        for (int k = 0; k < BABY_PARTS.length; k++) {
            String part = BABY_PARTS[k];
            int sc = f.score("baby", part);
            String line = babyName(b) + "的" + BABY_TITLES[k] + "：" + sc + "分，" + Fate.tone(sc) + "。";
            boolean read = Boolean.TRUE.equals(b.get("read_" + part));
            m.put(part, map("title", BABY_TITLES[k], "tag", sc >= 70 ? "突出" : "一般", "sort", k, "start", 1 + f.score("formed", part) % 5, "end", 12,
                    "point_to", part, "title_image", "img/baby/" + part + ".png", "rotary_table_image", "",
                    "title_desc", list(line), "age_desc", list(f.who() + "，" + BABY_TITLES[k] + "随年龄发展"),
                    "desc", list(map("title", BABY_TITLES[k], "title_image", "", "keykey", part, "is_update", !read,
                            "desc", list(line), "conn_info", part.equals("parent_child_rp") ? parents(b) : list()))));
        }
        return m;
    }

    /** The parent links of the parent-child section: father (btn_type 2) and mother (1), each connected or not. */
    static List<Object> parents(Map<String, Object> b) {
        return list(map("btn_text", "连接父亲", "btn_type", 2, "connected", linked(b, 2)),
                map("btn_text", "连接母亲", "btn_type", 1, "connected", linked(b, 1)));
    }

    static boolean linked(Map<String, Object> b, int type) {
        for (Map.Entry<String, Object> e : b.entrySet()) {
            if (e.getKey().startsWith("family_") && Integer.valueOf(type).equals(e.getValue())) {
                return true;
            }
        }
        return false;
    }

    static Object family(StubServer.Req r, int type) {
        User u = r.user();
        Map<String, Object> b = Store.row(u.t("babies"), r.needNum("baby_id"), "宝宝");
        int fam = r.needNum("family_uid");
        if (fam != u.id) { // relate mode lists the parent themself first
            rel(u, fam);
        }
        b.put(type < 0 ? "shared_to_" + fam : "family_" + fam, type);
        return list();
    }
}
