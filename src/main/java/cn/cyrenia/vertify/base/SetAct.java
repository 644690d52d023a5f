/*
 * Builds the settings screen in code, with one checkbox stored under lbs_on_off in the default
 * shared preferences.
 */
package cn.cyrenia.vertify.base;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import cn.cyrenia.ckj10026584.HQCHApplication;
import cn.cyrenia.ckj10026584.R;

/** The settings: whether the location service starts with the app. */
public class SetAct extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        CheckBoxPreference lbs = new CheckBoxPreference(this);
        lbs.setKey("lbs_on_off");
        lbs.setTitle(R.string.lbs_on_off);
        // The default is written only while the key has no value, so isLBSopen sets the first
        // state and later changes keep the user's choice.
        lbs.setDefaultValue(HQCHApplication.isLBSopen);
        screen.addPreference(lbs);
        setPreferenceScreen(screen);
    }
}
