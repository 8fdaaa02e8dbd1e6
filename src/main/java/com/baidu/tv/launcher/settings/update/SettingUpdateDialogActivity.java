package com.baidu.tv.launcher.settings.update;

/**
 * The update offer shown by the home screen after its start-up check: the same screen as
 * {@link SettingUpdateActivity}, in a dialog window (manifest theme).
 */
public class SettingUpdateDialogActivity extends SettingUpdateActivity {
}
