/*
 * Holds who started a post: the record id, user id, nickname and avatar.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 动态、笑点等谁发起的帖子
 */
public class StartUserModel {
    @Key
    public String id;
    @Key
    public String user_id;
    @Key
    public String nickname;
    @Key
    public String avatar;
}
