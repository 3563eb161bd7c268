package com.netease.eplay.content;

/**
 * One image of the device: its content uri and its file path.
 */
public class ImageItem {
    public String id;
    public String path;

    public ImageItem(String id, String path) {
        this.id = id;
        this.path = path;
    }
}
