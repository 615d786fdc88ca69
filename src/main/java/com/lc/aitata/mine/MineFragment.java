/*
 * Shows the signed-in user's profile (name, avatar, grade tags) and order-count badges on the
 * "mine" tab, and sends taps to the order, account and settings screens. Each time the view is
 * built, resumed or shown again, it checks SharedPrefsUtil.getUserInfo(). With no stored user it
 * shows the login prompt; otherwise it asks MinePresent for profile info and order counts. Results
 * return through onGetSuccess, which rewrites the stored login info and the LitePal row for the
 * user's uuid, and through onGetNumSuccess, which fills the badges and posts a "sum" event.
 * EventBus is registered while the view is built and unregistered in onDestroy, which also clears
 * the shared instance.
 */
package com.lc.aitata.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.base.BlacklistEvent;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.common.activity.LoginActivity;
import com.lc.aitata.common.entity.LoginResult;
import com.lc.aitata.huanxintrue.LitePalBean;
import com.lc.aitata.mine.activity.MineCollectActivity;
import com.lc.aitata.mine.activity.MineFriendActivity;
import com.lc.aitata.mine.activity.MinePersonalActivity;
import com.lc.aitata.mine.activity.MineSafeActivity;
import com.lc.aitata.mine.activity.MineSetActivity;
import com.lc.aitata.mine.activity.OrderAllActivity;
import com.lc.aitata.mine.activity.OrderBackMoneyActivity;
import com.lc.aitata.mine.adapter.MineTagAdapter;
import com.lc.aitata.mine.contract.MineContract;
import com.lc.aitata.mine.entity.GetOrderResult;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.mine.entity.MineChangeResulttan;
import com.lc.aitata.mine.entity.MinePicResult;
import com.lc.aitata.mine.entity.MineResult;
import com.lc.aitata.mine.present.MinePresent;
import com.lc.aitata.new_rsh.my.AccountbalanceActivity;
import com.lc.aitata.new_rsh.my.ContactcustomerActivity;
import com.lc.aitata.new_rsh.my.MycouponActivity;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * @Description 首页   ———— 我的界面
 */
public class MineFragment extends BaseFragment<MinePresent> implements MineContract.View {

    /**
     * One shared instance until it is destroyed; newInstance() hands back the same fragment on
     * every call meanwhile.
     */
    private static MineFragment instance;

    /**
     * Returns the cached fragment, creating it under the class lock only when none exists. Because
     * onDestroy sets instance back to null, the first call after destruction builds a new fragment
     * instead of reusing the dead one.
     */
    public static MineFragment newInstance() {
        if (instance == null) {
            synchronized (MineFragment.class) {
                if (instance == null)
                    instance = new MineFragment();
            }
        }
        return instance;
    }

    /**
     * Horizontal strip of grade tags; it gets a fresh adapter on every onGetSuccess.
     */
    private RecyclerView rvTag;
    /**
     * These four badges show order counts and are made INVISIBLE when the count is zero or no user
     * is stored.
     */
    private TextView tvNoPayNum;
    private TextView tvNoTalkNum;
    private TextView tvFinishNum;
    private TextView tvBackNum;
    private TextView tvNoLogin;
    private TextView tvName;
    private ImageView ivUser;

    private LinearLayout my_wodedoanmbao, my_youhuiquan;
    /**
     * Display name chosen in onGetSuccess from the server, QQ, WeChat or phone values, then
     * written into the stored login info.
     */
    private String nameSp;

    /**
     * Avatar address chosen in onGetSuccess, stored alongside nameSp.
     */
    private String ivSp;

    /**
     * Starts as "1" until onGetSuccess replaces it with the server's if_push value; it is passed
     * to MineSetActivity as the "ifPush" extra.
     */
    private String ifPush = "1";

