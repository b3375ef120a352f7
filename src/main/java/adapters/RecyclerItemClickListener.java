/*
 * Watches touches on a RecyclerView and, when a single tap lands on a row, opens that row's
 * adapter position through a new ListItemClickRouter built on the handler. The recyclerView
 * argument is not kept.
 */
package adapters;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.sikhworld.ListItemClickRouter;
import com.telretix.sikhworld.ListItemHandler;

/**
 * Turns a tap on a RecyclerView row into the handler's ListItemClickRouter.openItem(position).
 */
public final class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {
    public final ListItemHandler handler;
    public final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, ListItemHandler handler) {
        this.handler = handler;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report true only at the up event of a single
                // tap, so drags and long presses open nothing.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // A row with no adapter position gives RecyclerView.NO_POSITION, which is passed on as
            // is.
            new ListItemClickRouter(handler).openItem(view.getChildAdapterPosition(child));
        }
        // The listener never claims the event, so scrolling and the rows' own clicks still work.
        return false;
    }
}
