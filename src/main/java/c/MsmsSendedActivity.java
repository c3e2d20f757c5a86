package c;

import android.content.ContentValues;

import java.util.ArrayList;

/** The list screen over the sent messages. */
public class MsmsSendedActivity extends MainActivity_Explain_2 {

    @Override
    protected ArrayList<ContentValues> loadMessages() {
        return dataSource.getMessages(this, "sended = 1 AND deleted = 0");
    }
}
