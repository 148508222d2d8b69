package com.ci123.bcmng.bean;

import com.google.api.client.util.Key;

/**
 * A review photo: parsed from ReviewInfoData (my_urls, urls) or made for a newly uploaded picture.
 */
public class ReviewPhotoModel {
    @Key
    public String pho_id;
    @Key
    public String url;
    public boolean selected;

    public ReviewPhotoModel() {
    }

    public ReviewPhotoModel(String pho_id, String url) {
        this.pho_id = pho_id;
        this.url = url;
    }
}
