/*
 * Resource-server reply to an image request, built by ResourceResponse.parse.
 */
package com.netease.eplay.response;

import org.json.JSONObject;

public class ImageResponse extends ResourceResponse {

    ImageResponse(JSONObject json, byte[] data) {
        super(json, data);
    }
}
