/*
 * File helpers for setting up script files: copying an asset into a folder once, mapping zip entry
 * names to local files, and extracting a zip archive into a folder. Entry names are reinterpreted
 * from ISO-8859-1 bytes as GB2312 text. upZipFile checks each resolved target against the
 * destination folder with canonical paths before creating or writing it.
 */
package com.baidu.tv.player.sniffer;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SnifferFileUtils {

    /**
     * 资源文件拷贝
     */
    public static void copyAssetsFile(Context context, String assetName, String filePath,
            String toName) {
        // Creates only the last folder level with mkdir. The copy is skipped when the target file
        // already exists, so an existing file is never refreshed.
        String path = filePath + "/" + toName;
        File f = new File(filePath);
        if (!f.exists()) {
            f.mkdir();
        }
        InputStream is;
        try {
            f = new File(path);
            if (!f.exists()) {
                is = context.getResources().getAssets().open(assetName);
                FileOutputStream fos;
                fos = new FileOutputStream(path);
                // Copies in 7 KB chunks, and the loop stops on a read of 0 or -1.
                byte[] buffer = new byte[7168];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the entry name on '/', re-decodes each segment, creates the parent folders and
     * returns the file. For example, basePath /d/ and entry a/b.lua give /d/a/b.lua, with /d/a
     * created. A name without '/' is appended directly to basePath as a string.
     */
    public static File getRealFileName(String basePath, String entryName) {
        String[] ss = entryName.split("/");
        File ret = new File(basePath);
        if (ss.length > 1) {
            for (int i = 0; i < ss.length - 1; ++i) {
                String str = ss[i];
                try {
                    // Re-reads the segment's ISO-8859-1 bytes as GB2312. If the charset is
                    // unsupported, the segment is left unchanged.
                    str = new String(str.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ret = new File(ret, str);
            }
            if (!ret.exists())
                ret.mkdirs();
            String str = ss[ss.length - 1];
            try {
                str = new String(str.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, str);
        } else {
            ret = new File(basePath + entryName);
        }
        return ret;
    }

    /**
     * Resolves both paths canonically, following .. and links, and accepts the folder itself or
     * anything under it. The separator suffix keeps /data/lua from matching /data/luafiles.
     */
    private static boolean isInsideFolder(String folderPath, File target) throws IOException {
        String base = new File(folderPath).getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Always returns 0, and I/O errors propagate to the caller. A file entry is skipped unless its
     * target lies inside folderPath, checked on both the raw name and the re-decoded name.
     */
    @SuppressWarnings("unchecked")
    public static int upZipFile(File zipFile, String folderPath) throws IOException {

        ZipFile zf = new ZipFile(zipFile);
        for (Enumeration entries = zf.entries(); entries.hasMoreElements();) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            if (entry.isDirectory()) {
                // folderPath is concatenated directly, so callers pass it with a trailing
                // separator.
                String str = folderPath + entry.getName();
                str = new String(str.getBytes("8859_1"), "GB2312");
                File folder = new File(str);
                if (!isInsideFolder(folderPath, folder)) {
                    continue;
                }
                // mkdir creates only one level, so nested folder entries need their parent entry
                // to come earlier. File entries create their own parents in getRealFileName.
                folder.mkdir();
                continue;
            }
            if (!isInsideFolder(folderPath, new File(folderPath, entry.getName()))) {
                continue;
            }
            File target = getRealFileName(folderPath, entry.getName());
            if (!isInsideFolder(folderPath, target)) {
                continue;
            }
            OutputStream os = new BufferedOutputStream(new FileOutputStream(target));
            InputStream is = new BufferedInputStream(zf.getInputStream(entry));
            int readLen = 0;
            // Copies in 1 KB blocks until the end of the stream.
            byte[] buf = new byte[1024];
            while ((readLen = is.read(buf, 0, 1024)) != -1) {
                os.write(buf, 0, readLen);
            }
            is.close();
            os.close();
        }
        zf.close();
        return 0;
    }
}
