package app.util;

import android.app.Activity;

import com.sms.allsubject.R;

/** Opens the store's page of the maker's apps. */
public class OtherAppsOpener {

    public OtherAppsOpener(Activity activity) {
        StoreOpener.open(activity, "market://dev?id=" + activity.getString(R.string.developer_id));
    }
}
