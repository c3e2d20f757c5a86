/*
 * Robolectric tests of the main screen: seeding the database from assets, paging the category
 * list, a failed seed and the drawer. The Assets shadow stands in for AssetReader, so a test can
 * feed a large db1 or make one named asset fail. AppRun.launch runs AsyncTasks inline and settles
 * the looper, so the assertions see the finished seed. Each test gets a new application, so
 * getDatabase's owner check opens a new connection instead of reusing the last test's.
 */
package c;

import static c.AppRun.launch;
import static c.AppRun.rowTexts;
import static c.AppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sms.allsubject.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.util.AppDatabase;

/**
 * Fixed screen size and density, so layout and scrolling are the same in every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = MainActivity_2Test.Assets.class)
public class MainActivity_2Test {

    /** The seed's assets: db1 is big when that is set, and the asset named missing cannot be opened. */
    @Implements(AssetReader.class)
    public static class Assets {
        static byte[] big;
        static String missing;

        @Implementation
        public byte[] readAsset(String name, Context context) throws IOException {
            // This check comes first, so a name set in missing fails even if it is db1.
            if (name.equals(missing)) {
                throw new FileNotFoundException(name);
            }
            // Otherwise the real asset is read. Only db1 is replaced, and only while big is set.
            return big != null && name.equals("db1") ? big : context.getAssets().open(name).readAllBytes();
        }
    }

    @After
    public void realAssets() {
        // Static fields outlive a test. Without this reset, a later test in the same run would
        // read the fake asset or hit the failure.
        Assets.big = null;
        Assets.missing = null;
    }

    static SQLiteDatabase db() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    static List<String> titles(MainActivity_2 activity) {
        return rowTexts(activity.findViewById(R.id.rvItems));
    }

    @Test
    public void firstStartSeedsAndListsAPageByInterest() {
        MainActivity_2 activity = launch(MainActivity_2.class);
        // 14 is the message count of the real seed assets.
        assertEquals(14, DatabaseUtils.queryNumEntries(db(), "mysms"));
        assertEquals("The texts are ready.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        List<String> titles = titles(activity);
        assertEquals(25, titles.size());
        // interest (i * 7) % 27 of category i: 26 for Exams, 25 for Funny, 24 for Wedding
        assertEquals(List.of("Exams", "Funny", "Wedding"), titles.subList(0, 3));
    }

    @Test
    public void scrollToTheEndLoadsTheNextPageWithTheFillerLast() {
        MainActivity_2 activity = launch(MainActivity_2.class);
        RecyclerView list = activity.findViewById(R.id.rvItems);
        // Scrolling far past the end loads the next page, and settle lets the load and layout
        // finish. The list then has 28 rows, with the filler of six line breaks at index 27.
        list.scrollBy(0, 100000);
        settle(activity);
        List<String> titles = titles(activity);
        assertEquals(28, titles.size());
        assertEquals("\n\n\n\n\n\n", titles.get(27));
    }

    @Test
    public void laterStartListsFromTheDatabaseWithoutSeeding() {
        launch(MainActivity_2.class);
        // Changes made after the first launch must show on the second, which proves it reads the
        // database. Interest 100 puts category 0, Greetings, first, and the count stays at 13
        // rather than going back to 14.
        db().execSQL("UPDATE category SET interest = 100 WHERE _id = 0;");
        db().execSQL("DELETE FROM mysms WHERE _id = 1;");
        MainActivity_2 activity = launch(MainActivity_2.class);
        assertEquals("Greetings", titles(activity).get(0));
        assertEquals(13, DatabaseUtils.queryNumEntries(db(), "mysms"));
    }

    @Test
    public void aMessageThatTwoReadsCutIsStoredWhole() {
        // 700 records of 65 chars and 115 bytes: both char 40960 and byte 40960 fall inside a record,
        // the byte between the two bytes of a 'é'
        StringBuilder asset = new StringBuilder();
        for (int i = 1; i <= 700; i++) {
            asset.append(i + 1000).append("~~'").append("é".repeat(50)).append("a'~~0##\n");
        }
        Assets.big = asset.toString().getBytes(StandardCharsets.UTF_8);
        launch(MainActivity_2.class);
        // All 700 rows must match the full text exactly. A record cut at a read boundary, or a 'é'
        // split into two halves, would store a different matn.
        assertEquals(700, DatabaseUtils.queryNumEntries(db(), "mysms", "matn = ?", new String[]{"é".repeat(50) + "a"}));
    }

    @Test
    public void aFailedSeedShowsTheErrorEntryAndTheNextStartSeedsAgain() {
        // db2 fails while db1 loads. The test expects the error toast and the error text as the
        // only list row.
        Assets.missing = "db2";
        MainActivity_2 activity = launch(MainActivity_2.class);
        assertEquals("The texts could not be loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("The texts could not be loaded."), titles(activity));
        // The test expects the failed run not to count as seeded: with db2 readable again, the
        // next launch stores all 14 messages.
        Assets.missing = null;
        activity = launch(MainActivity_2.class);
        assertEquals(14, DatabaseUtils.queryNumEntries(db(), "mysms"));
        assertEquals("Exams", titles(activity).get(0));
    }

    @Test
    public void fabOpensAndClosesTheDrawerAndBackClosesIt() {
        MainActivity_2 activity = launch(MainActivity_2.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View fab = activity.findViewById(R.id.fab);
        // Each click toggles the drawer. The third opens it again so that back has an open drawer
        // to close.
        fab.performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        fab.performClick();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        fab.performClick();
        settle(activity);
        // Back with the drawer open must only close it, so the activity is not finishing.
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }
}
