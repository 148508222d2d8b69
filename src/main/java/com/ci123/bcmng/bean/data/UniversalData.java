/*
 * Carries only suc, a single String bound by @Key.
 */
package com.ci123.bcmng.bean.data;

import com.google.api.client.util.Key;

/**
 * 最通用数据的bean
 *
 */
public class UniversalData {

    @Key
    public String suc;

}
