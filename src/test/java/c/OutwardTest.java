/*
 * Checks, under Robolectric, what the main screen does outside itself: the privacy policy dialog,
 * the confirmation before leaving, store links, the free-app prompt, share and email choosers, and
 * the message shown when no app can take an intent. Each test works on a freshly launched
 * MainActivity_2. It drives the screen through drawer menu ids (nav) or dialog buttons (press),
 * each followed by AppRun.settle on main. It then reads either the latest dialog's message or the
 * next activity start that Robolectric recorded.
 */
package c;

import static c.AppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.sms.allsubject.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OutwardTest {

    /**
     * Set again by start before each test; launches made inside a test create other instances that
     * this field does not point to.
     */
    MainActivity_2 main;

    @Before
    public void start() {
        main = launch(MainActivity_2.class);
    }

    /**
     * performIdentifierAction runs the menu item's action by id, as if it had been chosen in the
     * drawer, without opening the drawer first.
     */
    void nav(int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        AppRun.settle(main);
    }

    static AlertDialog dialog() {
        // Null when no dialog has been recorded; the cast throws if the latest dialog is not an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    void press(int button) {
        // getButton returns null for a button the dialog lacks, so performClick then throws.
        dialog().getButton(button).performClick();
        AppRun.settle(main);
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    void assertStore(String uri) {
        // Each call takes the next start from Robolectric's queue, so checks follow the order of
        // the starts; if nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void policyShowsAtStartUntilAccepted() {
        // A second launch is made and its policy dialog accepted; after the recorded dialogs are
        // cleared, a third launch shows none, so acceptance is remembered across launches.
        assertEquals(main.getString(R.string.policy_text), message(dialog()));
        launch(MainActivity_2.class);
        press(DialogInterface.BUTTON_POSITIVE);
        ShadowDialog.reset();
        launch(MainActivity_2.class);
        assertNull(ShadowDialog.getLatestDialog());
        // The policy can still be opened from the drawer after it has been accepted.
        nav(R.id.nav_privacy_policy);
        assertEquals(main.getString(R.string.policy_text), message(dialog()));
    }

    @Test
    public void backWithTheDrawerClosedAsksBeforeLeaving() {
        // With the drawer closed, back shows a question instead of finishing; the negative button
        // keeps the screen open and the positive button finishes it.
        main.onBackPressed();
        assertEquals("Do you want to leave the app?", message(dialog()));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void storeLinksOpenTheStorePages() {
        nav(R.id.nav_comment);
        assertStore("market://details?id=com.sms.allsubject");
        nav(R.id.nav_other_app);
        assertStore("market://dev?id=com.sms");
        main.findViewById(R.id.myappInstallButton).performClick();
        assertStore("market://details?id=com.example.AppLocker");
        main.findViewById(R.id.myapp).performClick();
        assertStore("market://details?id=com.example.AppLocker");
        // The title image must hold a drawable after the screen has loaded.
        assertNotNull(((ImageView) main.findViewById(R.id.image_title)).getDrawable());
    }

    @Test
    public void freeAppDialogOpensTheStoreOrWaits() {
        nav(R.id.nav_free);
        assertEquals("Our app locker is free. Would you like to see it in the store?", message(dialog()));
        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button only dismisses the dialog; no activity is started.
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        nav(R.id.nav_free);
        press(DialogInterface.BUTTON_POSITIVE);
        assertStore("market://details?id=com.sms.allsubject");
    }

    @Test
    public void shareAndEmailOpenTheirChoosers() {
        nav(R.id.nav_present_to_other);
        // Share and email go out wrapped in chooser intents, so the real intent is read from the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try SMS by Category: https://play.google.com/store/apps/details?id=com.sms.allsubject",
                share.getStringExtra(Intent.EXTRA_TEXT));
        nav(R.id.nav_email);
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("About the SMS app", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hello,", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noAppForAnIntentShowsTheEmailMessageAndEndsNoScreen() {
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, which creates the no-app case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        nav(R.id.nav_comment);
        nav(R.id.nav_other_app);
        nav(R.id.nav_present_to_other);
        nav(R.id.nav_email);
        // None of the four actions can start, yet the latest dialog shows the email4 string and
        // the screen stays open.
        assertEquals(main.getString(R.string.email4), message(dialog()));
        assertFalse(main.isFinishing());
    }
}
