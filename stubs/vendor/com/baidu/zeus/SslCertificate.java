// Stand-in for the zeus engine's com.baidu.zeus.SslCertificate (engine core, not available): a
// site certificate's subject, issuer and validity, as the engine hands it out.
package com.baidu.zeus;

import java.text.DateFormat;
import java.util.Date;

public class SslCertificate {

    /** A distinguished name such as "CN=a.example, O=Org, OU=Unit". */
    public static class DName {
        private final String mDName;
        private String mCName = "";
        private String mOName = "";
        private String mUName = "";

        /**
         * A null name is kept as the empty string, so every getter then gives "" rather than null;
         * a key repeated in the name keeps its last value, so "CN=a, CN=b" gives CN "b".
         */
        public DName(String dName) {
            mDName = dName != null ? dName : "";
            for (String part : mDName.split(",")) {
                int eq = part.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = part.substring(0, eq).trim();
                String value = part.substring(eq + 1).trim();
                if ("CN".equalsIgnoreCase(key)) {
                    mCName = value;
                } else if ("O".equalsIgnoreCase(key)) {
                    mOName = value;
                } else if ("OU".equalsIgnoreCase(key)) {
                    mUName = value;
                }
            }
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

    private final DName mIssuedTo;
    private final DName mIssuedBy;
    private final Date mValidNotBefore;
    private final Date mValidNotAfter;

    public SslCertificate(String issuedTo, String issuedBy, Date validNotBefore, Date validNotAfter) {
        mIssuedTo = new DName(issuedTo);
        mIssuedBy = new DName(issuedBy);
        mValidNotBefore = validNotBefore;
        mValidNotAfter = validNotAfter;
    }

    public DName getIssuedTo() {
        return mIssuedTo;
    }

    public DName getIssuedBy() {
        return mIssuedBy;
    }

    public String getValidNotBefore() {
        return format(mValidNotBefore);
    }

    public String getValidNotAfter() {
        return format(mValidNotAfter);
    }

    public Date getValidNotBeforeDate() {
        return mValidNotBefore;
    }

    public Date getValidNotAfterDate() {
        return mValidNotAfter;
    }

    private static String format(Date date) {
        return date != null ? DateFormat.getDateInstance().format(date) : "";
    }

    @Override
    public String toString() {
        return "Issued to: " + mIssuedTo.getDName() + ";\nIssued by: " + mIssuedBy.getDName() + ";\n";
    }
}
