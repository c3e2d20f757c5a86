/*
 * Only shows the activity_sources layout, with no logic or state of its own.
 */
package c;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.sms.allsubject.R;

/** Shows where the texts come from. */
public class sources_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sources);
    }
}
