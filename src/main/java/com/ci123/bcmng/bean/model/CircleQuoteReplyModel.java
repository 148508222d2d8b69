/*
 * Holds the quote nested in a circle reply: a has flag string, the quoted author and the quoted
 * text. The empty constructor serves parsing, and the full one builds the quote in code.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class CircleQuoteReplyModel {

    @Key
    public String has;
    @Key
    public String reply_author;
    @Key
    public String reply_content;

    public CircleQuoteReplyModel() {
    }

    public CircleQuoteReplyModel(String has, String reply_author, String reply_content) {
        this.has = has;
        this.reply_author = reply_author;
        this.reply_content = reply_content;
    }
}
