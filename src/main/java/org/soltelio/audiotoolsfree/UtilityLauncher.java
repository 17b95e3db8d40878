package org.soltelio.audiotoolsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import unnamed.AudioSettings;
import unnamed.BannerAdController;
import unnamed.ExportHelper;
import unnamed.FftView;
import unnamed.MeterView;
import unnamed.OscilloscopeView;
import unnamed.SpectrogramView;
import unnamed.SpectrumView;
import unnamed.UpgradeManager;
import unnamed.VisualizerView;

/**
 * Hosts the one visualizer chosen by the "load_util" extra. Audio settings follow shared
 * preferences, a banner ad is shown, and the settings menu is offered only to upgraded users.
 */
public class UtilityLauncher extends Activity
{
    private BannerAdController bannerAd;
    private SharedPreferences preferences;
    private final UpgradeManager upgradeManager = new UpgradeManager(this);
    /**
     * Every view built in loadUtility gets this same object, so setting changes made here reach
     * the view on screen.
     */
    public final AudioSettings audioSettings = new AudioSettings();

    /* Preferences Listener */
    // Connects the preference listener to onPreferenceChanged
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener =
            new SharedPreferences.OnSharedPreferenceChangeListener()
    {
        @Override public void onSharedPreferenceChanged(SharedPreferences preferences, String key)
        {
            onPreferenceChanged(preferences, key);
        }
    };

    private VisualizerView utilityView = null; // kept so onPreferenceChanged can reload it

