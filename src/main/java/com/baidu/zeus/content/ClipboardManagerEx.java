/*
 * Copies text to and reads text from the system clipboard through one shared instance. Each method
 * picks the clipboard API by platform level: `android.content.ClipboardManager` with `ClipData`
 * from API 11, and the older `android.text.ClipboardManager` below that.
 */
package com.baidu.zeus.content;

import android.content.ClipData;
import android.content.Context;

public class ClipboardManagerEx {
    /**
     * Created lazily on the first `getInstance()` call and reused after that.
     */
    private static ClipboardManagerEx sClipboardManager;

    private boolean mHasPrimaryClip;

    public static ClipboardManagerEx getInstance() {
        if (sClipboardManager == null) {
            sClipboardManager = new ClipboardManagerEx();
        }
        return sClipboardManager;
    }

    /**
     * On API 11 and above the text is wrapped as a plain-text `ClipData` carrying `label`. The
     * older API stores only the text, so `label` is dropped there.
     */
    public void copyToClipboard(Context context, String label, String text) {
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            android.content.ClipboardManager sdk11_cm =
                    (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(label, text);
            sdk11_cm.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager sdk10_cm =
                    (android.text.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            sdk10_cm.setText(text);
            mHasPrimaryClip = true;
        }
    }

    public CharSequence getText(Context context) {
        // Stays the empty string on API 11+ when the clipboard holds no clip.
        CharSequence text = "";
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            android.content.ClipboardManager sdk11_cm =
                    (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            if (hasPrimaryClip(context)) {
                // Only the first item of the clip is read. `getText()` on an item that holds no
                // text gives null, and that null is returned as is.
                text = sdk11_cm.getPrimaryClip().getItemAt(0).getText();
            }
        } else {
            android.text.ClipboardManager sdk10_cm =
                    (android.text.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            text = sdk10_cm.getText();
        }
        return text;
    }

    public boolean hasPrimaryClip(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            android.content.ClipboardManager sdk11_cm =
                    (android.content.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            return sdk11_cm.hasPrimaryClip();
        } else {
            android.text.ClipboardManager sdk10_cm =
                    (android.text.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
            return sdk10_cm.hasText();
        }
    }

    /**
     * Copies with a null label, so on API 11+ the clip has no description label.
     */
    public void setText(Context context, String text) {
        copyToClipboard(context, null, text);
    }
}
