package c;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the app's screens in Robolectric as a user meets them: AsyncTasks inline, frames drawn. */
final class AppRun {

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(activity);
        return activity;
    }

    static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** Runs what is posted and draws a frame, so lists lay out and the drawer settles. */
    static Bitmap settle(Activity activity) {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
        shadowOf(getMainLooper()).idle();
        return bitmap;
    }

    /** Each row that the list's adapter holds, made and bound as the list makes them. */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The first text of each row of the list. */
    static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(texts(row).get(0));
        }
        return texts;
    }

    /** The row of the list whose first text is text. */
    static View row(RecyclerView list, String text) {
        return rows(list).get(rowTexts(list).indexOf(text));
    }

    /** The texts of the TextViews under view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
