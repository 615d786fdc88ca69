/*
 * Runs one video call on the Hyphenate call manager obtained from EMClient: it hands two
 * EMCallSurfaceView instances to the manager for local and remote video, handles its buttons by
 * view id in onAntiShakeClick, and registers an EMCallStateChangeListener that onDestroy removes.
 * Each call state that changes the screen is posted with runOnUiThread to showView, which sets
 * button visibility and status text by an integer case. typeEnd decides whether the connected
 * state offers answer and refuse or only end, and three boolean flags hold the current speaker,
 * microphone and video toggles.
 */
package com.lc.aitata.huanxinvideo;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.lc.aitata.R;
import com.lc.aitata.base.BaseActivity;

/**
 * 视频通话页
 */
public class VideoChatActivity extends BaseActivity implements Chronometer.OnChronometerTickListener {
    private ImageView btn_answer, btn_refuse, btn_end,ivQianDao;
    private TextView tv_status, tv_name;
    private Chronometer chronometer;
    private String from;
    protected EMCallSurfaceView localSurface;
    protected EMCallSurfaceView oppositeSurface;
    protected EMCallStateChangeListener callStateListener;
    private String openType;
    private int currVolume;
    private int surfaceState = -1;
    /**
     * True while the speaker is off; it starts true because initContentChildView turns the speaker
     * off first.
     */
    private boolean ifResh = true;
    /**
     * True while the microphone is transmitting.
     */
    private boolean ifTalk = true;
    /**
     * True while video is being sent; flips only when the pause or resume call succeeds.
     */
    private boolean ifStop = true;

