/*
 * Shows the menu layout and gives its how view a click listener that opens HowActivity; no other
 * view on the menu gets a listener here, and the activity keeps no state.
 */
package com.ct.magicalshake.valentine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);

		TextView tv1 = (TextView) findViewById(R.id.how);
		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				startActivity(new Intent(getApplicationContext(), HowActivity.class));

			}
		});

	}

}
