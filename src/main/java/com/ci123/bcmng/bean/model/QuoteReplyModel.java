/*
 * Collects a quoted reply's nickname, text, floor, target id and index. Unlike its neighbours, it
 * carries no @Key annotations.
 */
package com.ci123.bcmng.bean.model;

/**
 *描述：用于保存引用回复的相关信息
 * */
public class QuoteReplyModel {
    public String nickName;
    public String replyContent;
    public String replyFloor;
    public String targetId;
    public int index;

}
