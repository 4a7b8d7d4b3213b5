/*
 * Stand-in backend (see StubServer): the chat assistant. Each step looks at what the profile still
 * lacks (birthday, birthplace, gender) or at the order in question, and answers with replies,
 * buttons and log records (ChatRecord: chat_type 1 assistant, 2 user, 4 prophecy result). Every
 * record is kept as the user's chat history (logsv3). The menu's "完善资料" asks the further details
 * (buttons 31-36) one after another, each step following the button type just answered.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.Store.i;
import static server.Store.list;
import static server.Store.map;
import static server.Store.s;

class Chat {

    static final String[] DETAILS = {"婚姻状况", "工作情况", "现居地", "月收入", "所属行业", "受教育程度"};

    static Map<String, Object> say(User u, int type, String content, String orderSn, int btnType) {
        List<Map<String, Object>> chat = u.t("chat");
        Map<String, Object> rec = map("id", chat.size() + 1, "user_id", u.id, "chat_type", type, "act_type", 0,
                "content", content, "order_sn", orderSn, "btn_type", btnType, "btn_theme", "", "btn_id", 0,
                "has_clicked", 0, "is_show", 1, "action_id", 0, "recommend_id", 0, "animation", false,
                "created_at", Store.now(), "updated_at", Store.now());
        chat.add(rec);
        return rec;
    }

    static Map<String, Object> button(int type, int id, String text, String theme, Map<String, Object> data) {
        return map("btn_type", type, "btn_id", id, "text", text, "theme", theme, "data", data);
    }

    /** A record as sent: a result record carries the order as it is now. */
    static Map<String, Object> view(User u, Map<String, Object> rec) {
        if (i(rec.get("chat_type")) == 4 && !s(rec.get("order_sn")).isEmpty()) {
            Map<String, Object> m = new java.util.LinkedHashMap<>(rec);
            m.put("order_info", Prophecy.info(Prophecy.order(u, s(rec.get("order_sn")))));
            return m;
        }
        return rec;
    }

    static Object next(StubServer.Req r) {
        User u = r.user();
        String sn = r.str("order_sn", "");
        List<Map<String, Object>> logs = new ArrayList<>();
        List<Object> buttons = new ArrayList<>();
        int next;
        Fate f = new Fate(u);
        int answered = r.num("btn_type", 0);
        if (!sn.isEmpty()) {
            Map<String, Object> o = Prophecy.order(u, sn);
            String q = s(o.get("forcast_content"));
            if (i(o.get("order_status")) >= 2) {
                logs.add(say(u, 1, "你的问题「" + q + "」结果如下：", sn, 0));
                logs.add(say(u, 4, q, sn, 0));
                buttons.add(button(15, 1, "再问一个问题", "blue", null));
                buttons.add(button(8, 2, "回到首页", "white", null));
                next = 4;
            } else {
                logs.add(say(u, 1, "已收到你的问题「" + q + "」，" + Fate.topic(q) + "方面的问题，请选择预测模型。", sn, 0));
                Map<String, Object> data = say(u, 2, "选择模型", sn, 30);
                u.t("chat").remove(data);
                buttons.add(button(30, 1, "选择预测模型", "blue", data));
                next = 30;
            }
        } else if (u.str("birthday").isEmpty()) {
            logs.add(say(u, 1, "你好，我是你的预测助手。\\n先告诉我你的出生日期吧。", "", 0));
            buttons.add(button(12, 1, "设置生日", "blue", null));
            next = 1;
        } else if (u.str("birthplace").isEmpty()) {
            logs.add(say(u, 1, "你的出生地在哪里？", "", 0));
            buttons.add(button(18, 1, "设置出生地", "blue", null));
            next = 2;
        } else if (u.num("gender") != 1 && u.num("gender") != 2) {
            logs.add(say(u, 1, "你的性别是？", "", 0));
            buttons.add(button(3, 1, "男", "blue", null));
            buttons.add(button(3, 2, "女", "white", null));
            next = 3;
        } else if (answered >= 31 && answered < 36) {
            int type = answered + 1;
            logs.add(say(u, 1, "好的。你的" + DETAILS[type - 31] + "是？", "", 0));
            buttons.add(button(type, 1, "选择" + DETAILS[type - 31], "blue", null));
            next = 5;
        } else {
            StringBuilder sb = new StringBuilder(f.who() + "，今天（" + Store.today() + "）：");
            for (String area : Fate.AREAS) {
                sb.append("\\n").append(f.line(area, Store.today()));
            }
            logs.add(say(u, 1, sb.toString(), "", 0));
            buttons.add(button(15, 1, "热门问题", "blue", null));
            buttons.add(button(9, 2, "看看我的分析", "white", null));
            buttons.add(button(11, 3, "人脉关系", "white", null));
            buttons.add(button(8, 4, "回到首页", "white", null));
            buttons.add(button(31, 5, "完善资料", "white", null));
            next = 4;
        }
        List<Object> out = new ArrayList<>();
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> rec : logs) {
            out.add(view(u, rec));
            replies.add(rec.get("content"));
        }
        return map("next_action", next, "replies", replies, "buttons", buttons, "logs", out,
                "test_id", Prophecy.testId(), "order_sn", sn, "forcast_in_chat", false,
                "show_input_text", next == 4, "recommend_questions", next == 4 ? Prophecy.hot(r, null) : list());
    }
}
