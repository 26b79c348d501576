// Stand-in for the app's backend (the real server can't be had): published orders (skill offers), booking and the
// consume/service order lifecycle, kept in memory. Money moves through PeibeiServer.credit/debit, so the
// wallet and the bill records stay consistent. Only balance payments can succeed; WeChat/Alipay orders stay unpaid.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderApi {
    static final String[] WEEK = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final Pattern SLOT = Pattern.compile("([1-7])_(\\d{1,2}):(\\d{2})-(\\d{1,2}):(\\d{2})");
    /** consume order status: -1 not paid yet (in no list), 0 pending, 1 in progress, 2 cancelled, 3 done */
    public static final int UNPAID = -1, PENDING = 0, RUNNING = 1, CANCELLED = 2, DONE = 3;

    /** a published order; slots are {week 1..7, first hour, end hour (exclusive)} */
    public static class Po {
        public long id, mid;
        public int categoryId, unit;
        public String cityCode, cityName, gender = "", ageLimit = "不限", otherDesc, timeLimit, addTime;
        public List<String> imgs = new ArrayList<>();
        public List<int[]> slots = new ArrayList<>();
        public double price;
        public boolean deleted;
    }

    /** a booking of a published order (consume order for the buyer, service order for the seller) */
    public static class Co {
        public long id, po, buyer, seller;
        public int status = UNPAID, hours;
        public LocalDateTime begin;
        public double money;
        public String payType, preId, payTime, addTime, reason, comment, commentType;
    }

    public final Map<Long, Po> published = new LinkedHashMap<>();
    public final Map<Long, Co> consumes = new LinkedHashMap<>();
    /** member id -> ids of the published orders it collected */
    public final Map<Long, Set<Long>> collected = new LinkedHashMap<>();
    private final PeibeiServer s;

    public OrderApi(PeibeiServer s) {
        this.s = s;

        // ---- published orders
        s.on("/qw/app/order/publish", r -> {
            Member m = r.me();
            if (!m.identityBool) throw new Fail("请先完成身份认证");
            Po p = new Po();
            p.categoryId = r.intParam("categoryId", 0);
            if (HomeApi.caption(p.categoryId) == null) throw new Fail("请选择发单技能");
            p.cityCode = r.param("cityCode") == null ? "" : r.param("cityCode");
            p.cityName = r.param("cityName") == null ? "" : r.param("cityName");
            p.gender = r.param("genderLimit") == null ? "" : r.param("genderLimit");
            p.unit = r.intParam("unit", 0);
            fill(p, r.param("imgs"), r.param("otherDesc"), r.param("price"), r.param("timeLimit"));
            p.id = s.nextId();
            p.mid = m.id;
            p.addTime = s.now();
            published.put(p.id, p);
            return null;
        });

        s.on("/qw/app/order/editPublishOrder", r -> {
            Po p = mine(r.me(), r.need("publishOrderId"));
            Po n = new Po();
            fill(n, r.param("url") == null ? String.join(",", p.imgs) : r.param("url"),
                    r.param("otherDesc") == null ? p.otherDesc : r.param("otherDesc"),
                    r.param("price") == null ? String.valueOf(p.price) : r.param("price"),
                    r.param("timeLimit") == null ? p.timeLimit : r.param("timeLimit"));
            String age = r.param("ageLimit");
            if (age != null && !age.equals("不限") && !age.matches("\\d{1,3}")) throw new Fail("年龄限制不正确");
            p.imgs = n.imgs;
            p.otherDesc = n.otherDesc;
            p.price = n.price;
            p.timeLimit = n.timeLimit;
            p.slots = n.slots;
            if (age != null) p.ageLimit = age;
            if (r.param("genderLimit") != null) p.gender = r.param("genderLimit");
            return null;
        });

        s.on("/qw/app/order/delPo", r -> {
            Po p = mine(r.me(), r.need("id"));
            p.deleted = true;
            for (Set<Long> c : collected.values()) c.remove(p.id);
            return null;
        });

        s.on("/qw/app/orderList", r -> {
            String type = r.param("type"), cat = r.param("categoryId"), gender = r.param("gender"), sort = r.param("price");
            String cc = r.param("cc"), cn = r.param("cn");
            List<Po> list = new ArrayList<>();
            for (Po p : live()) {
                if (!blank(cat) && !cat.trim().equals(String.valueOf(p.categoryId))) continue;
                if ("0".equals(type) && !(blank(cc) && blank(cn)) && !sameCity(p, cc, cn)) continue;
                if (("0".equals(gender) || "1".equals(gender)) && !gender.equals(String.valueOf(s.members.get(p.mid).gender)))
                    continue;
                list.add(p);
            }
            if ("0".equals(r.param("auto")))    // smart: most completed bookings first, then newest
                list.sort(Comparator.comparingInt((Po p) -> -done(p)).thenComparingLong(p -> -p.id));
            if ("1".equals(sort)) list.sort(Comparator.comparingDouble((Po p) -> -p.price));
            if ("2".equals(sort)) list.sort(Comparator.comparingDouble((Po p) -> p.price));
            return page(r, list, r.meOrNull());
        });

        s.on("/qw/app/followOrderList", r -> {
            Member me = r.meOrNull();
            List<Po> list = new ArrayList<>();
            if (me != null) {
                Set<Long> c = collected.getOrDefault(me.id, new LinkedHashSet<>());
                for (Po p : live()) if (c.contains(p.id) || me.following.contains(p.mid)) list.add(p);
            }
            return page(r, list, me);
        });

        s.on("/qw/app/order/memberPublishOrderList", r -> {
            Member me = r.me();
            List<Po> list = new ArrayList<>();
            for (Po p : live()) if (p.mid == me.id) list.add(p);
            return page(r, list, me);
        });

        s.on("/qw/app/order/catMemberPublishOrderList", r -> {
            Member who = s.member(r.need("id"));
            if (who == null) throw new Fail("用户不存在");
            List<Po> list = new ArrayList<>();
            for (Po p : live()) if (p.mid == who.id) list.add(p);
            return page(r, list, r.meOrNull());
        });

        s.on("/qw/app/publishOrderDetail", r -> {
            Po p = po(r.need("publishOrderId"));
            Member me = r.meOrNull();
            JSONObject o = row(p, me);
            JSONArray time = new JSONArray();
            for (int[] sl : p.slots) {
                JSONObject t = new JSONObject(true);
                t.put("tips", WEEK[sl[0]]);
                t.put("week", String.valueOf(sl[0]));
                t.put("time", String.format("%02d:00-%02d:00", sl[1], sl[2]));
                time.add(t);
            }
            o.put("time", time);
            o.put("ageLimit", p.ageLimit);
            return o;
        });

        s.on("/qw/app/member/collect/order", r -> {
            Member me = r.me();
            Po p = po(r.need("id"));
            if (p.mid == me.id) throw new Fail("不能收藏自己发布的订单");
            Set<Long> c = collected.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
            String st = r.need("status");
            if (st.equals("1")) c.add(p.id);
            else if (st.equals("0")) c.remove(p.id);
            else throw new Fail("参数错误：status");
            return null;
        });

        // ---- booking and paying
        s.on("/qw/app/order/buyIt", r -> {
            Member me = r.me();
            Po p = po(r.need("publishOrderId"));
            if (p.mid == me.id) throw new Fail("不能预约自己发布的订单");
            Co c = null;
            for (Co x : consumes.values()) if (x.status == UNPAID && x.buyer == me.id && x.po == p.id) c = x;
            if (c == null) {
                c = new Co();
                c.id = s.nextId();
                c.po = p.id;
                c.buyer = me.id;
                c.seller = p.mid;
                c.addTime = s.now();
                consumes.put(c.id, c);
            }
            Member seller = s.members.get(p.mid);
            JSONArray days = new JSONArray();
            for (int d = 0; d < 7; d++) {
                LocalDate day = s.today().plusDays(d);
                int w = day.getDayOfWeek().getValue();
                boolean[] free = free(p, day);
                int first = 0, max = 0;
                while (first < 24 && !free[first]) first++;
                while (first + max < 24 && free[first + max]) max++;
                StringBuilder time = new StringBuilder();
                for (int[] sl : p.slots)
                    if (sl[0] == w) time.append(time.length() > 0 ? "," : "").append(String.format("%02d:00-%02d:00", sl[1], sl[2]));
                JSONObject t = new JSONObject(true);
                t.put("realDate", day.atTime(max > 0 ? first : 0, 0).format(PeibeiServer.TIME));
                t.put("max", max);
                t.put("status", max > 0 ? 1 : 0);
                t.put("tips", WEEK[w]);
                t.put("week", String.valueOf(w));
                t.put("time", time.toString());
                days.add(t);
            }
            JSONObject o = new JSONObject(true);
            o.put("id", String.valueOf(c.id));
            o.put("nickName", seller.nickName);
            o.put("imgUrl", seller.imgUrl);
            o.put("category", HomeApi.caption(p.categoryId));
            o.put("price", money(p.price));
            o.put("serviceLevel", String.valueOf(seller.serviceLevel));
            o.put("unit", String.valueOf(p.unit));
            o.put("timeSeletor", days);
            return o;
        });

        s.on("/qw/app/order/pay/power", r -> {
            r.me();
            JSONObject o = new JSONObject(true);
            o.put("id", 1);
            o.put("name", "余额支付");
            o.put("payKey", "balance");
            o.put("status", 1);
            o.put("addTime", s.now());
            o.put("updTime", s.now());
            return o;
        });

        s.on("/qw/app/order/payOrder", r -> {
            Member me = r.me();
            Co c = consumes.get(id(r.need("consumeOrderId")));
            if (c == null || c.buyer != me.id) throw new Fail("订单不存在");
            if (c.status != UNPAID) throw new Fail("订单已支付");
            Po p = published.get(c.po);
            if (p.deleted) throw new Fail("订单已下架");
            String payType = r.need("payType");
            if (!payType.matches("[012]")) throw new Fail("不支持的支付方式");
            int hours = r.intParam("amount", 0);
            LocalDateTime begin;
            try {
                begin = LocalDateTime.parse(r.need("beginTime"), PeibeiServer.TIME);
            } catch (RuntimeException e) {
                throw new Fail("预约时间不正确");
            }
            if (hours < 1) throw new Fail("请选择预约时长");
            checkFree(p, begin, hours);
            c.begin = begin;
            c.hours = hours;
            c.money = PeibeiServer.round(hours * p.price);
            c.payType = payType;
            c.preId = "P" + s.nextId();
            JSONObject o = new JSONObject(true);
            o.put("orderId", String.valueOf(c.id));
            o.put("preId", c.preId);
            o.put("money", money(c.money));
            o.put("status", payType.equals("0") && me.balance + 1e-9 < c.money ? "0" : "1");
            // The Alipay order string here holds only out_trade_no, total_amount and subject, with
            // no app_id, method or sign. A real Alipay app payment takes an order string signed by
            // the merchant, so this one cannot start a payment in the Alipay SDK.
            if (payType.equals("2")) o.put("retString", "out_trade_no=" + c.preId + "&total_amount=" + money(c.money)
                    + "&subject=" + HomeApi.caption(p.categoryId));
            if (payType.equals("1")) {
                // appId, partnerId and sign are always empty in this stub. A real WeChat Pay app
                // request carries the merchant's app id, partner id and a signature over these
                // fields, so the WeChat SDK cannot open a payment with this answer.
                o.put("appId", "");
                o.put("partnerId", "");
                o.put("prePayId", c.preId);
                o.put("package", "Sign=WXPay");
                o.put("_package", "Sign=WXPay");
                o.put("nonceStr", PeibeiServer.hex(c.preId).substring(0, 32));
                o.put("timestamp", String.valueOf(s.clock.millis() / 1000));
                o.put("sign", "");
            }
            return o;
        });

        s.on("/qw/app/payment/consume/balance", r -> {
            Member me = r.me();
            JSONObject b = r.json();
            Co c = consumes.get(id(b.getString("orderId")));
            if (c == null || c.buyer != me.id) throw new Fail("订单不存在");
            if (c.status != UNPAID) throw new Fail("订单已支付");
            if (c.preId == null || !c.preId.equals(b.getString("preId")) || !"0".equals(c.payType))
                throw new Fail("支付信息已失效，请重新下单");
            s.checkPayKey(me, b.getString("payKey"));
            Po p = published.get(c.po);
            if (p.deleted) throw new Fail("订单已下架");
            checkFree(p, c.begin, c.hours);
            if (me.balance + 1e-9 < c.money) throw new Fail("您的余额不足，请充值");
            s.debit(me, c.money, 0, 3, "下单-" + HomeApi.caption(p.categoryId));
            c.status = PENDING;
            c.payTime = s.now();
            return null;
        });

        // ---- consume (buyer) / service (seller) orders
        s.on("/qw/app/order/memberConsumeOrderList", r -> coPage(r, r.me(), true));
        s.on("/qw/app/order/memberServiceOrderList", r -> coPage(r, r.me(), false));

        s.on("/qw/app/order/consumeOrderDetails", r -> {
            Member me = r.me();
            Co c = co(me, r.need("orderId"));
            Po p = published.get(c.po);
            Member other = s.members.get(c.buyer == me.id ? c.seller : c.buyer);
            JSONObject o = new JSONObject(true);
            o.put("consumeOrderId", String.valueOf(c.id));
            o.put("mid", String.valueOf(c.buyer == me.id ? c.seller : c.buyer));
            o.put("nickName", other == null ? "" : other.nickName);
            o.put("imgUrl", other == null ? "" : other.imgUrl);
            o.put("area", p.cityName);
            o.put("category", HomeApi.caption(p.categoryId));
            o.put("beginTime", c.begin.format(PeibeiServer.TIME));
            o.put("endTime", c.begin.plusHours(c.hours).format(PeibeiServer.TIME));
            o.put("duration", String.valueOf(c.hours));
            o.put("price", money(c.money));
            o.put("orderContent", p.otherDesc);
            o.put("orderStatus", String.valueOf(c.status));
            o.put("commentStatus", c.commentType == null ? "0" : "1");
            o.put("payTime", c.payTime);
            return o;
        });

        s.on("/qw/app/order/changeOrderStatus", r -> {
            Member me = r.me();
            Co c = co(me, r.need("orderId"));
            if (c.seller != me.id) throw new Fail("只有接单人可以接单");
            if (c.status != PENDING) throw new Fail("订单状态已变更，无法接单");
            c.status = RUNNING;
            return null;
        });

        s.on("/qw/app/order/confirm", r -> {
            Member me = r.me();
            Co c = co(me, r.need("id"));
            if (c.buyer != me.id) throw new Fail("只有下单人可以确认完成");
            if (c.status != RUNNING) throw new Fail("订单尚未接单，无法确认完成");
            c.status = DONE;
            Member seller = s.members.get(c.seller);
            if (seller != null) s.credit(seller, c.money, 4, "接单收入-" + HomeApi.caption(published.get(c.po).categoryId));
            return null;
        });

        s.on("/qw/app/order/cancel", r -> {
            Member me = r.me();
            Co c = co(me, r.need("id"));
            if (c.buyer != me.id) throw new Fail("只有下单人可以取消订单");
            if (c.status != PENDING) throw new Fail("订单已接单，无法取消");
            c.status = CANCELLED;
            c.reason = r.param("reason") == null ? "" : r.param("reason");
            s.credit(me, c.money, 5, "订单退款-" + HomeApi.caption(published.get(c.po).categoryId));
            return null;
        });

        s.on("/qw/app/order/commentOrder", r -> {
            Member me = r.me();
            Co c = co(me, r.need("orderId"));
            if (c.buyer != me.id) throw new Fail("只有下单人可以评价");
            if (c.status != DONE) throw new Fail("订单未完成，不能评价");
            if (c.commentType != null) throw new Fail("已评价过该订单");
            String type = r.need("type");
            if (!type.matches("[012]")) throw new Fail("参数错误：type");
            c.comment = r.need("commentContent");
            c.commentType = type;
            return null;
        });

        s.on("/qw/app/order/await/count", r -> {
            Member me = r.me();
            int buy = 0, serve = 0;
            for (Co c : consumes.values()) {
                if (c.status != PENDING) continue;
                if (c.buyer == me.id) buy++;
                if (c.seller == me.id) serve++;
            }
            JSONObject o = new JSONObject(true);
            o.put("buyItCount", buy);
            o.put("serviceCount", serve);
            return o;
        });
    }

    // ---- rules

    /** checks and sets images, text, price and time slots of a new or edited order */
    private void fill(Po p, String imgs, String desc, String price, String timeLimit) throws Fail {
        if (blank(desc)) throw new Fail("内容不能为空");
        if (PeibeiServer.sensitive(desc) != null) throw new Fail("内容包含敏感词，请修改后再提交");
        p.otherDesc = desc.trim();
        p.imgs = split(imgs);
        if (p.imgs.isEmpty()) throw new Fail("图片不能为空");
        try {
            p.price = PeibeiServer.round(Double.parseDouble(price.trim()));
        } catch (RuntimeException e) {
            throw new Fail("金额不能为空");
        }
        if (p.price <= 0) throw new Fail("金额不正确");
        p.slots = new ArrayList<>();
        for (String part : split(timeLimit)) {
            Matcher m = SLOT.matcher(part);
            if (!m.matches()) throw new Fail("时间段格式不正确");
            int from = Integer.parseInt(m.group(2)) + (Integer.parseInt(m.group(3)) > 0 ? 1 : 0), to = Integer.parseInt(m.group(4));
            if (to > 24 || from > 24) throw new Fail("时间段格式不正确");
            if (from > to) throw new Fail("开始时间不能超过结束时间，请重新选择");
            p.slots.add(new int[]{Integer.parseInt(m.group(1)), from, to});
        }
        if (p.slots.isEmpty()) throw new Fail("请至少选择一个时间段");
        p.timeLimit = String.join(",", split(timeLimit));
    }

    /** bookable hours of a day: inside a slot of its weekday, not started yet, not taken by a paid booking */
    boolean[] free(Po p, LocalDate day) {
        boolean[] f = new boolean[24];
        for (int[] sl : p.slots) if (sl[0] == day.getDayOfWeek().getValue()) for (int h = sl[1]; h < sl[2]; h++) f[h] = true;
        LocalDateTime now = s.nowTime();
        for (int h = 0; h < 24; h++) if (day.atTime(h, 0).isBefore(now)) f[h] = false;
        for (Co c : consumes.values()) {
            if (c.po != p.id || c.status == UNPAID || c.status == CANCELLED) continue;
            for (int i = 0; i < c.hours; i++) {
                LocalDateTime t = c.begin.plusHours(i);
                if (t.toLocalDate().equals(day)) f[t.getHour()] = false;
            }
        }
        return f;
    }

    private void checkFree(Po p, LocalDateTime begin, int hours) throws Fail {
        LocalDate day = begin.toLocalDate();
        if (begin.getMinute() != 0 || begin.getSecond() != 0 || day.isAfter(s.today().plusDays(6)))
            throw new Fail("预约时间不正确");
        boolean[] f = free(p, day);
        for (int h = begin.getHour(); h < begin.getHour() + hours; h++)
            if (h >= 24 || !f[h]) throw new Fail("该时段已被预定或不可预约，请重新选择");
    }

    private int done(Po p) {
        int n = 0;
        for (Co c : consumes.values()) if (c.po == p.id && c.status == DONE) n++;
        return n;
    }

    /** matches the city code cc or the city name cn (with or without its last char, e.g. 深圳/深圳市) */
    private static boolean sameCity(Po p, String cc, String cn) {
        String name = p.cityName.endsWith("市") ? p.cityName.substring(0, p.cityName.length() - 1) : p.cityName;
        String qn = blank(cn) ? "" : cn.trim().endsWith("市") ? cn.trim().substring(0, cn.trim().length() - 1) : cn.trim();
        return (!blank(cc) && cc.trim().equals(p.cityCode)) || (!qn.isEmpty() && qn.equals(name));
    }

    // ---- lookups

    /** live published orders (owner still a member), newest first */
    private List<Po> live() {
        List<Po> l = new ArrayList<>();
        for (Po p : published.values()) if (!p.deleted && s.members.containsKey(p.mid)) l.add(0, p);
        return l;
    }

    /** a live published order by its id, or by the id of one of its consume orders (re-order, "继续叫单") */
    private Po po(String id) throws Fail {
        long n = id(id);
        Co c = consumes.get(n);
        Po p = published.get(c != null ? c.po : n);
        if (p == null || p.deleted || !s.members.containsKey(p.mid)) throw new Fail("订单不存在或已删除");
        return p;
    }

    private Po mine(Member me, String id) throws Fail {
        Po p = po(id);
        if (p.mid != me.id) throw new Fail("只能修改自己发布的订单");
        return p;
    }

    /** a paid consume order of which me is the buyer or the seller */
    private Co co(Member me, String id) throws Fail {
        Co c = consumes.get(id(id));
        if (c == null || c.status == UNPAID || (c.buyer != me.id && c.seller != me.id)) throw new Fail("订单不存在");
        return c;
    }

    private static long id(String id) throws Fail {
        try {
            return Long.parseLong(id.trim());
        } catch (RuntimeException e) {
            throw new Fail("订单不存在");
        }
    }

    // ---- answers

    private JSONObject row(Po p, Member viewer) {
        Member m = s.members.get(p.mid);
        JSONObject o = new JSONObject(true);
        o.put("publishOrderId", String.valueOf(p.id));
        o.put("mid", String.valueOf(p.mid));
        o.put("nickName", m.nickName);
        o.put("imageUrl", m.imgUrl);
        o.put("serviceLevel", String.valueOf(m.serviceLevel));
        o.put("online", s.tokens.containsValue(m.id) ? "在线" : "离线");
        o.put("area", p.cityName);
        o.put("category", HomeApi.caption(p.categoryId));
        o.put("otherDesc", p.otherDesc);
        o.put("price", money(p.price));
        o.put("imgs", p.imgs);
        o.put("gender", p.gender);
        o.put("unit", String.valueOf(p.unit));
        o.put("date", p.addTime.substring(0, 16));
        o.put("collect", viewer != null && collected.getOrDefault(viewer.id, new LinkedHashSet<>()).contains(p.id));
        o.put("collectButton", viewer != null && viewer.id != p.mid);
        return o;
    }

    private JSONObject page(Req r, List<Po> list, Member viewer) {
        List<Object> rows = new ArrayList<>();
        for (Po p : list) rows.add(row(p, viewer));
        return page(r, rows);
    }

    private JSONObject coPage(Req r, Member me, boolean buyer) {
        int status = r.intParam("status", 0);
        List<Object> rows = new ArrayList<>();
        List<Co> all = new ArrayList<>(consumes.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            Co c = all.get(i);
            if (c.status != status || (buyer ? c.buyer : c.seller) != me.id) continue;
            Po p = published.get(c.po);
            long otherId = buyer ? c.seller : c.buyer;
            Member other = s.members.get(otherId);
            JSONObject o = new JSONObject(true);
            o.put("consumeOrderId", String.valueOf(c.id));
            o.put("mid", String.valueOf(otherId));
            o.put("nickName", other == null ? "" : other.nickName);
            o.put("imgUrl", other == null ? "" : other.imgUrl);
            o.put("serviceLevel", other == null ? "0" : String.valueOf(other.serviceLevel));
            o.put("date", c.begin.format(PeibeiServer.TIME).substring(0, 16));
            o.put("area", p.cityName);
            o.put("payPrice", c.money);
            o.put("otherDesc", p.otherDesc);
            o.put("category", HomeApi.caption(p.categoryId));
            rows.add(o);
        }
        return page(r, rows);
    }

    /** one page of rows: pageNo from 1, records [] past the end */
    static JSONObject page(Req r, List<Object> rows) {
        int no = Math.max(1, r.intParam("pageNo", 1)), size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.min(rows.size(), (no - 1) * size), to = Math.min(rows.size(), from + size);
        JSONObject o = new JSONObject(true);
        o.put("records", new ArrayList<>(rows.subList(from, to)));
        o.put("total", rows.size());
        o.put("size", size);
        o.put("current", no);
        o.put("pages", (rows.size() + size - 1) / size);
        return o;
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    static List<String> split(String v) {
        List<String> l = new ArrayList<>();
        if (v != null) for (String x : v.split(",")) if (!x.trim().isEmpty()) l.add(x.trim());
        return l;
    }
}
