package com.baidu.webkit.sdk.internal.zeus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.webkit.sdk.EngineManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EngineManagerZeusTest {

    /**
     * Accepts every prepare step and keeps the latest onInstalled values; code stays null until
     * the install reports, which is what await waits for.
     */
    static class Result implements EngineManager.OnEngineListener {
        Integer code;
        String libPath;

        public boolean onPrepare() {
            return true;
        }

        public int onPreInstall() {
            return 0;
        }

        public void onInstalled(int code, String libPath) {
            this.code = code;
            this.libPath = libPath;
        }

        public void onHasNewVersion(EngineManager.UpdateInfo info) {
        }

        /**
         * Polls for at most about ten seconds of uptime. Each round runs the main looper's pending
         * tasks, where the callback may be delivered, then sleeps 20 ms so background work can
         * progress. An interrupt also ends the wait.
         */
        int await() {
            long end = SystemClock.uptimeMillis() + 10000;
            while (code == null) {
                shadowOf(Looper.getMainLooper()).idle();
                if (code == null) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                if (SystemClock.uptimeMillis() > end) {
                    break;
                }
            }
            return code;
        }
    }

    /**
     * Writes a zip holding one entry with the given UTF-8 text, replacing any earlier file of that
     * name, so tests can rebuild archives freely.
     */
    private static File zip(Context context, String name, String entry, String content) throws Exception {
        File file = new File(context.getCacheDir(), name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry(entry));
        out.write(content.getBytes("UTF-8"));
        out.closeEntry();
        out.close();
        return file;
    }

    @Test
    public void engineFromLocalFileIsInstalledAndAnotherCanFollow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EngineManagerZeus manager = EngineManagerZeus.getInstance(context);

        // an archive that is no engine is refused and the manager is free again
        File junk = zip(context, "junk.zip", "readme.txt", "no engine");
        Result refused = new Result();
        // The four-argument call used here lets an unsigned archive install, unlike the
        // two-argument call further down.
        manager.installAsync("file://" + junk.getAbsolutePath(), refused, false, null);
        assertEquals(7, refused.await());

        File engine = zip(context, "zeus.zip", "zeus.ver", "version_name=1.2.3\nversion_code=10203\n");
        Result installed = new Result();
        manager.installAsync("file://" + engine.getAbsolutePath(), installed, false, null);
        assertEquals(0, installed.await());
        // On success, the reported library path is the download lib path for this context.
        assertEquals(UtilsZeus.getDownloadLibPath(context), installed.libPath);

        // an unsigned archive with the signature check on is not installed
        Result unsigned = new Result();
        manager.installAsync("file://" + engine.getAbsolutePath(), unsigned);
        assertEquals(EngineManager.DOWNLOAD_ERR_GENERIC, unsigned.await());
        // The failed install leaves the version from the earlier successful one in place.
        assertEquals("1.2.3", manager.getEngineVersionName());

        // signed throughout, it needs the app's own certificate (a new process, no engine in use)
        WebKitInitZeus.setZeusEngineChanged(false);
        File signed = zip(context, "signed.zip", "zeus.ver", "version_name=2.0.0\nversion_code=20000\n");
        File keys = new File(context.getCacheDir(), "engine.p12");
        // keytool -genkeypair fails if the alias already exists in the keystore, so a file left
        // from an earlier run is removed first.
        keys.delete();
        // keytool and jarsigner are taken from the bin directory of the running JDK.
        String bin = System.getProperty("java.home") + "/bin/";
        run(bin + "keytool", "-genkeypair", "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass",
                "secret", "-alias", "engine", "-keyalg", "RSA", "-dname", "CN=engine");
        run(bin + "jarsigner", "-keystore", keys.getPath(), "-storepass", "secret", signed.getPath(), "engine");

        // first, signed by a key that is not the app's
        Result foreign = new Result();
        manager.installAsync("file://" + signed.getAbsolutePath(), foreign);
        assertEquals(EngineManager.DOWNLOAD_ERR_GENERIC, foreign.await());

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            store.load(in, "secret".toCharArray());
        }
        // Makes the shadow package manager report the generated certificate as the app's
        // signature, so the same signed archive now matches.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {new Signature(store.getCertificate("engine").getEncoded())};
        Result own = new Result();
        manager.installAsync("file://" + signed.getAbsolutePath(), own);
        assertEquals(0, own.await());
    }

    @Test
    public void engineCanBeInstalledAgainAndAgain() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EngineManagerZeus manager = EngineManagerZeus.getInstance(context);
        // a new process: no engine taken into use yet
        WebKitInitZeus.setZeusEngineChanged(false);
        File engine = zip(context, "zeus.zip", "zeus.ver", "version_name=1.2.3\nversion_code=10203\n");
        // Three rounds check that a finished install of the same archive does not block the next
        // one.
        for (int i = 0; i < 3; i++) {
            Result installed = new Result();
            manager.installAsync("file://" + engine.getAbsolutePath(), installed, false, null);
            assertEquals(0, installed.await());
        }
    }

    private static void run(String... command) throws Exception {
        // inheritIO shows the tool's output in the test log; a nonzero exit fails the test before
        // the archive is used.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }
}
