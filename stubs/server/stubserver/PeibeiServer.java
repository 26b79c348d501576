// Stand-in for the app's backend (the real server can't be had): a small HTTP server on the JDK's com.sun.net.httpserver
// answering the /qw/... calls of IAppRequest from in-memory state. It also stands in for the services behind the backend:
// SMS gateway, IM user signature, identity check, WeChat code exchange, Alipay auth/transfer and the sensitive-word check.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Runs an in-memory HTTP backend in which the installer classes called by the constructor register
 * a Handler for each path in routes. The exchange method serves /files/ and /pages/ itself and
 * otherwise looks up the exact path. Each handler runs inside a block synchronized on the server,
 * so the shared maps, the bills list and the id counter change one request at a time. Every routed
 * answer goes out as HTTP 200. A Fail or a RuntimeException puts code 500 and a message in the
 * JSON envelope, and a Raw result skips the envelope.
 */
public class PeibeiServer {
    public interface Handler {
        /** returns the "data" of the envelope (or a Raw body); throw Fail to refuse */
        Object handle(Req r) throws Fail;
    }

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** a one-time SMS code lives this long */
    public static final long SMS_TTL_MS = 5 * 60 * 1000;
    /** the sensitive-word check refuses text containing one of these */
    public static final String[] SENSITIVE = {"赌博", "毒品", "枪支", "色情", "诈骗", "代开发票"};

    public final Map<String, Handler> routes = new LinkedHashMap<>();
    public final Map<Long, Member> members = new LinkedHashMap<>();
    /** token -> member id */
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    /** mobile -> the last code sent (removed when used); smsSentAt: mobile -> millis (clock) */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<String, Long> smsSentAt = new LinkedHashMap<>();
    /** served at /files/<name>: uploads and generated icons */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final List<Bill> bills = new ArrayList<>();
    /** records of outside effects: {mid, content, img} / {mid, targetMId, content, img, reason} / {mid, amount, type, account} */
    public final List<JSONObject> feedbacks = new ArrayList<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> transfers = new ArrayList<>();
    /** time source of codes, check-ins, bills; tests may replace it */
    public Clock clock = Clock.systemDefaultZone();
    public final Random random = new Random();

    public final OrderApi orders;
    public final DynamicApi dynamics;

    private HttpServer http;
    private long seq = 1000;
    private int autoSeq = 100000;

    public PeibeiServer() {
        AccountApi.install(this);
        HomeApi.install(this);
        WalletApi.install(this);
        orders = new OrderApi(this);
        dynamics = new DynamicApi(this);
    }

    public static void main(String[] args) throws IOException {
        PeibeiServer s = new PeibeiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("[server] listening on " + s.base());
    }

    // ---- lifecycle and routing

