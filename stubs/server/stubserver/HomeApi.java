// Stand-in for the app's backend (the real server can't be had): agreement pages, the home index categories and the
// daily check-in.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;

class HomeApi {
    /** category groups of the home index: {group caption, item captions...}; item ids are 1.. in this order */
    static final String[][] CATEGORIES = {
            {"游戏陪玩", "王者荣耀", "和平精英", "英雄联盟", "原神"},
            {"娱乐陪伴", "K歌", "陪聊", "看电影", "剧本杀"},
            {"生活服务", "健身", "跑步", "逛街", "探店"},
    };
    static final int[] COLORS = {0x3F7FBF, 0xBF7F3F, 0x3FBF7F};

    /** the caption of a category item id, or null */
    static String caption(int categoryId) {
        int id = 0;
        for (String[] g : CATEGORIES)
            for (int i = 1; i < g.length; i++) if (++id == categoryId) return g[i];
        return null;
    }

    /** the agreement pages served at /pages/<name> */
    static String page(String name) {
        if (name.equals("userAgree.html")) return html("用户协议", "欢迎使用本平台。注册或登录即表示您同意遵守平台规则：如实填写资料，"
                + "不发布违法、违规或侵害他人权益的内容，妥善保管账号与密码。平台有权处理违规账号。");
        if (name.equals("companyPolicy.html")) return html("隐私政策", "我们仅收集提供服务所必需的信息（手机号、头像、昵称、位置等），"
                + "用于账号登录、订单撮合与安全保障；未经您同意不会向第三方提供。您可随时在设置中注销账号。");
        return null;
    }

    private static String html(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }

    static void install(PeibeiServer s) {
        s.on("/qw/app/agree", r -> {
            JSONObject o = new JSONObject(true);
            o.put("userAgree", s.base() + "/pages/userAgree.html");
            o.put("companyPolicy", s.base() + "/pages/companyPolicy.html");
            return o;
        });

        s.on("/qw/app/index", r -> {
            JSONArray groups = new JSONArray();
            int id = 0;
            for (int g = 0; g < CATEGORIES.length; g++) {
                JSONArray items = new JSONArray();
                for (int i = 1; i < CATEGORIES[g].length; i++) {
                    JSONObject it = new JSONObject(true);
                    it.put("id", ++id);
                    it.put("caption", CATEGORIES[g][i]);
                    it.put("remarks", CATEGORIES[g][0]);
                    it.put("icon", icon(s, id, COLORS[g]));
                    it.put("status", 1);
                    it.put("showIndex", i);
                    it.put("cateType", g);
                    items.add(it);
                }
                JSONObject grp = new JSONObject(true);
                grp.put("caption", CATEGORIES[g][0]);
                grp.put("remarks", CATEGORIES[g][0]);
                grp.put("items", items);
                groups.add(grp);
            }
            JSONObject o = new JSONObject(true);
            o.put("banner", new JSONArray());
            o.put("category", groups);
            return o;
        });

        s.on("/qw/app/activity/dd/date", r -> {
            Member m = r.me();
            LocalDate today = s.today();
            JSONArray weeks = new JSONArray();
            LocalDate monday = today.with(DayOfWeek.MONDAY);
            for (int i = 0; i < 7; i++) {
                JSONObject w = new JSONObject(true);
                w.put("week", i + 1);
                w.put("signIn", m.signDays.contains(monday.plusDays(i)) ? 1 : 0);
                weeks.add(w);
            }
            JSONObject o = new JSONObject(true);
            o.put("continuous", streak(m, today));
            o.put("todaySignIn", m.signDays.contains(today));
            o.put("weeks", weeks);
            return o;
        });

        s.on("/qw/app/activity/dd/signIn", r -> {
            Member m = r.me();
            if (!m.signDays.add(s.today())) throw new Fail("今天已经签到过了");
            return null;
        });
    }

    /** consecutive check-in days up to today (or up to yesterday when today is not signed yet) */
    static int streak(Member m, LocalDate today) {
        LocalDate d = m.signDays.contains(today) ? today : today.minusDays(1);
        int n = 0;
        while (m.signDays.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    /** a solid-colour placeholder icon for a category, stored once and served from /files */
    private static String icon(PeibeiServer s, int id, int rgb) {
        String name = "cate-" + id + ".png";
        if (!s.files.containsKey(name)) {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(rgb));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            s.files.put(name, out.toByteArray());
        }
        return s.base() + "/files/" + name;
    }
}
