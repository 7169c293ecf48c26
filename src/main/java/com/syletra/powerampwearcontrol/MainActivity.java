/*
 * Settings screen that copies stored preferences into three CustomSwitcher rows and two action
 * Spinners, then writes every change back through PreferencesHelper. onCreate applies the saved
 * values before it makes this activity the listener, so loading them does not go through the
 * write-back methods. The options menu starts AboutActivity or DonateActivity, or builds a
 * DialogHelper for the rating or the report dialog.
 */
package com.syletra.powerampwearcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.syletra.powerampwearcontrol.helpers.DialogHelper;
import com.syletra.powerampwearcontrol.helpers.PreferencesHelper;

/**
 * The settings screen: the three switches, each watch button's action, and a menu to About,
 * Donate, rating and report.
 */
public class MainActivity extends AppCompatActivity
        implements CustomSwitcher.OnSwitchListener, AdapterView.OnItemSelectedListener {

    /**
     * Kept as fields because onSwitch reads all three states every time it is called.
     */
    private CustomSwitcher mFilterSwitcher;
    private CustomSwitcher mMediaSwitcher;
    private CustomSwitcher mStartSwitcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mFilterSwitcher = findViewById(R.id.switcher_filter);
        mMediaSwitcher = findViewById(R.id.switcher_media);
        mStartSwitcher = findViewById(R.id.switcher_start);
        mFilterSwitcher.setChecked(PreferencesHelper.isFilterEnabled(this));
        mMediaSwitcher.setChecked(PreferencesHelper.isMediaEnabled(this));
        mStartSwitcher.setChecked(PreferencesHelper.isStartPlaying(this));
        mFilterSwitcher.setOnSwitchListener(this);
        mMediaSwitcher.setOnSwitchListener(this);
        mStartSwitcher.setOnSwitchListener(this);

        Spinner actionFirst = findViewById(R.id.action_first);
        // A Spinner reports its selection after layout, even for a position set before its
        // listener, so onItemSelected may run once with the stored value and write it back
        // unchanged.
        actionFirst.setSelection(PreferencesHelper.getActionFirst(this));
        actionFirst.setOnItemSelectedListener(this);
        Spinner actionSecond = findViewById(R.id.action_second);
        actionSecond.setSelection(PreferencesHelper.getActionSecond(this));
        actionSecond.setOnItemSelectedListener(this);
    }

    @Override
    public void onSwitch() {
        // The callback does not say which switcher changed, so all three are saved and the two
        // unchanged ones are rewritten with their current values.
        PreferencesHelper.setFilterEnabled(this, mFilterSwitcher.isChecked());
        PreferencesHelper.setMediaEnabled(this, mMediaSwitcher.isChecked());
        PreferencesHelper.setStartPlaying(this, mStartSwitcher.isChecked());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only the two spinners from onCreate use this listener, so any parent that is not
        // action_first counts as the second. The position is stored as the action: choosing the
        // second entry stores 1.
        if (parent.getId() == R.id.action_first) {
            PreferencesHelper.setActionFirst(this, position);
        } else {
            PreferencesHelper.setActionSecond(this, position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.menu_donate:
                startActivity(new Intent(this, DonateActivity.class));
                return true;
            case R.id.menu_rate:
                // The helper is built and not kept; building it is what puts the dialog on screen,
                // as DialogHelperTest relies on.
                new DialogHelper(this, DialogHelper.DIALOG_TYPE_RATING);
                return true;
            case R.id.menu_report:
                new DialogHelper(this, DialogHelper.DIALOG_TYPE_REPORT);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
