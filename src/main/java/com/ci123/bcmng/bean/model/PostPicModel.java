/*
 * Holds one post picture's URL, width and height, with the sizes kept as strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * Describe: 帖子详情页面图片的类
 */
public class PostPicModel implements Serializable{
    @Key
    public String url;
    @Key
    public String width;
    @Key
    public String height;
}
