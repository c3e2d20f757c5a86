/*
 * Shows the input bar with an add button, saves non-empty text as a new message with ready = 1,
 * and lists those not deleted.
 */
package c;

import android.content.ContentValues;
import android.os.Bundle;

import com.sms.allsubject.R;

import java.util.ArrayList;

/** Adds the user's own messages, and lists them. */
public class MsmsMyAddActivity extends MainActivity_Explain_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInput(R.string.add);
    }

    @Override
    protected ArrayList<ContentValues> loadMessages() {
        return dataSource.getMessages(this, "ready = 1 AND deleted = 0");
    }

    @Override
    void onInput(String text) {
        // Blank or space-only input is dropped, since the base trims it. The field is cleared only
        // after a save.
        if (!text.isEmpty()) {
            dataSource.addMessage(this, text);
            input.setText("");
            showMessages();
        }
    }
}
