/*
 * Shows each QuoteCategoryTemplate's CategoryName in the title view of a list_item_quote row. The
 * caller assigns the items list after construction.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.QuoteCategoryTemplate;

import java.util.List;

/** Rows of quote categories (their names). */
public class QuotesCategoryAdapter extends RecyclerView.Adapter<QuotesCategoryAdapter.Holder> {
    public List items;

    public QuotesCategoryAdapter(int kind) {
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each element of items must be a QuoteCategoryTemplate; any other type fails this cast
        // when the row is bound.
        holder.title.setText(((QuoteCategoryTemplate) items.get(position)).CategoryName);
    }

    @Override
    public int getItemCount() {
        // A null items list gives zero rows, so no row is bound before a list has been assigned.
        return items == null ? 0 : items.size();
    }
}
