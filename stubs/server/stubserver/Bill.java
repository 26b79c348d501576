// Stand-in for the app's backend (the real server can't be had): one balance change of a member (a bill record).
package stubserver;

public class Bill {
    public long id;
    public long mid;
    public String tradeNo;
    /** 0 money (top-up, check-in), 1 Alipay withdrawal, 2 WeChat withdrawal, 3+ order payments (icons in the app). */
    public int tradeType;
    /** signed: + credit, - debit (fee included for withdrawals) */
    public double money;
    public double fee;
    public double beforeM;
    public double balance;
    public String tips;
    /** "yyyy-MM-dd HH:mm:ss" */
    public String time;
}
