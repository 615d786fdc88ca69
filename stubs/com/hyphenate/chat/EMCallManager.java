// Stands in for Hyphenate's SDK (service not reachable here): the legacy one-to-one call API; keeps the current call's state and tells the listeners.
package com.hyphenate.chat;

import com.hyphenate.chat.EMCallStateChangeListener.CallError;
import com.hyphenate.chat.EMCallStateChangeListener.CallState;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.ArrayList;
import java.util.List;

public class EMCallManager {
    private final List<EMCallStateChangeListener> listeners = new ArrayList<>();
    private String peer;
    private boolean accepted;
    private boolean frontCamera = true;
    private boolean videoPaused;
    private boolean voicePaused;
    private EMCallSurfaceView localSurface;
    private EMCallSurfaceView oppositeSurface;

    EMCallManager() {
    }

    /**
     * Starts a video call with the user: the listeners see CONNECTING, then CONNECTED.
     */
    public void makeVideoCall(String username) {
        peer = username;
        accepted = false;
        videoPaused = false;
        voicePaused = false;
        // In this stub both states reach the listeners at once, on the calling thread, with no
        // peer involved. The SDK reports CONNECTED only after the connection to the peer has been
        // set up, and it does so asynchronously.
        notifyState(CallState.CONNECTING, CallError.ERROR_NONE);
        notifyState(CallState.CONNECTED, CallError.ERROR_NONE);
    }

    public String getCallPeer() {
        return peer;
    }

    public void setSurfaceView(EMCallSurfaceView localSurface, EMCallSurfaceView oppositeSurface) {
        this.localSurface = localSurface;
        this.oppositeSurface = oppositeSurface;
    }

    public void switchCamera() {
        // Only a flag flips in this stub. The SDK switches the camera that captures the outgoing
        // video.
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void pauseVideoTransfer() throws HyphenateException {
        checkCall();
        videoPaused = true;
    }

    public void resumeVideoTransfer() throws HyphenateException {
        checkCall();
        videoPaused = false;
    }

    public void pauseVoiceTransfer() throws HyphenateException {
        checkCall();
        voicePaused = true;
    }

    public void resumeVoiceTransfer() throws HyphenateException {
        checkCall();
        voicePaused = false;
    }

    public boolean isVideoPaused() {
        return videoPaused;
    }

    public boolean isVoicePaused() {
        return voicePaused;
    }

    public void answerCall() throws EMNoActiveCallException {
        checkCall();
        accepted = true;
        notifyState(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    public void rejectCall() throws EMNoActiveCallException {
        checkCall();
        peer = null;
        notifyState(CallState.DISCONNECTED, CallError.REJECTED);
    }

    public void endCall() throws EMNoActiveCallException {
        checkCall();
        peer = null;
        accepted = false;
        notifyState(CallState.DISCONNECTED, CallError.ERROR_NONE);
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    private void checkCall() throws EMNoActiveCallException {
        if (peer == null) {
            throw new EMNoActiveCallException("no active call");
        }
    }

    private void notifyState(CallState state, CallError error) {
        for (EMCallStateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onCallStateChanged(state, error);
        }
    }
}
