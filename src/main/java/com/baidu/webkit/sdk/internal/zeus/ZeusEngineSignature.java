/*
 * Verifies that a zip is a signed jar. It opens the archive with verification on, reads every
 * entry outside META-INF to the end and then requires a code signer on each. Any exception, or an
 * archive with no such entry, counts as unsigned.
 */
package com.baidu.webkit.sdk.internal.zeus;

import com.baidu.webkit.sdk.internal.LogUtils;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks that an engine archive is a signed jar: every entry outside META-INF carries a signer
 * and its digest matches (a tampered entry throws while it is read).
 */
final class ZeusEngineSignature {

    static boolean isSigned(File file) {
        JarFile jar = null;
        try {
            jar = new JarFile(file, true);
            byte[] buf = new byte[8192];
            boolean any = false;
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // JarFile checks an entry's digest only while its stream is read, and
                // getCodeSigners is filled in only after the stream is fully consumed, so the read
                // loop must come before the signer check.
                InputStream in = jar.getInputStream(entry);
                try {
                    while (in.read(buf) > 0) {
                        // reading verifies the digest
                    }
                } finally {
                    in.close();
                }
                if (entry.getCodeSigners() == null) {
                    return false;
                }
                any = true;
            }
            // An archive holding only directories and META-INF entries returns false.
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
