package com.baidu.tv.start;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.StrictMode;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;


import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.player.library.vlc.impl.MediaService;
import com.baidu.tv.player.sniffer.SourceService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipFile;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The start: runs the launcher under Robolectric as a TV would (landscape 1280x720) against the
 * stand-in server (started here on port 8090 unless one is running), sends the remote-control keys
 * given as arguments (TEXT:abc types into the focused field), and after each step prints the
 * screen's visible text and writes a PNG of it to target/screens.
 * Not a test: run with `mvn -q test-compile exec:exec -Dkeys="DPAD_RIGHT DPAD_CENTER BACK"`.
 */
public class Start {

    static final int PORT = Integer.getInteger("port", 8090);

    public static void main(String[] args) throws Exception {
        System.setProperty("start.keys", String.join(" ", args));
        if (!listening(PORT)) {
            com.baidu.tv.stub.StubServer.start(PORT);
        }
        Result result = new JUnitCore().run(Device.class);
        System.setSecurityManager(null);
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static boolean listening(int port) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress("127.0.0.1", port), 300);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Device {
        /** A hardware remote (TvDialog takes device id -1 for the phone helper). */
        static final int REMOTE_DEVICE_ID = 1;

        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private final List<Integer> requestCodes = new ArrayList<>();
        private int step;
        private int toasts;
        private final Set<SurfaceView> surfaces = Collections.newSetFromMap(new IdentityHashMap<>());
        private final Set<Long> downloads = new HashSet<>();
        private long lastKey;
        private MediaService nextMedia;
        private final Map<ServiceConnection, MediaService> media = new IdentityHashMap<>();
        private final java.io.BufferedReader console = new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
        /** Apps on the device (package, name; a third value: part of the system). */
        static final String[][] APPS = {{"com.example.tvapp02", "口袋影视"}, {"com.example.tvapp14", "极速音乐"},
                {"com.example.tvapp27", "极速天气"}, {"com.example.tvsettings", "系统设置", "system"}};

        @Test
        @Config(shadows = {TvResources.class, DeviceMediaPlayer.class, DeviceSurfaceView.class})
        public void run() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            PreferenceNames.putString(context, RequestManager.KEY_SERVER_URL, "http://127.0.0.1:" + PORT);
            identity(context);
            device(context);
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            start(launch, -1);
            show("start");
            String keys = System.getProperty("start.keys", "").trim();
            for (String key : keys.isEmpty() ? new String[0] : keys.split("\\s+")) {
                Activity top = top();
                if (top == null) {
                    System.out.println("(no activity left)");
                    break;
                }
                if (key.startsWith("WAIT:")) {
                    // N seconds pass, of the app's time and of the wall clock (for a phone's part done meanwhile)
                    for (int i = 0; i < 10 * Integer.parseInt(key.substring(5)); i++) {
                        exits(() -> pass(100));
                        Thread.sleep(100);
                    }
                } else if (key.startsWith("TEXT:")) {
                    Dialog dialog = topDialog();
                    View focus = (dialog != null ? dialog.getWindow() : top.getWindow()).getDecorView().findFocus();
                    // TEXT:? takes the text from the console, typed once the screen shows it (a verify code)
                    String text = key.equals("TEXT:?") ? console.readLine() : key.substring(5);
                    if (focus instanceof TextView && text != null) {
                        ((TextView) focus).append(text);
                    }
                } else {
                    int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
                    if (code == KeyEvent.KEYCODE_UNKNOWN) {
                        System.out.println("(unknown key " + key + ")");
                        continue;
                    }
                    press(top, code);
                }
                show(key);
            }
        }

