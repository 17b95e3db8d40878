/*
 * Home screen of the audio tools app. Each utility button calls launchUtil, which starts
 * UtilityLauncher with an integer extra that selects the tool. The options menu opens Settings or
 * an info dialog. Upgrade state goes through UpgradeManager.featureGate, which is given a mode
 * number, a product key and two Runnables. upgrade passes mode 0; the settings menu item and
 * onResume pass mode 1. UpgradeManager also receives every activity result.
 */
package org.soltelio.audiotoolsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.lang.reflect.Field;

import unnamed.UpgradeManager;

public class MainActivity extends Activity
{
    /* Upgrade Manager */
    private final UpgradeManager upgradeManager = new UpgradeManager(this);
    /* Runnables */
    private Runnable hideUpgradeText = new Runnable()
    {
        @Override public void run()
        {
            // findViewById only finds the view once setContentView has run in onCreate, so these
            // runnables rely on being called after that.
            findViewById(R.id.upgradeText).setVisibility(View.GONE);
        }
    };
    private Runnable showUpgradeText = new Runnable()
    {
        @Override public void run()
        {
            findViewById(R.id.upgradeText).setVisibility(View.VISIBLE);
        }
    };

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
                // Passing null is harmless because upgrade never reads its View argument.
                upgrade(null);
            }
        });

        // The empty listener still closes the dialog, because AlertDialog buttons dismiss it on
        // their own.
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

    /* Show Info Dialog */
    public void showInfoDialog()
    {
        try
        {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            // The title joins the app name, versionName and versionCode, so "1.2" and 7 give
            // "<name> v1.2.7". getPackageInfo throws a checked exception, which is why this sits
            // inside the try.
            dialogBuilder.setTitle(getString(R.string.app_name) + " v" +
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "." +
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            dialogBuilder.setView(R.layout.info);

            dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener()
            {
                @Override public void onClick(DialogInterface dialogInterface, int i)
                {
                }
            });

            AlertDialog dialog = dialogBuilder.create();
            dialog.show();

            // The lookup comes after show(), because the dialog builds its views when it is shown.
            TextView infoText = dialog.findViewById(R.id.infoText);
            // LinkMovementMethod makes the links in the info text respond to taps.
            infoText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        catch (Exception ex)
        {
            // Any failure here is only logged, so the dialog may not appear.
            ex.printStackTrace();
        }
    }

    /* Remove Menu Key */
    // hack to force the overflow menu on devices with a permanent menu key
    public void disablePermanentMenuKey()
    {
        try
        {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
            // getDeclaredField throws when the platform has no such field, so that case ends in
            // the catch below and the menu key setting stays unchanged.
            Field permanentMenuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (permanentMenuKeyField != null)
            {
                permanentMenuKeyField.setAccessible(true);
                // The field is static, so setBoolean ignores the instance passed to it.
                permanentMenuKeyField.setBoolean(viewConfiguration, false);
            }
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /* Launch Utility */
    public void launchUtil(View view)
    {
        // These numbers must match UtilityLauncher.loadUtility, which reads 1 as meter, 2 as FFT,
        // 3 as spectrogram and 4 as spectrum. Any other view id falls through to 0.
        int utilNumber = 0; // default is oscilloscope

        switch (view.getId())
        {
            case R.id.meter_btn:
                utilNumber = 1;
                break;

            case R.id.fft_btn:
                utilNumber = 2;
                break;

            case R.id.spectrogram_btn:
                utilNumber = 3;
                break;

            case R.id.spectrum_btn:
                utilNumber = 4;
                break;

            default:
                break;
        }
        Intent utilityIntent = new Intent(this, UtilityLauncher.class);
        // The key "load_util" must match the one UtilityLauncher reads.
        utilityIntent.putExtra("load_util", utilNumber);
        startActivity(utilityIntent);
    }

    /* onActivityResult */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Pass the event to UpgradeManager so it can process the result
        upgradeManager.onActivityResult(requestCode, resultCode, intent);
    }

    /* onCreate Override */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This runs before the layout and options menu are set up, so the cleared flag is already
        // in place when they are built.
        disablePermanentMenuKey();

        // set layout
        setContentView(R.layout.activity_main);

        // setup action bar
        getActionBar().setDisplayShowHomeEnabled(true);
        getActionBar().setLogo(R.drawable.logosvg);
        getActionBar().setDisplayUseLogoEnabled(true);
        getActionBar().setTitle("");
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        switch (item.getItemId())
        {
            // Settings is gated. One Runnable opens the Settings activity and the other shows the
            // upgrade dialog.
            case R.id.action_settings:
                /* Launch Settings Screen */
                upgradeManager.featureGate(1,
                        "audioutil_pro_upgrade",
                        new Runnable()
                        {
                            @Override public void run()
                            {
                                startActivity(new Intent(MainActivity.this, Settings.class));
                            }
                        },
                        new Runnable()
                        {
                            @Override public void run()
                            {
                                showUpgradeDialog();
                            }
                        });

                break;

            case R.id.action_info:
                /* Show Info */
                showInfoDialog();
                break;

            default:
                break;
        }
        // The super result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onResume()
    {
        // The gate runs on every resume, so the upgrade text is set again each time the user
        // returns, for example after an upgrade flow.
        super.onResume();
        // Hide the upgrade text if the user has upgraded, show it otherwise
        upgradeManager.featureGate(1,
                "audioutil_pro_upgrade",
                hideUpgradeText,
                showUpgradeText);
    }

    /* Upgrade Handler */
    public void upgrade(View view)
    {
        // Start upgrade flow
        upgradeManager.featureGate(0, "audioutil_pro_upgrade",
                hideUpgradeText, showUpgradeText);
    }
}
