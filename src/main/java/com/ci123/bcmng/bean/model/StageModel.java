/*
 * Pairs a stage_id with its title, both parsed as strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * model类
 */
public class StageModel {
    @Key
    public String stage_id;
    @Key
    public String title;
}
