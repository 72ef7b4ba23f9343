/*
 * Shows the about-us layout and wires its back button to the default back navigation, which
 * normally finishes this activity.
 */
package com.calteto.radionamkin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.back_button).setOnClickListener(v -> super.onBackPressed());

    }
}
