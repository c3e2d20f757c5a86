/*
 * Shows ListItem rows as TextViews inflated from list_item_category and reports a tap to the
 * listener with the item's id, img, interest and title. setItems copies the given list into the
 * adapter's own list and redraws every row, so later changes to the caller's list show only after
 * another setItems call.
 */
package c;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sms.allsubject.R;

import java.util.ArrayList;

/** The category list: a row per item showing its title. */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(int id, int img, int interest, String title);
    }

    private final Context context;
    private final OnCategoryClickListener listener;
    private final ArrayList<ListItem> items = new ArrayList<>();

    public CategoryAdapter(Context context, OnCategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setItems(ArrayList<ListItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the layout's root to be a TextView, and Holder keeps that view as its
        // title.
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.list_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ListItem item = items.get(position);
        holder.title.setText(item.title);
        // The lambda captures this position's item, so a recycled holder gets a new listener on
        // each bind.
        holder.title.setOnClickListener(v -> listener.onCategoryClick(item.id, item.img, item.interest, item.title));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
