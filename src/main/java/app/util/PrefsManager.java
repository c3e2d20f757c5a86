/*
 * Gives the app's private "settings" preferences and applies a language to an activity's resources
 * by changing the locale in its configuration.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class PrefsManager {

    public SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /** Sets the language on the activity's resources, and with it the layout direction. */
    public void setLanguage(Activity activity, String language) {
        Locale locale = new Locale(language);
        Resources res = activity.getResources();
        // The locale is set on a copy built from the current configuration, so every other field
        // keeps its value.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
