/*
 * Carries a single string field, cont, mapped by @Key.
 */
package com.ci123.bcmng.bean.data;

import com.google.api.client.util.Key;

/**
 * 课程
 *
 */
public class LessonInfoData {
    
    @Key
    public String cont;
    
}
