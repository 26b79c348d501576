// Stand-in for the app's backend (the real server can't be had): the square — dynamics (posts), their
// likes, comments and comment likes, kept in memory. The "关注" feed lists the followed members' posts of the member
// asking; nobody logged in gets every post. A row's "follow" is the asking member's own like of the post (1 or 0).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DynamicApi {
    public static class Post {
        public long id, mid;
        public String title, addTime;
        public List<String> files = new ArrayList<>();
        /** members who liked it */
        public final Set<Long> likers = new LinkedHashSet<>();
    }

    public static class Comment {
        public long id, dynamicId, mid, addTime;
        public String message;
        /** the post author's reply, "" when none */
        public String reply = "";
        public final Set<Long> likers = new LinkedHashSet<>();
    }

    public final Map<Long, Post> posts = new LinkedHashMap<>();
    public final Map<Long, Comment> comments = new LinkedHashMap<>();
    private final PeibeiServer s;

    public DynamicApi(PeibeiServer s) {
        this.s = s;

        s.on("/qw/app/dynamic/list", r -> {
            Member viewer = r.meOrNull(), me = viewer;
            if (me == null && !OrderApi.blank(r.param("mId"))) me = s.member(r.param("mId"));
            boolean follow = "0".equals(r.param("type")) || "2".equals(r.param("type"));
            List<Object> rows = new ArrayList<>();
            for (Post p : live()) if (!follow || me == null || me.following.contains(p.mid)) rows.add(row(p, viewer));
            return OrderApi.page(r, rows);
        });

        s.on("/qw/app/dynamic/member/list", r -> {
            Member who = s.member(r.need("id"));
            if (who == null) throw new Fail("用户不存在");
            Member viewer = r.meOrNull();
            List<Object> rows = new ArrayList<>();
            for (Post p : live()) if (p.mid == who.id) rows.add(row(p, viewer));
            return OrderApi.page(r, rows);
        });

        s.on("/qw/app/dynamic/publish", r -> {
            Member me = r.me();
            String title = r.param("title");
            if (OrderApi.blank(title)) throw new Fail("内容不能为空");
            if (PeibeiServer.sensitive(title) != null) throw new Fail("内容包含敏感词，请修改后再提交");
            Post p = new Post();
            p.id = s.nextId();
            p.mid = me.id;
            p.title = title;
            p.files = OrderApi.split(r.param("files"));
            p.addTime = s.nowTime().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            posts.put(p.id, p);
            return null;
        });

        s.on("/qw/app/dynamic/follow", r -> {
            post(r.need("dynamicId")).likers.add(r.me().id);
            return null;
        });

        s.on("/qw/app/dynamic/cancel", r -> {
            post(r.need("dynamicId")).likers.remove(r.me().id);
            return null;
        });

        s.on("/qw/app/dynamic/commentDynamic", r -> {
            Member me = r.me();
            Post p = post(r.need("dynamicId"));
            String msg = r.param("message");
            if (OrderApi.blank(msg)) throw new Fail("评论内容不能为空");
            if (PeibeiServer.sensitive(msg) != null) throw new Fail("内容包含敏感词，请修改后再提交");
            Comment c = new Comment();
            c.id = s.nextId();
            c.dynamicId = p.id;
            c.mid = me.id;
            c.message = msg.trim();
            c.addTime = s.clock.millis();
            comments.put(c.id, c);
            return null;
        });

        s.on("/qw/app/dynamic/commentList", r -> {
            Member me = r.meOrNull();
            Post p = post(r.need("dynamicId"));
            List<Object> rows = new ArrayList<>();
            for (Comment c : comments(p)) {
                Member m = s.members.get(c.mid);
                JSONObject o = new JSONObject(true);
                o.put("id", String.valueOf(c.id));
                o.put("dynamicId", String.valueOf(c.dynamicId));
                o.put("mid", String.valueOf(c.mid));
                o.put("commentMember", m.nickName);
                o.put("memberHead", m.imgUrl);
                o.put("message", c.message);
                o.put("addTime", String.valueOf(c.addTime));
                o.put("reply", c.reply);
                o.put("follow", String.valueOf(c.likers.size()));
                o.put("dianzan", me != null && c.likers.contains(me.id));
                rows.add(o);
            }
            return OrderApi.page(r, rows);
        });

        s.on("/qw/app/dynamic/cfollow", r -> {
            Member me = r.me();
            Comment c = comments.get(r.needLong("id"));
            if (c == null || post(String.valueOf(c.dynamicId)) == null) throw new Fail("评论不存在");
            String st = r.need("status");
            if (st.equals("1")) c.likers.add(me.id);
            else if (st.equals("0")) c.likers.remove(me.id);
            else throw new Fail("参数错误：status");
            return null;
        });
    }

    /** posts whose author is still a member, newest first */
    private List<Post> live() {
        List<Post> l = new ArrayList<>();
        for (Post p : posts.values()) if (s.members.containsKey(p.mid)) l.add(0, p);
        return l;
    }

    /** comments of a post by current members, newest first */
    private List<Comment> comments(Post p) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : comments.values()) if (c.dynamicId == p.id && s.members.containsKey(c.mid)) l.add(0, c);
        return l;
    }

    private Post post(String id) throws Fail {
        Post p;
        try {
            p = posts.get(Long.parseLong(id.trim()));
        } catch (RuntimeException e) {
            p = null;
        }
        if (p == null || !s.members.containsKey(p.mid)) throw new Fail("动态不存在或已删除");
        return p;
    }

    private JSONObject row(Post p, Member viewer) {
        Member m = s.members.get(p.mid);
        JSONObject member = new JSONObject(true);
        member.put("id", m.id);
        member.put("mid", m.id);
        member.put("nickName", m.nickName);
        member.put("imgUrl", m.imgUrl);
        member.put("serviceLevel", m.serviceLevel);
        member.put("area", m.area);
        JSONArray items = new JSONArray();
        for (String f : p.files) {
            JSONObject it = new JSONObject(true);
            it.put("url", f);
            items.add(it);
        }
        JSONObject o = new JSONObject(true);
        o.put("id", p.id);
        o.put("mid", p.mid);
        o.put("title", p.title);
        o.put("addTime", p.addTime);
        o.put("follow", viewer != null && p.likers.contains(viewer.id) ? 1 : 0);
        o.put("comment", comments(p).size());
        o.put("item", items);
        o.put("member", member);
        return o;
    }
}
