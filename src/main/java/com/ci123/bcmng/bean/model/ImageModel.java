package com.ci123.bcmng.bean.model;

import java.util.List;

/**
 * An album (bucket) of device pictures.
 */
public class ImageModel {
    public String bucketName;
    public List<ImageInfoModel> imageList;
}
