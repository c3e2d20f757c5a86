/*
 * Lists the liked messages that are not deleted, from every category, with the base screen's row
 * actions.
 */
package c;

import android.content.ContentValues;

import java.util.ArrayList;

/** The list screen over the favourites. */
public class MsmsFavActivity extends MainActivity_Explain_2 {

    @Override
    protected ArrayList<ContentValues> loadMessages() {
        return dataSource.getMessages(this, "liked = 1 AND deleted = 0");
    }
}
