package com.netease.eplay.request;

import com.netease.eplay.device.Size;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A file id's image scaled to a size in a format. The reply is a ThumbnailResponse.
 */
public class ThumbnailRequest extends ResourceRequest {
    String fileId;
    Size size;
    String format;

    public ThumbnailRequest(String fileId, Size size, String format) {
        this.fileId = fileId;
        this.size = size;
        this.format = format;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("Cmd", "Thumbnail");
        json.put("ID", fileId);
        json.put("Width", size.getWidth());
        json.put("Height", size.getHeight());
        json.put("Format", format);
    }
}
