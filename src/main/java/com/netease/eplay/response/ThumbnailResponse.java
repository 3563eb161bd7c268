/*
 * Made by ResourceResponse.parse when "Cmd" is "Thumbnail"; it holds only the inherited result
 * code and data.
 */
package com.netease.eplay.response;

import org.json.JSONObject;

public class ThumbnailResponse extends ResourceResponse {

    ThumbnailResponse(JSONObject json, byte[] data) {
        super(json, data);
    }
}