    @Override
    protected int bindContentLayout() {


        return R.layout.activity_huanxin_video;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initContentChildView() {
        // Turns the speaker off at start so the audio state matches ifResh being true.
        CloseSpeaker();
        // 视频通话
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        chronometer.setOnChronometerTickListener(this);
        btn_answer = (ImageView) findViewById(R.id.btn_answer);
        btn_refuse = (ImageView) findViewById(R.id.btn_refuse);
        btn_end = (ImageView) findViewById(R.id.btn_end);
        tv_status = (TextView) findViewById(R.id.tv_status);
        ImageView ivCloseCamera = (ImageView) findViewById(R.id.iv_close_camera);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ImageView ivHeVoice = (ImageView) findViewById(R.id.iv_he_voice);
        ImageView ivMineVoice = (ImageView) findViewById(R.id.iv_mine_voice);
        ImageView ivCamera = (ImageView) findViewById(R.id.iv_camera);
        ivQianDao = (ImageView) findViewById(R.id.qiandao);
        localSurface = (EMCallSurfaceView) findViewById(R.id.local_surface);
        localSurface.setOnClickListener(this);
        // Puts the small local preview above the remote surface, since both are SurfaceViews whose
        // stacking is otherwise not guaranteed.
        localSurface.setZOrderMediaOverlay(true);
        localSurface.setZOrderOnTop(true);
        oppositeSurface = (EMCallSurfaceView) findViewById(R.id.opposite_surface);
        // 设置通话视频显示view
        EMClient.getInstance().callManager().setSurfaceView(localSurface, oppositeSurface);
        openType = getIntent().getStringExtra("openType");
        // 当前处于选择回答，并且电话不是自己发来的。
        if ("1".equals(openType)) {
            typeEnd = 2;
            from = getIntent().getStringExtra("from"); // 显示对方名称
            tv_status.setText("等待接听...");
            tv_name.setText(from);
        }

        btn_answer.setOnClickListener(this);
        btn_refuse.setOnClickListener(this);
        btn_end.setOnClickListener(this);
        ivQianDao.setOnClickListener(this);
        // 是否开启大喇叭

        ivHeVoice.setOnClickListener(this);
        // 麦克风开关
        ivMineVoice.setOnClickListener(this);
        // 切换摄像头
        ivCamera.setOnClickListener(this);
        // 关闭摄像头
        ivCloseCamera.setOnClickListener(this);
        // Registered last, after every view field is assigned, because the callbacks post work
        // that reads those fields.
        addCallStateListener();
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.iv_he_voice: // 免提开关
                // First tap turns the speaker on and clears ifResh; the next tap turns it off and
                // sets ifResh again.
                if (ifResh) {
                    OpenSpeaker();
                    ifResh = false;
                } else {
                    CloseSpeaker();
                    ifResh = true;
                }
                break;
            case R.id.iv_camera:
                EMClient.getInstance().callManager().switchCamera();
                break;
            case R.id.iv_close_camera:
                // The flag flips only when the manager call does not throw, so after a failed
                // pause the next tap tries to pause again.
                if (ifStop) {
                    try {
                        EMClient.getInstance().callManager().pauseVideoTransfer();
                        ifStop = false;
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        EMClient.getInstance().callManager().resumeVideoTransfer();
                        ifStop = true;
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_mine_voice:
                // Unlike the camera toggle, the flag flips and the toast shows even when the
                // manager call throws.
                if (ifTalk) {
                    try {
                        EMClient.getInstance().callManager().pauseVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(this, "麦克风关闭", Toast.LENGTH_SHORT).show();
                    ifTalk = false;
                } else {
                    try {
                        EMClient.getInstance().callManager().resumeVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(this, "麦克风打开", Toast.LENGTH_SHORT).show();
                    ifTalk = true;
                }
                break;
            case R.id.btn_refuse:
                // Resets the chronometer base to now before rejecting; refuseCall finishes only on
                // success, so the finish here closes the screen in either case.
                chronometer.setBase(SystemClock.elapsedRealtime());
                refuseCall();
                finish();
                break;
            case R.id.btn_end:
                // endCall skips stopping the timer and finishing when no call is active, so the
                // finish here still closes the screen.
                chronometer.setBase(SystemClock.elapsedRealtime());
                endCall();
                finish();
                break;
            case R.id.btn_answer:
                // Does not change the screen itself; the buttons switch when the ACCEPTED state
                // arrives.
                answerCall();
                break;
            default:
                break;
        }
    }

    /**
     * 免提开启
     */
    public void OpenSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            // Switches the audio mode to in-call, and only when the speaker was off turns it on
            // and raises the voice-call stream to its maximum; any exception is printed and
            // ignored.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void CloseSpeaker() {
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Acts only when the speaker is on: it turns it off and sets the voice-call stream
                // to the fixed index 4, and leaves the volume alone otherwise.
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 4, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束通话
     */
    private void endCall() {
        try {
            EMClient.getInstance().callManager().endCall();// 结束通话
            chronometer.stop();
            // Not reached when no call is active, because EMNoActiveCallException is caught before
            // chronometer.stop and finish.
            finish();
        } catch (EMNoActiveCallException e) {

        }
    }


    /**
     * 接听通话
     */
    public void answerCall() {
        try {
            EMClient.getInstance().callManager().answerCall();// 接听通话
            Log.e("yufs", "接听成功");
        } catch (EMNoActiveCallException e) {
            Log.e("yufs", "接听失败" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 拒绝通话
     */
    public void refuseCall() {
        try {
            EMClient.getInstance().callManager().rejectCall();// 拒绝通话
            Log.e("yufs", "拒觉成功");
            // Finishing here happens only after a successful reject.
            finish();
        } catch (EMNoActiveCallException e) {
            e.printStackTrace();
            Log.e("yufs", "拒绝失败" + e.toString());
        }
    }


    private void addCallStateListener() {
        callStateListener = new EMCallStateChangeListener() {

            @Override
            public void onCallStateChanged(CallState callState, final CallError error) {
                // CONNECTING maps to showView(0), CONNECTED to 1, ACCEPTED to 2 and
                // NETWORK_DISCONNECTED to 3; views are touched only inside runOnUiThread.
                switch (callState) {

                    case CONNECTING: // 正在连接对方
                        Log.e("yufs", "正在连接对方....");
                        VideoChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                showView(0);

                            }
                        });
                        break;
                    case CONNECTED: // 通话已连接
                        Log.e("yufs", "建立连接....");
                        VideoChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showView(1);
                            }
                        });
                        break;
                    case ACCEPTED: // 通话已接通
                        Log.e("yufs", "连接成功....");
                        VideoChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showView(2);
                                // Starts the timer on acceptance; the DISCONNECTED case and
                                // endCall stop it.
                                chronometer.start();
                            }
                        });
                        break;
                    case DISCONNECTED: // 通话已中断
                        // Closes the screen on DISCONNECTED after hiding ivQianDao and stopping
                        // the timer.
                        VideoChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ivQianDao.setVisibility(View.GONE);
                                chronometer.stop();
                                finish();
                            }
                        });
                        break;
                    case NETWORK_UNSTABLE:
                        // An unstable network only logs, telling the no-data error apart from
                        // others; the screen is left unchanged.
                        if (error == CallError.ERROR_NO_DATA) {
                            Log.e("yufs", "无通话数据....");
                        } else {
                            Log.e("yufs", "网络不稳定....");
                        }
                        break;
                    case NETWORK_NORMAL:
                        Log.e("yufs", "网络恢复正常....");
                        break;
                    case NETWORK_DISCONNECTED:
                        Log.e("yufs", "连接断开....");
                        VideoChatActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showView(3);
                            }
                        });
                        break;

                    default:
                        break;
                }

            }
        };
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance registered in addCallStateListener so no further
        // state changes reach this destroyed activity.
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }

    /**
     * 1 by default and 2 when opened with openType "1"; showView(2) sets it back to 1. Example:
     * opened with openType "1", CONNECTED shows answer and refuse and hides end; otherwise
     * CONNECTED shows only end.
     */
    int typeEnd = 1;

    private void showView(int type) {
        switch (type) {
            // Case 0 (CONNECTING) offers only the end button.
            case 0:
                btn_end.setVisibility(View.VISIBLE);
                btn_answer.setVisibility(View.GONE);
                btn_refuse.setVisibility(View.GONE);
                tv_status.setText("等待接听...");
                tv_name.setText(from);
                ivQianDao.setVisibility(View.GONE);
                break;
            case 1:
                if (typeEnd == 1) {
                    btn_end.setVisibility(View.VISIBLE);
                    btn_answer.setVisibility(View.GONE);
                    btn_refuse.setVisibility(View.GONE);
                } else {
                    // INVISIBLE, not GONE, keeps the end button's layout space while answer and
                    // refuse are shown.
                    btn_end.setVisibility(View.INVISIBLE);
                    btn_answer.setVisibility(View.VISIBLE);
                    btn_refuse.setVisibility(View.VISIBLE);
                }
                tv_status.setText("等待接听...");
                tv_name.setText(from);
                ivQianDao.setVisibility(View.GONE);
                break;

            case 2:
                tv_status.setText("通话中...");
                // Resets typeEnd so any later CONNECTED state during this call shows only the end
                // button.
                typeEnd = 1;
                tv_name.setText(from);
                btn_answer.setVisibility(View.GONE);
                btn_refuse.setVisibility(View.GONE);
                btn_end.setVisibility(View.VISIBLE);
                // ivQianDao is visible only in cases 2 and 3; cases 0 and 1 and the DISCONNECTED
                // handler hide it.
                ivQianDao.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_status.setText("通话中...");
                tv_name.setText(from);
                btn_answer.setVisibility(View.GONE);
                btn_refuse.setVisibility(View.GONE);
                btn_end.setVisibility(View.VISIBLE);
                ivQianDao.setVisibility(View.VISIBLE);
                // Case 3 updates the views and then finishes at once.
                finish();

                break;

            default:
                break;
        }
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        chronometer.getText().toString().equals("00:00");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and menu are consumed, so the screen is left only through the end or refuse buttons
        // or a call state that finishes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}
