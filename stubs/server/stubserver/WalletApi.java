// Stand-in for the app's backend (the real server can't be had): wallet balance, bill records, withdrawal with fee
// (the Alipay/WeChat transfer is only recorded) and Alipay binding.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class WalletApi {
    /** withdrawal fee: 1% rounded up to whole yuan; at least 1 yuan may be withdrawn */
    static final double FEE_RATE = 0.01;
    static final String FEE_SCALE = "1%";

    static void install(PeibeiServer s) {
        s.on("/qw/app/member/purse", r -> {
            Member m = r.me();
            double consume = 0, income = 0, recharge = 0;
            for (Bill b : s.bills) {
                if (b.mid != m.id) continue;
                if (b.tradeType == 0 && b.money > 0) recharge += b.money;
                else if (b.tradeType >= 3 && b.money < 0) consume -= b.money;
                else if (b.tradeType >= 3) income += b.money;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", m.id);
            o.put("autoId", m.autoId);
            o.put("balance", m.balance);
            o.put("consumeMoney", PeibeiServer.round(consume));
            o.put("incomeMoney", PeibeiServer.round(income));
            o.put("rechargeMoney", PeibeiServer.round(recharge));
            o.put("operateMoney", 0);
            o.put("popularMoney", 0);
            return o;
        });

        s.on("/qw/app/member/trans/info", r -> {
            Member m = r.me();
            double amount = amount(r);
            int fee = fee(amount);
            if (amount + fee > m.balance + 1e-9) throw new Fail("余额不足（含手续费￥" + fee + "）");
            JSONObject o = new JSONObject(true);
            o.put("money", money(amount));
            o.put("showMoney", money(amount));
            o.put("fee", fee);
            o.put("feeScale", FEE_SCALE);
            return o;
        });

        // type "2" Alipay, "1" WeChat; payKey = pay password
        s.on("/qw/app/member/trans", r -> {
            Member m = r.me();
            double amount = amount(r);
            String type = r.need("type");
            String account;
            if (type.equals("2")) {
                if (m.zfbOpenId == null) throw new Fail("请先绑定支付宝");
                account = m.zfbOpenId;
            } else if (type.equals("1")) {
                if (m.wxOpenId == null) throw new Fail("请先绑定微信");
                account = m.wxOpenId;
            } else {
                throw new Fail("请选择到账方式");
            }
            s.checkPayKey(m, r.param("payKey"));
            s.debit(m, amount, fee(amount), type.equals("2") ? 1 : 2, (type.equals("2") ? "提现到支付宝" : "提现到微信"));
            s.transfer(m, amount, type, account);
            return null;
        });

        s.on("/qw/app/member/bdzfb", r -> {
            Member m = r.me();
            String id = PeibeiServer.zfbUserId(r.need("code"));
            for (Member o : s.members.values())
                if (o != m && id.equals(o.zfbOpenId)) throw new Fail("该支付宝已绑定其他账号");
            m.zfbOpenId = id;
            return null;
        });

        s.on("/qw/app/recharge/log", r -> {
            Member m = r.me();
            int pageNo = Math.max(1, r.intParam("pageNo", 1)), size = Math.max(1, r.intParam("pageSize", 20));
            List<Bill> mine = new ArrayList<>();
            for (int i = s.bills.size() - 1; i >= 0; i--) if (s.bills.get(i).mid == m.id) mine.add(s.bills.get(i));
            JSONArray records = new JSONArray();
            JSONObject day = null;
            for (int i = (pageNo - 1) * size; i < Math.min(mine.size(), pageNo * size); i++) {
                Bill b = mine.get(i);
                String date = b.time.substring(0, 10);
                if (day == null || !date.equals(day.getString("date"))) {
                    day = new JSONObject(true);
                    day.put("date", date);
                    day.put("item", new JSONArray());
                    records.add(day);
                }
                day.getJSONArray("item").add(item(b));
            }
            JSONObject o = new JSONObject(true);
            o.put("total", mine.size());
            o.put("size", size);
            o.put("current", pageNo);
            o.put("pages", (mine.size() + size - 1) / size);
            o.put("records", records);
            return o;
        });

        s.on("/qw/app/recharge/log/details", r -> {
            Member m = r.me();
            long id = r.needLong("logId");
            for (Bill b : s.bills) {
                if (b.id != id || b.mid != m.id) continue;
                JSONObject o = item(b);
                o.put("beforeM", b.beforeM);
                o.put("balance", b.balance);
                o.put("addTime", b.time);
                o.put("fee", b.fee);
                o.put("feeScale", b.tradeType == 1 || b.tradeType == 2 ? FEE_SCALE : "");
                o.put("name", m.nickName);
                o.put("imgUrl", m.imgUrl);
                return o;
            }
            throw new Fail("账单不存在");
        });
    }

    private static JSONObject item(Bill b) {
        JSONObject o = new JSONObject(true);
        o.put("id", b.id);
        o.put("tradeNo", b.tradeNo);
        o.put("tradeType", b.tradeType);
        o.put("money", b.money);
        o.put("method", 0);
        o.put("status", 1);
        o.put("tips", b.tips);
        o.put("payTime", b.time);
        o.put("dateTime", b.time);
        o.put("shortTime", b.time.substring(11, 16));
        o.put("strMoney", (b.money >= 0 ? "+" : "") + money(b.money));
        o.put("mid", b.mid);
        return o;
    }

    private static double amount(Req r) throws Fail {
        String t = r.need("amount");
        if (!t.matches("\\d+(\\.\\d{0,2})?")) throw new Fail("请输入正确的提现金额");
        double a = Double.parseDouble(t);
        if (a < 1) throw new Fail("提现金额不能少于1元");
        return a;
    }

    static int fee(double amount) {
        return (int) Math.ceil(PeibeiServer.round(amount * FEE_RATE));
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
