package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The original image of a file id. The reply is an ImageResponse.
 */
public class ImageRequest extends ResourceRequest {
    String fileId;

    public ImageRequest(String fileId) {
        this.fileId = fileId;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("Cmd", "Image");
        json.put("ID", fileId);
    }
}
