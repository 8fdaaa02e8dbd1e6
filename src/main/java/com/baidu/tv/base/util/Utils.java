/*
 * Copies a bundled asset to a file on storage in 8 KB chunks, reporting failures by logging and a
 * false result.
 */
package com.baidu.tv.base.util;

import android.content.Context;

import com.baidu.tv.base.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /** Copies the asset fileName to dir + fileName; false when it fails. */
    public static boolean copyFileFromAsset(Context context, String dir, String fileName) {
        InputStream in = null;
        OutputStream out = null;
        try {
            // The result of mkdirs is not checked; a folder that cannot be made shows up as an
            // IOException when the output file opens.
            new File(dir).mkdirs();
            in = context.getAssets().open(fileName);
            out = new FileOutputStream(new File(dir, fileName));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            Logger2.e("copyFileFromAsset " + fileName + ": " + e);
            return false;
        } finally {
            // Closes the input, then the output, on success and on failure alike; an error while
            // closing is ignored.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
