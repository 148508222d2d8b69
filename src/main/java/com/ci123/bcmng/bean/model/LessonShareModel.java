package com.ci123.bcmng.bean.model;

/**
 * 课程晒图的model
 */
public class LessonShareModel {
}
