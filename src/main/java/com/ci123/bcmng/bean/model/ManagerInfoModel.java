/*
 * Nests a manager's name with the HeadStaticModel counts and two HeadPercentModel figures, kc and
 * sell.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 管家信息model
 */
public class ManagerInfoModel {
    @Key
    public String name;
    @Key
    public HeadStaticModel num;
    @Key
    public HeadPercentModel kc;
    @Key
    public HeadPercentModel sell;
}
