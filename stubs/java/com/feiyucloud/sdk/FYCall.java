package com.feiyucloud.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the FeiYu cloud calling SDK: places and ends calls. A placed call is reported to the
 * call listeners as outgoing, alerting and then running; hanging up reports its end. Every report
 * reaches the listeners on the main thread.
 */
public class FYCall {

    private static final List<FYCallListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void addListener(FYCallListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(FYCallListener listener) {
        listeners.remove(listener);
    }

    /**
     * A call to no number fails. callType is the calling mode the caller picked; every mode is
     * reported the same way here.
     */
    public static void dial(final String number, int callType) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (FYCallListener listener : listeners) {
                    if (TextUtils.isEmpty(number)) {
                        listener.onCallFailed(new FYError("no number to call"));
                    } else {
                        listener.onOutgoingCall(number);
                        listener.onCallAlerting(number);
                        listener.onCallRunning(number);
                    }
                }
            }
        });
    }

    public static void hangUp() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (FYCallListener listener : listeners) {
                    listener.onCallEnd();
                }
            }
        });
    }
}
