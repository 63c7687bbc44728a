/*
 * Shows a fixed explanation layout opened from the result screen, and its close button finishes it
 * to return there.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.boinhear.www.R;

public class TestResultExplainActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test_result_explain);

    ImageButton closeButton = (ImageButton) this.findViewById(R.id.close_button);
    closeButton.setOnClickListener(v -> finish());
  }
}
