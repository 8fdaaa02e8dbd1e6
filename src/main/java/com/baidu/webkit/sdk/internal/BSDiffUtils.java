/*
 * Rebuilds one engine file from its old copy and a bsdiff patch, all in memory. patch reads both
 * files and lets apply do the work: check the 32-byte header, open the three bzip2 blocks and
 * replay the control triples. The result is written to outPath only after the whole rebuild has
 * succeeded, so a corrupt patch never creates or truncates outPath.
 */
package com.baidu.webkit.sdk.internal;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

/**
 * Applies a bsdiff (BSDIFF40) patch to one engine file. The patch's three blocks are bzip2
 * streams, read with commons-compress's BZip2CompressorInputStream.
 */
public class BSDiffUtils {
    /**
     * @return 0 when outPath holds the patched file, 1 when the patch is empty (the file is gone
     *         from the new engine, delete it), -1 on any error.
     */
    public static int patch(String oldPath, String outPath, String patchPath) {
        try {
            byte[] patch = readAll(new File(patchPath));
            // An empty patch file is the delete signal, so oldPath is never read in that case.
            if (patch.length == 0) {
                return 1;
            }
            byte[] old = readAll(new File(oldPath));
            byte[] out = apply(old, patch);
            FileOutputStream os = new FileOutputStream(outPath);
            try {
                os.write(out);
            } finally {
                os.close();
            }
            return 0;
        } catch (Exception e) {
            LogUtils.dumpException(e);
            return -1;
        }
    }

    static byte[] apply(byte[] old, byte[] patch) throws Exception {
        // Header layout: magic at 0, control-block length at 8, diff-block length at 16 and new
        // file size at 24, each read by offtin; the extra block fills the rest of the patch.
        if (patch.length < 32 || !"BSDIFF40".equals(new String(patch, 0, 8, "US-ASCII"))) {
            throw new IOException("not a BSDIFF40 patch");
        }
        long ctrlLen = offtin(patch, 8);
        long diffLen = offtin(patch, 16);
        int newSize = (int) offtin(patch, 24);
        // The lengths are checked before the int casts so that the block offsets stay inside the
        // patch array.
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || 32 + ctrlLen + diffLen > patch.length) {
            throw new IOException("corrupt patch header");
        }
        DataInputStream ctrl = new DataInputStream(bzip2(patch, 32, (int) ctrlLen));
        DataInputStream diff = new DataInputStream(bzip2(patch, 32 + (int) ctrlLen, (int) diffLen));
        int extraOff = 32 + (int) ctrlLen + (int) diffLen;
        DataInputStream extra = new DataInputStream(bzip2(patch, extraOff, patch.length - extraOff));

        byte[] out = new byte[newSize];
        byte[] word = new byte[8];
        int oldPos = 0;
        int newPos = 0;
        // Each triple (x, y, z) adds x diff bytes to x old bytes, copies y extra bytes, then moves
        // the old position by z, which may be negative. Example: old ABCD and the triple (2, 1, 1)
        // give two patched bytes built from old 0..1, one extra byte, and oldPos 3.
        while (newPos < newSize) {
            long[] c = new long[3];
            for (int i = 0; i < 3; i++) {
                ctrl.readFully(word);
                c[i] = offtin(word, 0);
            }
            if (c[0] < 0 || c[1] < 0 || newPos + c[0] > newSize) {
                throw new IOException("corrupt patch control");
            }
            diff.readFully(out, newPos, (int) c[0]);
            for (int i = 0; i < c[0]; i++) {
                // Old bytes outside the old file count as zero, and the byte addition wraps modulo
                // 256.
                if (oldPos + i >= 0 && oldPos + i < old.length) {
                    out[newPos + i] += old[oldPos + i];
                }
            }
            newPos += c[0];
            oldPos += c[0];
            if (newPos + c[1] > newSize) {
                throw new IOException("corrupt patch control");
            }
            extra.readFully(out, newPos, (int) c[1]);
            newPos += c[1];
            oldPos += c[2];
        }
        return out;
    }

    private static InputStream bzip2(byte[] data, int off, int len) throws IOException {
        return new BZip2CompressorInputStream(new ByteArrayInputStream(data, off, len));
    }

    /** bsdiff's 8-byte little-endian sign-magnitude integer. */
    private static long offtin(byte[] buf, int off) {
        // Sign-magnitude: bit 7 of the last byte is the sign and the other 63 bits are the
        // little-endian magnitude; bytes 05 00 00 00 00 00 00 80 decode to -5.
        long y = buf[off + 7] & 0x7f;
        for (int i = 6; i >= 0; i--) {
            y = (y << 8) | (buf[off + i] & 0xff);
        }
        return (buf[off + 7] & 0x80) != 0 ? -y : y;
    }

    private static byte[] readAll(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        return data;
    }
}
