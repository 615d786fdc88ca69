package com.lc.aitata.message;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.lc.aitata.R;
import com.lc.aitata.ask.entity.MasterInfoResult;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BaseFragment;
import com.lc.aitata.base.BlacklistEvent;
import com.lc.aitata.base.DefaultEvent;
import com.lc.aitata.huanxintrue.CustomUserProvider;
import com.lc.aitata.huanxintrue.LitePalBean;
import com.lc.aitata.message.activity.MessageDetailActivity;
import com.lc.aitata.message.activity.MessageOrderActivity;
import com.lc.aitata.message.contract.MessageContract;
import com.lc.aitata.message.entity.MessageResult;
import com.lc.aitata.message.present.MessagePresent;
import com.lc.aitata.utils.LogUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.widget.dialog.ConfirmDialog;
import com.lc.aitata.widget.tips.TipsViewManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class MessageFragment extends BaseFragment<MessagePresent> implements MessageContract.View {

    private TipsViewManager mTagManager;//消息个数角标
    private static MessageFragment instance;
    private RelativeLayout rlSys, rlOrder, rlNo;
    private FrameLayout fl;
    private TextView tvContent, tvContentTwo;
    private View viewZero, viewOne, viewOrderZero, viewOrderOne;
    private String usernameUid;

    private int unreadMsgCount;
    private BaseMessageFragment baseMessageFragment;
    private ConfirmDialog mConfirmDialog;
    private int[] indexes;
    private EMConversation mconversation;
    private String userId;
    private String mastType;

    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_message;
    }


    public static MessageFragment newInstance() {
        if (instance == null) {
            synchronized (MessageFragment.class) {
                if (instance == null) {
                    instance = new MessageFragment();
                }
            }
        }

        return instance;
    }

    @Override
    protected void initContentChildView(View rootView) {

        fl = (FrameLayout) rootView.findViewById(R.id.fl);
        rlNo = rootView.findViewById(R.id.rl_no);
        //系统类型整条
        rlSys = (RelativeLayout) rootView.findViewById(R.id.rl_system);
        rlOrder = (RelativeLayout) rootView.findViewById(R.id.rl_order);
        tvContent = (TextView) rootView.findViewById(R.id.tv_content);
        tvContentTwo = (TextView) rootView.findViewById(R.id.tv_content_order);
        //系统消息个数角标
        viewZero = rootView.findViewById(R.id.view_two);
        viewOne = rootView.findViewById(R.id.view_one);
        //订单消息个数角标
        viewOrderZero = rootView.findViewById(R.id.view_order_two);
        viewOrderOne = rootView.findViewById(R.id.view_order_one);
        BaseApplication.getInstance().initUserInfo();

        rlSys.setOnClickListener(this);
        rlOrder.setOnClickListener(this);
        if (SharedPrefsUtil.getUserInfo() != null) {
            mPresenter.getSysInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
            mPresenter.getOrderInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id() + "", 1);
            rlSys.setVisibility(View.VISIBLE);
            rlOrder.setVisibility(View.VISIBLE);
            fl.setVisibility(View.VISIBLE);
            rlNo.setVisibility(View.GONE);
        } else {
            rlOrder.setVisibility(View.GONE);
            rlSys.setVisibility(View.GONE);
            rlNo.setVisibility(View.VISIBLE);
            fl.setVisibility(View.GONE);
        }

        baseMessageFragment = new BaseMessageFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fl, baseMessageFragment).commit();

        //注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (SharedPrefsUtil.getUserInfo() != null) {
                mPresenter.getSysInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
                mPresenter.getOrderInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id() + "", 1);
                rlSys.setVisibility(View.VISIBLE);
                rlOrder.setVisibility(View.VISIBLE);
                fl.setVisibility(View.VISIBLE);
                rlNo.setVisibility(View.GONE);
            } else {
                rlOrder.setVisibility(View.GONE);
                rlSys.setVisibility(View.GONE);
                rlNo.setVisibility(View.VISIBLE);
                fl.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (SharedPrefsUtil.getUserInfo() != null) {
            mPresenter.getSysInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
            mPresenter.getOrderInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id() + "", 1);
            rlSys.setVisibility(View.VISIBLE);
            rlOrder.setVisibility(View.VISIBLE);
            fl.setVisibility(View.VISIBLE);
            rlNo.setVisibility(View.GONE);
        } else {
            rlOrder.setVisibility(View.GONE);
            rlSys.setVisibility(View.GONE);
            rlNo.setVisibility(View.VISIBLE);
            fl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.rl_order:
                //订单消息点击进入详情
                jump2Target(getActivity(), MessageOrderActivity.class);
                break;
            case R.id.rl_system:
                //系统消息进入详情
                jump2Target(getActivity(), MessageDetailActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SharedPrefsUtil.getUserInfo() != null) {
            mPresenter.getSysInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id());
            mPresenter.getOrderInfo(SharedPrefsUtil.getUserInfo().getData().getUser_id() + "", 1);
            rlSys.setVisibility(View.VISIBLE);
            rlOrder.setVisibility(View.VISIBLE);
            fl.setVisibility(View.VISIBLE);
            rlNo.setVisibility(View.GONE);
        } else {
            rlOrder.setVisibility(View.GONE);
            rlSys.setVisibility(View.GONE);
            rlNo.setVisibility(View.VISIBLE);
            fl.setVisibility(View.GONE);
        }

        baseMessageFragment.onRefresh();

    }

    @Override
    protected void createPresenter() {
        mPresenter = new MessagePresent(this);
    }


    @Override
    public void onGetSuccess(MessageResult result) {
        LogUtil.e("111111==", result.getData().getMessage_info());
        tvContent.setText(result.getData().getMessage_info());
        SharedPrefsUtil.putValue("msgCount", "" + result.getData().getUn_read());
        if (result.getData().getUn_read() == 0) {
            viewZero.setVisibility(View.VISIBLE);
            viewOne.setVisibility(View.GONE);
            //角标消息统计消息数
            mTagManager = new TipsViewManager(mContext);
            mTagManager.createTips(viewOne, "", 9, ContextCompat.getColor(mContext, R.color.colorWhite),
                    ContextCompat.getColor(mContext, R.color.colorMoney), 0, 0);
            mTagManager.canDrag(false);
        } else {
            viewZero.setVisibility(View.GONE);
            viewOne.setVisibility(View.VISIBLE);
            //角标消息统计消息数
            mTagManager = new TipsViewManager(mContext);
            mTagManager.createTips(viewOne, "" + result.getData().getUn_read(), 9, ContextCompat.getColor(mContext, R.color.colorWhite),
                    ContextCompat.getColor(mContext, R.color.colorMoney), 0, 0);
            mTagManager.canDrag(false);
        }
        EventBus.getDefault().post(DefaultEvent.getInstance("emMsgNum"));

    }

    @Override
    public void onGetOrderSuccess(MessageResult result) {
        LogUtil.e("111111=########=", result.getData().getMessage_info());
        tvContentTwo.setText(result.getData().getMessage_info());
        SharedPrefsUtil.putValue("orderCount", "" + result.getData().getUn_read());
        if (result.getData().getUn_read() == 0) {
            viewOrderZero.setVisibility(View.VISIBLE);
            viewOrderOne.setVisibility(View.GONE);
            //角标消息统计消息数
            mTagManager = new TipsViewManager(mContext);
            mTagManager.createTips(viewOrderOne, "", 9, ContextCompat.getColor(mContext, R.color.colorWhite),
                    ContextCompat.getColor(mContext, R.color.colorMoney), 0, 0);
            mTagManager.canDrag(false);
        } else {
            viewOrderZero.setVisibility(View.GONE);
            viewOrderOne.setVisibility(View.VISIBLE);
            //角标消息统计消息数
            mTagManager = new TipsViewManager(mContext);
            mTagManager.createTips(viewOrderOne, "" + result.getData().getUn_read(), 9, ContextCompat.getColor(mContext, R.color.colorWhite),
                    ContextCompat.getColor(mContext, R.color.colorMoney), 0, 0);
            mTagManager.canDrag(false);
        }

        EventBus.getDefault().post(DefaultEvent.getInstance("emOrderNum"));

    }

    @Override
    public void onGetFail(String content) {

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        //注销消息监听
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
    }

    private EMMessageListener emMessageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //获取消息体
            EMMessage message = messages.get(0);
            LogUtil.e("消息数=", "" + message.toString());
            usernameUid = message.getUserName();
            userId = usernameUid.substring(usernameUid.indexOf("_") + 1);
            // The sender's name and avatar are cached for the list (onGetInfoSuccess).
            mPresenter.getInfo(userId, SharedPrefsUtil.getUserInfo().getData().getUser_id());

            String body = message.getBody().toString();
            EventBus.getDefault().post(new BlacklistEvent("0"));
            try {
                EMConversation mconversation = EMClient.getInstance().chatManager().getConversation("88888888888888888888888888888888");
                unreadMsgCount = mconversation.getUnreadMsgCount();
                Toast.makeText(getActivity(), "" + unreadMsgCount, Toast.LENGTH_SHORT).show();

                LogUtil.e("消息数=", "" + unreadMsgCount);

                Log.e("123---", body + "---from:" + message.getFrom() + "---to:" + message.getTo() + "---nicheng:" + message.getStringAttribute("from_nicheng"));
            } catch (Exception e) {
                baseMessageFragment.onRefresh();
                Log.e("123---", body + "---from:" + message.getFrom() + "---to:" + message.getTo());
            }

            //收到新消息后刷新聊天列表
            baseMessageFragment.onRefresh();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //获取消息体
            EMMessage message = messages.get(0);

            try {
                //获取透传消息的动作
                String type = ((EMCmdMessageBody) message.getBody()).action();
                if (type.equals("isDisable") || type.equals("changePassword")) {
                } else if (type.equals("setRights")) {
                    //修改权限
                    EventBus.getDefault().post("修改权限");
                } else if (type.equals("reloadNickname")) {
                    //修改资料
                    EventBus.getDefault().post("修改资料");
                }

            } catch (Exception e) {

            }


        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

    };

    @Override
    public void onGetInfoSuccess(MasterInfoResult result) {

        if (result.getData().getIf_exist() == 2) {//不存在

        } else {
            mastType = result.getData().getDetail().getLc_status();
            String uid = result.getData().getDetail().getUuid();
            List<LitePalBean> bookList = DataSupport.where("uid = ?", uid).find(LitePalBean.class);
            if (bookList == null || bookList.size() == 0) {

            } else {
                for (int i = 0; i < bookList.size(); i++) {
                    if (TextUtils.equals(bookList.get(i).getIfTalk(), mastType)) {
                        SharedPrefsUtil.putValue("ifTalk", "no");
                    } else {
                        SharedPrefsUtil.putValue("ifTalk", "yes");
                    }
                    LitePalBean chongfu = bookList.get(i);
                    chongfu.delete();
                }
            }

            LitePalBean litePalBean = new LitePalBean();
            litePalBean.setImg(result.getData().getDetail().getLc_img());
            litePalBean.setName(result.getData().getDetail().getLc_name());
            litePalBean.setUid(uid);
            if (SharedPrefsUtil.getValue("ifTalk", "").equals("yes")) {
                litePalBean.setIfTalk(mastType);
            }
            litePalBean.save();
            //将用户的属性和头像都设置进provider

            CustomUserProvider userProvider = CustomUserProvider.getInstance();
            Log.d("SetUserInfoToProvider", this.getClass().getSimpleName() + "-2");
            userProvider.setUser(uid, result.getData().getDetail().getLc_name(), result.getData().getDetail().getLc_img(), SharedPrefsUtil.getValue("reply", "1"));
            //设置用户提供者
            EaseIM.getInstance().setUserProvider(userProvider);
            baseMessageFragment.onRefresh();
        }
    }

}
