/*
 * Two buttons store "en" or "fa" as the language and mark the language state ready, then start the
 * main screen again.
 */
package c;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sms.allsubject.R;

import app.util.AppConfig;
import app.util.PrefKeys;
import app.util.PrefsManager;

/** Chooses the app's language, then starts the main screen anew so the choice shows. */
public class MsettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.language_en).setOnClickListener(v -> choose("en"));
        findViewById(R.id.language_fa).setOnClickListener(v -> choose("fa"));
    }

    private void choose(String language) {
        // apply updates the in-memory prefs at once, so the new main screen reads the choice even
        // before the disk write ends.
        new PrefsManager().getPrefs(this).edit()
                .putString(PrefKeys.language, language)
                .putInt(PrefKeys.languageState, AppConfig.languageStateReady)
                .apply();
        // CLEAR_TOP with NEW_TASK removes the activities above an existing MainActivity_2 and
        // creates it again, so it picks up the language. finish drops this screen.
        startActivity(new Intent(this, MainActivity_2.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