    /* Upgrade Dialog */
    private void showUpgradeDialog()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Upgrade to Pro");
        dialogBuilder.setMessage(R.string.upgradeDescription);
        dialogBuilder.setPositiveButton("Upgrade", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int which)
            {
                upgrade();
            }
        });

        dialogBuilder.setNegativeButton("Not Now", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    /* Load Utility */
    private void loadUtility()
    {
        // get intent to see which utility to load
        // A missing extra gives 0, the oscilloscope. The numbers follow MainActivity.launchUtil.
        int utilNumber = getIntent().getIntExtra("load_util", 0);
        String utilName = "";
        // load correct utility - 0 = Oscilloscope, 1 = Meter, 2 = FFT, 3 = Spectrogram, 4 = Spectrum
        // also set the utility name so we can set the title
        switch (utilNumber)
        {
            case 0: // Oscilloscope
                utilityView = new OscilloscopeView(this, audioSettings);
                utilName = "Oscilloscope";
                break;

            case 3: // Spectrogram
                utilityView = new SpectrogramView(this, audioSettings);
                utilName = "Spectrogram";
                break;

            case 1: // Meter
                utilityView = new MeterView(this, audioSettings);
                utilName = "Meter";
                break;

            case 2: // FFT
                utilityView = new FftView(this, audioSettings);
                utilName = "FFT";
                break;

            case 4: // Spectrum
                utilityView = new SpectrumView(this, audioSettings);
                utilName = "Spectrum";
                break;

            default:
                break;
        }
        // set title
        setTitle(utilName);
        // load utility
        ((FrameLayout) findViewById(R.id.utilFrame)).addView(utilityView);
    }
    /* upgrade */
    private void upgrade()
    {
        // call upgrade feature gate.
        upgradeManager.featureGate(0,
                "audioutil_pro_upgrade",
                new Runnable()
                {
                    // Only a successful upgrade does anything here, and it just hides the banner.
                    // No runnable is given for the other outcome.
                    @Override
                    public void run()
                    {
                        // hide BANNER
                        bannerAd.hide();
                    }
                },
                null);
    }

    /* Preference Listener */
    public void onPreferenceChanged(SharedPreferences preferences, String key)
    {
        // These keys must match the ones read in onCreate. Any other key still leads to a reload
        // and redraw.
        switch (key)
        {
            // Preference values are stored as strings, so they go through parseInt, and a
            // non-numeric value throws NumberFormatException. The fallback values apply only when
            // the key is absent.
            case "generalSamplerateV2":
                // audio samplerate changed
                audioSettings.setSampleRate(Integer.parseInt(preferences.getString(key,
                        Integer.toString(AudioSettings.defaultSampleRate))));
                break;
            case "generalBufferSizeV2":
                // audio buffer size changed
                audioSettings.setBufferSize(Integer.parseInt(preferences.getString(key,
                        Integer.toString(AudioSettings.defaultBufferSize))));
                break;

            default:
                break;
        }
        // reload and redraw the view with the new settings
        utilityView.reload();
        utilityView.redraw();
    }
    /* interactive methods */

    // hack to force the overflow menu on devices with a permanent Menu Key
    public void disablePermanentMenuKey()
    {
        try
        {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
            Field permanentMenuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (permanentMenuKeyField != null)
            {
                permanentMenuKeyField.setAccessible(true);
                permanentMenuKeyField.setBoolean(viewConfiguration, false);
            }
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /* onActivityResult */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Pass the event to the upgrade manager so it can process the result.
        upgradeManager.onActivityResult(requestCode, resultCode, intent);
    }

    /* onConfigurationChanged */
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // This runs instead of recreating the activity, so the view and audio keep going. Only
        // landscape and portrait refresh the banner; an undefined orientation leaves it unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
            bannerAd.refresh();

        else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            bannerAd.refresh();
    }

    /* onCreate Override */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        disablePermanentMenuKey();

        // get preferences
        preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // The listener is kept in a field because SharedPreferences holds listeners only weakly.
        // An inline listener could be collected and stop firing.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener);
        // set layout
        setContentView(R.layout.activity_launcher);
        // load banner
        bannerAd = new BannerAdController(this);
        // The layout must already be set, since the banner is given a view id from it.
        bannerAd.load(R.id.bannerAd);
        // set drawing cache
        getWindow().getDecorView().getRootView().setDrawingCacheEnabled(true);
        // set the audio buffer and sample rate based on the preferences.
        audioSettings.setSampleRate(Integer.parseInt(preferences.getString(
                "generalSamplerateV2",
                Integer.toString(AudioSettings.defaultSampleRate))));
        // Both values are applied before loadUtility builds the view from audioSettings. A
        // non-numeric stored value makes parseInt throw here.
        audioSettings.setBufferSize(Integer.parseInt(preferences.getString(
                "generalBufferSizeV2",
                Integer.toString(AudioSettings.defaultBufferSize))));
        // load utility
        loadUtility();
    }

    /* onCreateOptionsMenu */
    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // inflate menu
        getMenuInflater().inflate(R.menu.launcher_menu, menu);
        // Returns true so the menu shows whatever the superclass returned.
        return true;
    }

    /* onDestroy */
    @Override protected void onDestroy()
    {
        super.onDestroy();
        preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        audioSettings.release();
        finish();
    }

    /* onOptionsItemSelected */
    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            // This is the same mode 1 gate as on the home screen. Upgraded users get settings;
            // everyone else gets the upgrade dialog.
            case R.id.action_settings:
                //launchSettings
                upgradeManager.featureGate(1,
                        "audioutil_pro_upgrade",
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // user has upgraded, launch settings.
                                startActivity(new Intent(UtilityLauncher.this, Settings.class));
                            }
                        },
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // ask user to upgrade
                                showUpgradeDialog();
                            }
                        });
                break;

            case R.id.action_export:
                /* export screenshot */
                ExportHelper.exportScreenshot(this);
                break;

            // The icon shows what the next tap will do: play while paused, pause while running.
            case R.id.action_pause:
                /* Pause */
                // toggle pause.
                audioSettings.togglePause();
                // set the play pause icon.
                if (audioSettings.isPaused())
                    item.setIcon(R.drawable.play);

                else
                    item.setIcon(R.drawable.pause);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /* onPause */
    @Override protected void onPause()
    {
        super.onPause();
        // Audio stops whenever the screen is left. onResume restarts it and reloads the view, so
        // settings changed in between take effect.
        audioSettings.pause();
        // tidy up ADS
        bannerAd.pause();
    }

    /* onPrepareOptionsMenu */
    @Override public boolean onPrepareOptionsMenu(Menu menu)
    {
        return super.onPrepareOptionsMenu(menu);
    }

    /* onResume */
    @Override protected void onResume()
    {
        super.onResume();
        // The reload picks up sample rate or buffer size changes made on the settings screen.
        audioSettings.resume();
        utilityView.reload();
        bannerAd.resume();
    }
}
