package com.ci123.bcmng.bean.model;

/**
 * 在SectionWeekModel类中的list里面的childList
 *
 */
public class ClassWeekChildModel {

}
