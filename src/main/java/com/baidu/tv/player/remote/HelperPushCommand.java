/*
 * Handles a pushed video request: parseParams keeps the data parameter, and execute URL-decodes
 * it, parses it as JSON into a RemoteItem and launches VideoPlayerActivity with the item's fields
 * as extras. Only three listed site values are accepted; other sites, and any decode or parse
 * failure, show a toast instead. When a process named after the package with a :player suffix is
 * already running, the player is started at once and again three seconds later.
 */
package com.baidu.tv.player.remote;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.tv.base.util.CollectionUtil;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.model.RemoteItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

public class HelperPushCommand extends BaseCommand {

    private static final String KEY_DATA = "data";
    private String mData;

    public HelperPushCommand(CommandData commandData) {
        super(commandData);
    }

    /**
     * Scans the running app processes for the package's :player process. When it is found, this
     * starts the player immediately and returns true; otherwise it returns false without starting
     * anything.
     */
    private boolean finishPlayerProcesses(Context context, final RemoteItem item) {
        final Context ctx = context;
        String packageName = context.getPackageName();
        String playerProcess = packageName + ":player";
        Logger2.d("playerProcess:" + playerProcess);
        boolean result = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (!CollectionUtil.isEmpty(list)) {
            for (ActivityManager.RunningAppProcessInfo process : list) {
                if (playerProcess.equals(process.processName)) {
                    Logger2.d("process.processName:" + process.processName);
                    startPlayer(ctx, item);
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Copies the item's fields into extras under fixed keys. NEW_TASK lets a non-activity context
     * start the activity, and NO_HISTORY keeps the player out of the back stack.
     */
    final void startPlayer(Context context, RemoteItem item) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("play_type", item.getType());
        intent.putExtra("sid", item.getSid());
        intent.putExtra("ep", item.getEp());
        intent.putExtra("site", item.getSite());
        intent.putExtra("position", item.getPos());
        intent.putExtra("thum", item.getPoster());
        intent.putExtra("title", item.getTitle());

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void execute(final Context context) {
        Logger2.d("HelperPushCommand");
        // A missing or empty data parameter only shows the failure toast.
        if (TextUtils.isEmpty(mData)) {
            ToastUtil.show(context, "推送失败,请稍后再试!");
        } else {
            Logger2.d("data: " + mData);
            // On a decode error decodeData stays empty and is still passed to the parser; a thrown
            // parse error is caught and handled the same as a null result.
            String decodeData = "";
            try {
                decodeData = URLDecoder.decode(mData, "utf-8");
            } catch (UnsupportedEncodingException e) {
                Logger2.e(e.getMessage());
            } catch (IllegalArgumentException e) {
                Logger2.e(e.getMessage());
            }
            Logger2.d("decodeData: " + decodeData);
            RemoteItem parsed = null;
            try {
                parsed = JSON.parseObject(decodeData, RemoteItem.class);
            } catch (RuntimeException e) {
                Logger2.e(e.getMessage());
            }
            // Copied into a final local so the delayed Runnable can capture it.
            final RemoteItem item = parsed;
            if (item == null) {
                ToastUtil.show(context, "推送失败,请稍后再试!");
                return;
            }
            Logger2.d("item: " + item.toString());

            String site = item.getSite();
            if ("iqiyi".equals(site) || "sohu".equals(site)
                    || "letv".equals(site)) {
                // When the :player process was found, the item was already started once inside
                // finishPlayerProcesses. It is then started again after 3000 ms on a Handler tied
                // to the calling thread's Looper.
                if (finishPlayerProcesses(context, item)) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startPlayer(context, item);
                        }

                    }, 3000);
                } else {
                    startPlayer(context, item);
                }
            } else {
                ToastUtil.show(context, "暂时不支持该网站的视频!");
            }
        }

    }

    @Override
    public void parseParams(HashMap<String, String> params) {
        // Runs from the BaseCommand constructor. mData is null when the map has no data key, and
        // execute treats that as a failure.
        mData = params.get(KEY_DATA);
    }

}
