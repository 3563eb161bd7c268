package com.netease.eplay.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores an image's bytes on the resource server. The reply is an UploadResponse with its file id.
 */
public class UploadRequest extends ResourceRequest {
    byte[] data;

    public UploadRequest(byte[] data) {
        this.data = data;
    }

    @Override
    protected void fill(JSONObject json) throws JSONException {
        json.put("Cmd", "Upload");
    }

    @Override
    public byte[] getData() {
        return data;
    }
}
