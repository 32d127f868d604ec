/*
 * Checks the main screen right after Launch.start (ads off, service bound, one note row, both menu
 * items shown). Also checks that an activity destroyed before its posted start-up work runs leaves
 * no service bound.
 */
package com.bbrister.tempodrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsBehindThePurchaseCheckWithServiceContentAndMenu() throws Exception {
        MainActivity activity = (MainActivity) Launch.start();

        assertFalse(activity.adsAllowed);
        assertNotNull(activity.serviceBinder);
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.noteRows)).getChildCount());
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_settings).isVisible());
        assertTrue(menu.findItem(R.id.action_about).isVisible());
    }

    @Test
    public void leavingBeforeThePurchaseCheckAnswersBindsNothing() {
        // destroy runs before the main looper is idled, so any bind work posted during create
        // finds the activity gone; afterwards no connection may remain.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
