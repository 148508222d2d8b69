package com.ci123.bcmng.bean.model;

/**
 * 课程作品list里面的model
 */
public class LessonNamedModel {
}
