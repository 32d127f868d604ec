/*
 * Base screen that decides on ads, runs DroneService and drives the shared toolbar, play/pause and
 * tempo buttons. onCreate sets the layout and starts a PurchaseCheckListener. Its answer goes to
 * initAds, which sets up the ad SDK, a banner and an interstitial only when the answer is false,
 * and then starts and binds the service. onServiceConnected stores serviceBinder, registers a
 * playback listener, installs the toolbar, wires the buttons and finally calls onServiceReady for
 * subclasses. Methods that read serviceBinder need that connection first, and onDestroy removes
 * the listener and unbinds.
 */
package app.tempo;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import app.tasks.executor.bo2;
import app.tasks.executor.co2;
import app.tasks.executor.fb;
import app.tasks.executor.lb;
import app.tasks.executor.pl2;
import app.tasks.executor.tm2;
import app.tasks.executor.zn2;

import com.bbrister.tempodrone.CreditsActivity;
import com.bbrister.tempodrone.DroneService;
import com.bbrister.tempodrone.R;
import com.bbrister.tempodrone.SettingsActivity;
import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Set;

public abstract class TempoActivity extends b.b.k.h {
    /**
     * Null until onServiceConnected. togglePlayback and updatePlayPauseButton dereference it, and
     * the buttons that call them are wired only once it is set.
     */
    public DroneService.ServiceBinder serviceBinder;
    /**
     * Key of this activity's entry in the service's listeners map; onDestroy removes that entry.
     */
    public int serviceId;
    /**
     * Set once initAds has bound the service, so onDestroy unbinds only a bound connection.
     */
    public boolean bound;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            serviceBinder = (DroneService.ServiceBinder) binder;
            DroneService.PlaybackListener listener = new DroneService.PlaybackListener() {
                @Override
                public void onStateChanged() {
                    onPlaybackChanged();
                }
            };
            // Register the listener under the next free id
            DroneService service = serviceBinder.service;
            // Example: if nextListenerId is 3, the listener is stored under 3, nextListenerId
            // becomes 4 and serviceId keeps 3.
            int listenerId = service.nextListenerId;
            service.nextListenerId = listenerId + 1;
            service.listeners.put(listenerId, listener);
            serviceId = listenerId;

            // Install the toolbar as the support action bar
            Toolbar toolbar = findViewById(R.id.toolbar);
            b.b.k.k delegate = (b.b.k.k) TempoActivity.this.p();
            // The toolbar is installed only when delegate.d_3 is an Activity; otherwise the
            // existing action bar is left untouched.
            if (delegate.d_3 instanceof Activity) {
                delegate.F();
                b.b.k.a_2 actionBar = delegate.i_2;
                // A b.b.k.v action bar makes this throw, so the theme must not supply one from the
                // window decor, as the message says.
                if (actionBar instanceof b.b.k.v) {
                    throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                }
                delegate.j_2 = null;
                if (actionBar != null) {
                    actionBar.h();
                }
                Window window;
                Window.Callback callback;
                // With a toolbar, a b.b.k.s built from it, the host's title (or delegate.k) and
                // delegate.g_3 becomes the action bar, and its c becomes the window callback.
                // Without one, the action bar is cleared and delegate.g_3 becomes the callback
                // again.
                if (toolbar != null) {
                    Object host = delegate.d_3;
                    b.b.k.s toolbarActionBar = new b.b.k.s(toolbar,
                            host instanceof Activity ? ((Activity) host).getTitle() : delegate.k, delegate.g_3);
                    delegate.i_2 = toolbarActionBar;
                    window = delegate.f_3;
                    callback = toolbarActionBar.c;
                } else {
                    delegate.i_2 = null;
                    window = delegate.f_3;
                    callback = delegate.g_3;
                }
                window.setCallback(callback);
                delegate.g();
            }
            // The icon is set from the service state before any click can arrive.
            updatePlayPauseButton();
            findViewById(R.id.playPauseButton).setOnClickListener(new PlayPauseClickListener(TempoActivity.this));
            findViewById(R.id.tempoButton).setOnClickListener(new TempoClickListener(TempoActivity.this));

