/* Stand-in backend (see StubServer): sign-in (SMS code, one-click token, WeChat identity, password), profile, app config and small app services. */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.list;
import static server.Store.map;

class Account {

    static void register(StubServer s) {
        Store st = s.store;
        s.get("/api/app/getConfig", r -> map("config", config()));
        s.post("/api/app/getDistrictInfoByCountry", r -> {
            if (!r.need("inter_code").replace("+", "").equals("86")) {
                return list();
            }
            return provinces();
        });
        s.get("/api/app/getHomeUrl", r -> map("home_url", r.server.url() + "chaos")); // the scanner knows friend codes by "chaos"
        s.get("/api/appVersion/checkApp", r -> map("data", map("is_open", 1)));
        s.get("/api/appVersion/checkAppVersion", r -> {
            String current = r.need("version");
            String latest = r.server.latestVersion != null ? r.server.latestVersion : current;
            return map("data", map("android_version", latest, "title", "发现新版本 " + latest,
                    "content", latest.equals(current) ? "已是最新版本" : "新版本 " + latest + " 可用（当前 " + current + "）",
                    "button_text", "立即更新", "download_url", r.server.url() + "download/app-" + latest + ".apk",
                    "is_forced_update", 0));
        });
        s.get("/api/appVersion/getNewVersionReward", r -> {
            // each user is told of a release's reward once
            String msg = r.server.versionReward;
            return map("reward_msg", msg == null || msg.equals(r.user().p.put("version_reward", msg)) ? "" : msg);
        });
        s.post("/api/stat/point", r -> log(r, "page_stat", "page_id", r.num("page_id", 0)));
        s.post("/api/share/share-stat", r -> log(r, "share_stat", "scene", r.str("scene", ""), "channel", r.num("channel", 0)));
        s.post("/api/share/shareRecord", r -> log(r, "share_stat", "scene", "record", "channel", 0));
        s.post("/api/promotionStat/clickLog", r -> log(r, "click_log", "event", r.num("event", 0), "value", r.num("value", 0)));
        s.get("/api/qiniu/getUploadToken", r -> {
            String token = st.hex(20);
            st.uploadTokens.put(token, r.user());
            return map("uplode_token", token);
        });
        // the Qiniu stand-in's upload: the file's bytes kept under its key, with a token issued above
        s.post("/qiniu/upload", r -> {
            if (!st.uploadTokens.containsKey(r.str("token", ""))) {
                throw new StubServer.Fail(401, "上传凭证无效");
            }
            String key = r.need("key");
            st.files.put(key, r.body);
            try {
                byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(r.body);
                return map("key", key, "hash", String.format("%032x", new java.math.BigInteger(1, md5)));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        });
        s.get("/api/advert/getAccessKey", r -> {
            String key = st.hex(12);
            r.user().p.put("access_key", key);
            return key;
        });
        s.get("/api/advert/getLiterature", r -> map("data", literature()));
        s.get("/api/wechat/getShareUrl", r -> map("url", shareUrl(r, r.str("scene", "download"))));
        s.post("/api/wechat/getMiniWxacode", r -> {
            String url = shareUrl(r, "mini");
            return map("url", url, "image", Img.qr(url));
        });
        s.post("/api/wechat/getVisitorWechatQrCode", r -> map("url", shareUrl(r, "official_account")));
        s.post("/api/wechat/getVisitorMiniWxacode", r -> map("image", Img.qr(shareUrl(r, "visitor"))));
        s.post("/api/portrait/getShareImage", r -> {
            User u = r.user();
            return map("title", u.name() + "的性格画像", "path", "pages/portrait?uid=" + u.id,
                    "share_image_url", "img/portrait/" + u.id + ".png");
        });

        // sign-in
        s.get("/api/phone/getPhoneCode", r -> {
            String phone = phone(r.need("phone"));
            String code = st.code();
            st.codes.put(phone, code);
            r.server.sendSms(phone, code);
            return list();
        });
        s.post("/api/auth/phone-login", r -> {
            String phone = checkCode(r);
            User u = st.find("phone", phone);
            if (u == null) {
                u = st.create();
                u.p.put("phone", phone);
                u.p.put("scene_code", r.str("scene_code", ""));
            }
            return st.login(u);
        });
        s.post("/api/auth/login-one", r -> {
            // The one-click service hands the app an operator token standing for the phone number.
            String token = r.need("token");
            String phone = token.matches("\\+?\\d{6,15}") ? token : null;
            User u = phone != null ? st.find("phone", phone) : st.find("one_token", token);
            if (u == null) {
                u = st.create();
                u.p.put(phone != null ? "phone" : "one_token", phone != null ? phone : token);
            }
            u.p.put("gyuid", r.str("gyuid", ""));
            return st.login(u);
        });
        s.post("/api/wechat/login", r -> {
            JsonObject wx = wx(r);
            String union = key(wx);
            User u = st.find("union_id", union);
            if (u == null) {
                u = st.create();
                u.p.put("union_id", union);
                fillFromWechat(u, wx);
            }
            return st.login(u);
        });
        s.post("/api/phone/bindWechat", r -> {
            JsonObject wx = wx(r);
            String union = key(wx);
            User other = st.find("union_id", union);
            if (other != null && other != r.user()) {
                throw new StubServer.Fail("该微信已绑定其他账号");
            }
            r.user().p.put("union_id", union);
            fillFromWechat(r.user(), wx);
            return list();
        });
        s.post("/api/phone/bindPhone", r -> {
            User u = r.user();
            String phone = checkCode(r);
            User other = st.find("phone", phone);
            if (other != null && other != u) {
                throw new StubServer.Fail("该手机号已绑定其他账号");
            }
            u.p.put("phone", phone);
            return list();
        });
        s.post("/api/reg/register", r -> {
            String phone = phone(r.need("phone"));
            String pw = r.need("password");
            if (st.find("phone", phone) != null) {
                throw new StubServer.Fail("该手机号已注册");
            }
            User u = st.create();
            u.p.put("phone", phone);
            u.p.put("password", pw);
            return st.login(u);
        });
        s.post("/api/auth/login", r -> {
            User u = st.find("phone", phone(r.need("phone")));
            if (u == null || !r.need("password").equals(u.str("password"))) {
                throw new StubServer.Fail("账号或密码错误");
            }
            return st.login(u);
        });
        s.post("/api/auth/logout", r -> {
            r.user();
            st.logout(r.token);
            return map();
        });
        s.post("/api/auth/scan-login", r -> {
            r.user().t("web_logins").add(map("code", r.need("code"), "created_at", Store.now()));
            return list();
        });
        s.post("/api/identity-code/restoreByCode", r -> {
            r.user();
            User target = st.find("sn", r.need("code"));
            if (target == null) {
                throw new StubServer.Fail("身份码无效");
            }
            st.tokens.put(r.token, target);
            return list();
        });
        s.get("/api/app/mergeVisitor", r -> {
            User u = r.user();
            User visitor = st.need(r.num("visitor_id", 0));
            if (visitor != u) {
                for (String t : new String[]{"orders", "daily", "letters", "time_items", "directions"}) {
                    u.t(t).addAll(visitor.t(t));
                    visitor.t(t).clear();
                }
                // no row for the user themself or for someone already in the user's list
                for (Map<String, Object> x : visitor.t("relationships")) {
                    int other = Store.i(x.get("other_user_id"));
                    if (other != u.id && People.rel(u, other, false) == null) {
                        u.t("relationships").add(x);
                    }
                }
                visitor.t("relationships").clear();
            }
            return map("jump_url", "");
        });

        // profile
        s.get("/api/profile/getProfile", r -> map("data", r.user().profile()));
        s.post("/api/profile/updateProfile", r -> {
            User u = r.user();
            for (String k : r.json.keySet()) {
                if (!k.equals("user_id") && !k.equals("credit") && !k.equals("commission")) {
                    u.p.put(k, value(r.json.get(k)));
                }
            }
            for (Map.Entry<String, String> e : r.params.entrySet()) {
                u.p.put(e.getKey(), e.getValue());
            }
            if (r.json.has("birthday") || r.json.has("birthplace")) {
                u.p.put("pan_changed", true);
            }
            u.p.put("updated_at", Store.now());
            return map("data", u.profile());
        });

        // staff directory for bug reports (OaHttpApi)
        s.get("/oa/api/departments", r -> map("data", OA_DEPS));
        s.get("/oa/api/users", r -> map("data", oaUsers(null)));
        s.get("/oa/api/department/users", r -> map("data", oaUsers(r.need("dep_id"))));
        s.post("/oa/api/bug/report", r -> {
            Map<String, Object> bug = map("id", st.bugReports.size() + 1, "send_user_id", r.num("send_user_id", 0),
                    "title", r.str("title", ""), "detail", r.str("detail", ""), "get_user_id", r.num("get_user_id", 0),
                    "get_dep", r.num("get_dep", 0), "image_url", r.str("image_url", ""), "tags", r.str("tags", ""));
            st.bugReports.add(bug);
            System.out.println("[stub-server] bug report " + bug);
            return map("data", map("id", bug.get("id")));
        });
    }

    // BugReportDialog preselects the department 软件技术部 and the staff 张三 (receiver) and 李四 (reporter)
    static final Map<String, Object> OA_DEPS = map("1", "产品部", "2", "软件技术部", "3", "客服部");
    static final String[][] OA_STAFF = {{"101", "1", "产品经理"}, {"201", "2", "张三"}, {"202", "2", "李四"},
            {"301", "3", "客服"}};

    static Map<String, Object> oaUsers(String dep) {
        Map<String, Object> m = map();
        for (String[] p : OA_STAFF) {
            if (dep == null || dep.equals(p[1])) {
                m.put(p[0], p[2]);
            }
        }
        return m;
    }

    static Object value(com.google.gson.JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            if (e.getAsJsonPrimitive().isNumber()) {
                double d = e.getAsDouble();
                return d == Math.rint(d) ? (Object) (long) d : (Object) d;
            }
            if (e.getAsJsonPrimitive().isBoolean()) {
                return e.getAsBoolean();
            }
            return e.getAsString();
        }
        return StubServer.GSON.fromJson(e, Object.class);
    }