    public PeibeiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:<port> (no trailing slash) */
    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/") || path.startsWith("/pages/")) {
                serveFile(ex, path);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                System.out.println("[server] " + ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, "application/json;charset=UTF-8", envelope(404, "接口不存在", null));
                return;
            }
            Object out;
            synchronized (this) {
                Req r = new Req(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
                try {
                    Object data = h.handle(r);
                    out = data instanceof Raw ? ((Raw) data).body : envelope(200, "成功", data);
                    System.out.println("[server] " + r.method + " " + path + " " + r.params + " -> ok");
                } catch (Fail f) {
                    out = envelope(500, f.getMessage(), null);
                    System.out.println("[server] " + r.method + " " + path + " " + r.params + " -> " + f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = envelope(500, "服务器错误", null);
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(out, SerializerFeature.WriteMapNullValue,
                    SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Object envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private void send(HttpExchange ex, int status, String type, Object json) throws IOException {
        send(ex, status, type, JSON.toJSONString(json, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String name = path.substring(7);
        if (path.startsWith("/pages/")) {
            String text = HomeApi.page(name);
            if (text != null) {
                send(ex, 200, "text/html;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else {
            byte[] b;
            synchronized (this) {
                b = files.get(name);
            }
            if (b != null) {
                String n = name.toLowerCase();
                send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg", b);
                return;
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- shared helpers (also for OrderApi / DynamicApi)

    public synchronized long nextId() {
        return ++seq;
    }

    public LocalDateTime nowTime() {
        return LocalDateTime.now(clock);
    }

    public LocalDate today() {
        return LocalDate.now(clock);
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String now() {
        return nowTime().format(TIME);
    }

    /** stores bytes and answers their public URL http://127.0.0.1:<port>/files/<name> */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return base() + "/files/" + name;
    }

    /** a member by id given as text; null when unknown */
    public Member member(String id) {
        try {
            return members.get(Long.parseLong(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Member memberByMobile(String mobile) {
        for (Member m : members.values()) if (mobile.equals(m.mobile)) return m;
        return null;
    }

    public Member newMember(String mobile) {
        Member m = new Member();
        m.id = nextId();
        m.autoId = ++autoSeq;
        m.mobile = mobile;
        m.nickName = mobile != null && mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "用户" + m.autoId;
        m.addTime = now();
        members.put(m.id, m);
        return m;
    }

    /** a fresh token for the member */
    public String login(Member m) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, m.id);
        return t;
    }

    /** removes the member and every token of it */
    public void remove(Member m) {
        members.remove(m.id);
        tokens.values().removeIf(id -> id == m.id);
        for (Member o : members.values()) {
            o.following.remove(m.id);
            o.blacklist.remove(m.id);
            o.visitors.remove(m.id);
        }
    }

    public int followerCount(Member m) {
        int n = 0;
        for (Member o : members.values()) if (o.following.contains(m.id)) n++;
        return n;
    }

    /** the member with the keys of the app's User bean (mobile/balance only for itself); follow = viewer follows m */
    public JSONObject user(Member m, Member viewer) {
        JSONObject o = new JSONObject(true);
        o.put("id", m.id);
        o.put("autoId", m.autoId);
        o.put("nickName", m.nickName);
        o.put("gender", m.gender);
        o.put("identity", m.identityBool);
        o.put("identityBool", m.identityBool);
        o.put("password", m.password == null ? "false" : "true");
        o.put("payPwd", m.payPwd == null ? "false" : "true");
        o.put("wxOpenId", m.wxOpenId == null ? "false" : m.wxOpenId);
        o.put("zfbOpenId", m.zfbOpenId == null ? "false" : m.zfbOpenId);
        if (viewer == m) {
            o.put("mobile", m.mobile);
            o.put("balance", m.balance);
        }
        o.put("serviceLevel", m.serviceLevel);
        o.put("imgUrl", m.imgUrl);
        o.put("birthday", m.birthday);
        o.put("area", m.area);
        o.put("sign", m.sign);
        o.put("name", m.name);
        o.put("job", m.job);
        o.put("height", m.height);
        o.put("addTime", m.addTime);
        o.put("follow", viewer != null && viewer.following.contains(m.id));
        o.put("follower", followerCount(m));
        o.put("favorites", m.following.size());
        o.put("visitor", m.visitors.size());
        o.put("enableDynamic", m.enableDynamic);
        o.put("enableFollower", m.enableFollower);
        o.put("enableOrder", m.enableOrder);
        o.put("blackList", viewer != null && viewer.blacklist.contains(m.id));
        return o;
    }

    // ---- balance and bills

    /** adds amount to the balance and records a bill; returns it */
    public Bill credit(Member m, double amount, int tradeType, String tips) {
        return bill(m, amount, 0, tradeType, tips);
    }

    /** takes amount (+fee) from the balance and records a bill; refuses when the balance is short */
    public Bill debit(Member m, double amount, double fee, int tradeType, String tips) throws Fail {
        if (amount <= 0) throw new Fail("金额不正确");
        if (m.balance + 1e-9 < amount + fee) throw new Fail("余额不足");
        return bill(m, -(amount + fee), fee, tradeType, tips);
    }

    private Bill bill(Member m, double money, double fee, int tradeType, String tips) {
        Bill b = new Bill();
        b.id = nextId();
        b.mid = m.id;
        b.tradeNo = "T" + nowTime().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + b.id;
        b.tradeType = tradeType;
        b.money = round(money);
        b.fee = fee;
        b.beforeM = m.balance;
        m.balance = round(m.balance + money);
        b.balance = m.balance;
        b.tips = tips;
        b.time = now();
        bills.add(b);
        return b;
    }

    public static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** refuses unless key is the member's pay password */
    public void checkPayKey(Member m, String key) throws Fail {
        if (m.payPwd == null) throw new Fail("请先设置支付密码");
        if (!m.payPwd.equals(key)) throw new Fail("支付密码错误");
    }

    // ---- stand-ins for the outside services

    /** SMS gateway: makes a 6-digit code for the mobile and "sends" it (console) */
    public String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        smsSentAt.put(mobile, clock.millis());
        System.out.println("[server] SMS to " + mobile + ": 验证码 " + code);
        return code;
    }

    /** the code last sent to the mobile and not yet used (null if none) */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** uses up the code: refuses a wrong, used or expired one */
    public void takeSms(String mobile, String code) throws Fail {
        String c = smsCodes.get(mobile);
        Long at = smsSentAt.get(mobile);
        if (c == null || at == null) throw new Fail("请先获取验证码");
        if (clock.millis() - at > SMS_TTL_MS) {
            smsCodes.remove(mobile);
            throw new Fail("验证码已过期，请重新获取");
        }
        if (!c.equals(code)) throw new Fail("验证码错误");
        smsCodes.remove(mobile);
    }

    /** IM user signature for identifier String(id): an opaque string */
    public String userSig(Member m) {
        return "sig." + hex("im-sig:" + m.id + ":" + m.addTime).substring(0, 40);
    }

    /** identity check: 18 characters, 17 digits, a birth date and the right check digit */
    public static boolean idValid(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) return false;
        try {
            LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** WeChat code exchange: the same code always gives the same openId */
    public static String wxOpenId(String code) {
        return "o" + hex("wx:" + code).substring(0, 27);
    }

    /** Alipay auth: the auth code gives the account's user id */
    public static String zfbUserId(String authCode) {
        String h = hex("zfb:" + authCode);
        StringBuilder sb = new StringBuilder("2088");
        for (int i = 0; i < 12; i++) sb.append(Character.digit(h.charAt(i), 16) % 10);
        return sb.toString();
    }

    /** Alipay/WeChat transfer: just recorded */
    public void transfer(Member m, double amount, String type, String account) {
        JSONObject t = new JSONObject(true);
        t.put("mid", m.id);
        t.put("amount", amount);
        t.put("type", type);
        t.put("account", account);
        t.put("time", now());
        transfers.add(t);
    }

    /** the sensitive word found in text, or null */
    public static String sensitive(String text) {
        if (text == null) return null;
        for (String w : SENSITIVE) if (text.contains(w)) return w;
        return null;
    }

    static String hex(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
