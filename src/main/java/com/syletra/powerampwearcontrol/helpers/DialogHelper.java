/*
 * Shows either a star-rating dialog or a feedback-report dialog, chosen by the type given to the
 * constructor. A rating of 4 or more opens the store page. A lower rating closes the rating dialog
 * and opens the report dialog. The report dialog's send button composes an email from the typed
 * text through CommonActions. Both builders cast the context to AppCompatActivity to get its
 * inflater, so callers must pass an activity.
 */
package com.syletra.powerampwearcontrol.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syletra.powerampwearcontrol.R;

import java.util.Date;

@SuppressWarnings("FieldCanBeLocal")
public class DialogHelper {

    public static final int DIALOG_TYPE_RATING = 0;
    public static final int DIALOG_TYPE_REPORT = 1;

    /**
     * Kept so the rating listener can dismiss the dialog that `builder.show()` returned; it is set
     * only once the dialog is shown.
     */
    private AlertDialog ratingDialog;

    public DialogHelper(Context context, int dialogType) {
        // Any type other than the two constants builds nothing and shows no dialog.
        switch (dialogType) {
            case DIALOG_TYPE_RATING:
                buildRatingDialog(context);
                break;
            case DIALOG_TYPE_REPORT:
                buildReportDialog(context);
                break;
        }
    }

    private void buildRatingDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_rating_title);
        LayoutInflater inflater = ((AppCompatActivity)context).getLayoutInflater();
        // The layout is inflated without a parent because AlertDialog attaches it as the dialog's
        // content view.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_rating, null);
        builder.setView(view);
        RatingBar ratingBar = view.findViewById(R.id.rating);
        builder.setNegativeButton(R.string.dialog_button_later, (dialog, id) -> dialog.cancel());
        // The listener fires on the first rating change, so one tap both closes the dialog and
        // picks the follow-up action.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            ratingDialog.dismiss();
            // Ratings are floats, so 3.5 stars counts as low and opens the report dialog, while
            // 4.0 opens the store page.
            if (rating >= 4) {
                CommonActions.openMarketPage(context);
            } else {
                buildReportDialog(context);
            }
            // This runs after either branch, so the stored count becomes 4 whether the user rated
            // high or low.
            PreferencesHelper.setRatingCount(context, 4);
        });
        builder.setOnDismissListener(dialogInterface -> {});
        builder.create();
        ratingDialog = builder.show();
    }

    private void buildReportDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_report_title);
        LayoutInflater inflater = ((AppCompatActivity)context).getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.dialog_report, null);
        builder.setView(view);
        final EditText report = view.findViewById(R.id.report);
        builder.setPositiveButton(R.string.dialog_button_send, (dialog, id) -> {
            // The subject is "Report " followed by the current time, so reports sent at different
            // moments get different subjects.
            CommonActions.sendEmail(context, new String[]{"feedback@mail.example"},
                    "Report " + new Date(System.currentTimeMillis()).toString(),
                    CommonActions.createReportText(report.getText()));
            Toast.makeText(context, "Sent", Toast.LENGTH_SHORT).show();
        });
        builder.setNegativeButton(R.string.dialog_button_cancel, (dialog, id) -> dialog.cancel());
        builder.setOnDismissListener(dialogInterface -> {});
        builder.create();
        builder.show();
    }
}
