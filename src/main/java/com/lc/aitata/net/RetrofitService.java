/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps to one POST request,
 * mostly to index.php with the server operation chosen by the action query parameter. The payment
 * calls go to zfbpay.php and wxpay.php instead. Most methods send form-encoded @Field values.
 * modifyAvatar and morpic send multipart bodies: a part map plus one file part, or a list of file
 * parts. Every call returns an RxJava Observable, so the request runs only when something
 * subscribes to it. Some actions are bound more than once: order_list, order_more and
 * evaluate_order each back two methods with different result types or field order.
 */
package com.lc.aitata.net;

import com.lc.aitata.ask.entity.AskMoreResult;
import com.lc.aitata.ask.entity.AskResult;
import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.ask.entity.MoreServseResult;
import com.lc.aitata.ask.entity.MoreTalkResult;
import com.lc.aitata.common.entity.ForgetResult;
import com.lc.aitata.common.entity.GetCodeResult;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.common.entity.RegisterResult;
import com.lc.aitata.common.entity.ShareResult;
import com.lc.aitata.home.entity.HomeResult;
import com.lc.aitata.home.entity.MasterListResult;
import com.lc.aitata.home.entity.SearchEntity;
import com.lc.aitata.home.entity.SearchResult;
import com.lc.aitata.huanxintrue.NormalTalkResult;
import com.lc.aitata.huanxintrue.WorldListResult;
import com.lc.aitata.message.entity.MessageDetailResult;
import com.lc.aitata.message.entity.MessageListResult;
import com.lc.aitata.message.entity.MessageResult;
import com.lc.aitata.message.entity.OrderMessageResult;
import com.lc.aitata.message.entity.TalkListResult;
import com.lc.aitata.mine.entity.CouponlistResult;
import com.lc.aitata.mine.entity.GetOrderResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MineChangeResulten;
import com.lc.aitata.mine.entity.MineChangeResults;
import com.lc.aitata.mine.entity.MineChangeResulttan;
import com.lc.aitata.mine.entity.MineCollectResult;
import com.lc.aitata.mine.entity.MineFriendResult;
import com.lc.aitata.mine.entity.MinePicResult;
import com.lc.aitata.mine.entity.MineResult;
import com.lc.aitata.mine.entity.MorePicResult;
import com.lc.aitata.mine.entity.My_coupon_listResult;
import com.lc.aitata.mine.entity.My_walletResult;
import com.lc.aitata.mine.entity.OrderBackDetailResult;
import com.lc.aitata.mine.entity.OrderBackResult;
import com.lc.aitata.mine.entity.OrderDetailResult;
import com.lc.aitata.mine.entity.OrderListResult;
import com.lc.aitata.mine.entity.PrombelListResult;
import com.lc.aitata.mine.entity.Recharge_costResult;
import com.lc.aitata.mine.entity.Recharge_detailResult;
import com.lc.aitata.mine.entity.Seek_addResult;
import com.lc.aitata.mine.entity.Seek_noticeResult;
import com.lc.aitata.mine.entity.VfResult;
import com.lc.aitata.mine.entity.WebResult;
import com.lc.aitata.mine.entity.get_couponResult;
import com.lc.aitata.net.result.AddChatOrderResult;
import com.lc.aitata.net.result.ChatEvaluateOrderResult;
import com.lc.aitata.net.result.ChatEvaluateOrderShowResult;
import com.lc.aitata.net.result.ChatEvaluateOrderShowUpResult;
import com.lc.aitata.net.result.CounselorExamineResult;
import com.lc.aitata.net.result.CounselorTypeListResult;
import com.lc.aitata.net.result.EndChatOrderResult;
import com.lc.aitata.net.result.EvaluateOrderResult;
import com.lc.aitata.net.result.IsPayOrderResult;
import com.lc.aitata.net.result.KuaishouActivationResult;
import com.lc.aitata.net.result.MateCounselorResult;
import com.lc.aitata.net.result.SendTemplatesResult;
import com.lc.aitata.net.result.ShengwangTokenResult;
import com.lc.aitata.net.result.UserChatNumResult;
import com.lc.aitata.new_rsh.my.entity.ServerHelpResult;
import com.lc.aitata.new_rsh.my.entity.ServerHelpxqResult;
import com.lc.aitata.wxapi.AliPayResult;
import com.lc.aitata.wxapi.Recharge_orderResult;
import com.lc.aitata.wxapi.WxPayResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Description: 网络接口方法
 */
