/*
 * Stand-in backend (see StubServer): the readings. Every analysis, score and text is worked out from
 * the stored birth data (birthday, birthplace, gender) and the request's own input, so different
 * people, days and questions get different replies; nothing is a fixed canned answer.
 */
package server;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Fate {
    static final String ZODIAC = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    static final String[] ELEMENTS = {"木", "木", "火", "火", "土", "土", "金", "金", "水", "水"};
    static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座"};
    static final int[] SIGN_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    static final String[] AREAS = {"事业", "金钱", "爱情", "健康"};

    final User user;
    final int year, month, day, hour;

    Fate(User u) {
        user = u;
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})(?:\\D+(\\d{1,2}))?").matcher(u.str("birthday"));
        if (m.find()) {
            year = Integer.parseInt(m.group(1));
            month = Integer.parseInt(m.group(2));
            day = Integer.parseInt(m.group(3));
            hour = m.group(4) == null ? 12 : Integer.parseInt(m.group(4));
        } else {
            year = month = day = 0;
            hour = 12;
        }
    }

    boolean known() {
        return year > 0;
    }

    int age() {
        if (!known()) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        int a = c.get(Calendar.YEAR) - year;
        if (c.get(Calendar.MONTH) + 1 < month || (c.get(Calendar.MONTH) + 1 == month && c.get(Calendar.DAY_OF_MONTH) < day)) {
            a--;
        }
        return Math.max(a, 0);
    }

    String constellation() {
        if (!known()) {
            return "";
        }
        int i = day < SIGN_START[month - 1] ? month - 1 : month;
        return SIGNS[i % 12];
    }

    String zodiac() {
        return known() ? String.valueOf(ZODIAC.charAt(Math.floorMod(year - 4, 12))) : "";
    }

    String element() {
        return known() ? ELEMENTS[Math.floorMod(year - 4, 10)] : "";
    }

    /** 0..100, fixed for this person and these keys (e.g. an area and a date). */
    int score(Object... keys) {
        StringBuilder sb = new StringBuilder(user.str("birthday")).append('|').append(user.str("birthplace"))
                .append('|').append(user.num("gender"));
        for (Object k : keys) {
            sb.append('|').append(k);
        }
        int h = sb.toString().hashCode();
        h ^= h >>> 13;
        h *= 0x5bd1e995;
        h ^= h >>> 15;
        return 30 + Math.floorMod(h, 71);
    }

    static String tone(int score) {
        if (score >= 85) {
            return "势头很旺，宜主动出击";
        } else if (score >= 70) {
            return "平稳向上，按计划推进即可";
        } else if (score >= 50) {
            return "有起有伏，稳中求进";
        }
        return "阻力偏多，宜守不宜攻";
    }

    String who() {
        if (!known()) {
            return user.name() + "(出生信息未完善)";
        }
        return user.name() + "(" + constellation() + "，属" + zodiac() + "，五行属" + element() + ")";
    }

    /** One line about an area at a time, e.g. ("事业", "2024-05-01"). */
    String line(String area, Object when) {
        int s = score(area, when);
        return area + "：" + s + "分，" + tone(s) + "。";
    }

    /** A reading of a question: several lines built from the question's words and the person. */
    List<String> answer(String question, int level) {
        List<String> out = new ArrayList<>();
        String topic = topic(question);
        int s = score("q", question);
        out.add(who() + "所问「" + question + "」，属于" + topic + "方面。");
        out.add("综合判断" + s + "分：" + tone(s) + "。");
        if (level >= 2) {
            out.add("时机：" + (s % 12 + 1) + "月前后较为有利，" + (known() ? "生于" + month + "月者" : "")
                    + "宜" + (s % 2 == 0 ? "先谋后动" : "顺势而为") + "。");
        }
        if (level >= 3) {
            out.add("方位：利" + "东南西北".charAt(s % 4) + "方；五行宜补" + ELEMENTS[s % 10] + "。");
        }
        if (level >= 4) {
            int r = score("risk", question);
            out.add("需留意：" + (r >= 60 ? "人际上的小摩擦" : "精力与健康的消耗") + "（" + r + "分）。");
        }
        return out;
    }

    static String topic(String text) {
        String t = text == null ? "" : text;
        String[][] words = {{"工作", "事业"}, {"升职", "事业"}, {"钱", "金钱"}, {"财", "金钱"}, {"投资", "金钱"},
                {"爱", "爱情"}, {"恋", "爱情"}, {"婚", "爱情"}, {"对象", "爱情"}, {"病", "健康"}, {"身体", "健康"},
                {"考", "学业"}, {"学", "学业"}};
        for (String[] w : words) {
            if (t.contains(w[0])) {
                return w[1];
            }
        }
        return "运势";
    }

    /** How well two people go together, 0..100, the same whichever side asks. */
    static int match(User a, User b) {
        User x = a.id < b.id ? a : b;
        User y = a.id < b.id ? b : a;
        return new Fate(x).score("match", y.str("birthday"), y.str("birthplace"));
    }
}
