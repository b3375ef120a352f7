/*
 * Binds a list of QuoteTemplate objects to rows inflated from list_item_quote. The Gurmukhi text
 * goes into the title view with the shared typeface, and the English text goes into the text view
 * below it. The caller assigns typeface and items directly, and each element of the raw List is
 * cast when its row is bound.
 */
package recycler;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.QuoteTemplate;

import java.util.List;

/** Rows of quotes: Gurmukhi text in the Gurblipi typeface, English below. */
public class QuotesAdapter extends RecyclerView.Adapter<QuotesAdapter.Holder> {
    public Typeface typeface;
    public List items;

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title, text;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            text = view.findViewById(R.id.text);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        QuoteTemplate quote = (QuoteTemplate) items.get(position);
        holder.title.setTypeface(typeface);
        holder.title.setText(quote.GurmukhiText);
        holder.text.setText(quote.EnglishText);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before its items are set.
        return items == null ? 0 : items.size();
    }
}