public interface RetrofitService {
    //快手激活
    @FormUrlEncoded
    @POST("index.php?action=kuaishou_activation")
    Observable<KuaishouActivationResult> kuaishouActivation(
            @Field("device_mark") String device_mark
    );

    //注册
    @FormUrlEncoded
    @POST("index.php?action=register_user")
    Observable<RegisterResult> registerUser(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("device_mark") String device_mark

    );

    //注册获取验证码
    @FormUrlEncoded
    @POST("index.php?action=register_yzm")
    Observable<GetCodeResult> getCode(
            @Field("mobile") String mobile
    );

    //登录
    @FormUrlEncoded
    @POST("index.php?action=login_user")
    Observable<LoginResult> startLogin(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("checkcode") String checkcode,
            @Field("device_mark") String device_mark
    );

    //绑定手机获取验证码
    @FormUrlEncoded
    @POST("index.php?action=bind_yzm")
    Observable<GetCodeResult> getCodeOther(
            @Field("mobile") String mobile
    );

    //忘记密码
    @FormUrlEncoded
    @POST("index.php?action=find_password")
    Observable<ForgetResult> forgetCode(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("confirm_password") String confirm_password
    );

    //忘记密码获取验证码
    @FormUrlEncoded
    @POST("index.php?action=find_yzm")
    Observable<GetCodeResult> getForgetCode(
            @Field("mobile") String mobile
    );


    //第三方登录
    @FormUrlEncoded
    @POST("index.php?action=verification_open")
    Observable<LoginResult> getOtherLogin(
            @Field("openid") String openid,
            @Field("type_id") int type_id
    );

    //第三方绑定
    @FormUrlEncoded
    @POST("index.php?action=bind_tel")
    Observable<LoginResult> getOtherBind(
            @Field("openid") String openid,
            @Field("type_id") int type_id,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("device_mark") String device_mark
    );

    //绑定第三方账号
    @FormUrlEncoded
    @POST("index.php?action=grant_open")
    Observable<MineChangeResult> getMineBind(
            @Field("openid") String openid,
            @Field("type_id") int type_id,
            @Field("user_id") String user_id
    );

    //获取首页界面的数据
    @FormUrlEncoded
    @POST("index.php?action=index")
    Observable<HomeResult> getHome(
            @Field("user_id") String user_id
    );

    //咨询列表
    @FormUrlEncoded
    @POST("index.php?action=consult_list")
    Observable<AskResult> getAskInfo(
            @Field("type_id") String type_id);

    //得到更多的信息，数组
    @FormUrlEncoded
    @POST("index.php?action=consult_list_more")
    Observable<AskMoreResult> getAskInfoMore(
            @Field("type_id") String type_id);

    //分页获取更多咨询
    @FormUrlEncoded
    @POST("index.php?action=consult_list_more")
    Observable<AskMoreResult> getAskInfoMore(
            @Field("type_id") String type_id,
            @Field("page") int page);

    //功德服务导航栏
    @FormUrlEncoded
    @POST("index.php?action=type_list")
    Observable<MasterListResult> getMasterList(
            @Field("type_id") String type_id,
            @Field("c_id") String c_id
    );

    //加载更多服务，功德  多少页
    @FormUrlEncoded
    @POST("index.php?action=type_list_more")
    Observable<MasterListResult> getMasterListMore(
            @Field("type_id") String type_id,
            @Field("c_id") String c_id,
            @Field("page") int page
    );

    //具体界面信息
    @FormUrlEncoded
    @POST("index.php?action=counselor_detail")
    Observable<MasterInfoResult> getMasterInfo(
            @Field("id") String id,
            @Field("user_id") String user_id

    );

    //搜索内容
    @FormUrlEncoded
    @POST("index.php?action=search_list")
    Observable<SearchResult> getSearchResult(
            @Field("search_name") String search_name
    );

    //搜索首页数据
    @POST("index.php?action=search_index")
    Observable<SearchEntity> getSearchNormal();

