/*
 * Builds and shows the app's modal dialogs, each from a static helper that inflates a layout,
 * fills its text, wires click listeners to a caller-supplied listener and then shows it. Every
 * dialog helper ends the same way: it sets the inflated view as the window content, chooses
 * gravity and size, makes the dialog non-cancelable so the back key and outside taps do nothing,
 * then calls show(). Results reach the caller through the nested listener interfaces or
 * NetUtil.CallBack. OnSureClickListener serves confirm-or-cancel dialogs, Callback a single
 * action, TCallBack a typed answer, and NetUtil.CallBack typed text. Some helpers delegate to
 * others; showDialogRecharge and the welcome dialog's decline path both reuse showDialogTips.
 */
package com.lc.aitata.new_rsh.uiDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lc.aitata.R;
import com.lc.aitata.base.AppManagers;
import com.lc.aitata.common.activity.WebActivity;
import com.lc.aitata.utils.NetUtil;

public class DialogUtils {

    public Context mContext;


    /**
     * 设置按钮状态
     * @param context
     * @param textView
     * @param imageView
     * @param isSelect
     * @param selectResId
     * @param unselectResId
     */
    public static void setStatus(final Activity context, TextView textView, ImageView imageView,
                                  boolean isSelect, int selectResId, int unselectResId) {

        // The selected state uses black text and selectResId, and otherwise light grey text and
        // unselectResId. Both branches replace the image, so after the call the ImageView always
        // matches isSelect.
        if (isSelect) {
            textView.setTextColor(Color.parseColor("#000000"));
            imageView.setImageDrawable(context.getResources().getDrawable(selectResId));

        } else {
            textView.setTextColor(Color.parseColor("#c3c2c2"));
            imageView.setImageDrawable(context.getResources().getDrawable(unselectResId));
        }
    }

