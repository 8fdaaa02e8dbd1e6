/*
 * The same screen with isForced true, so ignore is hidden and cancel writes nothing; decline sets
 * result 1 before finishing.
 */
package com.baidu.tv.launcher.settings.update;

/**
 * A forced update: declining it returns result 1, on which the home screen closes.
 */
public class SettingUpdateForceActivity extends SettingUpdateActivity {

    @Override
    protected boolean isForced() {
        return true;
    }

    @Override
    protected void decline() {
        setResult(1);
        finish();
    }
}
