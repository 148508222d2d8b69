package com.feiyucloud.sdk;

/**
 * Stand-in for the FeiYu cloud calling SDK: the reason a call failed, read as text.
 */
public class FYError {

    private final String message;

    FYError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
