package com.ci123.bcmng.constant;

/**
 * App-wide values: the request head fields and the state shared between screens.
 */
public class MConstant {

    /**
     * Sent as head.token in every request.
     */
    public static final String DEFAULT_TOKEN = "bcmng_android_token";

    /**
     * Sent as head.debug in every request; "0" asks the server for normal replies.
     */
    public static final String M_DEBUG = "0";

    /**
     * Home panel in use: 0 none, 1 manager, 2 consultant, 3 teacher.
     */
    public static int CURRENT_IDENTITY = 0;

    /**
     * True while the home screen exists.
     */
    public static boolean IN_APP = false;

    /**
     * Screen size in pixels.
     */
    public static int SCREEN_WIDTH = 0;
    public static int SCREEN_HEIGHT = 0;

    /**
     * Id of the call just finished, "" for none.
     */
    public static String CALL_ID = "";

    /**
     * mem_id of the client detail screen on top, "0" for none.
     */
    public static String RECENT_MEM_ID = "0";
}
