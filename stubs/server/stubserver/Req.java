// Stand-in for the app's backend (the real server can't be had): one request as the handlers see it
// (query + form fields by name, JSON body, multipart parts, headers, the caller's member).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public static class Part {
        public String name, filename, contentType;
        public byte[] bytes;
    }

    public final PeibeiServer server;
    public final String method, path;
    public final Headers headers;
    public final byte[] body;
    /** query parameters and urlencoded form fields (and plain multipart fields) */
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();

    Req(PeibeiServer server, String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.server = server;
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        decode(rawQuery);
        String ct = contentType();
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8));
        } else if (ct.startsWith("multipart/")) {
            multipart(ct);
        }
    }

    public String contentType() {
        String ct = headers.getFirst("Content-Type");
        return ct == null ? "" : ct.toLowerCase();
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** a query parameter or form field; null when absent */
    public String param(String name) {
        return params.get(name);
    }

    /** a parameter that must be present and not blank */
    public String need(String name) throws Fail {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数：" + name);
        return v.trim();
    }

    public long needLong(String name) throws Fail {
        try {
            return Long.parseLong(need(name));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误：" + name);
        }
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    public JSONObject json() {
        if (body.length == 0) return new JSONObject();
        return JSON.parseObject(new String(body, StandardCharsets.UTF_8));
    }

    public Part part(String name) {
        return parts.get(name);
    }

    /** the token of "Authorization: Bearer <token>", or null */
    public String token() {
        String a = header("Authorization");
        if (a == null) return null;
        a = a.trim();
        if (a.startsWith("Bearer")) a = a.substring(6).trim();
        return a.isEmpty() || a.equals("null") ? null : a;
    }

    /** the logged-in caller or null */
    public Member meOrNull() {
        String t = token();
        Long id = t == null ? null : server.tokens.get(t);
        return id == null ? null : server.members.get(id);
    }

    /** the logged-in caller; refuses the call without a valid token */
    public Member me() throws Fail {
        Member m = meOrNull();
        if (m == null) throw new Fail("请先登录");
        return m;
    }

    private void decode(String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            params.put(url(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : url(kv.substring(i + 1)));
        }
    }

    private static String url(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void multipart(String ct) {
        String b = headers.getFirst("Content-Type");
        b = b.substring(b.toLowerCase().indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            Part p = new Part();
            for (String h : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lh = h.toLowerCase();
                if (lh.startsWith("content-disposition:")) {
                    p.name = attr(h, "name");
                    p.filename = attr(h, "filename");
                } else if (lh.startsWith("content-type:")) {
                    p.contentType = h.substring(13).trim();
                }
            }
            int end = next - 2; // CRLF before the next delimiter
            p.bytes = new byte[Math.max(0, end - headEnd - 4)];
            System.arraycopy(body, headEnd + 4, p.bytes, 0, p.bytes.length);
            if (p.name != null) {
                if (p.filename == null) params.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                else parts.put(p.name, p);
            }
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String s : header.split(";")) {
            s = s.trim();
            if (s.startsWith(key + "=")) return s.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
