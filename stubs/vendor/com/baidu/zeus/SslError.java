// Stand-in for the zeus engine's com.baidu.zeus.SslError (engine core, not available): the SSL
// errors (bit set of error codes) of one page load and its certificate.
package com.baidu.zeus;

public class SslError {
    private final int mErrors;
    private final SslCertificate mCertificate;
    private final String mUrl;

    public SslError(int error, SslCertificate certificate, String url) {
        mErrors = 1 << error;
        mCertificate = certificate;
        mUrl = url;
    }

    public boolean hasError(int error) {
        return (mErrors & (1 << error)) != 0;
    }

    /** The most severe error: the highest code set. */
    public int getPrimaryError() {
        return 31 - Integer.numberOfLeadingZeros(mErrors);
    }

    public SslCertificate getCertificate() {
        return mCertificate;
    }

    public String getUrl() {
        return mUrl;
    }
}
