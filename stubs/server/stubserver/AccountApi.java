// Stand-in for the app's backend (the real server can't be had): login (SMS code, password, WeChat), IM signature,
// profile, passwords, privacy, identity, feedback, report, text check, image upload, follows, block list and search.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AccountApi {
    static void install(PeibeiServer s) {
        // ---- 4.1 auth / account
        s.on("/qw/auth/app_login/sendCode", r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            s.sendSms(mobile);
            return null;
        });

        s.on("/qw/auth/app_login/vcode", r -> {
            String mobile = r.need("mobile");
            s.takeSms(mobile, r.need("code"));
            Member m = s.memberByMobile(mobile);
            if (m == null) m = s.newMember(mobile);
            return s.login(m);
        });

        s.on("/qw/auth/app_login/pwd", r -> {
            Member m = s.memberByMobile(r.need("acc"));
            if (m == null) throw new Fail("账号不存在，请先用验证码登录");
            if (m.password == null) throw new Fail("该账号未设置登录密码");
            if (!m.password.equals(r.param("pwd"))) throw new Fail("账号或密码错误");
            return s.login(m);
        });

        s.on("/qw/auth/app/login", r -> {
            String code = r.need("code");
            String openId = PeibeiServer.wxOpenId(code);
            Member m = null;
            for (Member o : s.members.values()) if (openId.equals(o.wxOpenId)) m = o;
            if (m == null) {
                m = s.newMember(null);
                m.wxOpenId = openId;
            }
            JSONObject o = new JSONObject(true);
            o.put("code", code);
            o.put("guestId", String.valueOf(m.id));
            o.put("openId", openId);
            o.put("token", s.login(m));
            return o;
        });

        s.on("/qw/app/im/userSig", r -> s.userSig(r.me()));

        s.on("/qw/auth/getMemberBaseInfo", r -> {
            Member m = r.me();
            return s.user(m, m);
        });

        s.on("/qw/app/member/baseInfo", r -> {
            Member target = s.member(r.need("targetMember"));
            if (target == null) throw new Fail("用户不存在");
            Member viewer = r.meOrNull();
            if (viewer != null && viewer != target) target.visitors.add(viewer.id);
            return s.user(target, viewer);
        });

        s.on("/qw/app/member/spwd", r -> {
            Member m = self(r);
            if (m.password != null) throw new Fail("已设置登录密码，请使用修改密码");
            m.password = password(r.param("pwd"));
            return null;
        });

        s.on("/qw/app/member/upwd", r -> {
            Member m = self(r);
            if (m.password == null) throw new Fail("请先设置登录密码");
            if (!m.password.equals(r.param("opwd"))) throw new Fail("原密码错误");
            String npwd = password(r.param("npwd"));
            if (npwd.equals(m.password)) throw new Fail("新旧密码不能一样");
            m.password = npwd;
            return null;
        });

        s.on("/qw/app/member/setppwd", r -> {
            Member m = r.me();
            if (m.payPwd != null) throw new Fail("支付密码已设置，请使用修改密码");
            m.payPwd = payPassword(r.param("ppwd"));
            return null;
        });

        // nppwd = new pay password, oppwd = old one (IAppRequest:235-239)
        s.on("/qw/app/member/cppwd", r -> {
            Member m = r.me();
            if (m.payPwd == null) throw new Fail("请先设置支付密码");
            if (!m.payPwd.equals(r.param("oppwd"))) throw new Fail("原支付密码错误");
            m.payPwd = payPassword(r.param("nppwd"));
            return null;
        });

        // id = User.autoId
        s.on("/qw/app/member/logOut", r -> {
            Member m = r.me();
            if (r.intParam("id", -1) != m.autoId) throw new Fail("账号信息不符，注销失败");
            s.remove(m);
            return null;
        });

        // ---- 4.2 profile, privacy, identity, feedback, report
        s.on("/qw/app/member/editProfile", r -> {
            Member m = r.me();
            if (r.param("mId") != null && !r.param("mId").equals(String.valueOf(m.id))) throw new Fail("只能修改自己的资料");
            for (String k : new String[]{"nickName", "sign", "job", "area"}) {
                if (PeibeiServer.sensitive(r.param(k)) != null) throw new Fail("内容包含敏感词，请修改");
            }
            String nick = r.param("nickName");
            if (nick != null) {
                if (nick.trim().isEmpty()) throw new Fail("昵称不能为空");
                m.nickName = nick.trim();
            }
            if (r.param("area") != null) m.area = r.param("area");
            if (r.param("birthday") != null) m.birthday = r.param("birthday");
            if (r.param("height") != null) m.height = r.intParam("height", m.height);
            if (r.param("imgUrl") != null) m.imgUrl = r.param("imgUrl");
            if (r.param("job") != null) m.job = r.param("job");
            if (r.param("sign") != null) m.sign = r.param("sign");
            return null;
        });

        s.on("/qw/app/member/identityChecked", r -> {
            Member m = r.me();
            if (r.param("mId") != null && !r.param("mId").equals(String.valueOf(m.id))) throw new Fail("账号信息不符");
            if (m.identityBool) throw new Fail("您已完成实名认证");
            String name = r.need("name");
            String idCode = r.need("idCode").toUpperCase();
            if (!PeibeiServer.idValid(idCode)) throw new Fail("身份证号码不正确");
            for (Member o : s.members.values())
                if (o != m && idCode.equals(o.idCode)) throw new Fail("该身份证已被其他账号认证");
            m.name = name;
            m.idCode = idCode;
            m.idArea = r.param("area");
            m.idBirthday = r.param("birthday");
            m.gender = r.intParam("gender", m.gender);
            m.identityBool = true;
            return null;
        });

        // status "0" switch on / "1" off; type "1" orders, "2" dynamics, "3" fans
        s.on("/qw/app/member/seeForStatus", r -> {
            Member m = r.me();
            String st = r.need("status");
            if (!st.equals("0") && !st.equals("1")) throw new Fail("参数错误：status");
            int v = Integer.parseInt(st);
            String type = r.need("type");
            if (type.equals("1")) m.enableOrder = v;
            else if (type.equals("2")) m.enableDynamic = v;
            else if (type.equals("3")) m.enableFollower = v;
            else throw new Fail("参数错误：type");
            return null;
        });

        s.on("/qw/app/member/ask", r -> {
            Member m = r.me();
            JSONObject f = new JSONObject(true);
            f.put("mid", m.id);
            f.put("content", r.need("content"));
            f.put("img", r.param("img"));
            f.put("time", s.now());
            s.feedbacks.add(f);
            return null;
        });

        s.on("/qw/app/member/report", r -> {
            Member m = r.me();
            Member target = s.member(r.need("targetMId"));
            if (target == null) throw new Fail("被举报的用户不存在");
            if (target == m) throw new Fail("不能举报自己");
            JSONObject f = new JSONObject(true);
            f.put("mid", m.id);
            f.put("targetMId", target.id);
            f.put("reason", r.need("reason"));
            f.put("content", r.param("content"));
            f.put("img", r.param("img"));
            f.put("time", s.now());
            s.reports.add(f);
            return null;
        });

        s.on("/qw/common/content/check", r -> {
            r.me();
            if (PeibeiServer.sensitive(r.param("content")) != null) throw new Fail("内容包含敏感词，请修改后再提交");
            return null;
        });

        s.on("/qw/common/upload/img", r -> {
            r.me();
            Req.Part p = r.part("file");
            if (p == null || p.bytes.length == 0) throw new Fail("请选择图片");
            String fn = p.filename == null ? "" : p.filename.toLowerCase();
            String ext = fn.endsWith(".png") ? ".png" : fn.endsWith(".gif") ? ".gif" : ".jpg";
            return s.putFile("img" + s.nextId() + ext, p.bytes);
        });

        // ---- members: follow, block list, dashboard, search
        // type "1" follow, "0" unfollow
        s.on("/qw/app/member/follow", r -> {
            Member m = r.me();
            Member target = s.member(r.need("obj"));
            if (target == null) throw new Fail("用户不存在");
            if (target == m) throw new Fail("不能关注自己");
            String type = r.need("type");
            if (type.equals("1")) {
                if (target.blacklist.contains(m.id)) throw new Fail("对方已将你拉黑，无法关注");
                m.following.add(target.id);
            } else if (type.equals("0")) {
                m.following.remove(target.id);
            } else {
                throw new Fail("参数错误：type");
            }
            return null;
        });

        // status 1 block, 0 unblock
        s.on("/qw/app/member/operateBL", r -> {
            Member m = r.me();
            Member target = s.member(r.need("id"));
            if (target == null) throw new Fail("用户不存在");
            if (target == m) throw new Fail("不能拉黑自己");
            if (r.intParam("status", -1) == 1) {
                m.blacklist.add(target.id);
                target.following.remove(m.id);
            } else if (r.intParam("status", -1) == 0) {
                m.blacklist.remove(target.id);
            } else {
                throw new Fail("参数错误：status");
            }
            return null;
        });

        s.on("/qw/app/member/dashboardData", r -> {
            Member me = r.me();
            Member m = r.param("mId") == null ? me : s.member(r.param("mId"));
            if (m == null) throw new Fail("用户不存在");
            JSONObject o = new JSONObject(true);
            o.put("favorites", m.following.size());
            o.put("follower", s.followerCount(m));
            o.put("visitor", m.visitors.size());
            return o;
        });

        // raw SearchResult; follow = "can follow" (the viewer does not follow the row yet)
        s.on("/qw/app/sm", r -> {
            String kw = r.param("kw") == null ? "" : r.param("kw").trim();
            Member viewer = r.param("mId") == null ? null : s.member(r.param("mId"));
            if (viewer == null) viewer = r.meOrNull();
            JSONArray result = new JSONArray();
            List<Member> others = new ArrayList<>();
            for (Member m : s.members.values()) {
                if (m == viewer) continue;
                others.add(m);
                if (!kw.isEmpty() && (m.nickName.contains(kw) || String.valueOf(m.autoId).equals(kw)))
                    result.add(row(s, m, viewer));
            }
            Collections.sort(others, (a, b) -> s.followerCount(b) - s.followerCount(a));
            JSONArray recommend = new JSONArray();
            for (Member m : others.subList(0, Math.min(10, others.size()))) recommend.add(row(s, m, viewer));
            JSONObject data = new JSONObject(true);
            data.put("result", result);
            data.put("recommend", recommend);
            JSONObject o = new JSONObject(true);
            o.put("code", 200);
            o.put("msg", "成功");
            o.put("data", data);
            return new Raw(o);
        });
    }

    private static JSONObject row(PeibeiServer s, Member m, Member viewer) {
        JSONObject o = new JSONObject(true);
        o.put("id", m.id);
        o.put("autoId", m.autoId);
        o.put("nickName", m.nickName);
        o.put("imgUrl", m.imgUrl);
        o.put("serviceLevel", m.serviceLevel);
        o.put("follower", s.followerCount(m));
        o.put("follow", viewer == null || !viewer.following.contains(m.id));
        return o;
    }

    /** the caller, checked against the "id" parameter (String(mid)) when one is sent */
    private static Member self(Req r) throws Fail {
        Member m = r.me();
        String id = r.param("id");
        if (id != null && !id.isEmpty() && !id.equals(String.valueOf(m.id))) throw new Fail("账号信息不符");
        return m;
    }

    private static String password(String p) throws Fail {
        if (p == null || p.isEmpty()) throw new Fail("密码不能为空");
        if (p.length() < 6 || p.length() > 20) throw new Fail("密码长度为6-20位");
        return p;
    }

    private static String payPassword(String p) throws Fail {
        if (p == null || !p.matches("\\d{6}")) throw new Fail("支付密码为6位数字");
        return p;
    }
}
