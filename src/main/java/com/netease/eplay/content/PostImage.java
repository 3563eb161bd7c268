package com.netease.eplay.content;

import com.netease.eplay.device.Size;

/**
 * An image of a post or reply: its file id on the resource server and its size.
 */
public class PostImage {
    public String url;
    public Size size;

    public PostImage(String url, Size size) {
        this.url = url;
        this.size = size;
    }
}
