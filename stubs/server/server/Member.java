/*
 * Stand-in backend (see StubServer): membership prices and purchases, the other paid items (portrait
 * unlock, baby report, letter paper, gift postage), tasks and levels, gift delivery, wallet and
 * credits. Every purchase creates an unpaid pay order and hands the SDK its order data; nothing here
 * marks one paid, so membership and paid items are never granted.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.i;
import static server.Store.list;
import static server.Store.map;
import static server.Store.s;

/**
 * Registers handlers on the given StubServer that read and write per-user tables and the shared
 * Store. Membership info always reports no membership, and every purchase endpoint goes through
 * pay, which appends an order to the user's pay_orders and returns Prophecy's WeChat data with the
 * Alipay data added under alipay_info. Task progress is recomputed from the user's own tables on
 * each request, except invite, which scans every user's inviter_id, and the level is one star plus
 * the number of tasks that met their target, capped at seven. Gift deliveries sit in the user's
 * deliveries table under reward_key, and saving one needs the reward's level. Withdrawals subtract
 * from the commission entry in the user's p map and are inserted at the front of withdrawals.
 */
class Member {
    /** Task codes as the app's CommonUtilsKt.taskGotoPage routes them. */
    static final String[][] TASKS = {{"bcwsydgrxx", "完善个人资料", "1"}, {"glrmdzsyghy", "添加联系人", "3"},
            {"gjglyc", "提出问题", "1"}, {"invite", "邀请好友", "1"}, {"tjygdzhyrc", "添加每日事项", "1"}, {"slnddqfx", "设立当前目标", "1"},
            {"hyrllxqdlt", "好运日历连续签到", "2"}, {"jdwrstsgdxz", "校准人生时间线", "3"}, {"scsxhydlb", "三星礼物分享截图", "1"},
            {"yysdpj", "应用商店评价截图", "1"}, {"scwxdzkysj", "五星礼物分享截图", "1"}};
    static final String[][] REWARDS = {{"get_hydlb", "3", "三星大礼包"}, {"get_kysj", "5", "五星开运手机壳"},
            {"get_kyzsj", "7", "七星开运纸书"}};
    /** What a level opens in the app besides its gift (DailyTodoEventActivity from 4, CleverBagActivity at 7). */
    static final String[][] FEATURES = {{"daily_recommend", "4", "推荐每日事项"}, {"clever_bag", "7", "锦囊最佳时机"}};

