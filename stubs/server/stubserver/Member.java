// Stand-in for the app's backend (the real server can't be had): a member as the server holds it.
// PeibeiServer.user(...) sends it with the JSON keys of the app's User bean.
package stubserver;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

public class Member {
    public long id;
    public int autoId;
    public String mobile;
    public String nickName;
    public String imgUrl = "";
    /** 1 male, 0 female (from the identity check) */
    public int gender;
    public String birthday = "";
    public String area = "";
    public String sign = "";
    public String job = "";
    public int height;
    public int serviceLevel;
    public double balance;
    /** login password; null = none set (sent as "false") */
    public String password;
    /** pay password; null = none set (sent as "false") */
    public String payPwd;
    /** null = not bound (sent as "false") */
    public String wxOpenId;
    public String zfbOpenId;
    /** identity check: real name and ID number; identityBool once accepted */
    public String name;
    public String idCode;
    public String idArea;
    public String idBirthday;
    public boolean identityBool;
    /** privacy switches as sent by seeForStatus (the app shows "off" for 1) */
    public int enableOrder, enableDynamic, enableFollower;
    /** ids of the members this one follows */
    public final Set<Long> following = new LinkedHashSet<>();
    /** ids of the members this one has blocked (operateBL) */
    public final Set<Long> blacklist = new LinkedHashSet<>();
    /** ids of the members who looked at this one's profile */
    public final Set<Long> visitors = new LinkedHashSet<>();
    /** days of check-in */
    public final TreeSet<LocalDate> signDays = new TreeSet<>();
    public String addTime;
}
