/*
 * Wraps a lists array of LevelModel, the same type ClientSomeData uses.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.LevelModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 学生等级
 *
 */
public class LevelData {
    
    @Key
    public ArrayList<LevelModel> lists;
    
}