    //反馈建议
    @FormUrlEncoded
    @POST("index.php?action=gbook_save")
    Observable<MineChangeResult> getFeedBack(
            @Field("user_id") String user_id,
            @Field("question_id") String question_id,
            @Field("lc_content") String lc_content,
            @Field("type_id") int type_id,
            @Field("lc_pics[]") String[] lc_pics
    );

    //其他评价列表
    @FormUrlEncoded
    @POST("index.php?action=evaluate_other")
    Observable<TalkListResult> getTalkList(
            @Field("id") String id,
            @Field("page") int page,
            @Field("type_id") String type_id
    );

    //关注
    @FormUrlEncoded
    @POST("index.php?action=update_follow")
    Observable<MineChangeResulten> getFollow(
            @Field("user_id") String user_id,
            @Field("counselor_id") String counselor_id
    );


    //获取信息
    @FormUrlEncoded
    @POST("index.php?action=member_info")
    Observable<MineResult> getMineInfo(
            @Field("user_id") String user_id
    );

    //常用语
    @POST("index.php?action=normal_language")
    Observable<NormalTalkResult> getNormalTalk();

    //上传头像 其中MultipartBody.Part  avatar为文件的file
    @Multipart
    @POST("index.php?action=update_avatar")
    Observable<MinePicResult> modifyAvatar(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part avatar);

    //修改密码
    @FormUrlEncoded
    @POST("index.php?action=update_password")
    Observable<MineChangeResult> getChangePas(
            @Field("user_id") String user_id,
            @Field("old_password") String old_password,
            @Field("new_password") String new_password,
            @Field("confirm_password") String confirm_password
    );

    //修改电话号（短信）
    @FormUrlEncoded
    @POST("index.php?action=update_yzm")
    Observable<VfResult> getChangeTelVf(
            @Field("user_id") String user_id,
            @Field("mobile") String mobile

    );

    //修改电话号码
    @FormUrlEncoded
    @POST("index.php?action=update_mobile")
    Observable<MineChangeResult> getChangeTel(
            @Field("user_id") String user_id,
            @Field("mobile") String mobile

    );

    //修改姓名
    @FormUrlEncoded
    @POST("index.php?action=update_name")
    Observable<MineChangeResult> getChangeName(
            @Field("username") String username,
            @Field("user_id") String user_id
    );

    //修改性别
    @FormUrlEncoded
    @POST("index.php?action=update_sex")
    Observable<MineChangeResult> getChangeSex(
            @Field("user_id") String user_id,
            @Field("lc_sex") int sex
    );

    //修改生日
    @FormUrlEncoded
    @POST("index.php?action=update_birthday")
    Observable<MineChangeResulttan> getChangeBirth(
            @Field("user_id") String user_id,
            @Field("lc_birthday") String birth
    );

    //修改推送
    @FormUrlEncoded
    @POST("index.php?action=update_push")
    Observable<MineChangeResult> getChangePush(
            @Field("user_id") String user_id,
            @Field("if_push") int ifpush
    );

    //退出推送
    @FormUrlEncoded
    @POST("index.php?action=update_exit")
    Observable<MineChangeResults> getPushOut(
            @Field("reg_id") String reg_id
    );


    //更新设备号
    @FormUrlEncoded
    @POST("index.php?action=update_rid")
    Observable<MineChangeResult> getPushId(
            @Field("reg_id") String reg_id,
            @Field("lc_type") String lc_type,
            @Field("id") String id
    );

    //我的关注列表
    @FormUrlEncoded
    @POST("index.php?action=follow_list")
    Observable<MineCollectResult> getMyCollect(
            @Field("user_id") String user_id
    );

    //查看详情
    @FormUrlEncoded
    @POST("index.php?action=system_show")
    Observable<MessageDetailResult> getSysDetail(
            @Field("id") String id
    );

    //消息管理界面
    @FormUrlEncoded
    @POST("index.php?action=system_message")
    Observable<MessageResult> getSysInfo(
            @Field("user_id") String user_id
    );

    //消息管理 系统消息列表页
    @FormUrlEncoded
    @POST("index.php?action=system_list")
    Observable<MessageListResult> getSysList(
            @Field("user_id") String user_id
    );