        /** -Ddevice=pad: a large touch screen not in TV mode; -Ddevice=maile: a TV made by MaiLe; else a TV. */
        private static void identity(Context context) {
            String device = System.getProperty("device", "tv");
            if (device.equals("pad")) {
                RuntimeEnvironment.setQualifiers("w1280dp-h720dp-xlarge-land-mdpi-finger");
                shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true);
            } else if (device.equals("maile")) {
                ShadowBuild.setManufacturer("MaiLe");
                ShadowBuild.setModel("MaiLe TV box");
            }
        }

        /** The device's part that Robolectric leaves out: the player's services, media and its process exit. */
        private void device(Context context) {
            bind(context, nextMedia = Robolectric.setupService(MediaService.class));
            bind(context, Robolectric.setupService(SourceService.class));
            ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(false);
            // as the system does for an app that targets Android 7 or later: a file: URI may not leave it
            StrictMode.enableDeathOnFileUriExposure();
            for (String[] app : APPS) {
                install(context, app[0], app[1], app.length > 2);
            }
            network(context);
            // every stream lasts 125 s and reports buffering once it plays
            ShadowMediaPlayer.setMediaInfoProvider(ds -> {
                ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(125000, 0);
                info.scheduleEventAtOffset(0, (mp, smp) -> ReflectionHelpers.<MediaPlayer.OnBufferingUpdateListener>getField(
                        mp, "mOnBufferingUpdateListener").onBufferingUpdate(mp, 10));
                return info;
            });
            // the player ends its own :player process with System.exit(0); here only its screen goes
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }

                @Override
                public void checkPermission(Permission perm) {
                }
            });
        }

        private static void bind(Context context, android.app.Service service) {
            shadowOf((android.app.Application) context).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(context, service.getClass()), new ComponentName(context, service.getClass()),
                    service.onBind(null));
        }

        /** Puts a launchable app on the device. */
        private static void install(Context context, String pkg, String label, boolean system) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.nonLocalizedLabel = label;
            info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
            ShadowPackageManager pm = shadowOf(context.getPackageManager());
            pm.installPackage(info);
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(main, filter);
        }

        /**
         * The system's installer and uninstaller, confirmed by the user: the package comes or goes and
         * the system broadcasts it. A stand-in APK is a zip whose comment is its package name and,
         * on a second line, the app's name.
         */
        private static boolean installer(Context context, Intent intent) throws Exception {
            String pkg;
            if (Intent.ACTION_DELETE.equals(intent.getAction())) {
                pkg = intent.getData().getSchemeSpecificPart();
                shadowOf(context.getPackageManager()).removeActivity(new ComponentName(pkg, pkg + ".Main"));
                shadowOf(context.getPackageManager()).removePackage(pkg);
                System.out.println("(uninstalled " + pkg + ")");
                context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + pkg)));
                return true;
            }
            if (!"application/vnd.android.package-archive".equals(intent.getType())) {
                return false;
            }
            String[] named;
            File copy = File.createTempFile("install", ".apk");
            copy.deleteOnExit();
            try (InputStream in = context.getContentResolver().openInputStream(intent.getData())) {
                Files.copy(in, copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            try (ZipFile apk = new ZipFile(copy)) {
                named = String.valueOf(apk.getComment()).split("\n");
            } catch (java.io.IOException e) {
                named = new String[0];
            }
            if (named.length != 2) {
                System.out.println("(cannot install " + intent.getData() + ": not a package)");
                return true;
            }
            pkg = named[0];
            boolean replacing = context.getPackageManager().getLaunchIntentForPackage(pkg) != null;
            if (!replacing) {
                install(context, pkg, named[1], false);
            }
            System.out.println("(installed " + pkg + (replacing ? " over the installed one)" : ")"));
            context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg))
                    .putExtra(Intent.EXTRA_REPLACING, replacing));
            return true;
        }

        /** Another app's screen: there is none of it to run here, so only its opening is told. */
        private static boolean opensApp(Context context, Intent intent) throws Exception {
            ComponentName c = intent.getComponent();
            if (c == null || c.getPackageName().equals(context.getPackageName())) {
                return false;
            }
            PackageManager pm = context.getPackageManager();
            System.out.println("(opens " + pm.getApplicationLabel(pm.getApplicationInfo(c.getPackageName(), 0)) + ")");
            return true;
        }

        /** A TV on Wi-Fi with a good signal, as the system's sticky broadcasts tell it. */
        private static void network(Context context) {
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            ShadowConnectivityManager cm = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
            cm.setActiveNetworkInfo(wifi);
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setBSSID("02:00:00:00:00:01");
            shadowOf(info).setRssi(-50);
            shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
            context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            context.sendStickyBroadcast(new Intent(WifiManager.RSSI_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_RSSI, -50));
        }

        /**
         * Lets ms of the app's time pass in 10 ms frames of at most 100 tasks, so a task that posts
         * itself again (a fling) runs its frames and the wait ends.
         */
        private static boolean pass(long ms) {
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
                long frame = Math.min(end, SystemClock.uptimeMillis() + 10);
                for (int n = 0; n < 100 && main.getNextScheduledTaskTime().toMillis() > 0
                        && main.getNextScheduledTaskTime().toMillis() <= frame; n++) {
                    main.runOneTask();
                }
                SystemClock.setCurrentTimeMillis(frame);
            }
            return true;
        }

        /** A SurfaceView's surface comes up when it is shown on screen and goes when it is hidden. */
        private void showSurfaces(View v) {
            if (v instanceof SurfaceView && (v.isShown() ? surfaces.add((SurfaceView) v) : surfaces.remove(v))) {
                SurfaceHolder holder = ((SurfaceView) v).getHolder();
                for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks()) {
                    if (v.isShown()) {
                        cb.surfaceCreated(holder);
                    } else {
                        cb.surfaceDestroyed(holder);
                    }
                }
            } else if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    showSurfaces(((ViewGroup) v).getChildAt(i));
                }
            }
        }

        /** DownloadManager's part: fetch each new download, write its file, report it complete. */
        private void download(Context context) throws Exception {
            ShadowDownloadManager dm = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
            for (long id = 0; downloads.size() < dm.getRequestCount() && id <= dm.getRequestCount() + 1; id++) {
                DownloadManager.Request request = dm.getRequest(id);
                if (request == null || !downloads.add(id)) {
                    continue;
                }
                ShadowDownloadManager.ShadowRequest req = Shadow.extract(request);
                String url = req.getUri().toString();
                String server = "http://127.0.0.1:" + PORT;
                File file = req.getDestination() != null ? new File(req.getDestination().getPath())
                        : new File(context.getCacheDir(), "download-" + id);
                file.getParentFile().mkdirs();
                try (InputStream in = new URL(url.startsWith(server) ? url : RequestManager.rewriteUrl(url)).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    req.setTotalSize(file.length());
                    req.setBytesSoFar(file.length());
                    req.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                } catch (Exception e) {
                    System.out.println("(download failed: " + url + ": " + e + ")");
                    req.setStatus(DownloadManager.STATUS_FAILED);
                }
                System.out.println("(downloaded " + url + ")");
                context.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
                context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            }
        }

        /** Sends one key press to the top window as the window manager would. */
        private void press(Activity top, int code) throws InterruptedException {
            // a hand presses at most two keys a second, on the wall clock too
            Thread.sleep(Math.max(0, lastKey + 500 - System.currentTimeMillis()));
            lastKey = System.currentTimeMillis();
            Dialog dialog = topDialog();
            // Robolectric's getCurrentFocus keeps what was set, the device's follows the focus
            shadowOf(top).setCurrentFocus(top.getWindow().getDecorView().findFocus());
            long now = SystemClock.uptimeMillis();
            KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0, 0, REMOTE_DEVICE_ID, 0, 0,
                    InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD);
            KeyEvent up = KeyEvent.changeAction(down, KeyEvent.ACTION_UP);
            View decor = dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            boolean handled = exits(() -> dialog != null ? dialog.dispatchKeyEvent(down) : top.dispatchKeyEvent(down));
            if (!handled) {
                moveFocus(decor, code);
            }
            exits(() -> dialog != null ? dialog.dispatchKeyEvent(up) : top.dispatchKeyEvent(up));
        }

        /** Runs a step of the app; a System.exit in it ends the player's process there, the launcher goes on. */
        private static boolean exits(java.util.function.BooleanSupplier step) {
            try {
                return step.getAsBoolean();
            } catch (SecurityException e) {
                if (!String.valueOf(e.getMessage()).startsWith("exit")) {
                    throw e;
                }
                System.out.println("(process " + e.getMessage() + ")");
                return true;
            }
        }

        /** The focus step ViewRootImpl takes for an arrow key nobody handled. */
        private static void moveFocus(View decor, int code) {
            int direction;
            switch (code) {
                case KeyEvent.KEYCODE_DPAD_LEFT: direction = View.FOCUS_LEFT; break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: direction = View.FOCUS_RIGHT; break;
                case KeyEvent.KEYCODE_DPAD_UP: direction = View.FOCUS_UP; break;
                case KeyEvent.KEYCODE_DPAD_DOWN: direction = View.FOCUS_DOWN; break;
                default: return;
            }
            View focused = decor.findFocus();
            if (focused == null) {
                decor.restoreDefaultFocus();
                return;
            }
            View next = focused.focusSearch(direction);
            if (next != null && next != focused) {
                next.requestFocus(direction);
            } else {
                ((ViewGroup) decor).dispatchUnhandledMove(focused, direction);
            }
        }

        private static Dialog topDialog() {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        }

        /** The top activity still running; finished ones are closed and their results handed back. */
        private Activity top() {
            while (!stack.isEmpty()) {
                int last = stack.size() - 1;
                Activity a = stack.get(last).get();
                if (!a.isFinishing() && !a.isDestroyed()) {
                    return a;
                }
                ShadowActivity finished = shadowOf(a);
                ActivityController<? extends Activity> gone = stack.remove(last);
                exits(() -> gone.pause().stop().destroy() != null);
                int requestCode = requestCodes.remove(last);
                if (!stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    if (requestCode >= 0 && !below.get().isFinishing()) {
                        shadowOf(below.get()).receiveResult(a.getIntent(), finished.getResultCode(),
                                finished.getResultIntent());
                    }
                    below.restart().start().resume();
                }
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        private void start(Intent intent, int requestCode) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            if (installer(context, intent) || opensApp(context, intent)) {
                return;
            }
            if (intent.getComponent() == null) {
                ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
                if (info == null || info.activityInfo == null) {
                    System.out.println("(no activity for " + intent + ")");
                    return;
                }
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                Activity below = stack.get(stack.size() - 1).get();
                if (!below.isFinishing()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
            }
            System.out.println("(starts " + cls.getSimpleName() + ")");
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            requestCodes.add(requestCode);
        }

        /** The next activity some screen (or the application) asked to start, if any. */
        private boolean followStarts() throws Exception {
            if (stack.isEmpty()) {
                return false;
            }
            // one record of every start, whoever made it
            ShadowActivity.IntentForResult next = shadowOf(stack.get(stack.size() - 1).get())
                    .getNextStartedActivityForResult();
            if (next == null) {
                return false;
            }
            start(next.intent, next.requestCode);
            return true;
        }

        /** Lets time pass (100 ms a round) until the requests are done and no screen starts. */
        private void settle() throws Exception {
            int quiet = 0;
            Context context = RuntimeEnvironment.getApplication();
            for (int round = 0; round < 300 && quiet < 5; round++) {
                exits(() -> pass(100));
                Thread.sleep(20);
                boolean started = followStarts();
                Activity top = top();
                if (top != null) {
                    showSurfaces(top.getWindow().getDecorView());
                }
                download(context);
                mediaService(context);
                // at the start a task due within 3.5 s (the splash's wait) is waited for, up to 4 s
                Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
                boolean soon = step == 0 && round < 40 && next.toMillis() > 0
                        && next.toMillis() - SystemClock.uptimeMillis() < 3500;
                quiet = started || soon || pendingRequests() > 0 ? 0 : quiet + 1;
            }
        }

        /** The player's MediaService is only bound: a device creates one at a bind and destroys it at the unbind. */
        private void mediaService(Context context) {
            List<ServiceConnection> bound = shadowOf((android.app.Application) context).getBoundServiceConnections();
            for (ServiceConnection c : bound) {
                if (!media.containsKey(c) && c.getClass().getName().startsWith("com.baidu.tv.player.library.vlc.impl.SysMediaPlayer")) {
                    media.put(c, nextMedia);
                    bind(context, nextMedia = Robolectric.setupService(MediaService.class));
                }
            }
            for (java.util.Iterator<Map.Entry<ServiceConnection, MediaService>> it = media.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<ServiceConnection, MediaService> e = it.next();
                if (!bound.contains(e.getKey())) {
                    e.getValue().onDestroy();
                    it.remove();
                }
            }
        }

        /** Requests of the app's queue not yet delivered (Volley keeps them until finished). */
        private static int pendingRequests() {
            try {
                Object queue = RequestManager.getRequestQueue();
                Field f = queue.getClass().getDeclaredField("mCurrentRequests");
                f.setAccessible(true);
                Collection<?> current = (Collection<?>) f.get(queue);
                synchronized (current) {
                    return current.size();
                }
            } catch (Exception e) {
                return 0;
            }
        }

        /** Idles the app, follows the activities it starts, then prints and pictures the screen. */
        private void show(String what) throws Exception {
            settle();
            Activity a = top();
            step++;
            System.out.println("=== step " + step + " (" + what + "): " + (a == null ? "-" : a.getClass().getSimpleName()));
            // every toast shown since the last step; one with its own view says what its view shows
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toasts < shown.size(); toasts++) {
                Toast toast = shown.get(toasts);
                Object text = ReflectionHelpers.getField(shadowOf(toast), "text");
                if (toast.getView() != null) {
                    StringBuilder own = new StringBuilder();
                    collectText(toast.getView(), own);
                    text = own.toString().trim().replaceAll("\n\\s*", " ");
                }
                System.out.println("(toast) " + text);
            }
            if (a == null) {
                return;
            }
            View root = a.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            Dialog dialog = topDialog();
            if (dialog != null) {
                text.append("--- dialog ---\n");
                collectText(dialog.getWindow().getDecorView(), text);
            }
            System.out.print(text);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // a device's window draws at the frame's time, which view animations are drawn at
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                    SystemClock.uptimeMillis());
            root.draw(canvas);
            if (dialog != null) {
                View d = dialog.getWindow().getDecorView();
                canvas.drawARGB(0x80, 0, 0, 0);
                canvas.save();
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
            File dir = new File(System.getProperty("screens", "target/screens"));
            dir.mkdirs();
            File png = new File(dir, String.format("step%02d.png", step));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("(screen: " + png.getPath() + ")");
        }

        private static void collectText(View v, StringBuilder out) {
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.append(v.isFocused() ? "[*] " : "    ").append(((TextView) v).getText()).append('\n');
            } else if (v instanceof android.webkit.WebView) {
                // the page's text; the focused view's focused element marked, else the view
                com.baidu.webkit.sdk.internal.original.ShadowProviderWebView page = Shadow.extract(v);
                int focus = v.isFocused() ? page.focusedLine() : -2;
                out.append(focus == -1 ? "[*] (WebView)\n" : "");
                for (int i = 0; i < page.lines().size(); i++) {
                    out.append(i == focus ? "[*] " : "    ").append(page.lines().get(i)).append('\n');
                }
            } else if (v.isFocused()) {
                out.append("[*] (").append(v.getClass().getSimpleName()).append(")\n");
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    collectText(g.getChildAt(i), out);
                }
            }
        }
    }

    /**
     * A device's media player ends a stream once. Robolectric's posts the end again for each restart
     * at the end (the seek's, the app's start() after it, its event loop's): only the first is reported.
     * Its native part tells the framework what a device's does: the stream's tracks, its prepare,
     * starts, pauses, seeks and media times (by which the framework shows the cues of an added
     * timed-text source). A device reads the tracks from the file; the stand-in's files are
     * placeholders, so a video file has a fixed set (a video track, audio tracks in Chinese and in
     * English), any other stream one audio track.
     */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {
        @RealObject
        MediaPlayer real;
        /** The audio track chosen, -1: the stream's first. */
        private int audio = -1;

        @Override
        public void invokeCompletionListener() {
            if (getState() != State.PLAYBACK_COMPLETED) {
                super.invokeCompletionListener();
            }
        }

        @Override
        public void invokePreparedListener() {
            event(1, 0); // MEDIA_PREPARED: the framework then lists the tracks
            super.invokePreparedListener();
        }

        @Override
        public void invokeSeekCompleteListener() {
            super.invokeSeekCompleteListener();
            event(4, 0); // MEDIA_SEEK_COMPLETE: the framework's cue timing follows the seek
        }

        @Implementation
        protected void start() {
            super.start();
            if (getState() == State.STARTED) {
                event(6, 0); // MEDIA_STARTED
            }
        }

        @Implementation
        protected void _pause() {
            super._pause();
            event(7, 0); // MEDIA_PAUSED
        }

        /**
         * The framework reads an added timed-text file through a duplicated descriptor, which reads
         * nothing here (Robolectric has no native libcore): the device hands the framework's new
         * track the file's bytes as that read does.
         */
        @Implementation
        protected void addTimedTextSource(String path, String mimeType) throws java.io.IOException {
            reflector(Player.class, real).addTimedTextSource(path, mimeType);
            java.util.Vector<android.util.Pair<Integer, android.media.SubtitleTrack>> tracks =
                    ReflectionHelpers.getField(real, "mIndexTrackPairs");
            tracks.lastElement().second.onData(Files.readAllBytes(new File(path).toPath()), true, -1);
        }

        @ForType(MediaPlayer.class)
        interface Player {
            @Direct
            void addTimedTextSource(String path, String mimeType);
        }

        /** The framework asks to be told when the media time reaches timeUs (MEDIA_NOTIFY_TIME). */
        @Implementation
        protected void _notifyAt(long timeUs) {
            event(98, timeUs / 1000 - real.getCurrentPosition());
        }

        /** Posts a native player's event; the framework handles those of a player with a native context. */
        private void event(int what, long delayMs) {
            ReflectionHelpers.setField(real, "mNativeContext", 1L);
            ReflectionHelpers.<android.os.Handler>getField(real, "mEventHandler")
                    .sendEmptyMessageDelayed(what, Math.max(0, delayMs));
        }

        /** MediaPlayer.invoke's native side: the tracks (1), choosing one (4) or none (5), the chosen one (7). */
        @Implementation
        protected int native_invoke(android.os.Parcel request, android.os.Parcel reply) {
            request.setDataPosition(0);
            request.enforceInterface("android.media.IMediaPlayer");
            int id = request.readInt();
            String uri = Uri.decode(String.valueOf(getSourceUri()));
            boolean video = uri.matches("(?s).*\\.(mp4|mkv|avi|rmvb|flv|mov|ts|wmv)\\b.*");
            // each track's type (1 video, 2 audio) and language
            int[] types = video ? new int[] {1, 2, 2} : new int[] {2};
            String[] languages = video ? new String[] {"und", "chi", "eng"} : new String[] {"und"};
            if (id == 1) {
                reply.writeInt(types.length);
                for (int i = 0; i < types.length; i++) {
                    reply.writeInt(1);
                    reply.writeInt(types[i]);
                    reply.writeString(types[i] == 1 ? "video/avc" : "audio/mp4a-latm");
                    reply.writeString(languages[i]);
                    if (types[i] == 2) {
                        reply.writeBoolean(false); // an audio track's haptic channels: none
                    }
                }
            } else if (id == 4 || id == 5) {
                int index = request.readInt();
                // only another audio track is taken: the video and the audio play on
                if (id == 5 || index < 0 || index >= types.length || types[index] != 2) {
                    return -38; // INVALID_OPERATION
                }
                audio = index;
            } else if (id == 7) {
                int type = request.readInt();
                int chosen = type == 2 ? audio : -1;
                for (int i = 0; chosen < 0 && i < types.length; i++) {
                    chosen = types[i] == type ? i : -1;
                }
                reply.writeInt(chosen);
            }
            return 0;
        }
    }

    /**
     * A device's SurfaceView has a surface (Robolectric's holder gives none), and the screen shows
     * what was last posted to it in the view's place.
     */
    @Implements(SurfaceView.class)
    public static class DeviceSurfaceView extends ShadowSurfaceView {
        @RealObject
        SurfaceView real;
        private Bitmap posted;
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            private final Surface surface = new Surface() {
                private Bitmap drawing;

                @Override
                public Canvas lockCanvas(Rect dirty) {
                    drawing = Bitmap.createBitmap(Math.max(1, real.getWidth()), Math.max(1, real.getHeight()),
                            Bitmap.Config.ARGB_8888);
                    return new Canvas(drawing);
                }

                @Override
                public void unlockCanvasAndPost(Canvas canvas) {
                    posted = drawing;
                    real.postInvalidate();
                }
            };

            @Override
            public Surface getSurface() {
                return surface;
            }
        };

        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Override
        public FakeSurfaceHolder getFakeSurfaceHolder() {
            return holder;
        }

        @Implementation
        protected void dispatchDraw(Canvas canvas) {
            if (posted != null) {
                canvas.drawBitmap(posted, 0, 0, null);
            }
        }
    }

    /** A TV's framework setting: not in touch mode, also for a view not yet in a window. */
    @Implements(Resources.class)
    public static class TvResources extends ShadowResources {
        @RealObject
        Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            return id != com.android.internal.R.bool.config_defaultInTouchMode
                    && reflector(Original.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Original {
            @Direct
            boolean getBoolean(int id);
        }
    }
}
