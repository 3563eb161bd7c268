package com.netease.eplay.response;

import org.json.JSONObject;

/**
 * Reply to an upload: the stored image's file id when resultCode is 0.
 */
public class UploadResponse extends ResourceResponse {
    public String fileId;

    UploadResponse(JSONObject json, byte[] data) {
        super(json, data);
        fileId = json.optString("ID", null);
    }
}
