/*
 * Checks the ClipboardManagerEx singleton against Robolectric's clipboard. It expects no clip and
 * empty text "" at first, then the same text back after setText, with hasPrimaryClip turning true.
 */
package com.baidu.zeus.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardManagerExTest {

    @Test
    public void copiedTextIsReadBack() {
        Context ctx = RuntimeEnvironment.getApplication();
        ClipboardManagerEx clip = ClipboardManagerEx.getInstance();
        assertFalse(clip.hasPrimaryClip(ctx));
        assertEquals("", clip.getText(ctx));
        clip.setText(ctx, "http://media.example/play/baidu/m01/1");
        assertTrue(clip.hasPrimaryClip(ctx));
        assertEquals("http://media.example/play/baidu/m01/1", clip.getText(ctx).toString());
    }
}
