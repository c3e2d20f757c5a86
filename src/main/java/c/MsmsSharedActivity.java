package c;

import android.content.ContentValues;

import java.util.ArrayList;

/** The list screen over the shared messages. */
public class MsmsSharedActivity extends MainActivity_Explain_2 {

    @Override
    protected ArrayList<ContentValues> loadMessages() {
        return dataSource.getMessages(this, "shared = 1 AND deleted = 0");
    }
}
