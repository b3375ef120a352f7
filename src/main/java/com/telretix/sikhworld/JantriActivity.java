/*
 * Lists the Jantri months as tappable text rows. onCreate reads the months with
 * SqliteHelper.getJantri, falling back to ListItemHandler 3 when that list is empty. Each month
 * becomes one TextView holding its title and then one line per important date, gurupurab and
 * historic date. Each view is tagged with the month's 1-based position for ActionClickListener.
 */
package com.telretix.sikhworld;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.model.JantriItem;
import com.telretix.sikhworld.model.JantriMonth;
import com.telretix.sikhworld.sqlite.SqliteHelper;

import java.util.List;

/**
 * The Jantri (calendar) stored in sikhworld_db by the refresh, else the bundled seed; tapping a
 * month opens its image (ActionClickListener 0).
 */
public class JantriActivity extends AppCompatActivity {
    public List<JantriMonth> months;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Jantri");
        months = new SqliteHelper(this).getJantri();
        if (months.isEmpty()) {
            months = new ListItemHandler(3).loadJantriMonths();
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < months.size(); i++) {
            JantriMonth month = months.get(i);
            StringBuilder text = new StringBuilder(month.Title);
            // List.of rejects null elements, so each month needs all three lists non-null, though
            // they may be empty.
            for (List<JantriItem> items : List.of(month.ImportantDates, month.Gurupurabs, month.HistoricDates)) {
                for (JantriItem item : items) {
                    // Each line is date, two spaces, then title, for example "14 March  Hola
                    // Mohalla".
                    text.append('\n').append(item.Date).append("  ").append(item.Title);
                }
            }
            TextView view = new TextView(this);
            view.setPadding(16, 16, 16, 16);
            view.setText(text);
            view.setTag(i + 1);
            view.setOnClickListener(new ActionClickListener(this, 0));
            layout.addView(view);
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(layout);
        setContentView(scrollView);
    }
}
