package com.feiyucloud.sdk;

/**
 * Stand-in for the FeiYu cloud calling SDK: hears the stages of a call. callInfo is the number the
 * call is with.
 */
public interface FYCallListener {

    void onCallFailed(FYError error);

    void onIncomingCall(String callInfo);

    void onOutgoingCall(String callInfo);

    void onCallRunning(String callInfo);

    void onCallEnd();

    void onCallbackSuccessful();

    void onCallbackFailed(FYError error);

    void onCallAlerting(String callInfo);
}
