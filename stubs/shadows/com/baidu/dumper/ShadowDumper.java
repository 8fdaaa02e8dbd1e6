// Robolectric stand-in for the native side of com.baidu.dumper.Dumper (the engine's crash dumper,
// which can't be had): keeps the options, log path and name; after install, crash() writes a dump
// (.bdmp, the options as key=value lines) into the log path, where Dumperd.uploadCrashLog finds it.
package com.baidu.dumper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

@Implements(value = Dumper.class, isInAndroidSdk = false)
public class ShadowDumper {
    @RealObject
    private Dumper mDumper;

    private final Map<String, String> mOptions = new LinkedHashMap<String, String>();
    private String mLogPath;
    private String mLogName = "crash";
    private boolean mInstalled;

    @Implementation
    protected boolean addOption(String key, String value) {
        if (key == null || value == null) {
            return false;
        }
        mOptions.put(key, value);
        return true;
    }

    @Implementation
    protected void clearOptions() {
        mOptions.clear();
    }

    @Implementation
    protected String getOption(String key) {
        return mOptions.get(key);
    }

    @Implementation
    protected boolean remOption(String name) {
        return mOptions.remove(name) != null;
    }

    @Implementation
    protected void nativeInstall() {
        mInstalled = true;
    }

    @Implementation
    protected void nativeUninstall() {
        mInstalled = false;
    }

    @Implementation
    protected void nativeSetRequireLogPath(String path) {
        mLogPath = path;
    }

    @Implementation
    protected void setRequireHostUrl(String url) {
        mOptions.put("host_url", url);
    }

    @Implementation
    protected void setRequireLogName(String name) {
        mLogName = name;
    }

    /** What the native handler does on a crash: writes the dump (the process is left running). */
    @Implementation
    protected void crash() {
        if (!mInstalled || mLogPath == null) {
            return;
        }
        StringBuilder dump = new StringBuilder();
        for (Map.Entry<String, String> e : mOptions.entrySet()) {
            dump.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        File f = new File(mLogPath, mLogName + "_" + System.currentTimeMillis() + ".bdmp");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(dump.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + f, e);
        }
    }
}
