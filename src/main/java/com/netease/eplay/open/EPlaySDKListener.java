package com.netease.eplay.open;

/**
 * Receives the answer of an EPlay call: the server's reply as JSON, or {"Error":code} on failure.
 */
public interface EPlaySDKListener {
    void onGetMessage(String msg);
}