    /**
     * 协议Dialog
     */
    public static void showDialogForService(Activity activity, String content, final OnSureClickListener onSureClickListener) {
        // This is a single-element array so the anonymous listeners below can change the checkbox
        // state, since a captured local boolean would have to be effectively final. It starts
        // unchecked.
        final boolean[] mIsChecked = {false};
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_check, null);
        LinearLayout sure = contentView.findViewById(R.id.sure);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        ImageView Im_select = contentView.findViewById(R.id.Im_select);
        TextView tv_tontnet = contentView.findViewById(R.id.tv_tontnet);
        // Content is parsed as HTML, so tags in it render as formatting.
        // showDialogWithTitleContent sets its content as plain text instead.
        tv_tontnet.setText(Html.fromHtml(content));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // force runs before dismiss, so the listener still receives a showing dialog.
                onSureClickListener.force(dialog);
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the cancel path, confirming does not dismiss. The listener gets the
                // current checkbox state and must close the dialog itself through the passed
                // Dialog.
                onSureClickListener.onSure(dialog, mIsChecked[0]);
            }
        });
        Im_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips mIsChecked and swaps both the confirm background and the check
                // icon, so the two visuals always match the stored state. Confirming is not
                // blocked while unchecked.
                if (mIsChecked[0] == false) {
                    mIsChecked[0] = true;
                    sure.setBackgroundResource(R.drawable.bg_blue_bg_6);
                    Im_select.setBackgroundResource(R.mipmap.new_ytrue);
                } else {
                    mIsChecked[0] = false;
                    sure.setBackgroundResource(R.drawable.bg_blue_bg_7);
                    Im_select.setBackgroundResource(R.mipmap.new_yfasle);
                }
            }
        });
        // The inflated view goes onto the dialog's window, and WRAP_CONTENT lets the layout decide
        // the size.
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the dialog is non-cancelable, back presses and outside taps are ignored, and the
        // cancel icon and confirm button are the only exits.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 获得优惠券Dialog
     */
    public static void showDialogForServices(Activity activity, final OnSureClickListener onSureClickListener) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_checks, null);
        LinearLayout sure = contentView.findViewById(R.id.sure);
        LinearLayout cancel = contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClickListener.force(dialog);
                dialog.dismiss();
            }
        });
        // There is no checkbox here, so onSure always reports true. As in showDialogForService,
        // confirming leaves dismissal to the listener.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClickListener.onSure(dialog, true);
            }
        });
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 注销Dialog
     */
    public static void showDialogZhuziao(Activity activity, final OnSureClickListener onSureClickListener) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_zhuxiao, null);
        LinearLayout sure = contentView.findViewById(R.id.sure);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        LinearLayout cancels = contentView.findViewById(R.id.cancels);
        // There are two separate close controls, cancels and the cancel icon, and both take the
        // same force-then-dismiss path.
        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClickListener.force(dialog);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClickListener.force(dialog);
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reports true and does not dismiss, so the listener decides whether
                // the dialog closes.
                onSureClickListener.onSure(dialog, true);
            }
        });
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 说明Dialog
     */
    public static void showDialogshouming(Activity activity, String content, boolean b, final OnSureClickListener onSureClickListener) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_shuoming, null);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        RelativeLayout back = contentView.findViewById(R.id.back);
        CardView lin = contentView.findViewById(R.id.lin);
        TextView title = contentView.findViewById(R.id.title);
        // When b is true the dialog switches to its coupon-instructions variant, with a fixed
        // title, a hidden back view and swapped card and close-icon images. When false, the
        // layout's own title and images stay.
        if (b) {
            title.setText("优惠劵领取使用说明");
            back.setVisibility(View.GONE);
            lin.setBackgroundResource(R.mipmap.new_youhuiquan_shuo_icon);
            cancel.setBackgroundResource(R.mipmap.new_guanbi_chengse);
        }
        // The content is rendered from HTML markup.
        tv_content.setText(Html.fromHtml(content));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only exit. The dialog has no confirm button, so onSure is never
                // called from it.
                onSureClickListener.force(dialog);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 领取成功Dialog
     */
    public static void showDialoglingqu(Activity activity, String content, String title, final boolean b, final OnSureClickListener onSureClickListener) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_huodeyouhuiquan, null);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        // Content is set as plain text here, not parsed as HTML.
        tv_content.setText(content);
        LinearLayout sure = contentView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming reports true without dismissing, so closing is up to the listener.
                onSureClickListener.onSure(dialog, true);
            }
        });
        TextView tv_tit = contentView.findViewById(R.id.tv_tit);
        LinearLayout back = contentView.findViewById(R.id.back);
        TextView tv_1 = contentView.findViewById(R.id.tv_1);
        tv_tit.setText(title);
        // When b is true the dialog takes its alternate styling: darker tv_1 text, a different
        // button background and a different back image. When false, the layout defaults stay.
        if (b) {
            tv_1.setTextColor(activity.getColor(R.color.color333333));
            sure.setBackgroundResource(R.drawable.bg_blue_bg_16);
            back.setBackgroundResource(R.mipmap.new_wanshan_dio_back);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClickListener.force(dialog);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 完善信息Dialog
     */
    public static void showDialogwanshan(Activity activity, String content, String title, boolean b, final OnSureClickListener onSureClickListener) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_wanshan, null);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        TextView title1 = contentView.findViewById(R.id.title);
        // Both strings are set as plain text.
        tv_content.setText(content);
        title1.setText(title);
        LinearLayout sure = contentView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the other confirm dialogs, onSure gets true and the dialog stays open
                // until the listener dismisses it.
                onSureClickListener.onSure(dialog, true);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClickListener.force(dialog);
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 协议Dialog
     */
    public static void showDialogWelcome(Activity activity, Callback callback){
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_welcome, null);
        TextView textView = contentView.findViewById(R.id.tv_content_2);
        // The clickable ranges below are fixed character offsets into this exact string. Offsets
        // 36 to 40 cover the four user-agreement characters and 41 to 45 the four privacy-policy
        // characters, with end offsets exclusive. Changing the text means recomputing both pairs,
        // or the links land on the wrong characters.
        SpannableString  spannableString = new SpannableString("如您已阅读并同意政策，请点击“同意”，开始使用我们的产品及服务!欢迎查阅用户协议及隐私政策(隐私政策摘要)、权限列表了解更多详细信息。");
        ForegroundColorSpan span = new ForegroundColorSpan(activity.getColor(R.color.colorAccent));
        spannableString.setSpan(span, 36, 40, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(span, 41, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // This opens WebActivity with type "yonghu", and the second span uses "yinsi". The welcome
        // dialog stays open behind the launched page.
        ClickableSpan clickableSpan =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(activity, WebActivity.class);
                intent.putExtra("type", "yonghu");
                activity.startActivity(intent);
            }
        };
        ClickableSpan clickableSpan1 =new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(activity, WebActivity.class);
                intent.putExtra("type", "yinsi");
                activity.startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan, 36, 40, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan1, 41, 45, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans. Without it the spans render but
        // never fire.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView)contentView.findViewById(R.id.sure)).setOnClickListener(v -> {

            // On acceptance the caller is notified first and then the dialog is dismissed.
            callback.onBack();
            dialog.dismiss();
        });

        ((TextView)contentView.findViewById(R.id.no_sure_tv)).setOnClickListener(v -> {
            // Declining does not close this dialog. It stacks a confirmation on top whose button
            // calls AppManagers.getInstance().exitApp(), and closing that confirmation returns to
            // the still-open welcome dialog.
            showDialogTips(activity, "取消后将无法使用APP,点击确认按钮退出APP", "确认", () -> {
                //退出应用程序
                AppManagers.getInstance().exitApp();
            });


        });
        ((ImageView)contentView.findViewById(R.id.cancel)).setOnClickListener(v -> {
            // The close icon dismisses without calling the callback, so the caller gets no notice
            // on this path.
            dialog.dismiss();
        });


        Window window = dialog.getWindow();
        window.setContentView(contentView);
        // Unlike the other dialogs here, this one sits at the bottom and spans the full window
        // width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * This is a shortcut for showDialogWithTitleContent with a fixed title and the
     * welcome_use_new2_content string resource.
     */
    public static void showDialogForConsultFristCall(Activity activity,OnSureClickListener callback){
        showDialogWithTitleContent(activity, "咨询须知",activity.getString(R.string.welcome_use_new2_content)
         , callback);
    }


    /**
     * 协议Dialog
     */
    public static void showDialogWithTitleContent(Activity activity, String title,String content, final OnSureClickListener onSureClickListener) {
        // The checkbox uses the same single-element array as showDialogForService, starting
        // unchecked.
        final boolean[] mIsChecked = {false};
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_check, null);
        LinearLayout sure = contentView.findViewById(R.id.sure);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        ImageView Im_select = contentView.findViewById(R.id.Im_select);
        TextView tv_tontnet = contentView.findViewById(R.id.tv_tontnet);
        // Content is set as plain text, so any HTML tags show literally, unlike
        // showDialogForService.
        tv_tontnet.setText(content);
        TextView titleText = contentView.findViewById(R.id.title);
        titleText.setText(title);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSureClickListener.force(dialog);
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here confirming also dismisses, after onSure returns, so the listener need not
                // close the dialog. The checkbox state is reported but does not stop the confirm.
                onSureClickListener.onSure(dialog, mIsChecked[0]);
                dialog.dismiss();
            }
        });
        Im_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsChecked[0] == false) {
                    mIsChecked[0] = true;
                    sure.setBackgroundResource(R.drawable.bg_blue_bg_6);
                    Im_select.setBackgroundResource(R.mipmap.new_ytrue);
                } else {
                    mIsChecked[0] = false;
                    sure.setBackgroundResource(R.drawable.bg_blue_bg_7);
                    Im_select.setBackgroundResource(R.mipmap.new_yfasle);
                }
            }
        });
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 充值页面5分鐘钟提示
     * @param activity
     */

   public static void showDialogRecharge5Min(Activity activity, Callback callback){
        // The content is fixed. The button calls callback.onBack() and then dismisses, while the
        // close frame only dismisses and reports nothing.
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_tips_black, null);
        Button btn = contentView.findViewById(R.id.button);
        btn.setOnClickListener(v -> {
            callback.onBack();
            dialog.dismiss();
        });

        FrameLayout closeBtn= contentView.findViewById(R.id.cancel);
        closeBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

       Window window = dialog.getWindow();
       window.setContentView(contentView);
       window.setGravity(Gravity.CENTER);
       window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
       dialog.setCancelable(false);
       dialog.show();
    }
    /**
     * 获取手机 权限dialog
     * @param activity
     * @param title
     * @param content
     */
    public static void  showDialogObtainPermissions(Activity activity,String title,String content,TCallBack<Boolean> callback){
        // The dialog answers through callback: true from the button and false from cancel. The
        // close frame dismisses without calling back, so a caller waiting for an answer gets none
        // on that path.
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_obtain_permission, null);
        TextView titleTV = contentView.findViewById(R.id.title_tv);
        titleTV.setText(title);
        TextView contentTV = contentView.findViewById(R.id.content_tv);
        contentTV.setText(content);
        TextView closeBtn = contentView.findViewById(R.id.button);
        closeBtn.setOnClickListener(v -> {
            callback.onCallBack(true);
            dialog.dismiss();
        });
        TextView cancelBtn = contentView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCallBack(false);
                dialog.dismiss();
            }
        });
        FrameLayout close_ = contentView.findViewById(R.id.close);
        close_.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }


    /**
     * 充值dialog 余额不足
     */
    public static void showDialogRecharge(Activity activity,Callback callback){
       // Delegates to showDialogTips with a fixed message and button label, passing the caller's
       // callback through unchanged.
       showDialogTips(activity,"余额不足,无法进行连麦","去充值",callback);
    }
    /**
     * 提示的页面
     * @param activity
     */

    public static void showDialogTips(Activity activity,String title,String btnTxt,Callback callback){
        // This is a generic one-button prompt whose title and button text come from the caller.
        // The button notifies and then dismisses, and the close frame dismisses silently.
        // showDialogRecharge and the welcome dialog's decline path both use it.
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_service_tips, null);
        TextView titleTV = contentView.findViewById(R.id.title_tv);
        titleTV.setText(title);
        Button btn = contentView.findViewById(R.id.button);
        btn.setText(btnTxt);
        btn.setOnClickListener(v -> {
            callback.onBack();
            dialog.dismiss();
        });

        FrameLayout closeBtn= contentView.findViewById(R.id.cancel);
        closeBtn.setOnClickListener(v -> {

            dialog.dismiss();
        });

        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * ToastDialog
     */
    public static void showDialogTipsToast(Activity activity, String content, String msg , final Callback onSureClickListener) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_lianmai_shenhe, null);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        TextView textView=contentView.findViewById(R.id.tv_content);
        TextView statusMsg= contentView.findViewById(R.id.duration_title);
        // A null content or msg leaves the layout's default text in place.
        if (content!=null){
            textView.setText(content);
        }

        if (msg!=null){
            statusMsg.setText(msg);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller is notified. If onSureClickListener is null,
                // closing only hides the dialog.
                dialog.dismiss();
                if (onSureClickListener!=null){
                    onSureClickListener.onBack();
                }
            }
        });
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 举报Dialog
     */
    public static void showDialogJuBao(Activity activity, NetUtil.CallBack<String> callBack) {
        final Dialog dialog = new Dialog(activity, R.style.BottomDialog2);
        View contentView = View.inflate(activity, R.layout.dialog_jubao, null);
        LinearLayout jubao_btn = contentView.findViewById(R.id.jubao_btn);
        ImageView cancel = contentView.findViewById(R.id.cancel);
        EditText jubao_ed=contentView.findViewById(R.id.jubao_ed);
        cancel.setOnClickListener(v -> dialog.dismiss());
        // The report text is passed on exactly as typed, so an untouched field yields an empty
        // string.
        jubao_btn.setOnClickListener(v -> {
            // Dismisses before handing the typed reason to the callback. The close icon reports nothing.
            dialog.dismiss();
            callBack.onCallBack(jubao_ed.getText().toString());
        });
        Window window = dialog.getWindow();
        window.setContentView(contentView);
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 评价的接口回调接口
     */
    public interface OnAppriseSureClickListener {
        void isSure(Dialog dialog, String str, float f);
    }

    /**
     * 分享Dialog
     */
    public interface OnMenuItemClickListener {
        void goBackClick(Dialog dialog, View view);
        void closeClick(Dialog dialog, View view);
        void refreshClick(Dialog dialog, View view);
        void shareToWechat(Dialog dialog, View view, boolean collect);
        void shareToWechatRing(Dialog dialog, View view, boolean collect);
        void collection(Dialog dialog, View view, boolean collect);
        void dianzan(Dialog dialog, View view, boolean collect);
        void appraiseClick(Dialog dialog, View view, boolean collect);
    }

    /**
     * Two-outcome listener for the confirm dialogs. onSure fires from the confirm control with the
     * checkbox state, which is true where the dialog has no checkbox. force fires from cancel or
     * close, before the dialog is dismissed. Both receive the Dialog so the listener can act on
     * it.
     */
    public interface OnSureClickListener {
        void onSure(Dialog dialog, boolean checkbox);
        void force(Dialog dialog);
    }

    /**
     * Adds one method per agreement document on top of onSure and force, each receiving the
     * dialog.
     */
    public interface OnSureYinsiClickListener extends OnSureClickListener {
        void onYonghu(Dialog dialog);
        void onYinsi(Dialog dialog);
    }
    /**
     * No-argument notification for single-action dialogs. showDialogTipsToast checks it for null
     * before calling it.
     */
    public interface Callback{
        void  onBack();
    }

    /**
     * A typed one-value answer. showDialogObtainPermissions uses it with Boolean to report the
     * button as true and cancel as false.
     */
    public interface TCallBack<T>{
        void onCallBack(T returns);
    }
}
