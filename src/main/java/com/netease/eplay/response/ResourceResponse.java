package com.netease.eplay.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.netease.eplay.messaging.Logger;

/**
 * Reply of the resource server: a result code (0 ok, -133 busy) and the binary data.
 */
public abstract class ResourceResponse {
    public int resultCode = -1;
    public byte[] data;

    ResourceResponse(JSONObject json, byte[] data) {
        resultCode = json.optInt("Ret", -1);
        this.data = data;
    }

    /**
     * Picks the reply class by "Cmd", or null for an unknown or unreadable reply.
     */
    public static ResourceResponse parse(String json, byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String cmd = jsonObject.getString("Cmd");
            if ("Image".equals(cmd)) {
                return new ImageResponse(jsonObject, data);
            } else if ("Thumbnail".equals(cmd)) {
                return new ThumbnailResponse(jsonObject, data);
            } else if ("Upload".equals(cmd)) {
                return new UploadResponse(jsonObject, data);
            }
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return null;
    }
}
