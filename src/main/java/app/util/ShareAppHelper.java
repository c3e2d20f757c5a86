/*
 * Creating the object at once opens the system chooser with plain text made from share_app, the
 * app name and this package's Play Store link.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sms.allsubject.R;

/** Shares the app's name and its store link. */
public class ShareAppHelper {

    public ShareAppHelper(Activity activity) {
        String link = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app, activity.getString(R.string.app_name), link));
        try {
            // If no activity can take the chooser, the exception is ignored and nothing shows.
            activity.startActivity(Intent.createChooser(send, activity.getString(R.string.drawermenu6)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
