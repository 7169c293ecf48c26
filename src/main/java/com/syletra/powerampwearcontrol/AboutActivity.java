/*
 * Shows the about screen: after inflating the layout it builds three labels, each a resource
 * prefix joined by a space to a value, and writes them plus the developer string into four text
 * views.
 */
package com.syletra.powerampwearcontrol;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {

    private static final String TAG = "AboutActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        StringBuilder resName = new StringBuilder(getResources().getString(R.string.app)).append(" ")
                .append(getResources().getString(R.string.app_name));
        // The version and build code are literals in this method, so the screen shows 2.1 and 22
        // whatever package is installed.
        StringBuilder version = new StringBuilder(getResources().getString(R.string.app_version)).append(" ")
                .append("2.1");
        StringBuilder buildCode = new StringBuilder(getResources().getString(R.string.app_code)).append(" ")
                .append(22);

        ((TextView)findViewById(R.id.app_name)).setText(resName);
        ((TextView)findViewById(R.id.app_version)).setText(version);
        ((TextView)findViewById(R.id.app_code)).setText(buildCode);
        ((TextView)findViewById(R.id.app_developer)).setText(getResources().getString(R.string.app_developer));
    }
}
