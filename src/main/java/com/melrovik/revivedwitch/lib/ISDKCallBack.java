package com.melrovik.revivedwitch.lib;

/**
 * Handed in by the game; receives the answer of an SDK call as a JSON string.
 */
public interface ISDKCallBack {
    void onResult(String result);
}