    //我的订单列表
    @FormUrlEncoded
    @POST("index.php?action=order_list")
    Observable<OrderListResult> getOrderList(
            @Field("user_id") String user_id,
            @Field("type_id") int type_id

    );

    //加载更多 未付款 已付款 已完成
    @FormUrlEncoded
    @POST("index.php?action=order_more")
    Observable<OrderListResult> getOrderMoreList(
            @Field("user_id") String user_id,
            @Field("type_id") int type_id,
            @Field("page") int page
    );


    //加载更多 退款中  已取消
    @FormUrlEncoded
    @POST("index.php?action=order_more")
    Observable<OrderBackResult> getBackOrderMoreList(
            @Field("user_id") String user_id,
            @Field("type_id") int type_id,
            @Field("page") int page

    );

    //退款中  已取消 订单列表
    @FormUrlEncoded
    @POST("index.php?action=order_list")
    Observable<OrderBackResult> getOrderBackList(
            @Field("user_id") String user_id,
            @Field("type_id") int type_id
    );

    //订单详情
    @FormUrlEncoded
    @POST("index.php?action=order_detail")
    Observable<OrderDetailResult> getOrderDetailList(
            @Field("order_id") String order_id,
            @Field("user_id") String user_id

    );

    //退款详情
    @FormUrlEncoded
    @POST("index.php?action=refundorder_detail")
    Observable<OrderBackDetailResult> getOrderBackDetailList(
            @Field("order_id") String order_id
    );

    //订单消息数量
    @FormUrlEncoded
    @POST("index.php?action=order_message")
    Observable<MessageResult> getOrderUnm(
            @Field("user_id") String user_id,
            @Field("type") int type

    );

    //订单消息列表
    @FormUrlEncoded
    @POST("index.php?action=order_messagelist")
    Observable<OrderMessageResult> getOrderNumList(
            @Field("user_id") String user_id,
            @Field("type") int type

    );
    //删除评论
    @FormUrlEncoded
    @POST("index.php?action=delete_comment")
    Observable<MineChangeResult> getDelTalk(
            @Field("order_id") String id,
            @Field("counselor_id") String counselor_id

    );
    //订单评价
    @FormUrlEncoded
    @POST("index.php?action=evaluate_order")
    Observable<MineChangeResult> getOrderTalk(
            @Field("user_id") String user_id,
            @Field("order_id") String order_id,
            @Field("counselor_id") String counselor_id,
            @Field("speed_id") int speed_id,
            @Field("attitude_id") int attitude_id,
            @Field("degree_id") int degree_id,
            @Field("effect_id") int effect_id,
            @Field("lc_content") String lc_content,
            @Field("level_id") int level_id

    );

    //分页获取评论信息
    @FormUrlEncoded
    @POST("index.php?action=evaluate_more")
    Observable<MoreTalkResult> getMoreTalk(
            @Field("id") String id,
            @Field("page") int page

    );

    //分页获取服务内容信息
    @FormUrlEncoded
    @POST("index.php?action=service_more")
    Observable<MoreServseResult> getMoreServse(
            @Field("id") String id,
            @Field("page") int page

    );


    //上传多张图片
    @Multipart
    @POST("index.php?action=upload_more_pic")
    Observable<MorePicResult> morpic(
            @Part List<MultipartBody.Part> files
    );


    //获取订单数量
    @FormUrlEncoded
    @POST("index.php?action=member_ordernum")
    Observable<GetOrderResult> getOrderNum(
            @Field("user_id") String user_id

    );

    //优惠券列表
    @FormUrlEncoded
    @POST("index.php?action=coupon_list")
    Observable<CouponlistResult> getcouponlist(
            @Field("user_id") String user_id,
            @Field("perPage") String perPage,
            @Field("page") String page,
            @Field("msg_id") String msg_id
    );
    //领取优惠券
    @FormUrlEncoded
    @POST("index.php?action=get_coupon")
    Observable<get_couponResult> get_coupon(
            @Field("user_id") String user_id,
            @Field("lc_id") String lc_id
    );
    //我的优惠券
    @FormUrlEncoded
    @POST("index.php?action=my_coupon_list")
    Observable<My_coupon_listResult> getmy_coupon_list(
            @Field("user_id") String user_id,
            @Field("lc_type") int lc_type,
            @Field("perPage") String perPage,
            @Field("page") String page,
            @Field("msg_id") String msg_id
    );

