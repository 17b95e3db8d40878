package org.soltelio.audiotoolsfree;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen, offered to upgraded users: the sample rate and buffer size that
 * UtilityLauncher reads from the shared preferences, stored as numeric strings.
 */
public class Settings extends PreferenceActivity
{
    /* onCreate Override */
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
