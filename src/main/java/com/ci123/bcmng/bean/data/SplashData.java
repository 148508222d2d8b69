package com.ci123.bcmng.bean.data;

import com.google.api.client.util.Key;

/**
 * 启动图
 *
 */
public class SplashData {

    /**
     * Address of the start image; null if the server sends none.
     */
    @Key
    public String url;

}
