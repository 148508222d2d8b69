/*
 * Holds one post: text, title, reply count, creation and update times, author nickname and avatar,
 * type, topic id and pictures. It is Serializable, and so is its PostPicModel element type.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe: 帖子模块
 */
public class PostModel implements Serializable{
    @Key
    public String content;
    @Key
    public String title;
    @Key
    public String reply_num;
    @Key
    public String created;
    @Key
    public String lastupdate;
    @Key
    public String nickname;
    @Key
    public String avatar;
    @Key
    public String type;
    @Key
    public String topic_id;
    @Key
    public ArrayList<PostPicModel> pics;


    /**
     * Replaces each of the nine string fields with its trimmed value and returns the same object,
     * so a topic_id of "12 " becomes "12". A null in any of these fields throws a
     * NullPointerException. The pics list is not touched.
     */
    public static PostModel trimPost(PostModel model){
        model.title = model.title.trim();
        model.topic_id = model.topic_id.trim();
        model.reply_num = model.reply_num.trim();
        model.content = model.content.trim();
        model.created = model.created.trim();
        model.nickname = model.nickname.trim();
        model.avatar = model.avatar.trim();
        model.type = model.type.trim();
        model.lastupdate = model.lastupdate.trim();
        return model;
    }
}