    @Override
    protected void createPresenter() {
        // The presenter holds this view, so its results come back through the onGet… callbacks
        // below.
        mPresenter = new MinePresent(this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initContentChildView(final View rootView) {
        my_youhuiquan = rootView.findViewById(R.id.my_youhuiquan);
        my_youhuiquan.setOnClickListener(this);
        //订单
        RelativeLayout rlAllOrder = rootView.findViewById(R.id.rl_all_order);
        RelativeLayout rlOrderPay = rootView.findViewById(R.id.rl_order_pay);
        RelativeLayout rlOrderTalk = rootView.findViewById(R.id.rl_order_talk);
        RelativeLayout rlOrderFinish = rootView.findViewById(R.id.rl_order_finish);
        RelativeLayout rlOrderBack = rootView.findViewById(R.id.rl_order_back);

        //客服
        RelativeLayout rlKefu = rootView.findViewById(R.id.rl_kefu);
        //跳转
        LinearLayout llPersonalInfo = rootView.findViewById(R.id.ll_personal_info);
        tvNoPayNum = rootView.findViewById(R.id.no_pay_num);
        tvNoTalkNum = rootView.findViewById(R.id.no_talk_num);
        tvFinishNum = rootView.findViewById(R.id.finish_num);
        tvBackNum = rootView.findViewById(R.id.back_num);
        my_wodedoanmbao = rootView.findViewById(R.id.my_wodedoanmbao);
        my_wodedoanmbao.setOnClickListener(this);
        //跳转
        RelativeLayout rlSet = rootView.findViewById(R.id.rl_set);
        RelativeLayout rlCollect = rootView.findViewById(R.id.rl_collect);
        RelativeLayout rlSafe = rootView.findViewById(R.id.rl_safe);
        RelativeLayout rlPersonal = rootView.findViewById(R.id.rl_personal);
        RelativeLayout rlFriend = rootView.findViewById(R.id.rl_friend);

        tvNoLogin = rootView.findViewById(R.id.tv_no_login);
        tvName = rootView.findViewById(R.id.tv_personal_name);
        rvTag = rootView.findViewById(R.id.rv_tag);
        ivUser = rootView.findViewById(R.id.iv_personal_avatar);

        rlFriend.setOnClickListener(this);
        rlCollect.setOnClickListener(this);
        rlAllOrder.setOnClickListener(this);
        rlOrderPay.setOnClickListener(this);
        rlOrderTalk.setOnClickListener(this);
        rlOrderFinish.setOnClickListener(this);
        rlOrderBack.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        rlKefu.setOnClickListener(this);
        rlSafe.setOnClickListener(this);
        rlPersonal.setOnClickListener(this);
        tvNoLogin.setOnClickListener(this);
        llPersonalInfo.setOnClickListener(this);

        // No stored user: show the default avatar and the login prompt, and hide the name and tag
        // strip; no request is made.
        if (SharedPrefsUtil.getUserInfo() == null) {
            ivUser.setImageResource(R.drawable.icon_personal_user);
            tvNoLogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            rvTag.setVisibility(View.GONE);
        } else {
            tvNoLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            rvTag.setVisibility(View.VISIBLE);
            mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }
        // Order counts are fetched only for a stored user, since the request needs its user_id.
        if (SharedPrefsUtil.getUserInfo() != null)
            mPresenter.onGetNum(SharedPrefsUtil.getUserInfo().getData().getUser_id());
        // onMoonEvent recounts the badges when a message arrives or a conversation is deleted.
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registering only when not yet registered matters because greenrobot EventBus throws
            // if the same subscriber registers twice, and the cached instance can build its view
            // more than once.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        // Unregistering stops onMoonEvent from reaching this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (SharedPrefsUtil.getUserInfo() == null) {
                ivUser.setImageResource(R.drawable.icon_personal_user);
                tvNoLogin.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.GONE);
                rvTag.setVisibility(View.GONE);
                tvFinishNum.setVisibility(View.INVISIBLE);
                tvNoTalkNum.setVisibility(View.INVISIBLE);
                tvNoPayNum.setVisibility(View.INVISIBLE);
                tvBackNum.setVisibility(View.INVISIBLE);
            } else {
                tvNoLogin.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                rvTag.setVisibility(View.VISIBLE);
                mPresenter.onGetNum(SharedPrefsUtil.getUserInfo().getData().getUser_id());
                mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same login check as onHiddenChanged, run each time the fragment resumes. When a user
        // is stored, counts and profile are requested again, so changes made on other screens show
        // up on return.
        if (SharedPrefsUtil.getUserInfo() == null) {
            tvFinishNum.setVisibility(View.INVISIBLE);
            tvNoTalkNum.setVisibility(View.INVISIBLE);
            tvNoPayNum.setVisibility(View.INVISIBLE);
            tvBackNum.setVisibility(View.INVISIBLE);
            ivUser.setImageResource(R.drawable.icon_personal_user);
            tvNoLogin.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            rvTag.setVisibility(View.GONE);
        } else {
            tvNoLogin.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            rvTag.setVisibility(View.VISIBLE);
            mPresenter.onGetNum(SharedPrefsUtil.getUserInfo().getData().getUser_id());
            mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }
    }

    @Override
    protected void onAntiShakeClick(View v) {
        Intent intents;
        // Ids in the first group need a stored user: with none, every one of them goes to login.
        // Otherwise the inner switch picks the screen. For example, tapping rl_order_pay while
        // logged in opens OrderAllActivity with type "2".
        switch (v.getId()) {
            case R.id.tv_no_login://去登录
            case R.id.rl_all_order://  全部订单
            case R.id.rl_order_pay://   待付款
            case R.id.rl_order_talk://   待评价
            case R.id.rl_order_finish://   已完成
            case R.id.rl_collect://我的收藏
            case R.id.rl_order_back://退款
            case R.id.rl_safe://账号与安全
            case R.id.rl_personal://    个人资料
            case R.id.ll_personal_info:
                if (SharedPrefsUtil.getUserInfo() == null) {
                    gotoLogin();
                } else {
                    switch (v.getId()) {
                        case R.id.rl_all_order:
                            // OrderAllActivity gets a "type" extra per entry: "1" all orders, "2"
                            // pending payment, "3" pending review, "4" finished.
                            Intent intent = new Intent(mContext, OrderAllActivity.class);
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            break;
                        case R.id.rl_order_pay:
                            intents = new Intent(mContext, OrderAllActivity.class);
                            intents.putExtra("type", "2");
                            startActivity(intents);
                            break;
                        case R.id.rl_order_talk:
                            intents = new Intent(mContext, OrderAllActivity.class);
                            intents.putExtra("type", "3");
                            startActivity(intents);
                            break;
                        case R.id.rl_order_finish:
                            intents = new Intent(mContext, OrderAllActivity.class);
                            intents.putExtra("type", "4");
                            startActivity(intents);
                            break;
                        case R.id.rl_order_back:
                            jump2Target(mContext, OrderBackMoneyActivity.class);
                            break;
                        case R.id.rl_collect: // 我的收藏
                            jump2Target(mContext, MineCollectActivity.class);
                            break;
                        case R.id.rl_safe:
                            jump2Target(mContext, MineSafeActivity.class);
                            break;
                        case R.id.rl_personal:
                        case R.id.ll_personal_info:
                            jump2Target(mContext, MinePersonalActivity.class);
                            break;
                        // Reached only when a user is already stored; it still opens login.
                        case R.id.tv_no_login:
                            gotoLogin();
                            break;
                    }
                }
                break;
            // The friends, settings and customer-service entries open without checking for a
            // stored user.
            case R.id.rl_friend:
                jump2Target(mContext, MineFriendActivity.class);
                break;
            case R.id.rl_set:
                // Carries the push flag last received in onGetSuccess, or "1" if none has arrived
                // yet.
                intents = new Intent(mContext, MineSetActivity.class);
                intents.putExtra("ifPush", ifPush);
                startActivity(intents);
                break;
            case R.id.rl_kefu:
                // Customer service opens with type "0" and is built from getActivity() rather than
                // mContext.
                Intent intent = new Intent(getActivity(), ContactcustomerActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
            case R.id.my_wodedoanmbao:
                if (SharedPrefsUtil.getUserInfo() == null) {
                    gotoLogin();
                } else
                    // 账户余额
                    jump2Target(mContext, AccountbalanceActivity.class);
                break;
            case R.id.my_youhuiquan:
                if (SharedPrefsUtil.getUserInfo() == null) {
                    gotoLogin();
                } else
                    //我的优惠券
                    jump2Target(mContext, MycouponActivity.class);
                break;
            default:
                break;
        }
    }

    private void gotoLogin() {
        // requireActivity() throws IllegalStateException if the fragment is not attached to an
        // activity when this runs.
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        intent.putExtra("type", "0");
        startActivity(intent);
    }


    @Override
    public void onGetSuccess(MineResult result) {
        if (result.getData().getUser_show().getLc_name().equals("")) {
            if (SharedPrefsUtil.getValue("qqName", "").equals("")) {
                if (SharedPrefsUtil.getValue("wxName", "").equals("")) {//没登陆微信
                    nameSp = result.getData().getUser_show().getLc_tel();//手机号
                    tvName.setText(result.getData().getUser_show().getLc_tel());
                } else {//登陆了微信
                    nameSp = SharedPrefsUtil.getValue("wxName", "");
                    tvName.setText(nameSp);
                }
            } else {//登陆了QQ
                nameSp = SharedPrefsUtil.getValue("qqName", "");//qq名称
                tvName.setText(nameSp);
            }
        } else {
            tvName.setText(result.getData().getUser_show().getLc_name());
            nameSp = result.getData().getUser_show().getLc_name();

        }
        // Only when lc_img equals this fixed address is a stored QQ picture, then a WeChat
        // picture, used instead. Any other lc_img is loaded as is. Every branch applies a circle
        // crop and records the chosen address in ivSp.
        if (result.getData().getUser_show().getLc_img().equals("http://server.example/3g/templates/default/images/member_avatar.png")) {
            if (!SharedPrefsUtil.getValue("qqPic", "").equals("")) {
                String homePic = SharedPrefsUtil.getValue("qqPic", "");
                Glide.with(mContext).load(homePic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
                ivSp = homePic;

            } else if (!SharedPrefsUtil.getValue("wxPic", "").equals("")) {
                String homePic = SharedPrefsUtil.getValue("wxPic", "");
                Glide.with(mContext).load(homePic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
                ivSp = homePic;
            } else {
                Glide.with(mContext).load(result.getData().getUser_show().getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
                ivSp = result.getData().getUser_show().getLc_img();
            }
        } else {
            Glide.with(mContext).load(result.getData().getUser_show().getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
            ivSp = result.getData().getUser_show().getLc_img();
        }
        // Integer.parseInt throws NumberFormatException if grade is empty or not numeric, and
        // nothing after it in this method would then run. The adapter gets a null list and takes
        // the grade as its size.
        final int size = Integer.parseInt(result.getData().getUser_show().getGrade());  // 用户级别
        MineTagAdapter  adapter = new MineTagAdapter(mContext, null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvTag.setLayoutManager(manager);
        adapter.setSize(size);
        rvTag.setAdapter(adapter);

        // Kept so the settings entry can pass the current push setting on.
        ifPush = result.getData().getUser_show().getIf_push();  // 消息推送
        /**
         * 保存用户信息
         */
        LoginResult loginResult = new LoginResult();
        LoginResult.DataBean m = new LoginResult.DataBean();

        m.setUser_name(nameSp);

        m.setUser_avatar(ivSp);
        m.setUser_id(SharedPrefsUtil.getUserInfo().getData().getUser_id());
        m.setUuid(SharedPrefsUtil.getUserInfo().getData().getUuid());
        loginResult.setData(m);
        SharedPrefsUtil.putUserInfo(loginResult);

        // Removes every LitePal row whose uid matches the user's uuid, and sets the "ifTalk"
        // preference to "no" if any existed. It then saves a single fresh row, so this path leaves
        // one row per uuid.
        List<LitePalBean> s = DataSupport.where("uid = ?", SharedPrefsUtil.getUserInfo().getData().getUuid()).find(LitePalBean.class);
        if (s != null && s.size() != 0) {
            for (int i = 0; i < s.size(); i++) {
                SharedPrefsUtil.putValue("ifTalk", "no");
                s.get(i).delete();
            }
        }
        LitePalBean b = new LitePalBean();
        // The row stores the raw server lc_img and lc_name, not the fallback name and avatar
        // picked above.
        b.setImg(result.getData().getUser_show().getLc_img());
        b.setName(result.getData().getUser_show().getLc_name());
        b.setUid(SharedPrefsUtil.getUserInfo().getData().getUuid());
        b.setIfTalk("0");
        b.save();

    }

    @Override
    public void onGetNumSuccess(GetOrderResult result) {
        // The posted total counts unpaid, uncommented and refund orders but leaves out finished
        // ones. For example, 2 unpaid, 1 uncommented and 0 refunds posts "sum" with "3".
        int b = result.getData().getUnpay_number() + result.getData().getUncomment_number() + result.getData().getRefund_number();
        LogUtil.e("我的消息数量", result.getData().getUncomment_number() + "");

        EventBus.getDefault().post(DefaultEvent.getInstancename("sum", b + ""));
        // A zero count makes its badge INVISIBLE rather than GONE, so the layout keeps its space.
        // A non-zero count is written as its text.
        if (result.getData().getFinish_number() == 0) {
            tvFinishNum.setVisibility(View.INVISIBLE);
        } else {
            tvFinishNum.setText(result.getData().getFinish_number() + "");
            tvFinishNum.setVisibility(View.VISIBLE);
        }
        if (result.getData().getUnpay_number() == 0) {
            tvNoPayNum.setVisibility(View.INVISIBLE);
        } else {
            tvNoPayNum.setText(result.getData().getUnpay_number() + "");
            tvNoPayNum.setVisibility(View.VISIBLE);
        }
        if (result.getData().getUncomment_number() == 0) {
            tvNoTalkNum.setVisibility(View.INVISIBLE);
        } else {
            tvNoTalkNum.setText(result.getData().getUncomment_number() + "");
            tvNoTalkNum.setVisibility(View.VISIBLE);
        }
        if (result.getData().getRefund_number() == 0) {
            tvBackNum.setVisibility(View.INVISIBLE);
        } else {
            tvBackNum.setText(result.getData().getRefund_number() + "");
            tvBackNum.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BlacklistEvent event) {
        if (event.getmMsg().equals("0")) {
            mPresenter.onGetNums(SharedPrefsUtil.getUserInfo().getData().getUser_id());
        }
    }

    @Override
    public void onGetNumSuccessen(GetOrderResult result) {

        // The three ints are added before the empty string is appended, so the log shows their
        // sum: 2, 1 and 0 log "3".
        LogUtil.e("我的消息数量", result.getData().getUnpay_number() + result.getData().getUncomment_number() + result.getData().getRefund_number() + "");
        if (result.getData().getFinish_number() == 0) {
            tvFinishNum.setVisibility(View.INVISIBLE);
        } else {
            tvFinishNum.setText(result.getData().getFinish_number() + "");
            tvFinishNum.setVisibility(View.VISIBLE);
        }
        if (result.getData().getUnpay_number() == 0) {
            tvNoPayNum.setVisibility(View.INVISIBLE);
        } else {
            tvNoPayNum.setText(result.getData().getUnpay_number() + "");
            tvNoPayNum.setVisibility(View.VISIBLE);
        }
        if (result.getData().getUncomment_number() == 0) {
            tvNoTalkNum.setVisibility(View.INVISIBLE);
        } else {
            tvNoTalkNum.setText(result.getData().getUncomment_number() + "");
            tvNoTalkNum.setVisibility(View.VISIBLE);
        }
        if (result.getData().getRefund_number() == 0) {
            tvBackNum.setVisibility(View.INVISIBLE);
        } else {
            tvBackNum.setText(result.getData().getRefund_number() + "");
            tvBackNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The contract requires these callbacks, but this view ignores their results.
     */
    @Override
    public void onSexSuccess(MineChangeResult result) {

    }

    @Override
    public void onBirthSuccess(MineChangeResulttan result) {

    }

    @Override
    public void onBindSuccess(MineChangeResult result) {

    }

    @Override
    public void onChangePicSuccess(MinePicResult result) {

    }

    /**
     * Failures are ignored, so the name, avatar and badges keep whatever they last showed.
     */
    @Override
    public void onGetFail(String error) {

    }

}
