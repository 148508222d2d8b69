package com.ci123.bcmng.bean.model;

/**
 * A picture on the device: its MediaStore id, its file path and whether the user picked it.
 */
public class ImageInfoModel {
    public String imageId;
    public String imagePath;
    public boolean isSelected;
}