            // Called last, so subclasses can rely on serviceBinder, the listener and both buttons
            // being in place.
            onServiceReady();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Losing the service, a dead binding and a null binding all throw SetupException
            // instead of reconnecting.
            throw new SetupException();
        }

        @Override
        public void onBindingDied(ComponentName className) {
            throw new SetupException();
        }

        @Override
        public void onNullBinding(ComponentName className) {
            throw new SetupException();
        }
    };

    /* Google Play Purchases and Ads */
    public boolean adsAllowed;
    /**
     * Static, so all instances share one interstitial; each onCreate resets it to null, and
     * initAds replaces it when ads are set up.
     */
    public static c.c.b.b.a.k interstitialAd;
    /**
     * Ids hidden in onCreateOptionsMenu; the set starts empty in each onCreate.
     */
    public Set<Integer> hiddenMenuItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the purchase answer arrives, adsAllowed stays false and interstitialAd stays null,
        // so onRestart does nothing before initAds has run.
        adsAllowed = false;
        interstitialAd = null;
        tapStarted = false;
        hiddenMenuItems = new HashSet<>();
        setContentView(R.layout.activity_main);

        // Everything we do in here is based on whether or not ads are allowed. Just wait until
        // the answer comes back before we do anything else.
        PurchaseHelper helper = new PurchaseHelper(this);
        // helper serves as both the PurchaseHelper and the listener argument, and the check is not
        // quiet.
        new PurchaseCheckListener(helper, helper.activity, helper, false, new PurchaseHelper.PurchaseCallback() {
            @Override
            public void onResult(boolean allowed) {
                // savedInstanceState is null on a fresh start and non-null when the activity is
                // recreated.
                boolean firstRun = (savedInstanceState == null);
                // An answer that arrives after the activity is gone starts and binds nothing.
                if (!isDestroyed()) {
                    initAds(allowed, firstRun);
                }
            }
        });
    }

    /**
     * allowed is stored in adsAllowed, and the ad setup runs only when it is false.
     * PurchaseCheckListener reports false for every outcome except the one purchase case that
     * returns true.
     */
    public void initAds(boolean allowed, boolean firstRun) {
        adsAllowed = allowed;
        if (!adsAllowed) {
            // Initialize the mobile ads SDK
            zn2 settingManager = zn2.c();
            // The lock on settingManager.b and the d and e flags limit this setup to one pass per
            // settingManager. d is set before any work, so later calls skip the block even if that
            // pass fails.
            synchronized (settingManager.b) {
                if (!settingManager.d && !settingManager.e) {
                    settingManager.d = true;
                    try {
                        if (fb.b == null) {
                            fb.b = new fb();
                        }
                        fb.b.a(this, null);
                        settingManager.b(this);
                        settingManager.c_4.M5(new lb());
                        settingManager.c_4.P0();
                        tm2 adsService = settingManager.c_4;
                        bo2 initCallback = new bo2(settingManager, this);
                        adsService.o8(null, new c.c.b.b.c.b_2<>(initCallback));
                        // A failure to send the configuration is only logged, and the rest of the
                        // setup continues.
                        if (settingManager.g.a != -1 || settingManager.g.b != -1) {
                            c.c.b.b.a.p configuration = settingManager.g;
                            try {
                                settingManager.c_4.F1(new c.c.b.b.e.a.e(configuration));
                            } catch (RemoteException configError) {
                                c.c.b.b.b.j.j.p3("Unable to set request configuration parcel.", configError);
                            }
                        }
                        c.c.b.b.e.a.d0.a(this);
                        c.c.b.b.e.a.p<Boolean> flag = c.c.b.b.e.a.d0.G2;
                        if (!pl2.j.f.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                            c.c.b.b.b.j.j.E3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingManager.h = new co2(settingManager);
                        }
                    } catch (RemoteException e) {
                        c.c.b.b.b.j.j.t3("MobileAdsSettingManager initialization failed", e);
                    }
                }
            }

            ViewGroup layout = findViewById(R.id.activity_main_layout);
            // Inflated with layout as parent for its layout parameters but not attached, then
            // added explicitly as the layout's last child.
            AdView view = (AdView) getLayoutInflater().inflate(R.layout.banner_ad,
                    layout, false);
            view.a(new c.c.b.b.a.e.a_2().a());
            layout.addView(view);

            interstitialAd = new c.c.b.b.a.k(this);
            // The unit id is set here, once; onRestart is the next place that uses the
            // interstitial.
            interstitialAd.b(getString(R.string.interstitial_ad_unit_id));
        }

        // The service is both started and bound. startService returns null when the service cannot
        // be found. Either failure throws before bound is set, so onDestroy then skips
        // unbindService.
        Intent serviceIntent = new Intent(this, DroneService.class);
        if (startService(serviceIntent) == null) {
            throw new SetupException();
        }
        if (!bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)) {
            throw new SetupException();
        }
        bound = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // serviceBinder is null until onServiceConnected, and nothing is bound before the purchase
        // check answers. The listener is removed before unbinding, so the service stops calling
        // into this activity.
        if (serviceBinder != null) {
            serviceBinder.service.listeners.remove(serviceId);
        }
        if (bound) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs only when initAds created the interstitial. Each restart passes a fresh request
        // built from c.c.b.b.a.e.a_2 to a() and then calls d().
        if (!adsAllowed && interstitialAd != null) {
            interstitialAd.a(new c.c.b.b.a.e.a_2().a());
            interstitialAd.d();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listen for a purchase restore event and activate the app if there is a valid purchase
        PurchaseHelper helper = new PurchaseHelper(this);
        // Runs on every resume with quiet set to true, unlike the check in onCreate; a valid
        // purchase it finds is passed to processPurchase.
        new PurchaseRestoreListener(helper, helper.activity, helper, true);
    }

    /* Tapper and associated listeners */
    public TapTracker tapTimer;
    public boolean tapStarted;

    public void togglePlayback() {
        // Locking serviceBinder makes reading playing, calling pause or play, and updateState a
        // single step with respect to other code that locks the same binder.
        synchronized (serviceBinder) {
            boolean playing = serviceBinder.service.playing;
            if (playing) {
                serviceBinder.service.pause();
            } else {
                serviceBinder.service.play();
            }
            serviceBinder.service.updateState();
        }

        /* Update the UI to match service state. */
        updatePlayPauseButton();
    }

    public void updatePlayPauseButton() {
        final boolean isPlaying = serviceBinder.service.playing;
        ImageButton playPauseButton = findViewById(R.id.playPauseButton);
        // Pause icon while playing, play icon otherwise; the icon is recomputed from the service
        // on every call.
        final int iconResId = isPlaying ? R.drawable.ic_pause_button: R.drawable.ic_play_button;
        playPauseButton.setImageResource(iconResId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // findItem returns null for an id absent from the menu, so every id in hiddenMenuItems
        // must exist in menu_main.
        for (Integer id : hiddenMenuItems) {
            MenuItem item = menu.findItem(id);
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent newActivity;
        // Settings and about open their activities and consume the event; any other item goes to
        // the superclass.
        switch (item.getItemId()) {
            case R.id.action_settings:
                newActivity = new Intent(this, SettingsActivity.class);
                startActivity(newActivity);
                return true;
            case R.id.action_about:
                newActivity = new Intent(this, CreditsActivity.class);
                startActivity(newActivity);
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /* Callbacks */

    public void onPlaybackChanged() {
        // Called by the listener registered in onServiceConnected each time the service reports a
        // state change.
        updatePlayPauseButton();
    }

    /**
     * Empty hook that runs at the end of onServiceConnected, once the binder, listener and buttons
     * are ready.
     */
    public void onServiceReady() {}

    public void addContentLayout(int layoutId) {
        LayoutInflater inf = getLayoutInflater();
        // The main layout only supplies layout parameters; the view is added to mainContentScroll,
        // and NestedScrollView accepts a single direct child, so a second added view would throw.
        View content = inf.inflate(layoutId, findViewById(R.id.activity_main_layout),
                false);
        ((NestedScrollView) findViewById(R.id.mainContentScroll)).addView(content);
    }
}
