/*
 * Pairs a promotion title with its promo_id, as parsed strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class PromoModel {
    @Key
    public String title;
    @Key
    public String promo_id;
}
