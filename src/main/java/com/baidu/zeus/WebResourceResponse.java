/*
 * Holds the MIME type, character encoding and body stream of a resource response; all three are
 * set in the constructor and can be replaced through setters with no checks, and the stream is
 * handed out as is, never read or closed here.
 */
package com.baidu.zeus;

import java.io.InputStream;

public class WebResourceResponse {

    private String mMimeType;
    private String mEncoding;
    private InputStream mInputStream;

    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mMimeType = mimeType;
        this.mEncoding = encoding;
        this.mInputStream = data;
    }

    public InputStream getData() {
        return mInputStream;
    }

    public String getEncoding() {
        return mEncoding;
    }

    public String getMimeType() {
        return mMimeType;
    }


    public void setData(InputStream data) {
        this.mInputStream = data;
    }

    public void setEncoding(String encoding) {
        this.mEncoding = encoding;
    }

    public void setMimeType(String mimeType) {
        this.mMimeType = mimeType;
    }

}
