/*
 * Shows dialogs built by AlertDialogFactory.createBuilder from a plain FragmentActivity and checks
 * which DialogButtonListener receives a button click. The activity gets it when no target fragment
 * is set; otherwise the target fragment gets it, whether the dialog lives in the target's child
 * manager or in the activity's manager. Each listener appends a prefix, the button sign and the
 * request code to its string, so one assertion shows who was called, with which button and which
 * code.
 */
package com.baidu.tv.comm.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.tv.comm.ui.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Button clicks of a builder dialog reach the target fragment if one is set, else the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogFactoryTest {

    public static class HostActivity extends FragmentActivity implements DialogButtonListener {
        String calls = "";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            // Id 1 is the container that the tests add TargetFragment into.
            root.setId(1);
            setContentView(root);
        }

        /**
         * The signs +, - and 0 stand for the positive, negative and neutral buttons, so a negative
         * click with code 42 records activity-42.
         */
        public void onPositiveButtonClicked(int requestCode) { calls += "activity+" + requestCode; }
        public void onNegativeButtonClicked(int requestCode) { calls += "activity-" + requestCode; }
        public void onNeutralButtonClicked(int requestCode) { calls += "activity0" + requestCode; }
    }

    public static class TargetFragment extends Fragment implements DialogButtonListener {
        String calls = "";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new FrameLayout(getActivity());
        }

        public void onPositiveButtonClicked(int requestCode) { calls += "fragment+" + requestCode; }
        public void onNegativeButtonClicked(int requestCode) { calls += "fragment-" + requestCode; }
        public void onNeutralButtonClicked(int requestCode) { calls += "fragment0" + requestCode; }
    }

    /**
     * Finds a shown dialog by tag, clicks one of its buttons and asserts that the dialog has left
     * the manager. A null owner means the activity's manager; otherwise the owner's child manager
     * is used.
     */
    private static void click(HostActivity activity, Fragment owner, String tag, int buttonId) {
        // Runs the pending transaction from show, so the dialog fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v4.app.FragmentManager fm = owner == null
                ? activity.getSupportFragmentManager() : owner.getChildFragmentManager();
        AlertDialogFactory dialog = (AlertDialogFactory) fm.findFragmentByTag(tag);
        dialog.getDialog().findViewById(buttonId).performClick();
        // Lets the dismiss transaction run before checking that the tag is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag(tag));
    }

    @Test
    public void withoutTargetTheActivityGetsTheClickAndRequestCode() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        // As VideoPlayerActivity.showQuitDialog builds it.
        ((CustomDialogFragment) AlertDialogFactory.createBuilder(activity, activity.getSupportFragmentManager())
                .setMessage("quit?").setPositiveButtonText("quit").setNegativeButtonText("cancel")
                .setRequestCode(42).setTag("custom-tag")).show();
        click(activity, null, "custom-tag", IdRes.sdl__negative_button);
        assertEquals("activity-42", activity.calls);
    }

    @Test
    public void targetInItsOwnChildManagerGetsTheClick() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        TargetFragment fragment = new TargetFragment();
        // commitNow attaches the fragment at once, so its child manager can host the dialog in the
        // next statement.
        activity.getSupportFragmentManager().beginTransaction().add(1, fragment).commitNow();
        // As HomeSettingsFragment builds the logout confirmation.
        AlertDialogFactory.createBuilder(activity, fragment.getChildFragmentManager())
                .setMessage("logout?").setPositiveButtonText("ok").setNegativeButtonText("cancel")
                .setTargetFragment(fragment, 1000).setTag("logout").show();
        click(activity, fragment, "logout", IdRes.sdl__positive_button);
        assertEquals("fragment+1000", fragment.calls);
        // The activity also implements the listener, yet it must not be called when a target is
        // set.
        assertEquals("", activity.calls);
    }

    @Test
    public void targetInTheSameManagerGetsTheClick() {
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        TargetFragment fragment = new TargetFragment();
        activity.getSupportFragmentManager().beginTransaction().add(1, fragment).commitNow();
        AlertDialogFactory.createBuilder(activity, activity.getSupportFragmentManager())
                .setMessage("m").setPositiveButtonText("ok").setTargetFragment(fragment, 7)
                .setTag("same").showAllowingStateLoss();
        click(activity, null, "same", IdRes.sdl__positive_button);
        assertEquals("fragment+7", fragment.calls);
        assertTrue(activity.calls.isEmpty());
    }
}
