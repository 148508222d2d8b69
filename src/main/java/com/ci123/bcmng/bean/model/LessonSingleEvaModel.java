package com.ci123.bcmng.bean.model;

/**
 * 课程评价model
 */
public class LessonSingleEvaModel {
}
