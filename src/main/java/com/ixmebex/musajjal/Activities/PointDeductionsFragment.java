/*
 * Settings screen for twelve point-deduction amounts, stored as strings in the screen's shared
 * preferences and laid out by R.xml.fragment_point_deductions. onCreatePreferences finds each
 * preference by key, limits its edit box to numeric input and builds a change listener. onResume
 * registers that listener and fills every summary from the stored values, and onPause unregisters
 * it, so summaries follow edits only while the screen is shown. The listener removes any stored
 * amount that does not parse as a number and refreshes the summary for the key that changed.
 */
package com.ixmebex.musajjal.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;

import androidx.annotation.Keep;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.ixmebex.musajjal.R;

@Keep
public class PointDeductionsFragment extends PreferenceFragmentCompat {

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly. The same
     * instance must also be the one passed to unregister in onPause.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener;
    /**
     * Each key must equal the key of a preference in fragment_point_deductions, or findPreference
     * returns null and that preference is skipped below. The same strings are the storage keys, so
     * renaming one leaves the saved amount behind under the old name.
     */
    public static final String KEY_MURA_TAN_POINTS = "KEY_MURA_TAN_POINTS";
    public static final String KEY_MURA_TAL_POINTS = "KEY_MURA_TAL_POINTS";
    public static final String KEY_JUZHALI_TAN_POINTS = "KEY_JUZHALI_TAN_POINTS";
    public static final String KEY_JUZHALI_TAL_POINTS = "KEY_JUZHALI_TAL_POINTS";
    public static final String KEY_JADEED_TAN_POINTS = "KEY_JADEED_TAN_POINTS";
    public static final String KEY_JADEED_TAL_POINTS = "KEY_JADEED_TAL_POINTS";
    public static final String KEY_TASMEE_TAN_POINTS = "KEY_TASMEE_TAN_POINTS";
    public static final String KEY_TASMEE_TAL_POINTS = "KEY_TASMEE_TAL_POINTS";
    public static final String KEY_AMMA_MURA_TAN_POINTS = "KEY_AMMA_MURA_TAN_POINTS";
    public static final String KEY_AMMA_MURA_TAL_POINTS = "KEY_AMMA_MURA_TAL_POINTS";
    public static final String KEY_AMMA_JAD_TAN_POINTS = "KEY_AMMA_JAD_TAN_POINTS";
    public static final String KEY_AMMA_JAD_TAL_POINTS = "KEY_AMMA_JAD_TAL_POINTS";

    /**
     * Assigned in onCreatePreferences; each stays null if its key is absent from the XML.
     */
    public EditTextPreference muraTanTextPref;
    public EditTextPreference muraTaLTextPref;
    public EditTextPreference juzTanTextPref;
    public EditTextPreference juzTalTextPref;
    public EditTextPreference jadTanTextPref;
    public EditTextPreference jadTalTextPref;
    public EditTextPreference tasmeeTanTexTPref;
    public EditTextPreference tasmeeTalTextPref;
    public EditTextPreference ammaMuraTanPref;
    public EditTextPreference ammaMuraTalPref;
    public EditTextPreference ammaJadTanPref;
    public EditTextPreference ammaJadTalPref;

    /**
     * Fragments are re-created through a public no-argument constructor, for example after a
     * configuration change, so this one must stay and take no arguments.
     */
    public PointDeductionsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before any findPreference call, since every lookup returns null until the XML
        // is inflated.
        addPreferencesFromResource(R.xml.fragment_point_deductions);


