package c;

import static c.AppRun.launch;
import static c.AppRun.rowTexts;
import static c.AppRun.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sms.allsubject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.util.AppDatabase;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivity_2Test {

    static SQLiteDatabase db() {
        return AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
    }

    static List<String> titles(MainActivity_2 activity) {
        return rowTexts(activity.findViewById(R.id.rvItems));
    }

    @Test
    public void firstStartSeedsAndListsAPageByInterest() {
        MainActivity_2 activity = launch(MainActivity_2.class);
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
        list.scrollBy(0, 100000);
        settle(activity);
        List<String> titles = titles(activity);
        assertEquals(28, titles.size());
        assertEquals("\n\n\n\n\n\n", titles.get(27));
    }

    @Test
    public void laterStartListsFromTheDatabaseWithoutSeeding() {
        launch(MainActivity_2.class);
        db().execSQL("UPDATE category SET interest = 100 WHERE _id = 0;");
        db().execSQL("DELETE FROM mysms WHERE _id = 1;");
        MainActivity_2 activity = launch(MainActivity_2.class);
        assertEquals("Greetings", titles(activity).get(0));
        assertEquals(13, DatabaseUtils.queryNumEntries(db(), "mysms"));
    }

    @Test
    public void aFailedSeedShowsTheErrorEntry() {
        db().execSQL("INSERT INTO category (_id, title, interest, img) VALUES (0, '', 0, 0);");
        MainActivity_2 activity = launch(MainActivity_2.class);
        assertEquals("The texts could not be loaded.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("The texts could not be loaded."), titles(activity));
    }

    @Test
    public void fabOpensAndClosesTheDrawerAndBackClosesIt() {
        MainActivity_2 activity = launch(MainActivity_2.class);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        View fab = activity.findViewById(R.id.fab);
        fab.performClick();
        settle(activity);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        fab.performClick();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        fab.performClick();
        settle(activity);
        activity.onBackPressed();
        settle(activity);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
    }
}
