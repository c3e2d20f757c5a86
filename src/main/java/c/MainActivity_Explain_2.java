/*
 * Lists mysms rows and lets each one toggle its liked or deleted flag, or send or share its text
 * and mark it sent or shared. Subclasses change the query in loadMessages, and some show the input
 * bar and override onInput. Every change calls showMessages, which reloads the whole list from the
 * database and redraws it, so the rows always show the flags just written. The adapter reads the
 * messages field directly, which only showMessages fills.
 */
package c;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sms.allsubject.R;

import java.util.ArrayList;

import app.util.DataSource;

/**
 * The messages of one category (the extras id and title), each with its actions: favourite, send
 * as SMS, share, delete. The favourites, deleted, sent, shared, search and add screens are this
 * screen over other rows.
 */
public class MainActivity_Explain_2 extends AppCompatActivity {

    final DataSource dataSource = new DataSource();
    /**
     * Filled in place by showMessages, so the adapter keeps reading the same list object.
     */
    private final ArrayList<ContentValues> messages = new ArrayList<>();
    private RecyclerView recyclerView;
    EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain);
        ((TextView) findViewById(R.id.explain_title)).setText(getIntent().getStringExtra("title"));
        input = findViewById(R.id.input);
        recyclerView = findViewById(R.id.rvSms);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SmsAdapter());
        // Must come after setAdapter, because showMessages calls notifyDataSetChanged on that
        // adapter.
        showMessages();
    }

    /** The rows that this screen lists. */
    protected ArrayList<ContentValues> loadMessages() {
        // With no id extra the query reads category 0. Deleted rows are left out, and the id is
        // bound as a ? argument.
        return dataSource.getMessages(this, "cat_id = ? AND deleted = 0", String.valueOf(getIntent().getIntExtra("id", 0)));
    }

    void showMessages() {
        messages.clear();
        messages.addAll(loadMessages());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** Shows the text field with a button that hands its text to onInput. */
    void showInput(int buttonText) {
        findViewById(R.id.input_bar).setVisibility(View.VISIBLE);
        Button button = findViewById(R.id.input_button);
        button.setText(buttonText);
        // The text is trimmed first, so input of only spaces reaches onInput as "".
        button.setOnClickListener(v -> onInput(input.getText().toString().trim()));
    }

    /**
     * Empty here. Subclasses that show the input bar override it.
     */
    void onInput(String text) {
    }

    /**
     * The flag is set only if startActivity returns without ActivityNotFoundException, so with no
     * app to take the intent sended or shared stays 0. The list reloads either way.
     */
    private void start(Intent intent, long id, String flag) {
        try {
            startActivity(intent);
            dataSource.setFlag(this, id, flag, 1);
        } catch (ActivityNotFoundException ignored) {
        }
        showMessages();
    }

    class SmsAdapter extends RecyclerView.Adapter<SmsAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final TextView text;
            final CheckBox favourite;
            final Button send, share, delete;

            Holder(View view) {
                super(view);
                text = view.findViewById(R.id.sms_text);
                favourite = view.findViewById(R.id.sms_favourite);
                send = view.findViewById(R.id.sms_send);
                share = view.findViewById(R.id.sms_share);
                delete = view.findViewById(R.id.sms_delete);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sms, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ContentValues message = messages.get(position);
            final long id = message.getAsLong("_id");
            final String text = message.getAsString("matn");
            // Only a query that includes deleted rows, as on the deleted screen, shows this as
            // true. There the button reads restore and clears the flag.
            final boolean deleted = message.getAsInteger(DataSource.DELETED) == 1;
            holder.text.setText(text);
            holder.favourite.setChecked(message.getAsInteger(DataSource.LIKED) == 1);
            holder.favourite.setOnClickListener(v -> {
                // The checkbox has already toggled when the listener runs, so isChecked is the new
                // state: unchecked to checked writes liked = 1.
                dataSource.setFlag(MainActivity_Explain_2.this, id, DataSource.LIKED, holder.favourite.isChecked() ? 1 : 0);
                showMessages();
            });
            // An SMS compose intent with no number and the text as sms_body. start marks the row
            // sended.
            holder.send.setOnClickListener(v -> start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text), id, DataSource.SENDED));
            // The plain-text send is wrapped in a chooser, so the message is the inner intent's
            // EXTRA_TEXT.
            holder.share.setOnClickListener(v -> start(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, text), getString(R.string.share)), id, DataSource.SHARED));
            holder.delete.setText(deleted ? R.string.restore : R.string.delete);
            holder.delete.setOnClickListener(v -> {
                // Toggles the flag: 0 to 1 hides the row from every list except the deleted one,
                // and 1 to 0 brings it back.
                dataSource.setFlag(MainActivity_Explain_2.this, id, DataSource.DELETED, deleted ? 0 : 1);
                showMessages();
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