        muraTanTextPref = findPreference(KEY_MURA_TAN_POINTS);
        if (muraTanTextPref != null) {
            // Number class with the decimal flag but not the signed flag, so the keyboard allows
            // input such as 2.5 but no minus sign. The bind listener runs each time the dialog
            // binds its EditText, so the type is applied on every opening.
            muraTanTextPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));

        }

        muraTaLTextPref = findPreference(KEY_MURA_TAL_POINTS);
        if (muraTaLTextPref != null) {
            muraTaLTextPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));

        }

        juzTanTextPref = findPreference(KEY_JUZHALI_TAN_POINTS);
        if (juzTanTextPref != null) {
            juzTanTextPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }

        juzTalTextPref = findPreference(KEY_JUZHALI_TAL_POINTS);
        if (juzTalTextPref != null) {
            juzTalTextPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }

        jadTanTextPref = findPreference(KEY_JADEED_TAN_POINTS);
        if (jadTanTextPref != null) {
            jadTanTextPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }

        jadTalTextPref = findPreference(KEY_JADEED_TAL_POINTS);
        if (jadTalTextPref != null) {
            jadTalTextPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }

        tasmeeTanTexTPref = findPreference(KEY_TASMEE_TAN_POINTS);
        if (tasmeeTanTexTPref != null) {
            tasmeeTanTexTPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }

        tasmeeTalTextPref = findPreference(KEY_TASMEE_TAL_POINTS);
        if (tasmeeTalTextPref != null) {
            tasmeeTalTextPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }

        ammaMuraTanPref = findPreference(KEY_AMMA_MURA_TAN_POINTS);
        if (ammaMuraTanPref != null) {
            ammaMuraTanPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }

        ammaMuraTalPref = findPreference(KEY_AMMA_MURA_TAL_POINTS);
        if (ammaMuraTalPref != null) {
            ammaMuraTalPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }

        ammaJadTanPref = findPreference(KEY_AMMA_JAD_TAN_POINTS);
        if (ammaJadTanPref != null) {
            ammaJadTanPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }

        ammaJadTalPref = findPreference(KEY_AMMA_JAD_TAL_POINTS);
        if (ammaJadTalPref != null) {
            ammaJadTalPref.setOnBindEditTextListener(editText -> editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL));
        }


        // Created here but registered only in onResume, so a change saved while the screen is
        // paused reaches no listener.
        preferenceChangeListener = (sharedPreferences, key) -> {
            // Keys other than these twelve match no case and are ignored.
            switch (key) {
                case KEY_MURA_TAN_POINTS:
                case KEY_MURA_TAL_POINTS:
                case KEY_JUZHALI_TAN_POINTS:
                case KEY_JUZHALI_TAL_POINTS:
                case KEY_JADEED_TAN_POINTS:
                case KEY_JADEED_TAL_POINTS:
                case KEY_TASMEE_TAN_POINTS:
                case KEY_TASMEE_TAL_POINTS:
                case KEY_AMMA_MURA_TAN_POINTS:
                case KEY_AMMA_MURA_TAL_POINTS:
                case KEY_AMMA_JAD_TAN_POINTS:
                case KEY_AMMA_JAD_TAL_POINTS:

                    // An amount that is not a number, such as an emptied field, is removed, so the
                    // screens that read it use their default amount.
                    String amount = sharedPreferences.getString(key, null);
                    // A missing key gives null and skips the parse. Trace: "3" and "2.5" parse and
                    // stay. "abc" throws and is removed, and that removal fires this listener
                    // again for the same key, which then reads null.
                    if (amount != null) {
                        try {
                            Double.parseDouble(amount);
                        } catch (NumberFormatException e) {
                            // apply() removes the key in memory at once, so the getString calls
                            // below already see it gone.
                            sharedPreferences.edit().remove(key).apply();
                        }
                    }

                    Preference mura_tan_pref = findPreference(key);
                    Preference mura_tal_pref = findPreference(key);
                    Preference juz_tan_pref = findPreference(key);
                    Preference juz_tal_pref = findPreference(key);
                    Preference jad_tan_pref = findPreference(key);
                    Preference jad_tal_pref = findPreference(key);
                    Preference tasmee_tan_pref = findPreference(key);
                    Preference tasmee_tal_pref = findPreference(key);
                    Preference amma_mura_tan_pref = findPreference(key);
                    Preference amma_mura_tal_pref = findPreference(key);
                    Preference amma_jad_tan_pref = findPreference(key);
                    Preference amma_jad_tal_pref = findPreference(key);


                    // If the changed key has no preference on this screen, findPreference gives
                    // null and no summary is touched.
                    if (mura_tan_pref != null && mura_tal_pref != null && juz_tan_pref != null && juz_tal_pref != null &&
                            jad_tan_pref != null && jad_tal_pref != null && tasmee_tan_pref != null && tasmee_tal_pref != null
                            && amma_mura_tan_pref != null && amma_mura_tal_pref != null && amma_jad_tan_pref != null && amma_jad_tal_pref != null) {


                        // The summary becomes the stored string for the changed key, or a single
                        // space once the value has been removed.
                        mura_tan_pref.setSummary(sharedPreferences.getString(key, " "));
                        mura_tal_pref.setSummary(sharedPreferences.getString(key, " "));
                        juz_tan_pref.setSummary(sharedPreferences.getString(key, " "));
                        juz_tal_pref.setSummary(sharedPreferences.getString(key, " "));
                        jad_tan_pref.setSummary(sharedPreferences.getString(key, " "));
                        jad_tal_pref.setSummary(sharedPreferences.getString(key, " "));
                        tasmee_tan_pref.setSummary(sharedPreferences.getString(key, " "));
                        tasmee_tal_pref.setSummary(sharedPreferences.getString(key, " "));
                        amma_mura_tan_pref.setSummary(sharedPreferences.getString(key, " "));
                        amma_mura_tal_pref.setSummary(sharedPreferences.getString(key, " "));
                        amma_jad_tan_pref.setSummary(sharedPreferences.getString(key, " "));
                        amma_jad_tal_pref.setSummary(sharedPreferences.getString(key, " "));


                    }
                    break;

            }
        };
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the listener is registered once at a time
        // and stops while the screen is hidden.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(preferenceChangeListener);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered before the summaries are filled. The reads below default to a single space,
        // so an amount that was never saved shows " " as its summary.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(preferenceChangeListener);

        // Summaries are rebuilt from storage on each resume because edits made while paused never
        // reached the listener. Trace: a stored "1.5" under KEY_MURA_TAN_POINTS shows 1.5.
        Preference mura_tan_pref = findPreference(KEY_MURA_TAN_POINTS);
        if (mura_tan_pref != null) {
            mura_tan_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_MURA_TAN_POINTS, " "));

        }

        Preference mura_tal_pref = findPreference(KEY_MURA_TAL_POINTS);
        if (mura_tal_pref != null) {
            mura_tal_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_MURA_TAL_POINTS, " "));
        }

        Preference juz_tan_pref = findPreference(KEY_JUZHALI_TAN_POINTS);
        if (juz_tan_pref != null) {
            juz_tan_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_JUZHALI_TAN_POINTS, " "));
        }

        Preference juz_tal_pref = findPreference(KEY_JUZHALI_TAL_POINTS);
        if (juz_tal_pref != null) {
            juz_tal_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_JUZHALI_TAL_POINTS, " "));
        }

        Preference jad_tan_pref = findPreference(KEY_JADEED_TAN_POINTS);
        if (jad_tan_pref != null) {
            jad_tan_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_JADEED_TAN_POINTS, " "));
        }

        Preference jad_tal_pref = findPreference(KEY_JADEED_TAL_POINTS);
        if (jad_tal_pref != null) {
            jad_tal_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_JADEED_TAL_POINTS, " "));
        }

        Preference tasmee_tan_pref = findPreference(KEY_TASMEE_TAN_POINTS);
        if (tasmee_tan_pref != null) {
            tasmee_tan_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_TASMEE_TAN_POINTS, " "));
        }

        Preference tasmee_tal_pref = findPreference(KEY_TASMEE_TAL_POINTS);
        if (tasmee_tal_pref != null) {
            tasmee_tal_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_TASMEE_TAL_POINTS, " "));
        }

        Preference amma_mura_tan_pref = findPreference(KEY_AMMA_MURA_TAN_POINTS);
        if (amma_mura_tan_pref != null) {
            amma_mura_tan_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_AMMA_MURA_TAN_POINTS, " "));
        }

        Preference amma_mura_tal_pref = findPreference(KEY_AMMA_MURA_TAL_POINTS);
        if (amma_mura_tal_pref != null) {
            amma_mura_tal_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_AMMA_MURA_TAL_POINTS, " "));
        }

        Preference amma_jad_tan_pref = findPreference(KEY_AMMA_JAD_TAN_POINTS);
        if (amma_jad_tan_pref != null) {
            amma_jad_tan_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_AMMA_JAD_TAN_POINTS, " "));
        }

        Preference amma_jad_tal_pref = findPreference(KEY_AMMA_JAD_TAL_POINTS);
        if (amma_jad_tal_pref != null) {
            amma_jad_tal_pref.setSummary(getPreferenceScreen().getSharedPreferences().getString(KEY_AMMA_JAD_TAL_POINTS, " "));
        }

    }
}