    //充值/消费记录
    @FormUrlEncoded
    @POST("index.php?action=recharge_cost")
    Observable<Recharge_costResult> getrecharge_cost(
            @Field("user_id") String user_id,
            @Field("lc_type") String lc_type,
            @Field("perPage") String perPage,
            @Field("page") String page,
            @Field("month") String month

    );

    //充值/消费详情
    @FormUrlEncoded
    @POST("index.php?action=recharge_detail")
    Observable<Recharge_detailResult> getrecharge_detail(
            @Field("lc_id") String lc_id

    );

    //平台介绍
    @POST("index.php?action=platform_intro")
    Observable<WebResult> getPingtai(

    );

    //关于我们
    @POST("index.php?action=about_us")
    Observable<WebResult> getAboutUs(
    );

    //下载页面
    @POST("index.php?action=download_page")
    Observable<WebResult> getDownLoad(
    );

    //分享
    @POST("index.php?action=share_info")
    Observable<ShareResult> getShare(
    );

    //朋友
    @POST("index.php?action=invitation_user")
    Observable<MineFriendResult> getMineFriend(
    );

    //用户协议
    @POST("index.php?action=user_agreement")
    Observable<WebResult> getYonghu(
    );

    //隐私政策
    @POST("index.php?action=privacy_policy")
    Observable<WebResult> getYinsi(
    );

    //常见问题
    @POST("index.php?action=question_list")
    Observable<PrombelListResult> getPrombelList(
    );

    //支付宝支付
    @FormUrlEncoded
    @POST("zfbpay.php")
    Observable<AliPayResult> getPayAli(
            @Field("order_id") String order_id,
            @Field("price") String price,
            @Field("cid") String cid,
            @Field("type") String type,
            @Field("device_mark") String device_mark

    );
    //微信支付
    @FormUrlEncoded
    @POST("wxpay.php")
    Observable<WxPayResult> getPayWx(
            @Field("order_id") String order_id,
            @Field("price") String price,
            @Field("cid") String cid,
            @Field("type") String type,
            @Field("device_mark") String device_mark
    );
    //余额支付
    @FormUrlEncoded
    @POST("index.php?action=getPayYue")
    Observable<AliPayResult> getPayYue(
            @Field("order_id") String order_id,
            @Field("price") String price,
            @Field("cid") String cid

    );

    //    call_new
    @FormUrlEncoded
    @POST("index.php?action=seek_notice")
    Observable<Seek_addResult> getSeek_notice(
            @Field("user_id") String user_id,
            @Field("counselor_id") String counselor_id

    );

    @FormUrlEncoded
    @POST("index.php?action=seek_add")
    Observable<Seek_noticeResult> getSeek_add(
            @Field("user_id") String user_id,
            @Field("counselor_id") String counselor_id

    );

    // 注销用户
    @FormUrlEncoded
    @POST("index.php?action=unset_user")
    Observable<MineChangeResult> getunset_user(
            @Field("user_id") String user_id

    );

    // 声网获取token
    @FormUrlEncoded
    @POST("index.php?action=shengwang_token2")
    Observable<ShengwangTokenResult> shengwangToken(
            @Field("channelName") String channelName,
            @Field("uid") String uid
    );

    // 获取敏感词库
    @POST("index.php?action=sensitive_list")
    Observable<WorldListResult> getWorldList(
    );

    // 录入敏感词
    @FormUrlEncoded
    @POST("index.php?action=record_sensitive")
    Observable<MineChangeResult> getAddWorld(
            @Field("user_id") String user_id,
            @Field("talk_id") String talk_id,
            @Field("type_id") String type_id,
            @Field("text") String text

    );

    // 根据性别、类型、分钟数匹配咨询师
    @FormUrlEncoded
    @POST("index.php?action=mate_counselor")
    Observable<MateCounselorResult> getMateCounselor(
            @Field("gender") String gender,
            @Field("type_id") String type_id,
            @Field("chat_time") String chat_time
    );

