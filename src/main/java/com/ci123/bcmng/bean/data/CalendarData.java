/*
 * Wraps a single lists array of CalendarModel entries mapped by its field name.
 */
package com.ci123.bcmng.bean.data;

import com.ci123.bcmng.bean.model.CalendarModel;
import com.google.api.client.util.Key;

import java.util.ArrayList;

/**
 * 日历
 * 
 *
 */
public class CalendarData {
    
    @Key
    public ArrayList<CalendarModel> lists;
    
}
