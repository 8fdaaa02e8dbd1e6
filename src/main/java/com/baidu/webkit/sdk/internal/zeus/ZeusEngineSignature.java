/*
 * Accepts an archive only if it opens as a verifying jar, has at least one entry outside META-INF,
 * and each such entry's first signer certificate equals the app's own first signing certificate
 * byte for byte. Every entry is read to its end before getCertificates, because a verifying
 * JarFile fills in certificates only after the data is read. A digest mismatch throws during that
 * read. Any exception counts as not signed.
 */
package com.baidu.webkit.sdk.internal.zeus;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.baidu.webkit.sdk.internal.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks that an engine archive is a signed jar: every entry outside META-INF is signed with this
 * app's own certificate and its digest matches (a tampered entry throws while it is read).
 */
final class ZeusEngineSignature {

    static boolean isSigned(Context context, File file) {
        JarFile jar = null;
        try {
            Signature[] own = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;
            if (own == null || own.length == 0) {
                return false;
            }
            byte[] ownCertificate = own[0].toByteArray();
            jar = new JarFile(file, true);
            byte[] buf = new byte[8192];
            boolean any = false;
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                InputStream in = jar.getInputStream(entry);
                try {
                    while (in.read(buf) > 0) {
                        // reading verifies the digest
                    }
                } finally {
                    in.close();
                }
                Certificate[] signers = entry.getCertificates();
                // Null means the entry carried no signature. Only the first signer of each entry
                // is compared.
                if (signers == null || !Arrays.equals(signers[0].getEncoded(), ownCertificate)) {
                    return false;
                }
                any = true;
            }
            // An archive holding only directories or META-INF entries gives false.
            return any;
        } catch (Exception e) {
            LogUtils.dumpException(e);
            return false;
        } finally {
            if (jar != null) {
                try {
                    jar.close();
                } catch (Exception e) {
                    // nothing left to do
                }
            }
        }
    }
}
