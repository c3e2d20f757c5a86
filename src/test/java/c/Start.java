package c;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.sms.allsubject.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (not one of the tests): launches MainActivity_2 in Robolectric,
 * lets the first-run seed finish, prints the category titles that the main screen lists and
 * saves a picture of the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity_2 activity = AppRun.launch(MainActivity_2.class);
        RecyclerView list = activity.findViewById(R.id.rvItems);
        System.out.println("Categories on the main screen:");
        for (String title : AppRun.rowTexts(list)) {
            System.out.println("  " + title);
        }
        Bitmap screen = AppRun.settle(activity);
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }
}
