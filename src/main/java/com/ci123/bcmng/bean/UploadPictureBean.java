/*
 * Each @Key field is read by name from the JSON reply. Here data is not a bean.data type but a
 * CirclePicModel describing the uploaded picture.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.model.CirclePicModel;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of UploadPictureRequest; ret "1" means success.
 */
public class UploadPictureBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public CirclePicModel data;
    @ErrorType
    @Key
    public String error_type = "";
}
