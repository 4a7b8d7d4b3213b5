/*
 * Stand-in backend (see StubServer): prophecy questions, orders, payment hand-off, results, chat and
 * hot questions. Orders are created unpaid; the pay endpoints only hand the SDK its order data and
 * never mark an order paid; only the free path (checkOrderCanFree, free-order-pay) completes one.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static server.Store.i;
import static server.Store.list;
import static server.Store.map;
import static server.Store.s;

class Prophecy {
    static final String[] MODELS = {"初级模型", "中级模型", "高级模型", "黄金模型"};
    static final String[] MODEL_DESC = {"给出结论", "结论与时机", "结论、时机与方位", "完整推演与风险提示"};
    static final int[] PRICES = {9, 29, 59, 99};
    static final String[] CATEGORIES = {"事业", "金钱", "爱情", "健康", "学业"};
    static final String[][] KEYWORDS = {{"事业", "升职", "跳槽", "创业"}, {"金钱", "投资", "收入", "偏财"},
            {"爱情", "桃花", "复合", "婚姻"}, {"健康", "睡眠", "体检"}, {"学业", "考试", "留学"}};
    static final String[] PERSONS = {"自己", "伴侣", "家人", "朋友", "同事"};
    /** AES key and IV the app passes to ProphecyFakeResultActivity.decrypt (ProphecyQuestionInputActivity). */
    static final String AES_KEY = "YOUR_AES_KEY", AES_IV = "YOUR_AES_IV";

    static void register(StubServer s) {
        Store st = s.store;
        s.get("/api/home/config", r -> map("unread_order_num", unread(r.user())));
        s.get("/api/home/configv3", r -> {
            List<Object> cats = new ArrayList<>(), objs = new ArrayList<>(), kws = new ArrayList<>();
            for (int c = 0; c < CATEGORIES.length; c++) {
                cats.add(map("name", CATEGORIES[c], "background", "img/category/" + c + ".png"));
                List<Object> sub = new ArrayList<>();
                for (int k = 1; k < KEYWORDS[c].length; k++) {
                    sub.add(map("name", KEYWORDS[c][k], "icon", "img/keyword/" + c + "_" + k + ".png"));
                }
                kws.add(map("title", KEYWORDS[c][0], "list", sub));
            }
            for (int p = 0; p < PERSONS.length; p++) {
                objs.add(map("name", PERSONS[p], "icon", "img/person/" + p + ".png"));
            }
            return map("unread_order_num", unread(r.user()), "category", cats, "forcast_object", objs, "keywords", kws);
        });
        s.get("/api/order/pre-create", r -> {
            r.user();
            String kw = r.str("keywords", "");
            List<Object> persons = new ArrayList<>();
            for (int p = 0; p < PERSONS.length; p++) {
                persons.add(map("id", p + 1, "name", PERSONS[p], "continue", p > 0));
            }
            return map("id", Math.abs(kw.hashCode() % 10000), "name", kw, "text_type", 1, "forcast_person_list", persons);
        });
        s.post("/api/order/getOtherUsersByForcastPerson", r -> {
            int person = r.needNum("id");
            if (person < 1 || person > PERSONS.length) {
                throw new StubServer.Fail("预测对象不存在: " + person);
            }
            List<Object> users = new ArrayList<>();
            for (Map<String, Object> rel : r.user().t("relationships")) {
                if (person == 1 || People.personOf(i(rel.get("relationship_type"))) == person) {
                    users.add(map("id", rel.get("other_user_id"), "nick_name", People.bean(r.store(), r.user(), rel).get("nick_name"),
                            "relationship_str", People.relationName(i(rel.get("relationship")))));
                }
            }
            return map("title", "选择" + PERSONS[person - 1], "user_list", users);
        });
        s.post("/api/order/create", r -> {
            Map<String, Object> o = create(r.user(), r.need("forcast_content"), r.str("name", ""),
                    r.num("forcast_person", 1), r.num("forcast_person_id", 0), r.num("hot_recommend_id", 0));
            return map("order_sn", o.get("order_sn"), "errmsg", "", "jump_result", false);
        });
        s.post("/api/chat/createRecommendOrder", r -> {
            int id = r.needNum("recommend_id");
            for (Map<String, Object> h : hot(r, null)) {
                if (i(h.get("recommend_id")) == id) {
                    Map<String, Object> o = create(r.user(), s(h.get("content")), s(h.get("keywords")), 1, 0, id);
                    return map("order_sn", o.get("order_sn"));
                }
            }
            throw new StubServer.Fail("推荐问题不存在: " + id);
        });
        s.get("/api/order/guide", r -> {
            User u = r.user();
            Map<String, Object> o = order(u, r.need("order_sn"));
            // The first question a user asks gets a short free preview; later ones go to model selection.
            List<String> guide = u.t("orders").size() == 1 ? new Fate(u).answer(s(o.get("forcast_content")), 1)
                    : new ArrayList<String>();
            String json = StubServer.GSON.toJson(map("order_sn", o.get("order_sn"), "guide_result", guide));
            return map("data", encrypt(AES_KEY, AES_IV, json));
        });
        s.get("/api/order/model-select-v2", r -> {
            User u = r.user();
            Map<String, Object> o = order(u, r.need("order_sn"));
            List<Object> models = new ArrayList<>();
            for (int lv = 1; lv <= 4; lv++) {
                models.add(model(u, lv, i(o.get("level"))));
            }
            return map("forcast_desc", o.get("forcast_content"), "model_list", models,
                    "time_pop", map("show", false, "title", "", "content", ""));
        });
        s.get("/api/order/confirm", r -> {
            User u = r.user();
            Map<String, Object> o = order(u, r.need("order_sn"));
            int lv = level(r.needNum("level"));
            o.put("level", lv);
            o.put("order_amount", (double) PRICES[lv - 1]);
            return map("order_sn", o.get("order_sn"), "level", String.valueOf(lv), "order_amount", (double) PRICES[lv - 1],
                    "user_credit", u.num("credit"), "model_info", model(u, lv, 0));
        });
        s.post("/api/order/checkOrderCanFree", r -> {
            User u = r.user();
            Map<String, Object> o = order(u, r.need("order_sn"));
            int lv = level(r.num("model_type", i(o.get("level"))));
            return map("can_free", canFree(u, lv), "model_info", model(u, lv, 0));
        });
        s.post("/api/pay/free-order-pay", r -> {
            User u = r.user();
            Map<String, Object> o = order(u, r.need("order_sn"));
            int lv = Math.max(1, i(o.get("level")));
            if (i(o.get("order_status")) != 0) {
                throw new StubServer.Fail("订单已支付");
            }
            if (!canFree(u, lv)) {
                throw new StubServer.Fail("该订单不能免费");
            }
            o.put("unlocked", !(lv == 1 && first(u))); // pays with an unlock, not the first free question
            o.put("level", lv);
            o.put("pay_amount", 0.0);
            answer(u, o);
            return list();
        });
        s.get("/api/pay/alipay", r -> map("alipay_info", alipay(unpaid(r.user(), r.need("order_sn")))));
        s.get("/api/pay/wechat", r -> wechat(unpaid(r.user(), r.need("order_sn"))));
        s.post("/api/order/upgrade", r -> {
            User u = r.user();
            Map<String, Object> old = order(u, r.need("old_order_sn"));
            int lv = level(r.needNum("new_level"));
            if (lv <= i(old.get("level"))) {
                throw new StubServer.Fail("只能升级到更高的模型");
            }
            Map<String, Object> o = create(u, s(old.get("forcast_content")), s(old.get("keywords")),
                    i(old.get("forcast_person")), i(old.get("forcast_person_id")), 0);
            o.put("level", lv);
            o.put("upgrade_from", old.get("order_sn"));
            return map("upgrade_order_sn", o.get("order_sn"), "upgrade_order_level", String.valueOf(lv));
        });
        s.get("/api/order/result", r -> {
            User u = r.user();
            Map<String, Object> o = order(u, r.need("order_sn"));
            List<Object> better = new ArrayList<>();
            for (int lv = i(o.get("level")) + 1; lv <= 4; lv++) {
                better.add(model(u, lv, 0));
            }
            return map("order_info", info(o), "model_list", better, "user_credit", u.num("credit"),
                    "feedback_button", "提交反馈");
        });
        // the asker's own order, or one a reader may answer (waiting) or has answered
        s.get("/api/order/order-detail", r -> {
            for (User other : st.users) {
                for (Map<String, Object> o : other.t("orders")) {
                    if (o.get("order_sn").equals(r.need("order_sn")) && (other == r.user()
                            || i(o.get("order_status")) == 1 || i(o.get("answered_by")) == r.user().id)) {
                        return info(o);
                    }
                }
            }
            throw new StubServer.Fail("订单不存在: " + r.need("order_sn"));
        });
        s.post("/api/order/setOrderRead", r -> {
            order(r.user(), r.need("order_sn")).put("is_read", 1);
            return map();
        });
        s.post("/api/order/orderHidden", r -> {
            order(r.user(), r.need("order_sn")).put("hidden", true);
            return list();
        });
        s.post("/api/order/feedback", r -> {
            Map<String, Object> o = order(r.user(), r.need("order_sn"));
            if (i(o.get("order_status")) != 2) {
                throw new StubServer.Fail("该订单暂不能反馈");
            }
            o.put("exact_percent", r.num("exact_percent", 0));
            o.put("feedback", r.str("feedback", ""));
            o.put("feedback_status", true);
            o.put("order_status", 3);
            r.user().addCredit(1, "预测结果反馈"); // the record list offers 1 credit for it
            return list();
        });
        StubServer.Handler orders = r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> o : r.user().t("orders")) {
                if (!Boolean.TRUE.equals(o.get("hidden"))) {
                    rows.add(row(o));
                }
            }
            return Store.page(rows, r.num("page", 1), 10);
        };
        s.get("/api/order/list", orders);
        s.get("/api/order/list-v2", orders);
        // Orders waiting for an answer from a reader (user_type 1), across all users.
        s.get("/api/order/pending-orders", r -> {
            User u = r.user();
            int status = r.num("order_status", 1);
            List<Object> rows = new ArrayList<>();
            for (User other : st.users) {
                for (Map<String, Object> o : other.t("orders")) {
                    boolean mine = u.id == i(o.get("answered_by"));
                    if (i(o.get("order_status")) == status && (status == 1 || mine)) {
                        rows.add(row(o));
                    }
                }
            }
            return Store.page(rows, r.num("page", 1), 10);
        });
        s.post("/api/order/answer", r -> {
            User u = r.user();
            String sn = r.need("order_sn");
            String text = r.need("answer");
            for (User other : st.users) {
                for (Map<String, Object> o : other.t("orders")) {
                    if (sn.equals(o.get("order_sn"))) {
                        if (i(o.get("order_status")) != 1) {
                            throw new StubServer.Fail("该订单不在待解答状态");
                        }
                        o.put("result", list(text));
                        o.put("answered_by", u.id);
                        o.put("order_status", 2);
                        o.put("is_read", 0);
                        return list();
                    }
                }
            }
            throw new StubServer.Fail("订单不存在: " + sn);
        });

        // hot questions: what users ask most, else built from the keyword catalogue
        s.get("/api/recommend/getHotRecommends", r -> hot(r, r.str("cat_name")));
        s.get("/api/recommend/getHotRecommendsForH5", r -> hot(r, null));
        s.post("/api/jiebaParticiples/getwords", r -> {
            String text = r.need("forcast_content");
            List<Object> words = new ArrayList<>();
            for (String[] kw : KEYWORDS) {
                for (String w : kw) {
                    if (text.contains(w) && !words.contains(w)) {
                        words.add(w);
                    }
                }
            }
            if (words.isEmpty()) {
                words.add(Fate.topic(text));
            }
            return map("data", words);
        });

        // chat
        s.get("/api/chat/logsv3", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> rec : r.user().t("chat")) {
                all.add(0, Chat.view(r.user(), rec));
            }
            // pages count back from the newest record; each page reads oldest first, as the chat shows it
            Map<String, Object> page = Store.page(all, r.num("page", 1), 20);
            java.util.Collections.reverse((List<?>) page.get("data"));
            return page;
        });
        s.get("/api/chat/getNextActionV3_1", r -> Chat.next(r));
        s.post("/api/chat/feedbackV3", r -> {
            User u = r.user();
            Chat.say(u, 2, r.need("feedback"), r.str("order_sn", ""), r.num("btn_type", 0));
            if (r.has("test_id")) {
                u.t("test_feedback").add(map("test_id", r.num("test_id", 0), "feedback", r.str("feedback")));
            }
            return list();
        });
        s.get("/api/chat/getTodaysAnswer", r -> {
            User u = r.user();
            Fate f = new Fate(u);
            int sc = f.score("today", Store.today());
            Map<String, Object> fb = null;
            for (Map<String, Object> x : u.t("test_feedback")) {
                if (i(x.get("test_id")) == testId()) {
                    fb = x;
                }
            }
            return map("answer", "今日" + f.line(CATEGORIES[sc % 4], Store.today()), "test_id", testId(),
                    "has_feedback", fb == null ? 0 : 1, "is_right", fb == null ? 0 : (s(fb.get("feedback")).contains("准") ? 1 : 2),
                    "next_action", 0);
        });
        s.post("/api/chat/setDefaultOrderType", r -> {
            r.user().p.put("default_order_type", r.needNum("order_type"));
            return map("res", true);
        });
    }

    static int testId() {
        return Integer.parseInt(Store.today().replace("-", ""));
    }

    static int unread(User u) {
        int n = 0;
        for (Map<String, Object> o : u.t("orders")) {
            if (i(o.get("order_status")) >= 2 && i(o.get("is_read")) == 0) {
                n++;
            }
        }
        return n;
    }

    static int level(int lv) {
        if (lv < 1 || lv > 4) {
            throw new StubServer.Fail("模型不存在: " + lv);
        }
        return lv;
    }

    static Map<String, Object> create(User u, String content, String keywords, int person, int personId, int hotId) {
        if (content.trim().length() < 2) {
            throw new StubServer.Fail("预测内容最少2个字");
        }
        String sn = "P" + System.currentTimeMillis() + u.id + u.t("orders").size();
        Map<String, Object> o = map("order_sn", sn, "forcast_content", content, "keywords", keywords,
                "cat_name", Fate.topic(content + keywords), "forcast_person", person, "forcast_person_id", personId,
                "hot_recommend_id", hotId, "level", 0, "order_status", 0, "is_read", 0, "feedback_status", false,
                "order_amount", 0.0, "pay_amount", 0.0, "created_at", Store.now(), "user_id", u.id);
        u.t("orders").add(0, o);
        u.p.put("forcast_count", u.num("forcast_count") + 1);
        return o;
    }

    static Map<String, Object> order(User u, String sn) {
        for (Map<String, Object> o : u.t("orders")) {
            if (sn.equals(o.get("order_sn"))) {
                return o;
            }
        }
        throw new StubServer.Fail("订单不存在: " + sn);
    }

    static Map<String, Object> unpaid(User u, String sn) {
        Map<String, Object> o = order(u, sn);
        if (i(o.get("order_status")) != 0) {
            throw new StubServer.Fail("订单已支付");
        }
        if (i(o.get("level")) == 0) {
            throw new StubServer.Fail("请先选择模型");
        }
        return o;
    }

    /**
     * The level-1 model is free for a user's first completed question, and the levels 1 and 3 once unlocked
     * (unlockNeed); each unlock pays for one order; everything else is paid.
     */
    static boolean canFree(User u, int lv) {
        return lv == 1 && first(u) || (lv == 1 || lv == 3) && unlockNeed(u, lv) == null;
    }

    static boolean first(User u) {
        for (Map<String, Object> o : u.t("orders")) {
            if (i(o.get("order_status")) >= 1) {
                return false;
            }
        }
        return true;
    }

    /** Toward the next unlock: level 1 counts shares for a free chance, level 3 invited friends; each unlock used takes its need. */
    static int invites(User u, int lv) {
        int n = lv == 1 ? 0 : u.t("invitees").size();
        for (Map<String, Object> x : u.t("share_stat")) {
            n += lv == 1 && "for_get_free_chance".equals(x.get("scene")) ? 1 : 0;
        }
        for (Map<String, Object> o : u.t("orders")) {
            n -= i(o.get("level")) == lv && Boolean.TRUE.equals(o.get("unlocked")) ? lv : 0;
        }
        return n;
    }

    /** What unlocking a free level-1 order (phone, WeChat, a share) or level-3 order (3 invited friends) still needs, or null. */
    static String unlockNeed(User u, int lv) {
        if (lv == 3) {
            return invites(u, 3) < 3 ? "邀请3位好友" : null;
        }
        return u.str("phone").isEmpty() ? "绑定手机号" : u.str("union_id").isEmpty() ? "绑定微信"
                : invites(u, 1) < 1 ? "分享给好友" : null;
    }

    static Map<String, Object> model(User u, int lv, int current) {
        boolean free = canFree(u, lv);
        String need = free || lv % 2 == 0 ? null : unlockNeed(u, lv);
        String footer = free ? (lv == 1 && first(u) ? "首次提问免费" : "已解锁，本次免费")
                : need != null ? need + "，免费解锁" + MODELS[lv - 1] : "¥" + PRICES[lv - 1];
        String button = free ? "免费预测" : need == null ? "立即支付" : need.startsWith("绑定") ? "去绑定"
                : need.startsWith("分享") ? "去分享" : "去邀请";
        if (lv == 2 && !free) { // the middle model asks for a verified phone, then offers the official account
            footer = u.str("phone").isEmpty() ? "中级模型需先验证手机号" : "绑定微信公众号，及时收到预测结果";
            button = u.str("phone").isEmpty() ? "验证" : "去关注";
        }
        return map("level", lv, "model_type", MODELS[lv - 1], "desc", MODEL_DESC[lv - 1], "amount", PRICES[lv - 1],
                "background", "img/model/" + lv + ".png", "footer_text", footer, "footer_button_text", button,
                "feedback_times", lv, "invite_num", lv % 2 == 0 ? 0 : Math.max(0, invites(u, lv)),
                "need_invite_num", lv % 2 == 0 ? 0 : lv, "can_select", lv > current, "is_free", free, "is_vip", false,
                "phone_binded", !u.str("phone").isEmpty(), "wechat_binded", !u.str("union_id").isEmpty(),
                "official_account_subscribed", false);
    }

    /** Writes the reading into the order: derived from the question, the level and the asker's profile. */
    static void answer(User u, Map<String, Object> o) {
        Fate f = new Fate(u);
        String q = s(o.get("forcast_content"));
        o.put("result", f.answer(q, i(o.get("level"))));
        o.put("chicken_soup", "心之所向，" + Fate.topic(q) + "自会回应你的努力。");
        o.put("accuracy_tips", list("你的出生时间" + (u.num("time_is_unknown") == 1 ? "未知，结果仅供参考" : "已提供，结果较为可信")));
        o.put("order_status", 2);
        o.put("is_read", 0);
        o.put("can_feedback_time", System.currentTimeMillis() / 1000);
        Chat.say(u, 4, q, s(o.get("order_sn")), 0);
    }

    /** ProphecyResult / OrderData as the app reads it. */
    static Map<String, Object> info(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        m.put("content", o.get("forcast_content"));
        m.put("forcast_person", PERSONS[Math.max(0, Math.min(PERSONS.length, i(o.get("forcast_person"))) - 1)]);
        m.put("has_answer", i(o.get("order_status")) >= 2);
        m.put("give_credit_amount", 0);
        if (!m.containsKey("result")) {
            m.put("result", list());
            m.put("accuracy_tips", list());
            m.put("chicken_soup", "");
        }
        m.put("can_feedback_time", o.containsKey("can_feedback_time") ? o.get("can_feedback_time") : 0);
        m.put("created_at", map("date", o.get("created_at")));
        return m;
    }

    /** OrderData (order lists) as the app reads it: like info, with created_at as text. */
    static Map<String, Object> row(Map<String, Object> o) {
        Map<String, Object> m = info(o);
        m.put("created_at", o.get("created_at"));
        return m;
    }

    static List<Map<String, Object>> hot(StubServer.Req r, String cat) {
        Map<String, Map<String, Object>> byText = new LinkedHashMap<>();
        for (User u : r.store().users) {
            for (Map<String, Object> o : u.t("orders")) {
                String q = s(o.get("forcast_content"));
                Map<String, Object> h = byText.get(q);
                if (h == null) {
                    h = hotRow(q, s(o.get("keywords")), s(o.get("cat_name")));
                    byText.put(q, h);
                }
                h.put("num", i(h.get("num")) + 1);
            }
        }
        for (String[] kw : KEYWORDS) {
            for (int k = 1; k < kw.length; k++) {
                String q = "我近期的" + kw[k] + "运势如何？";
                if (!byText.containsKey(q)) {
                    byText.put(q, hotRow(q, kw[k], kw[0]));
                }
            }
        }
        List<Map<String, Object>> all = new ArrayList<>(byText.values());
        all.sort((a, b) -> i(b.get("num")) - i(a.get("num")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : all) {
            if (cat == null || cat.isEmpty() || cat.equals(h.get("cat_name"))) {
                h.put("rank", out.size() + 1);
                out.add(h);
            }
        }
        return out;
    }

    static Map<String, Object> hotRow(String q, String keywords, String cat) {
        int id = Math.abs(q.hashCode() % 1000000);
        int c = java.util.Arrays.asList(CATEGORIES).indexOf(cat);
        return map("id", id, "recommend_id", id, "content", q, "keywords", keywords, "cat_name", cat, "cat_id", c + 1,
                "image", "img/category/" + Math.max(c, 0) + ".png", "forcast_object_id", 1, "forcast_object", PERSONS[0],
                "text_type", 1, "num", 0, "rank", 0, "btn_type", 0, "continue_new", false, "order_sn", "");
    }

    /**
     * The order string carries a fixed app_id and a sign that is only a SHA-256 hex of the order
     * number and amount. A real Alipay app-pay string is signed with the merchant's RSA key over
     * all of its parameters, so this string cannot be paid through the Alipay SDK.
     */
    static String alipay(Map<String, Object> o) {
        return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + StubServer.GSON.toJson(map("out_trade_no", o.get("order_sn"), "total_amount",
                String.format("%.2f", ((Number) o.get("order_amount")).doubleValue()), "subject", o.get("forcast_content")))
                + "&sign=" + sha(s(o.get("order_sn")) + o.get("order_amount"));
    }

    /**
     * Here appid, partnerid and prepayid are made up, with prepayid taken from a hash of the order
     * number, instead of being returned by WeChat Pay's unified-order call. The sign is an
     * uppercase SHA-256 over prepayid and timestamp, not WeChat Pay's keyed signature of the
     * sorted fields, so the WeChat SDK cannot complete a payment with these values.
     */
    static Map<String, Object> wechat(Map<String, Object> o) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + sha(s(o.get("order_sn"))).substring(0, 24);
        return map("appid", "wx_stub_app", "partnerid", "stub_partner", "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", sha(ts).substring(0, 16), "timestamp", ts, "sign", sha(prepay + ts).toUpperCase(),
                "free", false, "free_and_complete", false, "order_sn", o.get("order_sn"));
    }

    static String sha(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES/CBC/PKCS5Padding, Base64 (no line breaks). Key and IV are the UTF-8 bytes of the strings
     * the caller passes, zero-padded (or cut) to 16 bytes: the same rule decrypt(key, iv, data) uses.
     */
    static String encrypt(String key, String iv, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(bytes16(key), "AES"), new IvParameterSpec(bytes16(iv)));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] bytes16(String s) {
        return java.util.Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), 16);
    }
}