    // 发送模板消息
    @FormUrlEncoded
    @POST("index.php?action=send_templates")
    Observable<SendTemplatesResult> sendTemplates(
            @Field("type") String type,
            @Field("id") String user_id,
            @Field("send_id") String send_id
    );

    // 获取剩余会话次数  请求该接口的时机：1、获取剩余会话次数；2、确认拨打电话
    @FormUrlEncoded
    @POST("index.php?action=user_chat_num")
    Observable<UserChatNumResult> getUserChatNum(
            @Field("counselor_id") String counselor_id,
            @Field("user_id") String user_id
    );

    // 获取咨询类型列表   psy
    @FormUrlEncoded
    @POST("index.php?action=counselor_type_list")
    Observable<CounselorTypeListResult> getCounselorTypeList(
            @Field("action") String action
    );

    // 创建咨询订单    psy
    @FormUrlEncoded
    @POST("index.php?action=add_chat_order")
    Observable<AddChatOrderResult> getAddChatOrder(
            @Field("user_id") String user_id,
            @Field("counselor_id") String counselor_id
    );

    // 结束咨询   psy
    @FormUrlEncoded
    @POST("index.php?action=end_chat_order")
    Observable<EndChatOrderResult> getEndChatOrder(
            @Field("order_id") String order_id,
            @Field("chat_time") String chat_time,
            @Field("type") String type,
            @Field("status") String status
    );

    // 更新支付方式   psy
    @FormUrlEncoded
    @POST("index.php?action=counselor_examine")
    Observable<CounselorExamineResult> getCounselorExamine(
            @Field("counselor_id") String counselor_id,
            @Field("price") String price,
            @Field("type") int type
    );

    // 评价师傅   psy
    @FormUrlEncoded
    @POST("index.php?action=evaluate_order")
    Observable<EvaluateOrderResult> getEvaluateOrder(
            @Field("user_id") String user_id,
            @Field("order_id") String order_id,
            @Field("counselor_id") String counselor_id,
            @Field("speed_id") int speed_id,
            @Field("attitude_id") int attitude_id,
            @Field("level_id") int level_id,
            @Field("degree_id") int degree_id,
            @Field("effect_id") int effect_id,
            @Field("lc_content") String lc_content
    );

    // 新版评价  chat_evaluate_order
    @FormUrlEncoded
    @POST("index.php?action=chat_evaluate_order")
    Observable<ChatEvaluateOrderResult> getChatEvaluateOrder(
            @Field("order_no") String order_no,
            @Field("user_id") String user_id
    );

    // 订单是否支付
    @FormUrlEncoded
    @POST("index.php?action=is_pay_order")
    Observable<IsPayOrderResult> isPayOrder(
            @Field("order_id") String order_id,
            @Field("price") String price
    );

    // 查看订单评价
    @FormUrlEncoded
    @POST("index.php?action=evaluate_order_show")
    Observable<ChatEvaluateOrderShowResult> getChatEvaluateOrderShow(
            @Field("order_id") String order_id
    );

    // 提交订单评价
    @FormUrlEncoded
    @POST("index.php?action=evaluate_order_show_up")
    Observable<ChatEvaluateOrderShowUpResult> getChatEvaluateOrderShowUp(
            @Field("order_id") String order_id,
            @Field("speed_id") int speed_id,
            @Field("attitude_id") int attitude_id,
            @Field("level_id") int level_id,
            @Field("degree_id") int degree_id,
            @Field("effect_id") int effect_id,
            @Field("lc_content") String lc_content

    );

    //帮助详情
    @FormUrlEncoded
    @POST("index.php?action=server_help_detail")
    Observable<ServerHelpxqResult> server_help_detail(
            @Field("lc_id") String lc_id

    );

    //帮助中心
    @POST("index.php?action=server_help")
    Observable<ServerHelpResult> server_help(

    );

    //我的钱包
    @FormUrlEncoded
    @POST("index.php?action=my_wallet")
    Observable<My_walletResult> My_wallet(
            @Field("user_id") String user_id
    );

    //充值下单
    @FormUrlEncoded
    @POST("index.php?action=recharge_order")
    Observable<Recharge_orderResult> Recharge_order(
            @Field("user_id") String user_id,
            @Field("lc_price") String lc_price,
            @Field("lc_recharge") String lc_recharge
    );


}