    static void register(StubServer s) {
        Store st = s.store;
        s.post("/api/member/getMemberInfoAndPrice", r -> {
            User u = r.user();
            return map("is_vip", false, "vip_name", "", "vip_time", "", "is_year_vip", false, "year_vip_time", "",
                    "has_buy_month_vip", false, "has_buy_year_vip", false, "credit", u.num("credit"), "vip_level", 0,
                    "now_time", Store.now(), "default_icon", u.str("avatar"), "vip_tag_image", "",
                    "vip_model", vip("month"), "year_vip_model", vip("year"));
        });
        s.post("/api/member/getActionInfo", r -> map("attended", attended(st, r.user()), "data", st.campaign));
        s.post("/api/order/getTagMiniOrder", r -> {
            for (Map<String, Object> o : r.user().t("orders")) {
                if (i(o.get("order_status")) == 0 && i(o.get("level")) > 0) {
                    return map("order_sn", o.get("order_sn"), "pop", map("title", "有一个待支付的预测",
                            "content", o.get("forcast_content"), "button", "去支付"));
                }
            }
            return map("order_sn", "", "pop", map("title", "", "content", "", "button", ""));
        });
        s.post("/api/memberOrderPay/alipay", r -> pay(r, "vip_" + buyType(r), vipPrice(buyType(r))));
        s.post("/api/memberOrderPay/wechat", r -> pay(r, "vip_" + buyType(r), vipPrice(buyType(r))));
        s.post("/api/selfPortraitPay/pay", r -> pay(r, "portrait", r.num("in_low_price", 0) == 1 ? 6.9 : 9.9));
        s.post("/api/babyAnalysePay/pay", r -> {
            Map<String, Object> b = Store.row(r.user().t("babies"), r.needNum("baby_id"), "宝宝");
            return pay(r, "baby_" + b.get("id") + "_" + r.num("type", 1), r.num("in_low_price", 0) == 1 ? 23.9 : 39.9);
        });
        s.post("/api/melancholy/order/pay", r -> pay(r, "letter_paper", 6.0));
        s.post("/api/marriage-project/pay", r -> pay(r, "postage_" + r.needNum("delivery_check_id"), 10.0));

        // tasks and levels
        StubServer.Handler tasks = r -> {
            User u = r.user();
            List<Object> l = new ArrayList<>();
            for (String[] t : TASKS) {
                int done = progress(st, u, t[0]), target = Integer.parseInt(t[2]);
                l.add(map("task_name", t[0], "title", t[1], "complete_num", Math.min(done, target), "target_num", target,
                        "has_complete", done >= target, "num", Math.min(done, target) + "/" + target));
            }
            // the next level (or the one asked for): TaskActivity numbers its privilege rows "01", "02"... and opens their pages
            int next = r.num("level", Math.min(7, level(st, u) + 1));
            List<Object> priv = new ArrayList<>();
            for (String[][] table : new String[][][]{REWARDS, FEATURES}) {
                for (String[] w : table) {
                    if (Integer.parseInt(w[1]) == next) {
                        priv.add(map("num", String.format("%02d", priv.size() + 1), "title", w[2], "the_detail", s.url() + "privilege/" + w[0]));
                    }
                }
            }
            String n = "一二三四五六七".substring(next - 1, next);
            return map("task_list", l, "privilege_list", priv, "title_top", "升至不南" + n + "星", "title_mid", "升至" + n + "星特权");
        };
        s.post("/api/task-center/getTaskList", tasks);
        s.post("/api/task-center/getNowLevel", r -> {
            User u = r.user();
            int done = done(st, u);
            List<Object> l = new ArrayList<>();
            for (int lv = 1; lv <= 7; lv++) {
                String key = "";
                for (String[] w : REWARDS) {
                    key = Integer.parseInt(w[1]) == lv && key.isEmpty() ? w[0] : key;
                }
                l.add(map("level", lv, "fenzi", Math.min(done, lv - 1), "fenmu", lv - 1, "status", done >= lv - 1 ? 1 : 0,
                        "reward_key", key, "receive", delivery(u, key) != null));
            }
            return l;
        });
        s.post("/api/task-center/getUploadTaskInfo", r -> {
            User u = r.user();
            String name = r.need("task_name");
            Map<String, Object> up = Planner.find(u.t("task_uploads"), "key", name.hashCode());
            // the statuses GiftReceiveInfoSubmitActivity knows; image_detail leads with the example page it opens
            return map("status_str", up == null ? "待上传" : "待审核", "task_info", map("bn_level", level(st, u),
                    "name", reward(TASKS, name)[1], "image_detail", up == null ? list(s.url() + "example/" + name)
                            : list(s.url() + "example/" + name, up.get("image"))));
        });
        s.post("/api/task-center/uploadTaskImage", r -> {
            User u = r.user();
            String name = r.need("task_name");
            u.t("task_uploads").add(map("key", name.hashCode(), "task_name", name, "image", r.need("image"), "created_at", Store.now()));
            return list();
        });
        s.post("/api/member/upload", r -> {
            User u = r.user();
            // the running campaign's gift goes with the user's first picture for it
            boolean gift = !attended(st, u) && st.campaign != null && r.num("activity_id", 0) == i(st.campaign.get("id"));
            u.t("promotion_uploads").add(map("image_url", r.need("image_url"), "activity_id", r.str("activity_id", ""),
                    "created_at", Store.now()));
            return map("giving", gift ? 1 : 0);
        });
        s.post("/api/task-center/getDeliveryInfo", r -> {
            User u = r.user();
            String key = r.need("reward_key");
            String[] w = reward(REWARDS, key);
            Map<String, Object> d = delivery(u, key);
            int status = d == null ? 0 : i(d.get("status"));
            return map("info", d == null ? map("reward_key", key, "reward_name", w[2], "status", 0, "name", "", "phone", "",
                            "city", "", "address", "", "id", 0) : d,
                    "reward_info", map("bn_level", Integer.parseInt(w[1]), "name", w[2], "the_detail", s.url() + "privilege/" + key, "task_name", key),
                    "status_str", status == 0 ? "待领取" : status == 1 ? "待寄出" : status == 2 ? "待签收" : "已签收",
                    "the_detail", w[2], "postage_has_pay", false, "postage_price", 10);
        });
        s.post("/api/task-center/saveDeliveryInfo", r -> {
            User u = r.user();
            String key = r.need("reward_key");
            String[] w = reward(REWARDS, key);
            Map<String, Object> d = delivery(u, key);
            if (r.num("tag_receive", 0) == 1) {
                if (d == null || i(d.get("status")) != 2) {
                    throw new StubServer.Fail("礼物尚未寄出");
                }
                d.put("status", 3);
                return list();
            }
            if (level(st, u) < Integer.parseInt(w[1])) {
                throw new StubServer.Fail("等级不足，达到" + w[1] + "星才能领取");
            }
            if (d == null) {
                d = map("id", st.nextId(), "user_id", u.id, "reward_key", key, "reward_name", w[2], "status", 0,
                        "bn_level", Integer.parseInt(w[1]), "nick_name", u.name(), "delivery_company", "", "delivery_number", "",
                        "created_at", Store.now(), "deleted_at", null);
                u.t("deliveries").add(d);
            }
            for (String k : new String[]{"name", "phone", "city", "address"}) {
                d.put(k, r.need(k));
            }
            d.put("updated_at", Store.now());
            return list();
        });

        // wallet and credits
        s.get("/api/withdraw", r -> {
            User u = r.user();
            return map("commission", ((Number) u.p.get("commission")).floatValue(), "cost_credit", 0, "min_limit", 10, "max_limit", 2000);
        });
        // WalletWithdrawRecordActivity counts its pages from 0
        s.get("/api/withdraw/list", r -> Store.page(r.user().t("withdrawals"), r.num("page", 0) + 1, 20));
        s.post("/api/withdraw/create", r -> {
            User u = r.user();
            String account = r.need("account");
            String name = r.need("real_name");
            int amount = r.needNum("amount");
            double have = ((Number) u.p.get("commission")).doubleValue();
            if (amount < 10) {
                throw new StubServer.Fail("最低提现10元");
            }
            if (amount > have) {
                throw new StubServer.Fail("可提现余额不足");
            }
            u.p.put("commission", have - amount);
            u.t("withdrawals").add(0, map("account", account, "real_name", name, "amount", String.valueOf(amount),
                    "status", 0, "created_at", Store.now()));
            return list();
        });
        s.post("/api/creditChangeLog/getList", r -> Store.page(r.user().t("credit_log"), r.num("page", 1), 20));
    }

