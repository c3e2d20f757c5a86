/*
 * Robolectric tests of the message screens. Each test first launches MainActivity_2 to seed the
 * database, then opens list screens with id and title extras and clicks row buttons through
 * AppRun. Each screen reloads from the database after a change, so a newly opened screen shows the
 * flags an earlier screen wrote. FRIEND and DEAR are category 3's two seeded messages, in _id
 * order.
 */
package c;

import static c.AppRun.launch;
import static c.AppRun.row;
import static c.MainActivity_2Test.db;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.sms.allsubject.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    static final String FRIEND = "A good friend is the best gift life gives.";
    static final String DEAR = "Thank you for standing by me, dear friend.";

    @Before
    public void seed() {
        // The seed must finish before any screen queries mysms, and launch runs its task inline.
        launch(MainActivity_2.class);
    }

    static <T extends Activity> T open(Class<T> type, int id) {
        // The id extra picks the category only for the base screen. The subclass screens ignore
        // it, so the tests pass 0.
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id).putExtra("title", "t"));
    }

    static List<String> texts(Activity activity) {
        return AppRun.rowTexts(activity.findViewById(R.id.rvSms));
    }

    /** Clicks the view with that id in the row that shows text. */
    static void click(Activity activity, String text, int id) {
        // row finds the row by its first text, the message. An absent text gives index -1, and the
        // list lookup throws.
        row(activity.findViewById(R.id.rvSms), text).findViewById(id).performClick();
    }

    @Test
    public void tapRaisesInterestAndOpensTheCategorysMessages() {
        MainActivity_2 main = launch(MainActivity_2.class);
        // The tap must raise category 3's interest from 21 to 22 in the database, while the intent
        // carries the old interest 21 and img 103.
        row(main.findViewById(R.id.rvItems), "Friendship").performClick();
        assertEquals(22, DatabaseUtils.longForQuery(db(), "SELECT interest FROM category WHERE _id = 3", null));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity_Explain_2.class.getName(), intent.getComponent().getClassName());
        assertEquals(103, intent.getIntExtra("img", 0));
        assertEquals(21, intent.getIntExtra("interest", 0));
        // Robolectric records the intent without starting it, so the test launches it by hand.
        MainActivity_Explain_2 explain = launch(MainActivity_Explain_2.class, intent);
        assertEquals(List.of("Friendship"), AppRun.texts(explain.findViewById(R.id.explain_title)));
        assertEquals(List.of(FRIEND, DEAR), texts(explain));
    }

    @Test
    public void favouritesListTheLikedMessages() {
        MainActivity_Explain_2 explain = open(MainActivity_Explain_2.class, 3);
        // Each click toggles a checkbox whose listener writes liked from the new state. The later
        // third click on DEAR unchecks it.
        click(explain, FRIEND, R.id.sms_favourite);
        click(explain, DEAR, R.id.sms_favourite);
        assertEquals(List.of(FRIEND, DEAR), texts(open(MsmsFavActivity.class, 0)));
        click(explain, DEAR, R.id.sms_favourite);
        assertEquals(List.of(FRIEND), texts(open(MsmsFavActivity.class, 0)));
    }

    @Test
    public void deleteMovesAMessageToDeletedAndBack() {
        MainActivity_Explain_2 explain = open(MainActivity_Explain_2.class, 3);
        // Deleting reloads the same screen at once, leaving only DEAR.
        click(explain, FRIEND, R.id.sms_delete);
        assertEquals(List.of(DEAR), texts(explain));
        MsmsDeletedActivity deleted = open(MsmsDeletedActivity.class, 0);
        assertEquals(List.of(FRIEND), texts(deleted));
        // On the deleted screen the same button restores, so FRIEND returns to category 3's list.
        click(deleted, FRIEND, R.id.sms_delete);
        assertEquals(List.of(), texts(deleted));
        assertEquals(List.of(FRIEND, DEAR), texts(open(MainActivity_Explain_2.class, 3)));
    }

    @Test
    public void sendAndShareFireTheirIntentsAndListTheMessage() {
        MainActivity_Explain_2 explain = open(MainActivity_Explain_2.class, 3);
        // Robolectric records the intent without resolving it, so startActivity returns normally
        // and start sets sended.
        click(explain, DEAR, R.id.sms_send);
        Intent send = shadowOf(explain).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("smsto:", send.getDataString());
        assertEquals(DEAR, send.getStringExtra("sms_body"));
        assertEquals(List.of(DEAR), texts(open(MsmsSendedActivity.class, 0)));

        click(explain, FRIEND, R.id.sms_share);
        // The started intent is the chooser, and the send intent inside it is its EXTRA_INTENT.
        Intent share = shadowOf(explain).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(FRIEND, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(List.of(FRIEND), texts(open(MsmsSharedActivity.class, 0)));
    }
}
