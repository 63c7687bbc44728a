/*
 * Shows the test result explanation layout and finishes when its close button is tapped, returning
 * to the screen that opened it.
 */
package com.cz.earbuds.ch.heartest;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.cz.earbuds.ch.R;

public class TestResultExplainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result_explain1);

        ImageButton closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(v -> finish());
    }
}
