/*
 * Exercises MainActivity and Settings under Robolectric: the home screen, the utility each button
 * starts, the info dialog, the upgrade paths through the upgrade text and the settings menu, and
 * how preferences are stored. Purchases are faked through BillingService's per-sku flag, which the
 * helpers set before a purchase result is delivered.
 */
package org.soltelio.audiotoolsfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.preference.*;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.BillingService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    static final String sku = "audioutil_pro_upgrade";
    private static final int[] buttons = {R.id.oscilloscope_btn, R.id.meter_btn, R.id.fft_btn,
            R.id.spectrogram_btn, R.id.spectrum_btn};

    /**
     * Puts the sku back to unpaid after each test so that no purchase carries into the next test.
     */
    @After public void tearDown()
    {
        BillingService.setPurchased(sku, false);
    }

    /* Helpers */
    // Unpaid, settings show the upgrade dialog; its Upgrade starts a purchase, answered paid or not.
    static void upgradeFromSettingsMenu(Activity activity, boolean paid)
    {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Upgrade to Pro", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted before the purchase is answered.
        shadowOf(Looper.getMainLooper()).idle();
        // Set before the result arrives, because the outcome is read from the flag when the result
        // is handled.
        BillingService.setPurchased(sku, paid);
        answerPurchase(activity);
    }

    private static void answerPurchase(Activity activity)
    {
        Intent purchase = shadowOf(activity).getNextStartedActivity();
        assertEquals(sku, purchase.getStringExtra("sku"));
        // Always answers RESULT_OK; whether the upgrade takes is left to the billing flag, as the
        // unpaid case shows.
        shadowOf(activity).receiveResult(purchase, Activity.RESULT_OK, null);
    }

    static void assertSettingsOpen(Activity activity)
    {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // When the sku is already paid, the menu item starts Settings instead of showing the
        // upgrade dialog.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.class.getName(), started.getComponent().getClassName());
    }

    /* Home Screen */
    @Test public void startShowsHomeScreen()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ActionBar actionBar = activity.getActionBar();
        // The title is blank so that only the logo shows; both display flags must be set, which is
        // checked through the mask.
        assertEquals("", actionBar.getTitle().toString());
        int logo = ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO;
        assertEquals(logo, actionBar.getDisplayOptions() & logo);
        for (int id : buttons)
            assertTrue(activity.findViewById(id).isShown());
        assertTrue(activity.findViewById(R.id.upgradeText).isShown());
    }

    @Test public void eachButtonLaunchesItsUtility()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int utility = 0; utility < buttons.length; utility++)
        {
            activity.findViewById(buttons[utility]).performClick();
            // Each call consumes the intent just started, so every loop pass checks only its own
            // button.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(UtilityLauncher.class.getName(), intent.getComponent().getClassName());
            // The extra is the button's index in buttons, from 0 for the oscilloscope up to 4 for
            // the spectrum.
            assertEquals(utility, intent.getIntExtra("load_util", -1));
        }
    }

    @Test public void infoShowsVersionAndLink()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_info);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Audio Utilities v1.0.1", shadowOf(dialog).getTitle().toString());
        TextView info = dialog.findViewById(R.id.infoText);
        assertTrue(info.getMovementMethod() instanceof LinkMovementMethod);
        // The info text has exactly one link span, which the movement method makes clickable.
        assertEquals(1, info.getUrls().length);
    }

    @Test public void upgradeHidesTheTextAndOpensSettings()
    {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        View upgradeText = activity.findViewById(R.id.upgradeText);
        upgradeText.performClick();
        // Unpaid, the text stays visible even though the purchase returned RESULT_OK.
        answerPurchase(activity);
        assertEquals(View.VISIBLE, upgradeText.getVisibility());
        upgradeFromSettingsMenu(activity, true);
        assertEquals(View.GONE, upgradeText.getVisibility());
        assertSettingsOpen(activity);
    }

    @Test public void resumeChecksTheUpgrade()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BillingService.setPurchased(sku, true);
        // The purchase is made after setup, so only the resume can have noticed it.
        controller.pause().resume();
        assertEquals(View.GONE, controller.get().findViewById(R.id.upgradeText).getVisibility());
    }

    @Test public void settingsScreenStoresChoices()
    {
        Settings settings = Robolectric.setupActivity(Settings.class);
        ListPreference sampleRate = (ListPreference) settings.findPreference("generalSamplerateV2");
        // The defaults match AudioSettings' 44100 Hz and 2048 samples.
        assertEquals("44100", sampleRate.getValue());
        assertEquals("2048", ((ListPreference) settings.findPreference("generalBufferSizeV2")).getValue());
        sampleRate.setValue("22050");
        // Choosing a value writes it at once, as a string, to the default shared preferences under
        // the same key.
        assertEquals("22050", PreferenceManager.getDefaultSharedPreferences(settings)
                .getString("generalSamplerateV2", null));
    }
}
