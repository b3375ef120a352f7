/*
 * Watches touches on a RecyclerView through a GestureDetector built with TouchGestureListener.
 * When the detector returns true for an event that lies over a row, the row's adapter position
 * goes to a new ListItemClickRouter for the handler.
 */
package recycler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.sikhworld.ListItemClickRouter;
import com.telretix.sikhworld.ListItemHandler;
import com.telretix.sikhworld.TouchGestureListener;

/** Routes a tap on a RecyclerView row to the handler's openItem(position). */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector detector;
    public final ListItemHandler handler;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ListItemHandler handler) {
        this.handler = handler;
        this.detector = new GestureDetector(context, new TouchGestureListener(recyclerView, handler));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && handler != null && detector.onTouchEvent(e)) {
            new ListItemClickRouter(handler).openItem(rv.getChildAdapterPosition(child));
        }
        // Returning false never claims the touch stream, so rows and scrolling still receive every
        // event. For the same reason, the empty onTouchEvent below is not called for these
        // gestures.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
