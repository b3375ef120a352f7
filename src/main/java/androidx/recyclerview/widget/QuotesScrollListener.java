package androidx.recyclerview.widget;

import com.telretix.sikhworld.QuotesListActivity;

/** Endless scroll of the quotes list: scrolling down to the end asks for the next page. */
public final class QuotesScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public QuotesScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            ((QuotesListActivity) owner).loadNextPage();
        }
    }
}
