/*
 * Launcher screen: each of its two buttons starts DictionaryActivity with a boolean under
 * ENGLISH_UZBEK, so the chosen direction is the only thing the dictionary gets from here.
 */
package com.norvino.dictionary;

import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: one button per direction, each opening the dictionary in it.
 */
public class HomeActivity extends BasicActivity {

    /**
     * Boolean extra: true for English to Uzbek (enuz), false for Uzbek to English (uzen).
     */
    public static final String ENGLISH_UZBEK = "ENGLISH_UZBEK";
    /**
     * DictionaryActivityTest expects this to be the only test device id in the Mobile Ads request
     * configuration once a dictionary screen is open.
     */
    public static final String TEST_DEVICE_MIA3 = "00000000000000000000000000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.english_uzbek).setOnClickListener(v -> openDictionary(true));
        findViewById(R.id.uzbek_english).setOnClickListener(v -> openDictionary(false));
    }

    private void openDictionary(boolean english) {
        startActivity(new Intent(this, DictionaryActivity.class).putExtra(ENGLISH_UZBEK, english));
    }
}
