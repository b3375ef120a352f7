/*
 * Shows a list of HukumnamaClass items as rows inflated from list_item_quote. Each row puts the
 * item's Title in one TextView, with its GurdwaraImage resource drawn to the left. The list is
 * kept as given, so the count and binding follow whatever it holds at the time.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.sikhworld.R;
import com.telretix.sikhworld.model.HukumnamaClass;

import java.util.List;

/** Rows of the Hukumnama hub: title with the Gurdwara image beside it. */
public class HukumnamaHubAdapter extends RecyclerView.Adapter<HukumnamaHubAdapter.Holder> {
    public List<HukumnamaClass> items;

    public HukumnamaHubAdapter(List<HukumnamaClass> items) {
        this.items = items;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View view) {
            super(view);
            // The title view is looked up once per inflated row and reused on every rebind.
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        HukumnamaClass item = items.get(position);
        holder.title.setText(item.Title);
        // Zeros leave the top, right and bottom without a drawable.
        holder.title.setCompoundDrawablesWithIntrinsicBounds(item.GurdwaraImage, 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
