/*
 * Shows the conversation list, turning a tap into a chat screen and a long press into a delete
 * prompt. onViewCreated wires the delete dialog and the load and long-press listeners; onResume
 * and each deletion refresh the list. A tap goes through initClick, which checks storage
 * permission or asks for it before gotoChat starts ChatActivity. A long press goes through
 * initLongClick to the confirm dialog, whose delete callback removes the conversation.
 */
package com.lc.aitata.message;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseApplication;
import com.lc.aitata.base.BlacklistEvent;
import com.lc.aitata.huanxintrue.ChatActivity;
import com.lc.aitata.new_rsh.uiDialog.DialogUtils;
import com.lc.aitata.utils.PermissionUtil;
import com.lc.aitata.utils.SharedPrefsUtil;
import com.lc.aitata.widget.dialog.ConfirmDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class BaseMessageFragment extends EaseConversationListFragment {


   /**
    * Set to this in onViewCreated, which runs before onResume in the fragment lifecycle; onResume
    * and the dialog callback reach the list through it.
    */
   private BaseMessageFragment fragment;
   private ConfirmDialog mConfirmDialog;

   protected RxPermissions mPermissionManager;

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      fragment = this;
      mPermissionManager = new RxPermissions(this);
      mPermissionManager.setLogging(true);
      mConfirmDialog = new ConfirmDialog(mContext)
              .setListener(new ConfirmDialog.DialogListener() {// 接口类实例化一个匿名接口对象
                 @Override
                 public void onDelClick(String targetID) {
                    // A BlacklistEvent built with 0 is posted on the EventBus before the
                    // conversation is deleted and the list reloaded.
                    EventBus.getDefault().post(new BlacklistEvent("0"));
                    //删除会话
                    EMClient.getInstance().chatManager().deleteConversation(targetID, true);
                    fragment.onRefresh();
                 }
              });

      conversationListLayout.setOnConversationLoadListener(list -> {
         BaseApplication.getInstance().initUserInfo();// 每次拉取到数据后获取数据对应用户的基本数据
         finishRefresh();
      });
      conversationListLayout.setOnItemLongClickListener((itemView, position) -> {
         initLongClick(itemView, position);
         // Returning true marks the long press as handled.
         return true;
      });
   }

   @Override
   public void onItemClick(View view, int position) {
      super.onItemClick(view, position);
      initClick(view, position);
   }

   @Override
   public void onResume() {
      super.onResume();
      fragment.onRefresh();
   }

   private void initClick(View view, int position) {
      Object object = fragment.conversationListLayout.getItem(position).getInfo();
      if (object instanceof EMConversation) {
         EMConversation conversation = (EMConversation) object;
         String chatID = conversation.conversationId();
         if (conversation.getLastMessage() != null) {
            // When a last message exists, its user name replaces the conversation id; gotoChat
            // uses this value only for the self-chat check and opens the chat by conversation id.
            chatID = conversation.getLastMessage().getUserName();
         }
         if (PermissionUtil.checkSelfPermission(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") || PermissionUtil.checkSelfPermission(requireActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
            gotoChat(chatID,conversation);
         }else {
            //判断是否已弹出过权限提示框.
            if (SharedPrefsUtil.getValue(PermissionUtil.READ_WRITE_EXTERNAL_STORAGE_IS_FRIST, false)) {
               // Without permission but with the asked-before flag set, the chat opens anyway, so
               // the prompt shows only while that flag is unset.
               gotoChat(chatID,conversation);
            } else {
               // chatID is reassigned above, so the anonymous callbacks need a final copy to
               // capture.
               String finalChatID = chatID;
               DialogUtils.showDialogObtainPermissions(requireActivity(), "权限提醒", "与咨询师聊天需要读写媒体权限,否则可能出现无法保存之前的消息,是否给与知心屋该权限!", new DialogUtils.TCallBack<Boolean>() {
                  @Override
                  public void onCallBack(Boolean aBoolean) {
                     // The flag is saved whatever Boolean the dialog returns, then the permission
                     // request runs; only a granted result opens the chat.
                     SharedPrefsUtil.putValue(PermissionUtil.READ_WRITE_EXTERNAL_STORAGE_IS_FRIST, true);
                     PermissionUtil.requestInitial(mPermissionManager, new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                           if (permission.granted) {
                              String chatIDqq = finalChatID;
                              gotoChat(chatIDqq,conversation);
                           }
                        }
                     });
                  }
               });
            }
         }
      }
   }

   private void gotoChat(String chatID,EMConversation conversation) {
      // The self-chat check runs only on API levels above M; the rest of both branches is the
      // same.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
         if (chatID.equals(EMClient.getInstance().getCurrentUser())) {
            Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
         } else {
            String username = conversation.conversationId();
            if (username.contains("_")) {
               // The part after the first underscore becomes the name; for example, abc_123 gives
               // 123 and a_b_c gives b, while an id without an underscore passes through whole.
               username = username.split("_")[1];
            }

            Log.d("actionStar", "conversation.conversationId():" + conversation.conversationId() + "/conversation.conversationId().split(\"_\")[1]:" + username);
            // ChatActivity gets the full conversation id, the constant 1 and the derived name.
            ChatActivity.actionStart(mContext, conversation.conversationId(), 1, username);
         }
      }else {
         String username = conversation.conversationId();
         if (username.contains("_")) {
            username = username.split("_")[1];
         }

         Log.d("actionStar", "conversation.conversationId():" + conversation.conversationId() + "/conversation.conversationId().split(\"_\")[1]:" + username);
         ChatActivity.actionStart(mContext, conversation.conversationId(), 1, username);
      }
   }

   private void initLongClick(View view, int position) {
      Object object = fragment.conversationListLayout.getItem(position).getInfo();
      if (object instanceof EMConversation) {
         EMConversation conversation = (EMConversation) object;
         String chatID = conversation.conversationId();
         // Stores the conversation id on the dialog, whose onDelClick deletes by the targetID it
         // receives.
         mConfirmDialog.setTargetID(chatID);
         mConfirmDialog.show();
      }
   }
}
