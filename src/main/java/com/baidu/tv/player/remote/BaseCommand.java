/*
 * Base for remote commands: construction stores the command data and passes its parameter map to
 * the subclass's parseParams, so subclass fields are set before execute is called.
 */
package com.baidu.tv.player.remote;

import android.content.Context;

import java.util.HashMap;

public abstract class BaseCommand {

    protected CommandData mCommandData;

    public BaseCommand(CommandData commandData) {
        mCommandData = commandData;
        parseParams(mCommandData.getParams());
    }

    public abstract void parseParams(HashMap<String, String> params);

    public abstract void execute(Context context);
}
