package c;

import android.content.ContentValues;

import java.util.ArrayList;

/** The list screen over the deleted messages. */
public class MsmsDeletedActivity extends MainActivity_Explain_2 {

    @Override
    protected ArrayList<ContentValues> loadMessages() {
        return dataSource.getMessages(this, "deleted = 1");
    }
}
