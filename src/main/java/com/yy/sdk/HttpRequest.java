/*
 * Java handle for an HTTP request that lives in native code and is identified by a long id. The
 * constructor creates the native request and records its callback under that id in a static map.
 * Each instance method forwards to a static native method together with the id. Native code later
 * calls onResponseCallback with the id to deliver the result.
 */
package com.yy.sdk;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    public interface onResponseCallbackResult {
        void onResult(TypeInfo.HttpResponse result);
    }

    /**
     * Keyed by native request id. The references are weak, so the caller must keep its callback
     * strongly reachable until the response arrives, or the result is dropped.
     */
    private static Map<Long, WeakReference<onResponseCallbackResult>> mCallback =
            new HashMap<Long, WeakReference<onResponseCallbackResult>>();

    private long mId;

    protected static native void addContents(long id, String key, String value);

    protected static native void addFile(long id, String fieldName, String fileName, String contentType,
            String filePath);

    protected static native void addHeader(long id, String header);

    protected static native void addPostValue(long id, String key, String value);

    protected static native void cancel(long id);

    protected static native long getRequest(String url, TypeInfo.HttpMethod httpMethod);

    protected static native String getUrl(long id);

    public static native void init();

    /**
     * The result is delivered only if the callback is still reachable; the entry is removed after
     * delivery, so each id is answered at most once. If the callback was collected, the entry is
     * left in the map.
     */
    protected static void onResponseCallback(long id, TypeInfo.HttpResponse httpResponse) {

        WeakReference<onResponseCallbackResult> obj = mCallback.get(id);
        if (obj != null && obj.get() != null) {
            obj.get().onResult(httpResponse);
            mCallback.remove(id);
        }
    }

    protected static native void setAcceptEncoding(long id, int acceptEncoding);

    protected static native void setCookie(long id, String cookie);

    protected static native void setPostData(long id, String postData);

    protected static native void setTimeout(long id, long timeout);

    protected static native void setUrl(long id, String url);

    protected static native void start(long id);

    public static native void uninit();

    public HttpRequest(String url, TypeInfo.HttpMethod httpMethod, onResponseCallbackResult callback) {

        // The id is obtained before registration, so a request whose response arrives later can
        // find its callback under the same id.
        mId = getRequest(url, httpMethod);
        mCallback.put(mId, new WeakReference<onResponseCallbackResult>(callback));
    }

    public void addContents(String key, String value) {
        addContents(mId, key, value);
    }

    public void addFile(String fieldName, String fileName, String contentType, String filePath) {
        addFile(mId, fieldName, fileName, contentType, filePath);
    }

    public void addHeader(String header) {
        addHeader(mId, header);
    }

    public void addPostValue(String key, String value) {
        addPostValue(mId, key, value);
    }

    public void cancel() {
        cancel(mId);
    }

    public String getUrl() {
        return getUrl(mId);
    }

    public void setAcceptEncoding(int acceptEncoding) {
        setAcceptEncoding(mId, acceptEncoding);
    }

    public void setCookie(String cookie) {
        setCookie(mId, cookie);
    }

    public void setPostData(String postData) {
        setPostData(mId, postData);
    }

    public void setTimeout(long timeout) {
        setTimeout(mId, timeout);
    }

    public void setUrl(String url) {
        setUrl(mId, url);
    }

    public void start() {
        start(mId);
    }

}
