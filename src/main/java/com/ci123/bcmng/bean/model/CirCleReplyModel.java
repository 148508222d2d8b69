/*
 * Holds one reply in a circle thread: id, author avatar and nickname, text, picture URLs, a quoted
 * earlier reply, creation time and floor. The empty constructor serves key-based parsing, and the
 * full one builds a reply in code.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.util.ArrayList;

public class CirCleReplyModel {
    @Key
    public String reply_id;
    @Key
    public String avatar;
    @Key
    public String nickname;
    @Key
    public String content;
    @Key
    public ArrayList<String> pics;
    @Key
    public CircleQuoteReplyModel increply;
    @Key
    public String created;
    @Key
    public String floor;

    public CirCleReplyModel() {
    }

    /**
     * The arguments put floor before created, which is the reverse of the field order, so check
     * their positions at each call.
     */
    public CirCleReplyModel(String reply_id, String avatar, String nickname, String content, ArrayList<String> pics, CircleQuoteReplyModel increply, String floor, String created) {
        this.reply_id = reply_id;
        this.avatar = avatar;
        this.nickname = nickname;
        this.content = content;
        this.pics = pics;
        this.increply = increply;
        this.floor = floor;
        this.created = created;
    }
}
