// Stand-in for the QuickAction popup (net.londatiga.android, not served): a PopupWindow with one row per item.
package net.londatiga.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QuickAction {
    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final List<ActionItem> items = new ArrayList<>();
    private final LinearLayout rows;
    private final PopupWindow window;
    private OnActionItemClickListener itemClickListener;
    private OnDismissListener dismissListener;
    private boolean didAction;

    public QuickAction(Context context) {
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        window = new PopupWindow(rows, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // As in the library: the dismiss listener hears only a dismissal that no item click caused.
        window.setOnDismissListener(() -> {
            if (!didAction && dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public void addActionItem(ActionItem item) {
        final int pos = items.size();
        items.add(item);
        TextView row = new TextView(rows.getContext());
        row.setText(item.title);
        row.setTextColor(Color.BLACK);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        row.setCompoundDrawablePadding(16);
        row.setPadding(24, 16, 24, 16);
        row.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(this, pos, item.actionId);
            }
            if (!item.sticky) {
                didAction = true;
                window.dismiss();
            }
        });
        rows.addView(row);
    }

    public ActionItem getActionItem(int index) {
        return items.get(index);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Always drops the popup below the anchor, with no arrow or animation, unlike the QuickAction
     * library, whose show places it above or below by the room on screen and points an arrow at
     * the anchor.
     */
    public void show(View anchor) {
        didAction = false;
        window.showAsDropDown(anchor);
    }
}
