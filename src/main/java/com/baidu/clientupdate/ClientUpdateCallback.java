/*
 * Callback contract for one update check; which methods fire depends on how far the reply gets
 * through parsing.
 */
package com.baidu.clientupdate;

import com.baidu.clientupdate.model.ClientUpdateInfo;
import com.baidu.clientupdate.model.UpdateInfo;
import com.baidu.clientupdate.model.UpdateResult;

import org.json.JSONObject;

/**
 * Answer of {@link ClientUpdater#checkUpdate}, delivered on the main thread: onFetched with the
 * server's reply, then onCompleted with it parsed; onError for a reply with an error code,
 * onException when the server cannot be reached or the reply cannot be read.
 */
public interface ClientUpdateCallback {

    /**
     * recommendInfo and result are null when the reply lacks those keys. clientInfo never is,
     * because onReply sends a reply without one to onError instead.
     */
    void onCompleted(ClientUpdateInfo clientInfo, UpdateInfo recommendInfo, UpdateResult result);

    void onError(JSONObject error);

    void onException(JSONObject exception);

    void onFetched(JSONObject result);
}
