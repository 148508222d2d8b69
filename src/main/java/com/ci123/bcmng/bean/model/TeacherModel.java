/*
 * Pairs a teacher title with its teacher_id, both parsed strings.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class TeacherModel {
    @Key
    public String title;
    @Key
    public String teacher_id;
}