    static String phone(String p) {
        if (!p.matches("\\+?\\d{6,15}")) {
            throw new StubServer.Fail("手机号格式不正确");
        }
        return p;
    }

    /** The phone whose SMS code the request carries; a wrong or missing code is refused. */
    static String checkCode(StubServer.Req r) {
        String phone = phone(r.need("phone"));
        String code = r.need("code");
        String sent = r.server.store.codes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new StubServer.Fail("验证码错误");
        }
        r.server.store.codes.remove(phone);
        return phone;
    }

    static JsonObject wx(StubServer.Req r) {
        try {
            return new JsonParser().parse(r.need("wx_user")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StubServer.Fail("微信授权信息无效");
        }
    }

    static String key(JsonObject wx) {
        for (String k : new String[]{"unionid", "openid"}) {
            if (wx.has(k) && !wx.get(k).isJsonNull() && !wx.get(k).getAsString().isEmpty()) {
                return wx.get(k).getAsString();
            }
        }
        throw new StubServer.Fail("微信授权信息缺少openid");
    }

    static void fillFromWechat(User u, JsonObject wx) {
        if (wx.has("openid") && !wx.get("openid").isJsonNull()) {
            u.p.put("open_id", wx.get("openid").getAsString());
        }
        if (wx.has("nickname") && !wx.get("nickname").isJsonNull()) {
            u.p.put("nick_name", wx.get("nickname").getAsString());
        }
        if (wx.has("headimgurl") && !wx.get("headimgurl").isJsonNull()) {
            u.p.put("avatar", wx.get("headimgurl").getAsString());
        }
        if (wx.has("sex") && !wx.get("sex").isJsonNull() && u.num("gender") == 0) {
            u.p.put("gender", Store.i(wx.get("sex").getAsString()));
        }
        if (wx.has("phone_model") && !wx.get("phone_model").isJsonNull()) {
            u.p.put("phone_model", wx.get("phone_model").getAsString());
        }
        if (wx.has("scene_code") && !wx.get("scene_code").isJsonNull()) {
            u.p.put("scene_code", wx.get("scene_code").getAsString());
        }
    }

    static String shareUrl(StubServer.Req r, String scene) {
        return r.server.url() + "share/" + scene + "?inviter_id=" + r.user().id;
    }

    static Object log(StubServer.Req r, String table, Object... kv) {
        if (r.user != null) {
            Map<String, Object> row = map(kv);
            row.put("created_at", Store.now());
            r.user.t(table).add(row);
        }
        return list();
    }

    static List<Object> literature() {
        List<Object> l = new ArrayList<>();
        for (String b : new String[]{"《渊海子平》", "《三命通会》", "《滴天髓》", "《穷通宝鉴》", "《子平真诠》", "《神峰通考》", "《命理约言》"}) {
            l.add(map("content", b));
        }
        return l;
    }

    static Map<String, Object> config() {
        List<Object> rel = new ArrayList<>();
        for (Object[] t : RELATIONS) {
            List<Object> subs = new ArrayList<>();
            for (int i = 2; i < t.length; i++) {
                subs.add(map("sub_type_id", (Integer) t[0] * 10 + i - 1, "sub_type_name", t[i]));
            }
            rel.add(map("id", t[0], "type", t[1], "sub_type_list", subs));
        }
        List<Object> countries = list(map("name", "中国", "timezone", "8", "child", provinces()),
                map("name", "美国", "timezone", "-5", "child", list(map("name", "纽约州", "child", list(map("name", "纽约"))))));
        Map<String, Object> level = map();
        for (String k : new String[]{"level_3_man", "level_3_women", "level_5", "level_7"}) {
            level.put(k, map("reward_image", "img/reward/" + k + ".png"));
        }
        List<Object> models = new ArrayList<>();
        for (int lv = 1; lv <= 4; lv++) {
            models.add(map("level", lv, "model_type", Prophecy.MODELS[lv - 1], "desc", Prophecy.MODEL_DESC[lv - 1]));
        }
        return map("gender", list("未知", "男", "女"),
                "hasWork", list("否", "是"),
                "income", list("保密", "5千以下", "5千-1万", "1万-3万", "3万以上"),
                "trade", list("保密", "互联网", "金融", "教育", "医疗", "制造", "服务", "其他"),
                "education", list("保密", "高中及以下", "大专", "本科", "硕士", "博士"),
                "height", range(140, 200, "cm"), "weight", range(35, 120, "kg"),
                "marriage", list("保密", "单身", "恋爱中", "已婚", "离异"),
                "sexual_orientation", list("异性", "同性", "双性"),
                "relationshipType", rel, "level", level, "model_list", models,
                "allChinaDistrictInfoList", map("data", countries));
    }

    static List<Object> provinces() {
        List<Object> provinces = new ArrayList<>();
        for (String[] p : DISTRICTS) {
            List<Object> cities = new ArrayList<>();
            for (int i = 1; i < p.length; i++) {
                cities.add(map("name", p[i]));
            }
            provinces.add(map("name", p[0], "child", cities));
        }
        return provinces;
    }

    static final Object[][] RELATIONS = {{1, "家人", "父亲", "母亲", "子女", "兄弟姐妹"}, {2, "亲戚", "长辈", "同辈", "晚辈"},
            {3, "伴侣", "配偶", "恋人"}, {4, "朋友", "朋友", "闺蜜/兄弟"}, {5, "同事", "上司", "同事", "下属"},
            {6, "认识的人", "认识的人"}, {7, "学业人脉", "同学", "老师"}};

    static final String[][] DISTRICTS = {{"北京", "北京"}, {"上海", "上海"}, {"广东", "广州", "深圳", "珠海"},
            {"浙江", "杭州", "宁波", "温州"}, {"江苏", "南京", "苏州"}, {"四川", "成都", "绵阳"}, {"湖北", "武汉", "宜昌"}};

    static List<Object> range(int from, int to, String unit) {
        List<Object> l = new ArrayList<>();
        l.add("保密");
        for (int i = from; i <= to; i++) {
            l.add(i + unit);
        }
        return l;
    }
}
