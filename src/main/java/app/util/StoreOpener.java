package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Opens the store's page of this app, or of the package given. */
public class StoreOpener {

    public StoreOpener(Activity activity) {
        this(activity, activity.getPackageName());
    }

    public StoreOpener(Activity activity, String packageName) {
        open(activity, "market://details?id=" + packageName);
    }

    static void open(Activity activity, String uri) {
        // With no app able to take the URI, the exception is ignored and the call does nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
