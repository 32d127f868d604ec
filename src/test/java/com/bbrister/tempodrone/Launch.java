/*
 * Supplies the shared start() that every test uses, plus a run() test that reports on the started
 * screen. start() creates a DroneService and registers its binder with Robolectric for the
 * service's component. It then resolves the launcher activity from the package manager, sets it up
 * and idles the main looper so that the bind callback has run. run() reads the toolbar, menu, note
 * rows, tempo, spinners, play button and any banner from that activity, then draws the decor view
 * into a bitmap.
 */
package com.bbrister.tempodrone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's host: starts the manifest's launcher activity with DroneService bound, prints what
 * the screen shows and saves it as target/screen.png. Tests start the app through start().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Each call creates a new service and a new activity; only what the app stores carries over
     * between calls.
     */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, DroneService.class);
        // onBind runs once here, and every later bindService for this component gets that same
        // binder from Robolectric.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DroneService.class),
                Robolectric.buildService(DroneService.class, service).create().get().onBind(service));
        // Unbinding tells no disconnection on Android, unlike Robolectric's default
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // A manifest without a launcher activity gives a null intent, and this line then throws
        // NullPointerException; a launcher that is not an Activity fails asSubclass.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Robolectric posts service connections to the main looper, so idling is needed before the
        // activity sees the service.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void run() throws Exception {
        Activity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Toolbar: " + toolbar.getTitle());
        Menu menu = toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  menu: " + menu.getItem(i).getTitle() + (menu.getItem(i).isVisible() ? "" : " (hidden)"));
        }
        LinearLayout rows = activity.findViewById(R.id.noteRows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row holds the pitch spinner at 0 and the octave spinner at 1.
            LinearLayout row = (LinearLayout) rows.getChildAt(i);
            System.out.println("Note " + (i + 1) + ": pitch " + ((Spinner) row.getChildAt(0)).getSelectedItem()
                    + ", octave " + ((Spinner) row.getChildAt(1)).getSelectedItem());
        }
        System.out.println("BPM: " + ((TextView) activity.findViewById(R.id.bpmText)).getText());
        System.out.println("Sound: " + ((Spinner) activity.findViewById(R.id.soundSpinner)).getSelectedItem());
        System.out.println("Instrument: " + ((Spinner) activity.findViewById(R.id.instrumentSpinner)).getSelectedItem());
        ImageButton play = activity.findViewById(R.id.playPauseButton);
        // The icon is identified by the resource id its drawable was made from.
        System.out.println("Play button: " + (shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.ic_play_button
                ? "play (drone paused)" : "pause (drone playing)"));
        ViewGroup layout = activity.findViewById(R.id.activity_main_layout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            // Only AdView children of the main layout are printed; a layout without one prints no
            // banner line.
            if (layout.getChildAt(i) instanceof AdView) {
                System.out.println("Banner: " + ((AdView) layout.getChildAt(i)).getText());
            }
        }

        View decor = activity.getWindow().getDecorView();
        // The decor view gets its size from layout during setup, and native graphics mode draws
        // real pixels into the bitmap.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist; PNG ignores the quality of 100.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
