/*
 * RoboSpice service running requests with Jackson 2 over Google HTTP Client, four threads.
 */
package com.ci123.bcmng.service;

import com.octo.android.robospice.Jackson2GoogleHttpClientSpiceService;

public class MySpiceService extends Jackson2GoogleHttpClientSpiceService {
    @Override
    public int getThreadCount() {
        return 4;
    }
}
