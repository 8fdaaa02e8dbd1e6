/*
 * Keeps a native player library current in the app's data directory, handing new versions over
 * between calls. checkUpdate first installs a finished download found under the ".dw" name.
 * Otherwise, when the library is missing or twelve hours have passed, it records the check time
 * and calls replaceLocalByOnline. That method starts a thread that fetches the latest md5 and url
 * and downloads to ".dw_" when the local copy is absent or differs. It then renames the download
 * to ".dw" so a later checkUpdate installs it. vlcDllIsReady reports whether the library exists in
 * any of three directories.
 */
package com.baidu.tv.player.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.baidu.tv.player.library.HttpFileUtils;

import java.io.File;

import org.json.JSONObject;

public class UpdateManager {
    /**
     * checkUpdate picks between these by Build.CPU_ABI: an ABI containing "x86" gets the second
     * URL, anything else (including null) the first.
     */
    private static final String PLAYER_UPDATE_URL_ARM = "https://tv.baidu.com/rest/3.1/tv/getLatestVersion?channel=baidutvplayer&osname=android&version=0";
    private static final String PLAYER_UPDATE_URL_X86 = "https://tv.baidu.com/rest/3.1/tv/getLatestVersion?channel=baidutvplayer&osname=android-x86&version=0";

    private final String PLAYER_LOCAL_NAME = "libtvplayer.so";

    /**
     * Reloaded from the "lastupdate" preference on each check, so its value only matters within
     * one call.
     */
    private long mLastUpdateTime = 0;

    public UpdateManager() {
    }

    public void checkUpdate(Context context) {
        try {
            // The parent of the files directory is the app's data root, so "libfiles" sits beside
            // the app's "lib" directory.
            String filesDir = context.getFilesDir().getParentFile().getAbsolutePath();
            String tvplayerDir = filesDir + "/libfiles/";
            String localFilePath = tvplayerDir + PLAYER_LOCAL_NAME;
            String downloadPath = localFilePath + ".dw";
            File file = new File(downloadPath);
            // While a ".dw" file exists, no new online check runs; if the rename fails, the file
            // stays and the next call tries again.
            if (file.exists()) {
                if (file.renameTo(new File(localFilePath))){
                    file.delete();
                }
            }else{
                SharedPreferences pref = context.getSharedPreferences("player", Context.MODE_PRIVATE);
                mLastUpdateTime = pref.getLong("lastupdate", 0);

                long now = System.currentTimeMillis();
                // 1000*60*60*12 = 43,200,000 ms. A check 13 hours after the last gives 46,800,000,
                // which is at least the limit, so it runs. At 11 hours it is skipped unless the
                // library is missing.
                if (!new File(localFilePath).exists() || (now - mLastUpdateTime >= (1000 * 60 * 60 * 12))) {
                    String url = PLAYER_UPDATE_URL_ARM;
                    String abi = Build.CPU_ABI;
                    if (abi != null) {
                        if (abi.contains("x86")) {
                            url = PLAYER_UPDATE_URL_X86;
                        }
                    }
                    // The time is saved before the download starts, so a failed download still
                    // waits twelve hours unless the library is absent.
                    mLastUpdateTime = System.currentTimeMillis();
                    pref.edit().putLong("lastupdate", mLastUpdateTime).commit();
                    File dir = new File(tvplayerDir);
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    replaceLocalByOnline(url, localFilePath);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true if the library exists in libfiles, the app's lib directory, or /system/lib,
     * checked in that order.
     */
    public boolean vlcDllIsReady(Context context){
        boolean isReady = true;
        String filesDir = context.getFilesDir().getParentFile().getAbsolutePath();
        String tvplayerDir = filesDir + "/libfiles/";
        String localFilePath = tvplayerDir + PLAYER_LOCAL_NAME;
        if (!new File(localFilePath).exists()) {
        	String tvplayerDir2 = filesDir + "/lib/";
        	String localFilePath2 = tvplayerDir2 + PLAYER_LOCAL_NAME;
        	if (!new File(localFilePath2).exists()) {
            	String tvplayerDir3 = "/system/lib/";
            	String localFilePath3 = tvplayerDir3 + PLAYER_LOCAL_NAME;
            	if (!new File(localFilePath3).exists()) {
            		isReady = false;
            	}
            }        	
        }
        return isReady;
    }

    private void replaceLocalByOnline(final String updateUrl, final String localPath) {
    	new Thread(
    			new Runnable(){
    				public void run() {
    		            // Runs on its own thread, so checkUpdate returns without waiting on the
    		            // network or download.
    		            String ret = HttpFileUtils.requestHttp(updateUrl, "get" ,"", "");
    		            try{
    		                JSONObject json = new JSONObject(ret);
    		                String md5 = json.getString("md5");
    		                String downloadUrl = json.getString("url");
    		                boolean needUpdate= false;
    		                File localFile = new File(localPath);
    		                if (!localFile.exists()) {
    		                    // Downloads to ".dw_", so a partial file never carries the ".dw"
    		                    // name that checkUpdate installs; the boolean result decides the
    		                    // rename.
    		                    needUpdate = HttpFileUtils.downloadFile(downloadUrl, localPath + ".dw_", md5);
    		                }else{
    		                    String localMd5 = HttpFileUtils.getFileMD5(localFile);
    		                    // If either hash is unavailable, the thread ends without
    		                    // downloading or renaming.
    		                    if (localMd5 == null || md5 == null){
    		                        return;
    		                    }
    		                    if (localMd5.equals(md5)) {
    		                        needUpdate = false;
    		                    }else{
    		                        needUpdate = HttpFileUtils.downloadFile(downloadUrl, localPath + ".dw_", md5);
    		                    }
    		                }
    		                if (needUpdate) {
    		                    String downloadPath = localPath + ".dw";
    		                    // A leftover ".dw" is removed first so the new download can take
    		                    // that name.
    		                    if (new File(downloadPath).exists()) {
    		                        new File(downloadPath).delete();
    		                    }
    		                    File downFile = new File(localPath + ".dw_");
    		                    downFile.renameTo(new File(downloadPath));
    		                }
    		            }catch (Exception e){
    		                e.printStackTrace();
    		            }
    		        }
    	    	}
    	    ).start();
    }
}
