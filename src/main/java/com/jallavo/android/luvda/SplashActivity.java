package com.jallavo.android.luvda;

import android.content.Intent;
import android.os.Bundle;

import com.jallavo.android.luvda.main.MainActivity;

import f.d_2;

import pg.h_2;

/** Entry activity that forwards the launch intent's string extras to MainActivity. */
public final class SplashActivity extends d_2 {

    /** Launch MainActivity with the non-blank string extras and close this activity. */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getString gives null for a missing key or a non-String value, and that null becomes ""
        // before the h_2.X check.
        Intent mainIntent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Bundle curExtras = getIntent().getExtras();
                String value = (curExtras != null) ? curExtras.getString(key) : null;
                if (value == null) value = "";
                // Only values for which h_2.X is false are copied; other keys are left out of the
                // MainActivity intent.
                if (!h_2.X(value)) mainIntent.putExtra(key, value);
            }
        }
        startActivity(mainIntent);
        // Finishing right after the start keeps this activity out of the back stack.
        finish();
    }
}