    static String buyType(StubServer.Req r) {
        String t = r.need("buy_type");
        if (!t.equals("month") && !t.equals("year")) {
            throw new StubServer.Fail("购买类型不存在: " + t);
        }
        return t;
    }

    static double vipPrice(String type) {
        return type.equals("year") ? 198 : 30;
    }

    static Map<String, Object> vip(String type) {
        boolean year = type.equals("year");
        return map("product_id", "vip_" + type, "name", year ? "年度会员" : "月度会员", "day", year ? 365 : 30,
                "price", (int) vipPrice(type), "level", year ? 2 : 1, "describe", year ? "全年畅享会员权益" : "30天会员权益");
    }

    /** An unpaid pay order; the reply carries what the Alipay and WeChat SDKs are given. */
    static Object pay(StubServer.Req r, String item, double amount) {
        User u = r.user();
        int payType = r.num("pay_type", r.path.endsWith("wechat") ? 2 : 1);
        String sn = "M" + System.currentTimeMillis() + u.id + u.t("pay_orders").size();
        Map<String, Object> o = map("order_sn", sn, "item", item, "order_amount", amount, "forcast_content", item,
                "pay_type", payType, "pay_channel", r.str("pay_channel", "app"), "status", 0, "created_at", Store.now());
        u.t("pay_orders").add(o);
        Map<String, Object> m = Prophecy.wechat(o);
        m.put("alipay_info", Prophecy.alipay(o));
        return m;
    }

    static int progress(Store st, User u, String task) {
        switch (task) {
            case "bcwsydgrxx":
                return u.hasBasicInfo() ? 1 : 0;
            case "glrmdzsyghy":
                return u.t("relationships").size();
            case "gjglyc":
                return u.t("orders").size();
            case "invite":
                int n = 0;
                for (User o : st.users) {
                    n += o.num("inviter_id") == u.id ? 1 : 0;
                }
                return n;
            case "slnddqfx":
                return u.t("directions").size();
            case "hyrllxqdlt": // the longest run of days signed in on the lucky calendar
                int best = 0;
                for (Map<String, Object> d : u.t("signins")) {
                    int days = 0;
                    for (LocalDate x = LocalDate.parse(s(d.get("date"))); u.t("signins").contains(map("date", x.toString())); x = x.minusDays(1)) {
                        days++;
                    }
                    best = Math.max(best, days);
                }
                return best;
            case "jdwrstsgdxz":
                return u.t("destiny_fb").size();
            case "scsxhydlb":
            case "yysdpj":
            case "scwxdzkysj":
                return 0; // an uploaded screenshot waits for a review that no one makes here
            default:
                return u.t("daily").size();
        }
    }

    static int done(Store st, User u) {
        int n = 0;
        for (String[] t : TASKS) {
            n += progress(st, u, t[0]) >= Integer.parseInt(t[2]) ? 1 : 0;
        }
        return n;
    }

    /** Level (stars) from completed tasks: one star to start, one more per completed task. */
    static int level(Store st, User u) {
        int lv = Math.min(7, 1 + done(st, u));
        return lv;
    }

    /** Whether the user has sent a picture for the running campaign. */
    static boolean attended(Store st, User u) {
        Map<String, Object> c = st.campaign;
        return c != null && Planner.find(u.t("promotion_uploads"), "activity_id", i(c.get("id"))) != null;
    }

    static String[] reward(String[][] table, String key) {
        for (String[] w : table) {
            if (w[0].equals(key)) {
                return w;
            }
        }
        throw new StubServer.Fail("奖励不存在: " + key);
    }

    static Map<String, Object> delivery(User u, String key) {
        for (Map<String, Object> d : u.t("deliveries")) {
            if (key.equals(s(d.get("reward_key")))) {
                return d;
            }
        }
        return null;
    }
}
