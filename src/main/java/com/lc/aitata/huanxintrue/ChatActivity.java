/*
 * Hosts an EaseUI chat fragment for one conversation and screens outgoing text against a server
 * word list. initContentChildView reads the intent, builds the title and installs the fragment
 * with checkSensitive as its send filter. It then asks the presenter for quick phrases and
 * sensitive words. onGetSuccess turns the phrases into tappable views that onAntiShakeClick sends,
 * and onGetListSuccess replaces sensitiveWords.
 */
package com.lc.aitata.huanxintrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.Constant;
import com.lc.aitata.mine.entity.MineChangeResult;
import com.lc.aitata.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One-to-one chat with a counsellor. Quick phrases are sent with one tap; a text holding a
 * sensitive word is not sent but reported.
 */
public class ChatActivity extends BaseActivity<ChartPresent> implements ChartContract.View {
    private static final String EXTRA_CONVERSATION_ID = "conversationId";
    private static final String EXTRA_COUNSELOR_ID = "counselorId";

    private String conversationId;
    private int chatType;
    private String counselorId;
    private EaseChatFragment chatFragment;
    /**
     * Starts empty, so checkSensitive lets every text through until onGetListSuccess installs the
     * server list.
     */
    private List<String> sensitiveWords = new ArrayList<>();

    /**
     * Puts the three extras that initContentChildView reads. No masterType is set here, so a chat
     * opened this way gets no status suffix in its title.
     */
    public static void actionStart(Context context, String conversationId, int chatType, String counselorId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_CONVERSATION_ID, conversationId);
        intent.putExtra(Constant.EXTRA_CHAT_TYPE, chatType);
        intent.putExtra(EXTRA_COUNSELOR_ID, counselorId);
        context.startActivity(intent);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new ChartPresent(this);
    }

    @Override
    protected void initContentChildView() {
        // Raw intents may carry only userId (the IM id); the counsellor id is the part after "_".
        conversationId = getIntent().getStringExtra(EXTRA_CONVERSATION_ID);
        if (conversationId == null) {
            conversationId = getIntent().getStringExtra(Constant.EXTRA_USER_ID);
        }
        chatType = getIntent().getIntExtra(Constant.EXTRA_CHAT_TYPE, 1);
        counselorId = getIntent().getStringExtra(EXTRA_COUNSELOR_ID);
        if (counselorId == null) {
            // Example: conversationId "abc_42" gives counselorId "42". Only the second piece is
            // kept, so "a_b_c" gives "b", and an id without "_" is used whole.
            counselorId = conversationId.contains("_") ? conversationId.split("_")[1] : conversationId;
        }

        findViewById(R.id.fl_title_back).setOnClickListener(this);
        // masterType is the counsellor's status: 1 online, 2 busy, 3 offline.
        String masterType = getIntent().getStringExtra("masterType");
        BaseApplication.getInstance().initUserInfo();
        // Example: masterType "2" appends (忙碌) to the display name, and any other value, including
        // none, leaves the name as it is.
        String title = EaseUserUtils.getDisplayName(conversationId);
        if ("1".equals(masterType)) {
            title += "(在线)";
        } else if ("2".equals(masterType)) {
            title += "(忙碌)";
        } else if ("3".equals(masterType)) {
            title += "(离线)";
        }
        ((TextView) findViewById(R.id.tv_title_text)).setText(title);

        chatFragment = EaseChatFragment.newInstance(conversationId, chatType);
        // checkSensitive answers each outgoing text, and under the rule above a false answer means
        // the text is not sent.
        chatFragment.setOnSendTextListener(this::checkSensitive);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat, chatFragment).commit();

        mPresenter.getTalk();
        mPresenter.getWorldList();
    }

    /**
     * A text holding a sensitive word is reported to the server and not sent.
     */
    private boolean checkSensitive(String content) {
        // The first match ends the loop, so a text is reported once even if it holds several
        // words. Null or empty entries are skipped so that they never block a text.
        for (String word : sensitiveWords) {
            if (word != null && !word.isEmpty() && content.contains(word)) {
                // With no stored user info, the report goes out with an empty user id.
                String userId = SharedPrefsUtil.getUserInfo() == null ? "" : SharedPrefsUtil.getUserInfo().getData().getUser_id();
                mPresenter.upWordTo(userId, counselorId, content, String.valueOf(chatType));
                showToastShort("消息包含敏感词，无法发送");
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onAntiShakeClick(View view) {
        // The back arrow closes the screen. Any other view with a String tag is a quick phrase
        // built in onGetSuccess.
        if (view.getId() == R.id.fl_title_back) {
            finish();
        } else if (view.getTag() instanceof String) {
            // A quick phrase is sent as it is.
            chatFragment.sendTextMessage((String) view.getTag());
        }
    }

    @Override
    public void onGetSuccess(NormalTalkResult result) {
        if (result.getData() == null || result.getData().getTalk_list() == null) {
            return;
        }
        LinearLayout phrases = findViewById(R.id.ll_chat_phrases);
        // Cleared first so that a repeated reply replaces the row instead of appending to it.
        phrases.removeAllViews();
        // Padding is 8dp converted to pixels. At density 2.0 that is 16 px at the sides and 8 px
        // above and below.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (NormalTalkResult.DataBean.TalkListBean talk : result.getData().getTalk_list()) {
            TextView phrase = new TextView(this);
            phrase.setText(talk.getLc_content());
            // The tag carries the phrase text, and onAntiShakeClick sends whatever String tag a
            // clicked view holds.
            phrase.setTag(talk.getLc_content());
            phrase.setPadding(padding, padding / 2, padding, padding / 2);
            phrase.setTextColor(0xFF009884);
            phrase.setOnClickListener(this);
            phrases.addView(phrase);
        }
        findViewById(R.id.hsv_chat_phrases).setVisibility(phrases.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUpWorldTo(MineChangeResult result) {
    }

    @Override
    public void onGetListSuccess(WorldListResult result) {
        if (result.getData() != null && result.getData().getWord_list() != null) {
            // The list object is taken over, not copied. A reply with no data keeps the previous
            // words.
            sensitiveWords = result.getData().getWord_list();
        }
    }
}
