/*
 * Shows the privacy policy, either at start until accepted or on demand with an OK button, and an
 * exit question. Acceptance is a boolean under PrefKeys.policyAccepted in the prefs from
 * PrefsManager, which showOnStart reads before building anything.
 */
package app.util;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.sms.allsubject.R;

public class PolicyDialog {

    /** Shows the privacy policy at each start until the user accepts it. */
    public void showOnStart(Activity activity) {
        final SharedPreferences prefs = new PrefsManager().getPrefs(activity);
        if (prefs.getBoolean(PrefKeys.policyAccepted, false)) {
            return;
        }
        // Only the accept button writes the flag, so closing the dialog another way leaves it
        // false and the policy shows again on the next call.
        policy(activity)
                .setPositiveButton(R.string.policy_accept, (dialog, which) -> prefs.edit().putBoolean(PrefKeys.policyAccepted, true).apply())
                .show();
    }

    /** Asks before leaving: yes finishes the activity. */
    public void showOnExit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> activity.finish())
                .setNegativeButton(R.string.no, null)
                .show();
    }

    public void showPrivacyPolicy(Activity activity) {
        policy(activity).setPositiveButton(R.string.ok, null).show();
    }

    private AlertDialog.Builder policy(Activity activity) {
        return new AlertDialog.Builder(activity).setTitle(R.string.policy_title).setMessage(R.string.policy_text);
    }
}
