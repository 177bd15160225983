/*
 * Shows the home layout and gives each of its two buttons a click listener that starts one scanner
 * activity by explicit class. The intents carry no extras, so the started class is the only
 * difference between the buttons.
 */
package com.zennotia.fingerprintbloodpressureprank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Launcher screen. Its two buttons open the male and the female scanner.
 */
public class Home extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		findViewById(R.id.male).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home.this, ECGscannerMale.class));
			}
		});
		findViewById(R.id.female).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home.this, ECGscannerFemale.class));
			}
		});
	}
}
