package com.ci123.bcmng.bean.model;

import java.io.Serializable;

/**
 * One finished phone call with a client, handed from PhoneBootReceiver through the
 * "upload_record" event to UploadRecordService. Times are "yyyy-MM-dd HH:mm:ss", length is in
 * seconds, and path is the local recording (null when nothing could be recorded).
 */
public class RecordUploadModel implements Serializable {
    public String callid;
    public String start_time;
    public String stop_time;
    public String length;
    public String path;
}
