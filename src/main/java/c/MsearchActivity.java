/*
 * Searches with the input bar: each tap stores the trimmed text and reloads the rows whose matn
 * contains it, leaving out deleted ones.
 */
package c;

import android.content.ContentValues;
import android.os.Bundle;

import com.sms.allsubject.R;

import java.util.ArrayList;

/** Searches the text of every message that is not deleted. */
public class MsearchActivity extends MainActivity_Explain_2 {

    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInput(R.string.search);
    }

    @Override
    protected ArrayList<ContentValues> loadMessages() {
        // An empty query lists nothing, not everything. This also covers the first showMessages in
        // the base onCreate, before any text has been entered.
        if (query.isEmpty()) {
            return new ArrayList<>();
        }
        return dataSource.getMessages(this, "deleted = 0 AND matn LIKE ?", "%" + query + "%");
    }

    @Override
    void onInput(String text) {
        query = text;
        showMessages();
    }
}
