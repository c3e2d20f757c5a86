/*
 * Checks the search screen and the screen for adding one's own messages. Before each test, seed
 * launches MainActivity_2 so that the data it prepares is in place when these screens open. Both
 * screens are driven through the same input field and input button ids by enter. Their listed
 * texts are read with MessagesTest.texts and compared in order.
 */
package c;

import static c.AppRun.launch;
import static c.MessagesTest.DEAR;
import static c.MessagesTest.FRIEND;
import static c.MessagesTest.open;
import static c.MessagesTest.texts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.sms.allsubject.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchAddTest {

    @Before
    public void seed() {
        launch(MainActivity_2.class);
    }

    /**
     * No settle call follows the click, so results are read straight after it.
     */
    static void enter(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.input)).setText(text);
        activity.findViewById(R.id.input_button).performClick();
    }

    @Test
    public void searchFindsTheMessagesThatHoldTheWord() {
        MsearchActivity search = open(MsearchActivity.class, -1000);
        enter(search, "friend");
        // The lower-case query finds FRIEND and then DEAR, in that order.
        assertEquals(List.of(FRIEND, DEAR), texts(search));
        // A blank query lists nothing rather than every message.
        enter(search, " ");
        assertEquals(List.of(), texts(search));
    }

    @Test
    public void addedMessagesAreListedAndFound() {
        MsmsMyAddActivity add = open(MsmsMyAddActivity.class, 0);
        enter(add, "My own hello");
        // Empty input adds nothing, so only two entries appear, in the order they were entered.
        enter(add, "");
        enter(add, "My own goodbye");
        assertEquals(List.of("My own hello", "My own goodbye"), texts(add));
        MsearchActivity search = open(MsearchActivity.class, -1000);
        // The lower-case query matches the texts added as "My own", and messages added on one
        // screen are found from another.
        enter(search, "my own");
        assertEquals(List.of("My own hello", "My own goodbye"), texts(search));
    }
}
