/*
 * Shows the splash image and app version while the home page and the config are requested in
 * parallel through the home API. onHomeDataReady and onConfigReady each set their flag and post
 * message 1000 to homeHandler. startHome2 opens HomePageActivity, passing the home data only when
 * it has tabs, and then finishes the splash. While the splash is shown, every key except Back is
 * swallowed.
 */
package com.baidu.tv.launcher.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.BitmapUtils;
import com.baidu.tv.base.util.PrefsHelper;
import com.baidu.tv.comm.ui.activity.AbsUIBaseActivity;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.HomeApi;
import com.baidu.tv.launcher.library.model.home.Home;
import com.baidu.tv.launcher.library.util.AppVersionUtil;

/**
 * 欢迎页 用于启动首页
 *
 */
public class SplashActivity extends AbsUIBaseActivity {
    private HomeApi homeApi;

    private ImageView splashImage ;
    private TextView versionView ;

    /**
     * Splash image URL from preferences; empty means the bundled image is used.
     */
    String splashUrl ;
    Home home;
    /**
     * Screen size in pixels, set in onCreate before the splash image is decoded to it.
     */
    int screenWidth;
    int screenHeight;
    private final int homeMessageWhat = 1000 ;

    SplashHandler homeHandler = new SplashHandler( this );
    /**
     * Splash display time in ms: 3000 unless preferences hold another value.
     */
    int splashDuration = 3000;

    /**
     * Time this activity object was created, in ms.
     */
    long startTime = System.currentTimeMillis();

    /**
     * Set by onHomeDataReady and onConfigReady respectively.
     */
    boolean homeDataReady = false;
    boolean configReady = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Must run after setContentView and after the screen size is known, since it finds the image
     * view and decodes the image to that size.
     */
    private void loadSplashConfig() {
        splashImage = (ImageView) findViewById(R.id.image_splash);
        splashUrl = PrefsHelper.getString(this, "com.baidu.tv.launcher.KEY_SPLASH_URL", "");
        splashDuration = PrefsHelper.getInt(this, "com.baidu.tv.launcher.KEY_SPLASH_DURATION_TIME", 3000);
        showSplashImage();
    }

    private void showVersion() {
        versionView = (TextView) findViewById(R.id.tv_splash_version);
        versionView.setText("当前版本号:"
                + AppVersionUtil.getVersionName(this));
    }

    /**
     * Uses the cached bitmap for the stored URL when there is one; if the URL is set but not
     * cached, it clears the stored URL and falls back to the bundled drawable, decoded at screen
     * size.
     */
    private void showSplashImage() {
        long startTime = System.currentTimeMillis() ;
        if( !TextUtils.isEmpty( splashUrl ) ) {
            Bitmap bm2 = ImageLoaderHolder.getImageLoader().getCachedBitmap(splashUrl, screenWidth, screenHeight);
            if (bm2 != null) {
                splashImage.setImageBitmap(bm2);
                Logger2.d("duration SplashUrl = " + (System.currentTimeMillis() - startTime));
                return;
            } else {
                PrefsHelper.putString(getBaseContext(), "com.baidu.tv.launcher.KEY_SPLASH_URL", "");
            }
        }
        Bitmap bm = BitmapUtils.decodeSampledBitmapFromResource(getResources(),
                R.drawable.hp_bg_splash, screenWidth, screenHeight);
        splashImage.setImageBitmap(bm);
        Logger2.d("duration = " + (System.currentTimeMillis() - startTime));
    }
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        Logger2.d( "onCreate()" );
        super.onCreate(savedInstanceState);

        setContentView(R.layout.homepage_activity_splash);
        // Screen metrics are read before loadSplashConfig, which sizes the image to them.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        homeApi = (HomeApi) ApiFactory.getApi(20);

        loadSplashConfig();
        showVersion() ;

        // Both requests start together, and neither waits for the other.
        requestConfigInfo();
        requestHomePage() ;
    }

    private void requestHomePage(){
        homeApi.getHomePage(this, new HomeResponseListener( this ), new SplashErrorListener(this, this ));
    }
    private void requestConfigInfo(){
        homeApi.getConfigInfo( this, new SplashResponseListener( this ), new SplashConfigErrorListener( this, this ));
    }

    /**
     * Called on both success and failure of the home request, so it means the request has
     * finished, not that data exists.
     */
    final synchronized void onHomeDataReady() {
        homeDataReady = true;
        homeHandler.sendEmptyMessage(homeMessageWhat);
    }

    final synchronized void onConfigReady() {
        configReady = true;
        homeHandler.sendEmptyMessage(homeMessageWhat);
    }

    /**
     * Guarded by isFinishing: once finish() has run, any later call does nothing, so
     * HomePageActivity starts only once. CLEAR_TOP removes activities above an existing
     * HomePageActivity in the task. Without tabbed data no extra is sent, and HomePageActivity
     * requests the home page itself.
     */
    final synchronized void startHome2() {
        Logger2.d( "startHome()" );
        if( !isFinishing() ) {
            Intent intent = new Intent( this, HomePageActivity.class );
            intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            if (home != null && home.getTabs() != null && home.getTabs().size() > 0) {
                intent.putExtra("com.baidu.tv.launcher.EXTRA_HOME_DATA", home);
            }
            startActivity( intent );
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent( KeyEvent event ) {
        if( event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
            return super.dispatchKeyEvent( event );
        }
        return true;
    }
}
