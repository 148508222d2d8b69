/*
 * Holds one grade option: its grade_id, title and desc text.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 管家对应年级model
 */
public class LevelModel {
    @Key
    public String desc;
    @Key
    public String grade_id;
    @Key
    public String title;
}
