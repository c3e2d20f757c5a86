/*
 * Checks the settings screen and the sources screen. choose launches the settings screen, clicks a
 * language view and checks that the started intent targets MainActivity_2. It then launches
 * MainActivity_2 with that same intent. The test reads a drawer menu title and the drawer layout's
 * direction to confirm the language took effect and is kept for a later plain launch.
 */
package c;

import static c.AppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.sms.allsubject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Chooses a language and starts the main screen that the settings screen starts. */
    static MainActivity_2 choose(int language) {
        MsettingActivity settings = launch(MsettingActivity.class);
        settings.findViewById(language).performClick();
        Intent main = shadowOf(settings).getNextStartedActivity();
        // getComponent is null for an implicit intent, so this line also requires an explicit
        // target.
        assertEquals(MainActivity_2.class.getName(), main.getComponent().getClassName());
        return launch(MainActivity_2.class, main);
    }

    static String favourites(MainActivity_2 main) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The favourites menu title serves as a probe for which language's strings are loaded.
        return nav.getMenu().findItem(R.id.nav_favorite).getTitle().toString();
    }

    @Test
    public void chosenLanguageShowsOnTheMainScreenAndStays() {
        MainActivity_2 main = choose(R.id.language_fa);
        assertEquals("علاقه‌مندی‌ها", favourites(main));
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.findViewById(R.id.drawer_layout).getLayoutDirection());
        // A plain launch without the settings intent still shows the chosen title, so the choice
        // persists.
        assertEquals("علاقه‌مندی‌ها", favourites(launch(MainActivity_2.class)));
        main = choose(R.id.language_en);
        assertEquals("Favourites", favourites(main));
        assertEquals(View.LAYOUT_DIRECTION_LTR, main.findViewById(R.id.drawer_layout).getLayoutDirection());
    }

    @Test
    public void sourcesScreenShowsWhereTheTextsComeFrom() {
        sources_Activity sources = launch(sources_Activity.class);
        // The whole content view must hold exactly one text, equal to the sources_text string.
        assertEquals(List.of(sources.getString(R.string.sources_text)), AppRun.texts(sources.findViewById(android.R.id.content)));
    }
}
