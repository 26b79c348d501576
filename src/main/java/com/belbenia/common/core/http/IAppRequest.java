/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, and Retrofit builds the
 * implementation at runtime. Each method becomes one request whose annotations set the verb, path,
 * query string, form fields, headers or body. Every method returns an RxJava Observable, so
 * nothing goes on the wire until it is subscribed. Most calls carry the caller's token in an
 * Authorization header, while several circle, cart and browse-history calls use userId and
 * sessionId headers instead. Paths that begin with a slash resolve from the host root and replace
 * any path in the base URL, whereas paths without one, such as commodity/v1/bannerShow, are
 * appended to the base URL's path.
 */
package com.belbenia.common.core.http;

import com.belbenia.common.bean.Agree;
import com.belbenia.common.bean.Banner;
import com.belbenia.common.bean.BillRecord;
import com.belbenia.common.bean.BillRecordDetail;
import com.belbenia.common.bean.CheckInfo;
import com.belbenia.common.bean.Circle;
import com.belbenia.common.bean.DashData;
import com.belbenia.common.bean.Dynamic;
import com.belbenia.common.bean.GetComment;
import com.belbenia.common.bean.GetOrder;
import com.belbenia.common.bean.GetOrderDetail;
import com.belbenia.common.bean.HomeCateTwo;
import com.belbenia.common.bean.MessageCount;
import com.belbenia.common.bean.Order;
import com.belbenia.common.bean.OrderDetail;
import com.belbenia.common.bean.PayBanlance;
import com.belbenia.common.bean.PayOrder;
import com.belbenia.common.bean.PayPower;
import com.belbenia.common.bean.Result;
import com.belbenia.common.bean.SearchResult;
import com.belbenia.common.bean.SubmitOrder;
import com.belbenia.common.bean.TransInfo;
import com.belbenia.common.bean.User;
import com.belbenia.common.bean.Wallet;
import com.belbenia.common.bean.WxLogin;
import com.belbenia.common.bean.shop.HomeList;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IAppRequest {
    /**
     * Takes no member id, so the Authorization value alone decides which member's base info comes
     * back. Retrofit sends that string exactly as given and adds no scheme prefix, so the caller
     * must pass the complete header value. As a GET, the request has no body, and a null token
     * leaves the header out entirely, so the request carries no identity at all.
     */
    @GET("/qw/auth/getMemberBaseInfo")
    Observable<Result<User>> getUserInfo(@Header("Authorization") String Authorization);

    /**
     * The server learns who is asking from the Authorization token. If either value is null, it is
     * left out instead of being sent empty.
     */
    @GET("/qw/app/member/baseInfo")
    Observable<Result<User>> getOtherUserInfo(@Query("targetMember") String targetMember, @Header("Authorization") String Authorization);


    //发送验证码
    @POST("/qw/auth/app_login/sendCode")
    Observable<Result<String>> getSms(@Query("mobile") String mobile);
    //验证码登录
    @POST("/qw/auth/app_login/vcode")
    Observable<Result<String>> login(@Query("code") String code, @Query("mobile") String mobile,@Query("parentId") int parentId);
    //获取微信用户信息
    @POST("/qw/auth/app/login")
    Observable<Result<WxLogin>> loginWx(@Query("type") String type, @Query("code") String code);
    //获取用户sig
    @POST("/qw/app/im/userSig")
    Observable<Result<String>> getUserSig(@Header("Authorization") String Authorization);

    //密码登录
    @POST("/qw/auth/app_login/pwd")
    @FormUrlEncoded
    Observable<Result<String>> loginPassword(@Query("acc") String mobile, @Field("pwd") String pwd);
    @POST("/qw/app/member/ask")
    Observable<Result<String>> feedback(@Header("Authorization") String Authorization, @Query("content") String content, @Query("img") String img);
    //签到
    @POST("/qw/app/activity/dd/signIn")
    Observable<Result<String>> checkIn(@Header("Authorization") String Authorization);

    //签到信息
    @POST("/qw/app/activity/dd/date")
    Observable<Result<CheckInfo>> getCheckInfo(@Header("Authorization") String Authorization);

    //消费订单
    @POST("/qw/app/order/memberConsumeOrderList")
    Observable<Result<GetOrder>> getOrder(@Header("Authorization") String Authorization, @Query("pageNo") int pageNo,
                                          @Query("pageSize") int pageSize, @Query("status") int status);

    //服务单
    @POST("/qw/app/order/memberServiceOrderList")
    Observable<Result<GetOrder>> sendOrder(@Header("Authorization") String Authorization, @Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize, @Query("status") int status);

    //查询消费单详情
    @POST("/qw/app/order/consumeOrderDetails")
    Observable<Result<GetOrderDetail>> getUOrderDetail(@Header("Authorization") String Authorization, @Query("orderId") String orderId, @Query("type") String type);

    //提交支付
    @POST("/qw/app/order/payOrder")
    Observable<Result<PayOrder>> payOrder(@Header("Authorization") String Authorization,
                                          @Query("amount") int amount,
                                          @Query("beginTime") String beginTime,
                                          @Query("consumeOrderId") String consumeOrderId,
                                          @Query("payType") String payType,
                                          @Query("coupon") String coupon);

    //查询支付功能是否开启
    @GET("/qw/app/order/pay/power")
    Observable<Result<PayPower>> payPower(@Header("Authorization") String Authorization);

    //举报
    @POST("/qw/app/member/report")
    Observable<Result<String>> report(@Header("Authorization") String Authorization, @Query("content") String content,
                                      @Query("targetMId") String targetMId, @Query("img") String img, @Query("reason") String reason);

    //搜索

    @POST("/qw/app/sm")
    Observable<SearchResult> search(@Query("kw") String kw, @Query("mId") String mId);

    //轮播图
    @GET("/qw/app/index")
    Observable<Result<HomeCateTwo>> homeBannerCate();

    //发布订单
    @POST("/qw/app/order/publish")
    Observable<Result<GetOrder>> submitOrder(@Header("Authorization") String Authorization,
                                             @Query("categoryId") int categoryId,
                                             @Query("cityCode") String cityCode,
                                             @Query("cityName") String cityName,
                                             @Query("genderLimit") String genderLimit,
                                             @Query("imgs") String imgs,
                                             @Query("lat") double lat,
                                             @Query("lng") double lng,
                                             @Query("otherDesc") String otherDesc,
                                             @Query("price") double price,
                                             @Query("timeLimit") String timeLimit,
                                             @Query("unit") int unit);

    //编辑订单
    @POST("/qw/app/order/editPublishOrder")
    Observable<Result<String>> editOrder(@Header("Authorization") String Authorization,
                                         @Query("publishOrderId") String publishOrderId,
                                         @Query("ageLimit") String ageLimit,
                                         @Query("genderLimit") String genderLimit,
                                         @Query("url") String url,
                                         @Query("otherDesc") String otherDesc,
                                         @Query("price") String price,
                                         @Query("timeLimit") String timeLimit);

    //订单列表
    @POST("/qw/app/orderList")
    Observable<Result<Order>> homeOrderList(@Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize,
                                            @Query("categoryId") String categoryId,
                                            @Query("type") String type,
                                            @Query("cc") String cc,
                                            @Query("cn") String cn);

    //刪除账单
    @POST("/qw/app/order/delPo")
    Observable<Result<Order>> delateBill(@Header("Authorization") String Authorization, @Query("id") String id);

    //下单页轮播
    @GET("commodity/v1/bannerShow")
    Observable<Result<List<Banner>>> bannerShow();

    //商品列表
    @GET("commodity/v1/commodityList")
    Observable<Result<HomeList>> commodityList();

    //下单
    @POST("/qw/app/order/buyIt")
    Observable<Result<SubmitOrder>> sureOrder(@Header("Authorization") String Authorization,
                                              @Query("memberId") String memberId,
                                              @Query("publishOrderId") String publishOrderId);

    //查询订单详情
    @POST("/qw/app/publishOrderDetail")
    Observable<Result<OrderDetail>> getOrderDetail(@Query("publishOrderId") String publishOrderId,
                                                   @Header("Authorization") String Authorization);

    //跟单列表
    @POST("/qw/app/followOrderList")
    Observable<Result<Order>> followOrderList(@Query("mId") String memberId,
                                              @Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize,
                                              @Header("Authorization") String Authorization);

    //我发布订单列表
    @POST("/qw/app/order/catMemberPublishOrderList")
    Observable<Result<Order>> catMemberPublishOrderList(@Query("id") String memberId,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize,
                                                        @Header("Authorization") String Authorization);

    //我发布订单列表
    @POST("/qw/app/order/memberPublishOrderList")
    Observable<Result<Order>> memberPublishOrderList(@Header("Authorization") String Authorization,
                                                     @Query("pageNo") int pageNo,
                                                     @Query("pageSize") int pageSize);

    //确认完成
    @POST("/qw/app/order/confirm")
    Observable<Result<String>> confirmOrder(@Header("Authorization") String Authorization,
                                            @Query("id") String id);

    //取消订单
    @POST("/qw/app/order/cancel")
    Observable<Result<String>> cancelOrder(@Header("Authorization") String Authorization,@Query("id") String id,
                                           @Query("reason") String reason);

    //修改密码
    @POST("/qw/app/member/upwd")
    @FormUrlEncoded
    Observable<Result<String>> changeLoginPsw(@Header("Authorization") String Authorization,
                                               @Query("id") String id,
                                               @Field("npwd") String npwd,
                                               @Field("opwd") String opwd);

    //设置登录密码
    @POST("/qw/app/member/spwd")
    @FormUrlEncoded
    Observable<Result<String>> setLoginPsw(@Header("Authorization") String Authorization,
                                           @Query("id") String id,
                                           @Field("pwd") String pwd,
                                           @Query("vc") String vc);

    //修改支付密码
    @POST("/qw/app/member/cppwd")
    @FormUrlEncoded
    Observable<Result<String>> changePayPsw(@Header("Authorization") String Authorization,
                                            @Field("nppwd") String nppwd,
                                            @Field("oppwd") String oppwd);

    //设置支付密码
    @POST("/qw/app/member/setppwd")
    @FormUrlEncoded
    Observable<Result<String>> setPayPsw(@Header("Authorization") String Authorization,
                                         @Field("ppwd") String ppwd,
                                         @Query("vc") String vc);

    //账单记录
    @POST("/qw/app/recharge/log")
    Observable<Result<BillRecord>> checkBillRecord(@Header("Authorization") String Authorization,
                                                   @Query("pageNo") int pageNo,
                                                   @Query("pageSize") int pageSize);

    //账单记录详情
    @POST("/qw/app/recharge/log/details")
    Observable<Result<BillRecordDetail>> billRecordDetail(@Header("Authorization") String Authorization,
                                                          @Query("logId") String logId);

    //绑定支付宝
    @POST("/qw/app/member/bdzfb")
    Observable<Result<String>> bindAliPay(@Header("Authorization") String Authorization,
                                          @Query("code") String code);

    //获取协议
    @GET("/qw/app/agree")
    Observable<Result<Agree>> agree();

    //跟单
    @GET("/qw/app/member/collect/order")
    Observable<Result<String>> collect(@Header("Authorization") String Authorization,
                                       @Query("id") String id,
                                       @Query("status") String status);

    //更改订单状态
    @POST("/qw/app/order/changeOrderStatus")
    Observable<Result<String>> changeOrderStatus(@Header("Authorization") String Authorization,
                                                 @Query("orderId") String orderId);

    //注销
    @POST("/qw/app/member/logOut")
    Observable<Result<String>> cancellation(@Header("Authorization") String Authorization,
                                            @Query("id") int mId);

    //修改资料
    @POST("/qw/app/member/editProfile")
    Observable<Result<String>> editUserInfo(@Header("Authorization") String Authorization,
                                            @Query("mId") long mId,
                                            @Query("area") String area,
                                            @Query("birthday") String birthday,
                                            @Query("height") int height,
                                            @Query("imgUrl") String imgUrl,
                                            @Query("job") String job,
                                            @Query("nickName") String nickName,
                                            @Query("sign") String sign);

    //实名认证
    @POST("/qw/app/member/identityChecked")
    Observable<Result<String>> identityChecked(@Header("Authorization") String Authorization,
                                               @Query("area") String area,
                                               @Query("birthday") String birthday,
                                               @Query("gender") int gender,
                                               @Query("idCode") String idCode,
                                               @Query("mId") String mId,
                                               @Query("name") String name);

    //支付宝转账
    @POST("/qw/app/member/trans")
    @FormUrlEncoded
    Observable<Result<String>> submitTrans(@Header("Authorization") String Authorization,
                                           @Query("amount") String amount,
                                           @Query("type") String type,
                                           @Field("payKey") String payKey);

    //获取手续费
    @POST("/qw/app/member/trans/info")
    Observable<Result<TransInfo>> getTransInfo(@Header("Authorization") String Authorization,
                                               @Query("amount") String amount);

    //跟单余额支付
    @POST("/qw/app/payment/consume/balance")
    Observable<Result<String>> pay(@Header("Authorization") String Authorization,
                                   @Body PayBanlance payBanlance);

    //提交评价
    @POST("/qw/app/order/commentOrder")
    Observable<Result<String>> submitEvaluate(@Header("Authorization") String Authorization,
                                              @Query("commentContent") String commentContent,
                                              @Query("orderId") String orderId,
                                              @Query("type") String type);

    //屏蔽或者关注
    @POST("/qw/app/dynamic/cfollow")
    Observable<Result<String>> commentFollow(@Header("Authorization") String Authorization,
                                             @Query("id") String id,
                                             @Query("status") int status);

    //冻结资金解封
    @POST("/qw/app/member/operateBL")
    Observable<Result<String>> operateBL(@Header("Authorization") String Authorization,
                                         @Query("id") long id,
                                         @Query("status") int status);

    //获取未读消息个数
    @POST("/qw/app/order/await/count")
    Observable<Result<MessageCount>> getMessageCount(@Header("Authorization") String Authorization);

    //敏感字过滤
    @POST("/qw/common/content/check")
    Observable<Result<String>> textCheck(@Header("Authorization") String Authorization,
                                         @Query("content") String content);

    //首页个人关注
    @POST("/qw/app/member/follow")
    Observable<Result<String>> follow_User(@Header("Authorization") String Authorization,
                                           @Query("obj")  String obj,
                                           @Query("type") String type);

    //仪表盘数据
    @POST("/qw/app/member/dashboardData")
    Observable<Result<DashData>> dashboardData(@Header("Authorization") String Authorization,
                                               @Query("mId") long mId);

    //我的钱包
    @POST("/qw/app/member/purse")
    Observable<Result<Wallet>> myWallet(@Header("Authorization") String Authorization,
                                        @Query("mId") long mId);

    //发表动态
    @POST("/qw/app/dynamic/publish")
    Observable<Result<String>> sendPublish(@Header("Authorization") String Authorization,
                                           @Query("title") String title,
                                           @Query("files") String files,
                                           @Query("mId") String mId,
                                           @Query("topic") String topic);

    //首页动态信息
    @POST("/qw/app/dynamic/list")
    Observable<Result<Dynamic>> dynamicList(@Query("status") String status, //1 动态 2 话题
                                            @Query("mId") String mId,
                                            @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize,
                                            @Query("type") String type, //0 关注 1 推荐
                                            @Header("Authorization") String Authorization);

    //个人动态列表
    @POST("/qw/app/dynamic/member/list")
    Observable<Result<Dynamic>> myDynamicList(@Query("id") String id,
                                              @Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize,
                                              @Header("Authorization") String Authorization);

    //评论
    @POST("/qw/app/dynamic/commentDynamic")
    Observable<Result<String>> dynamic_Comment(@Header("Authorization") String Authorization,
                                               @Query("message") String message,
                                               @Query("dynamicId") String dynamicId);

    //获取评论列表
    @POST("/qw/app/dynamic/commentList")
    Observable<Result<GetComment>> getCommentList(@Header("Authorization") String Authorization,
                                                  @Query("dynamicId") String dynamicId,
                                                  @Query("pageNo") int pageNo,
                                                  @Query("pageSize") int pageSize);

    //点赞
    @POST("circle/verify/v1/addCircleGreat")
    @FormUrlEncoded
    Observable<Result> addCircleGreat(@Header("userId") String userId,
                                      @Header("sessionId") String sessionId,
                                      @Field("circleId") long circleId);

    //获取用户是否可以查看照片
    @POST("/qw/app/member/seeForStatus")
    Observable<Result<String>> yinsiCheck(@Header("Authorization") String Authorization,
                                          @Query("status") String status,
                                          @Query("type") String type); //1 照片 2 电话

    //点赞取消
    @POST("/qw/app/dynamic/cancel")
    Observable<Result<String>> cancelFollow(@Header("Authorization") String Authorization,
                                            @Query("dynamicId") String dynamicId);

    //搜索同城交友
    @POST("/qw/app/orderList")
    Observable<Result<Order>> cateOrderList(@Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize,
                                            @Query("categoryId") String categoryId,
                                            @Query("type") String type,
                                            @Query("age") int age,
                                            @Query("auto") String auto,
                                            @Query("cc") String cc,
                                            @Query("cn") String cn,
                                            @Query("gender") String gender,
                                            @Query("price") String price);

    //点赞
    @POST("/qw/app/dynamic/follow")
    Observable<Result<String>> giveUp(@Header("Authorization") String Authorization,
                                      @Query("dynamicId") String dynamicId);

    //上传图片
    @POST("/qw/common/upload/img")
    @Multipart
    Observable<Result<String>> uploadImg(@Part MultipartBody.Part file,
                                         @Query("type") String type,
                                         @Header("Authorization") String Authorization);

    /**
     * 发现首页
     */
    @GET("circle/v1/findCircleList")
    Observable<Result<List<Circle>>> findCircleList(@Header("userId") long uid,
                                                    @Header("sessionId") String sessionId,
                                                    @Query("page") int page,
                                                    @Query("count") int count);

    /**
     * 我的朋友圈
     */
    @FormUrlEncoded
    @POST("user/findCircle/{uid}")
    Observable<Result<List<Circle>>> findCircle(@Path("uid") int uid,
                                                @Field("page") int page,
                                                @Field("count") int count
    );

    /**
     * 购物车同步
     */
    @PUT("order/verify/v1/syncShoppingCart")
    Observable<Result> syncShoppingCart(@Header("userId") String user,
                                        @Header("sessionId") String session,
                                        @Body String ltdos);

    /**
     * 注册
     */
    @POST("user/v1/register")
    Observable<Result> register(@Body RequestBody body);

    /**
     * 发布内容
     */
    @POST("circle/verify/v1/releaseCircle")
    Observable<Result> releaseCircle(@Header("userId") long user,
                                     @Header("sessionId") String session,
                                     @Body MultipartBody body);

    /**
     * 浏览 历史
     */
    @GET("commodity/verify/v1/browseList")
    Observable<Result<List<Banner>>> browseList(@Header("userId") String user,
                                                @Header("sessionId") String sessionId,
                                                @Query("page") int page,
                                                @Query("count") int count);

}
