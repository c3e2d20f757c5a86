package app.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.sms.allsubject.R;

public class MessageDialog {

    /** A dialog with the text and an OK button. */
    public void showMessage(Activity activity, String text) {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
