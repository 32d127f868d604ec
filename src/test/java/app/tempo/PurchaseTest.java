/*
 * Robolectric tests of the unpaid start and the purchase paths of the main screen. Each test sets
 * up calls on c.a.a.a.d, such as failDetails, failSetup or purchase, before or after launching.
 * settle then lets the posted answers run before the test checks toasts, dialogs, ad state and
 * whether the activity was recreated.
 */
package app.tempo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.bbrister.tempodrone.Launch;
import com.bbrister.tempodrone.MainActivity;
import com.bbrister.tempodrone.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    // Runs the main looper until the billing stand-in's worker threads have answered.
    static void settle() throws Exception {
        // Twenty rounds of idling with 10 ms sleeps allow about 200 ms; an answer slower than that
        // would arrive after the asserts.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    // Chooses the paid sound and returns the premium prompt it opens.
    static AlertDialog choosePaidSound(MainActivity activity) throws Exception {
        ((Spinner) activity.findViewById(R.id.soundSpinner)).setSelection(2);
        settle();
        // The prompt is shown through a fragment transaction, so pending ones are flushed before
        // looking up its tag.
        activity.getFragmentManager().executePendingTransactions();
        return (AlertDialog) ((DialogFragment) activity.getFragmentManager()
                .findFragmentByTag("premiumDialog")).getDialog();
    }

    @Test
    public void startsUnpaidWithBannerInterstitialAndService() throws Exception {
        MainActivity activity = (MainActivity) Launch.start();

        assertFalse(activity.adsAllowed);
        assertNotNull(activity.serviceBinder);
        ViewGroup layout = activity.findViewById(R.id.activity_main_layout);
        // The banner is expected as the last child of the main layout.
        AdView banner = (AdView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals("Ad (placeholder)", banner.getText().toString());
        // The banner lies below the content and the buttons.
        assertTrue(banner.getTop() >= activity.findViewById(R.id.mainContentScroll).getBottom());
        assertTrue(banner.getTop() >= ((View) activity.findViewById(R.id.tempoButton).getParent()).getBottom());
        // Right after the first launch the interstitial is not loaded yet.
        assertFalse(TempoActivity.interstitialAd.loaded);

        // Each return to the foreground loads and shows the interstitial again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        for (int i = 0; i < 2; i++) {
            controller.pause().stop().restart().resume();
            settle();
            AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(ad.isShowing());
            assertEquals("Interstitial ad (placeholder)", shadowOf(ad).getMessage().toString());
            // Dismissed so that the next round must show a new dialog for the check to pass.
            ad.dismiss();
        }
    }

    @Test
    public void paidSoundPromptsForPremiumAndNotNowKeepsTheSound() throws Exception {
        MainActivity activity = (MainActivity) Launch.start();
        Spinner sounds = activity.findViewById(R.id.soundSpinner);
        // Remembered so the test can show that refusing leaves the old sound selected.
        int current = sounds.getSelectedItemPosition();

        AlertDialog prompt = choosePaidSound(activity);
        assertEquals(activity.getString(R.string.premium_prompt_download),
                shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();

        assertFalse(prompt.isShowing());
        assertEquals(current, sounds.getSelectedItemPosition());
    }

    @Test
    public void upgradeEndsInTheStoresRefusal() throws Exception {
        MainActivity activity = (MainActivity) Launch.start();

        choosePaidSound(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        // The expected text is purchase_fail with "premium" and an empty message, matched as a
        // prefix so any message may follow.
        assertTrue(ShadowToast.getTextOfLatestToast()
                .startsWith(activity.getString(R.string.purchase_fail, "premium", "")));
    }

    @Test
    public void failingDetailsQueryShowsSkuFail() throws Exception {
        MainActivity activity = (MainActivity) Launch.start();
        // Called before the purchase starts; the toast must then carry "down" as the message.
        c.a.a.a.d.failDetails(activity, 6, "down");

        choosePaidSound(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(activity.getString(R.string.sku_fail, "premium", "down"),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unverifiedPremiumPurchaseLeavesTheAppUnpaid() throws Exception {
        // Registered before launch, so the signature warning must appear during startup.
        c.a.a.a.d.purchase(RuntimeEnvironment.getApplication(), new c.a.a.a.h("premium", 1, true, "data", "c2ln"));
        MainActivity activity = (MainActivity) Launch.start();
        String warning = activity.getString(R.string.purchase_invalid_signature);

        assertTrue(ShadowToast.showedToast(warning));
        assertFalse(activity.adsAllowed);
        // The interstitial still exists, as for any unpaid start.
        assertNotNull(TempoActivity.interstitialAd);
        // The check on resume is quiet.
        ShadowToast.reset();
        // A second check on resume must not repeat the warning.
        activity.onResume();
        settle();
        assertFalse(ShadowToast.showedToast(warning));
    }

    @Test
    public void failedQueryShowsQueryFailAndTheAppStarts() throws Exception {
        // Called before launch; startup must still show the failure and bind the service.
        c.a.a.a.d.failSetup(RuntimeEnvironment.getApplication(), 3, "offline");
        MainActivity activity = (MainActivity) Launch.start();

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.query_purchases_fail, "offline")));
        assertFalse(activity.adsAllowed);
        assertNotNull(activity.serviceBinder);
    }

    @Test
    public void purchasesUpdatedAcknowledgesAndRecreates() throws Exception {
        MainActivity activity = (MainActivity) Launch.start();
        // Unlike the earlier test, the third argument is false here.
        c.a.a.a.h purchase = new c.a.a.a.h("premium", 1, false, "data", "c2ln");

        c.a.a.a.d.purchase(activity, purchase);
        settle();

        // Handling the update must leave c() true on this purchase and destroy the old activity
        // instance.
        assertTrue(purchase.c());
        assertTrue(activity.isDestroyed());
    }
}
