package com.syletra.powerampwearcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 *  This class builds switcher component with caption and description
 *  based on ConstraintLayout.
 *
 *  Usage:
 *
 *  <com.syletra.powerampwearcontrol.CustomSwitcher
 *      android:id="@+id/custom_switcher_01"
 *      android:layout_width="match_parent"
 *      android:layout_height="wrap_content"
 *      app:textCaption="@string/text_caption"
 *      app:textDescription="@string/text_description" />
 *
 *  In classes:
 *
 *  CustomSwitcher mCustomSwitcher = (CustomSwitcher) findViewById(R.id.custom_switcher_01);
 *  mCustomSwitcher.setOnSwitchListener(this);
 *
 */
public class CustomSwitcher   extends ConstraintLayout
                                    implements View.OnClickListener {
    private static final String TAG = "CustomSwitcher";

    private TextView mTextCaption;
    private TextView mTextDescription;
    private Switch mSwitcher;
    private OnSwitchListener mListener;

    public CustomSwitcher(Context context) {
        this(context, null);
    }

    public CustomSwitcher(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Precondition: the view must be inflated with an AppCompatActivity context, or this cast
        // throws ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getContext();
        // Attaches the switcher layout's children to this view, so the findViewById calls below
        // find them.
        activity.getLayoutInflater().inflate(R.layout.switcher,this, true);

        mTextCaption = findViewById(R.id.text_caption);
        mTextDescription = findViewById(R.id.text_description);
        mSwitcher = findViewById(R.id.switcher);

        // Without attributes, as in the one-argument constructor, caption and description stay as
        // the layout defines them.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomSwitcher,
                    0, 0);

            // textCaption and textDescription, by their indexes in the CustomSwitcher styleable
            setTextCaption(a.getString(R.styleable.CustomSwitcher_textCaption));
            setTextDescription(a.getString(R.styleable.CustomSwitcher_textDescription));

            // The TypedArray must be recycled after reading and not used after this call.
            a.recycle();
        }

        // Caption and description share one click handler with the switch, so tapping any of them
        // toggles it.
        mSwitcher.setOnClickListener(this);
        mTextCaption.setOnClickListener(this);
        mTextDescription.setOnClickListener(this);
    }

    public interface OnSwitchListener {
        /**
         * Fires when the switcher, its caption or its description is clicked
         *
         * where {@link #isChecked()} return at any time:
         *      true - in case switcher is checked
         *      false - otherwise
         */
        void onSwitch();
    }

    /**
     * Get OnSwitcherListener that has been set.
     *
     * @return The listener specified by {@link #setOnSwitchListener(OnSwitchListener)} or
     * null if no listener has been set.
     */
    public OnSwitchListener getListener() {
        return mListener;
    }

    /**
     * Set special listener that will called when switcher is clicked.
     * Implement {@link OnSwitchListener} with {@link OnSwitchListener#onSwitch()}
     * callback.
     *
     * Get state: {@link #isChecked()}
     * @param listener the listener to notify, or null to remove it
     */
    public void setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_caption:
            case R.id.text_description:
                // A click on a text view does not change the switch, so its state is flipped here
                // by hand.
                mSwitcher.setChecked(!mSwitcher.isChecked());
                setChecked(mSwitcher.isChecked());
                break;
            // The Switch has already toggled itself on click, so its current state is only set
            // again.
            case R.id.switcher:
                setChecked(mSwitcher.isChecked());
                break;
        }

        /*
         *  Catch all changes and pass to listener;
         */
        if (mListener != null) {
            mListener.onSwitch();
        }
    }

    /**
     * Set state to switcher: checked (true) or unchecked (false)
     *
     * @param is checked or not switcher
     */
    public void setChecked(boolean is) {
        mSwitcher.setChecked(is);
    }

    /**
     * Check state of switcher.
     *
     * @return The state of switcher:
     *      true - in case switcher is checked
     *      false - otherwise
     */
    public boolean isChecked() {
        return mSwitcher.isChecked();
    }

    /**
     * Get text of label
     *
     * @return The text of label view
     */
    public String getTextCaption() {
        return mTextCaption.getText().toString();
    }

    public void setTextCaption(String text) {
        mTextCaption.setText(text);
    }

    /**
     * @return The desc text
     */
    public String getTextDescription() {
        return mTextDescription.getText().toString();
    }

    public void setTextDescription(String text) {
        mTextDescription.setText(text);
    }

}
