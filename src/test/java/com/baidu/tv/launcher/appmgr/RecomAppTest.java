/*
 * Robolectric tests of the recommended-app list and detail screens against a local StubServer,
 * whose base URL is stored as the app's server URL before each test. The list test checks paging,
 * the installed-app corner and the detail intent. The detail test plays the device's download
 * manager itself: it fetches the file from the server and feeds progress and completion through
 * the shadow. It then checks the install intent, the package-added refresh and the launch.
 */
package com.baidu.tv.launcher.appmgr;

import static com.baidu.tv.Waits.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.tv.FileUriRule;
import com.baidu.tv.base.RequestManager;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.hd.R;
import com.baidu.tv.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The recommended apps against the stand-in app store. */
@RunWith(RobolectricTestRunner.class)
public class RecomAppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Rule
    public final FileUriRule fileUris = new FileUriRule();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Stored before any activity starts, so the app's requests go to this test's server.
        PreferenceNames.putString(context, RequestManager.KEY_SERVER_URL, server.baseUrl());
    }

    @After
    public void tearDown() {
        // Each test starts and stops its own server.
        server.stop();
    }

    /** A page of 48 with the loading footer and installed corners; the end loads the rest. */
    @Test
    public void listPagesAndMarksInstalledApps() throws Exception {
        // Installed before the list loads so its tile shows the installed corner. The checks at
        // positions 0 and 1 rely on this package being the second app in the server's listing.
        InstalledActivityTest.install(context, "com.example.tvapp02", false, 1);
        final RecomAppListActivity activity = Robolectric.setupActivity(RecomAppListActivity.class);
        final GridView grid = (GridView) activity.findViewById(R.id.reco_app_gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
        // 48 apps plus one loading footer item.
        assertEquals(49, grid.getAdapter().getCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.reco_app_corner).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.reco_app_corner).getVisibility());

        // Selecting the page's last app asks for the rest. Once all 52 are in, the adapter shows
        // no footer.
        grid.setSelection(47);
        waitFor(() -> activity.recoApps.size() == 52);
        // The adapter update is posted to the main looper, so it is run before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(52, grid.getAdapter().getCount());

        // The third item carries ID 3, which the detail intent must pass on as the "ID" extra.
        grid.performItemClick(null, 2, 2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecomAppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("ID", 0));
    }

    /** Detail: intro expands; download through DownloadManager with progress, install, open. */
    @Test
    public void detailDownloadsInstallsThenOpens() throws Exception {
        Intent start = new Intent(context, RecomAppDetailActivity.class).putExtra("ID", 3);
        final RecomAppDetailActivity activity = Robolectric.buildActivity(RecomAppDetailActivity.class, start)
                .setup().get();
        // The app info loads off the main thread; idling afterwards lets the views bind it.
        waitFor(() -> activity.appInfo != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("天天影视", ((TextView) activity.findViewById(R.id.app_detail_name)).getText().toString());
        activity.introExpandCollapse.performClick();
        // Expanding removes the line limit by setting it to Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, activity.introText.getMaxLines());

        TextView main = (TextView) activity.firstActionView;
        assertEquals("下载", main.getText().toString());
        main.performClick();
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        // Exactly one request is enqueued, and it is looked up by the id the activity kept.
        assertEquals(1, sdm.getRequestCount());
        long id = activity.downloadInfo.getId();
        DownloadManager.Request request = sdm.getRequest(id);
        ShadowDownloadManager.ShadowRequest req = Shadow.extract(request);
        assertEquals(server.baseUrl() + "/download.example/appstore/apk/3.apk", req.getUri().toString());
        assertEquals(View.VISIBLE, activity.progressButton.getVisibility());

        // The device's part: fetch the file, report progress, then completion.
        File file = new File(req.getDestination().getPath());
        // The shadow only records the destination, so the test creates its folder and writes the
        // real bytes. The install check below then compares that content.
        file.getParentFile().mkdirs();
        try (InputStream in = new URL(req.getUri().toString()).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The row URI of this download. A change notified on it is what makes the activity re-read
        // progress.
        Uri row = Uri.parse("content://downloads/my_downloads/" + id);
        req.setTotalSize(file.length());
        req.setBytesSoFar(file.length() / 2);
        req.setStatus(DownloadManager.STATUS_RUNNING);
        context.getContentResolver().notifyChange(row, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Integer arithmetic: for a 1000-byte file, 500 * 100 / 1000 = 50.
        assertEquals((int) (file.length() / 2 * 100 / file.length()), activity.progressButton.getProgress());

        req.setBytesSoFar(file.length());
        req.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Completion is reported the way the platform does, as a broadcast carrying the download
        // id.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // The installer is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data must be a content URI, since FileUriRule rejects file: URIs, and it must yield
        // exactly the downloaded bytes.
        try (InputStream in = context.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        assertEquals(View.GONE, activity.progressButton.getVisibility());
        // The main button goes from its download label to its install label once completion is
        // handled.
        assertEquals("安装", main.getText().toString());

        InstalledActivityTest.install(context, "com.example.tvapp03", false, 1);
        // Registering the package and then broadcasting its addition moves the button to its open
        // label; clicking it then launches that package.
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tvapp03")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开", main.getText().toString());
        main.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.tvapp03", open.getComponent().getPackageName());
    }
}
