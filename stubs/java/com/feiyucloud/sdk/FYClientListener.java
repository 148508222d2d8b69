package com.feiyucloud.sdk;

/**
 * Stand-in for the FeiYu cloud calling SDK: hears how connecting to the calling service went.
 */
public interface FYClientListener {

    void onConnectionSuccessful();

    void onConnectionFailed(FYError error);
}
