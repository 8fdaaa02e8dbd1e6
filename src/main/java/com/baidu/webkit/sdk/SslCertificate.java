/*
 * Thin wrapper in which every getter, toString included, forwards to the ISslCertificateBridge
 * given at construction and returns its answer unchanged. The bridge therefore decides null
 * results, date values and text formatting. DName is a plain immutable holder of four strings, the
 * form in which the bridge reports subject and issuer.
 */
package com.baidu.webkit.sdk;

import com.baidu.webkit.sdk.internal.ISslCertificateBridge;

import java.util.Date;

/**
 * An SSL certificate, backed by the engine's own certificate object through its bridge.
 */
public class SslCertificate {

    /** A distinguished name and its common, organization and unit parts. */
    public static class DName {
        private final String mDName;
        private final String mCName;
        private final String mOName;
        private final String mUName;

        public DName(String dName, String cName, String oName, String uName) {
            mDName = dName;
            mCName = cName;
            mOName = oName;
            mUName = uName;
        }

        public String getDName() {
            return mDName;
        }

        public String getCName() {
            return mCName;
        }

        public String getOName() {
            return mOName;
        }

        public String getUName() {
            return mUName;
        }
    }

    /**
     * Required: every method dereferences it, so a null bridge fails on the first call, not in the
     * constructor.
     */
    private final ISslCertificateBridge mBridge;

    public SslCertificate(ISslCertificateBridge bridge) {
        mBridge = bridge;
    }

    /**
     * The bridge's own engine object, for code that must hand the certificate back to the backend.
     */
    public Object getWebKitObj() {
        return mBridge.getWebKitObj();
    }

    public DName getIssuedTo() {
        return mBridge.getIssuedTo();
    }

    public DName getIssuedBy() {
        return mBridge.getIssuedBy();
    }

    public Date getValidNotBeforeDate() {
        return mBridge.getValidNotBeforeDate();
    }

    public Date getValidNotAfterDate() {
        return mBridge.getValidNotAfterDate();
    }

    @Override
    public String toString() {
        // Uses the bridge's toString, not Object's default identity string.
        return mBridge.toString();
    }
}
