/* Stand-in backend (see StubServer): one user's stored data; the profile keeps the keys UserProfile reads. */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class User {
    final int id;
    /** The store that holds this user (none for the people built only for readings). */
    Store store;
    /** The profile as the app sent it (UserProfile keys) plus login identities. */
    final Map<String, Object> p = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    User(int id) {
        this.id = id;
        String now = Store.now();
        Object[] init = {"user_id", id, "sn", "U" + id, "name", "", "nick_name", "用户" + id, "gender", 0,
                "birthday", "", "birthplace", "", "address", "", "avatar", "", "phone", "", "time_is_unknown", 0,
                "has_work", 0, "income", 0, "trade", 0, "education", 0, "married", 0, "marriage", 0, "height", 0,
                "weight", 0, "sexual_orientation", 0, "credit", 0, "wallet", "0.00", "commission", 0.0,
                "is_blind_tests", 0, "is_blind", 0, "is_check_bir", 0, "is_checked", 0, "status", 1,
                "user_type", 0, "default_order_type", 0, "rate_abtest", id % 2, "toolbar_abtest", 1, "mini_switch", 0,
                "forcast_count", 0, "consume_amount", "0.00", "created_at", now, "updated_at", now};
        for (int i = 0; i < init.length; i += 2) {
            p.put((String) init[i], init[i + 1]);
        }
    }

    List<Map<String, Object>> t(String name) {
        List<Map<String, Object>> l = tables.get(name);
        if (l == null) {
            l = new ArrayList<>();
            tables.put(name, l);
        }
        return l;
    }

    String str(String k) {
        return Store.s(p.get(k));
    }

    int num(String k) {
        return Store.i(p.get(k));
    }

    String name() {
        String n = str("nick_name");
        return n.isEmpty() ? str("name") : n;
    }

    boolean hasBasicInfo() {
        int g = num("gender");
        return !str("birthday").isEmpty() && !str("birthplace").isEmpty() && (g == 1 || g == 2);
    }

    void addCredit(int delta, String remark) {
        int after = num("credit") + delta;
        p.put("credit", after);
        t("credit_log").add(0, Store.map("remark", remark, "created_at", Store.now(),
                "num_str", (delta >= 0 ? "+" : "") + delta, "after_num", after));
    }

    /** UserProfile as the app reads it: stored keys plus what is worked out from them. */
    Map<String, Object> profile() {
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.remove("password");
        m.remove("union_id");
        m.remove("open_id");
        m.remove("one_token");
        Fate f = new Fate(this);
        m.put("age", f.age());
        m.put("constellation", f.constellation());
        m.put("is_basic_info", hasBasicInfo() ? 1 : 0);
        m.put("bn_level", store == null ? 1 : Member.level(store, this));
        m.put("now_time", Store.now());
        m.put("is_vip", false);
        m.put("is_year_vip", false);
        m.put("vip_name", "");
        m.put("vip_time", "");
        m.put("year_vip_time", "");
        m.put("has_buy_month_vip", false);
        m.put("has_buy_year_vip", false);
        m.put("vip_model", Member.vip("month"));
        m.put("year_vip_model", Member.vip("year"));
        m.put("credit_tag", num("credit") > 0);
        m.put("wallet", String.format("%.2f", ((Number) p.get("commission")).doubleValue()));
        m.put("platform_open_id", str("open_id"));
        return m;
    }

    /** UserInfo as the login replies carry it. */
    Map<String, Object> info() {
        return Store.map("id", id, "nick_name", name(), "avatar", str("avatar"), "phone", str("phone"),
                "credit", num("credit"), "created_at", str("created_at"), "updated_at", str("updated_at"),
                "last_login_time", str("last_login_time"), "union_id", str("union_id"),
                "platform_open_id", str("open_id"), "is_blind_tests", num("is_blind_tests"), "status", num("status"),
                "user_type", num("user_type"), "vip_level", 0, "forcast_count", num("forcast_count"),
                "consume_amount", str("consume_amount"), "email", "", "real_name", str("name"), "app_type", "android",
                "card_image", "", "channel", "", "cooperate_channel", "", "inviter_id", num("inviter_id"),
                "is_merged", 0, "is_share", 0, "last_used_app_type", "android", "last_used_app_version", "",
                "mini_open_id", "", "official_account_open_id", "", "phone_model", str("phone_model"),
                "regist_microtime", str("created_at"), "source_channel", 0, "student_status", 0);
    }
}
