/*
 * Draws each entry of the activity's pageList as the front texture of a curl page, using the
 * reader settings the activity holds (typeface, bold, dark theme, background tint, text size).
 * After a page is drawn, its stats entry sets the action bar title. On the last page of the
 * current Ang it moves currentAng forward, saves it and restarts loader 0 so more pages are
 * appended. The owner must be a SggsCurlActivity, and kind is stored but not read here.
 */
package adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.loader.app.LoaderManager;

import com.telretix.sikhworld.curl.CurlPage;
import com.telretix.sikhworld.model.clsPageStats;
import com.telretix.sikhworld.sggs.SggsCurlActivity;

import curl.PageProvider;

/**
 * Kind 18: the page provider of SggsCurlActivity. Paints its pageList with the reader settings and
 * asks for the next Ang when the last page is shown.
 */
public final class AdapterHolder implements PageProvider {
    public final int kind;
    public final Object owner;

    public AdapterHolder(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int getPageCount() {
        return ((SggsCurlActivity) owner).pageList.size();
    }

    @Override
    public void updatePage(CurlPage page, int width, int height, int index) {
        SggsCurlActivity activity = (SggsCurlActivity) owner;
        // An index past the list leaves the page untouched, with no texture set.
        if (index >= activity.pageList.size()) {
            return;
        }
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTypeface(activity.gurbaniTypeface);
        paint.setFakeBoldText(activity.boldText);
        paint.setColor(activity.darkTheme ? Color.WHITE : Color.BLACK);
        // textSize is taken as sp and scaled by the display metrics, so 18 sp at a scaled density
        // of 2.0 gives 36 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, activity.textSize,
                activity.getResources().getDisplayMetrics()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(activity.darkTheme ? Color.BLACK : (activity.showBackground ? Color.rgb(250, 240, 210) : Color.WHITE));
        // Text wraps to the full bitmap width, centred, with no extra line spacing.
        new StaticLayout(activity.pageList.get(index).toString().trim(), paint, width,
                Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true).draw(canvas);
        page.setTexture(bitmap, CurlPage.SIDE_FRONT);
        page.setColor(Color.rgb(180, 180, 180), CurlPage.SIDE_BACK);

        // Stats are keyed one above the page index, so page 0 reads key 1.
        clsPageStats stats = (clsPageStats) activity.pageStats.get(index + 1);
        // Without stats, the title update and the next-Ang fetch are both skipped.
        if (stats == null) {
            return;
        }
        activity.actionBar.setTitle("Ang " + stats.ang);
        // the last page of the newest Ang: fetch the next one and append its pages
        if (index == activity.pageList.size() - 1 && stats.ang == activity.currentAng && activity.currentAng < 1430) {
            // The pre-increment makes both fields hold the new Ang, so the last page of Ang 12
            // sets both to 13. The 1430 check above stops it there.
            activity.targetAng = ++activity.currentAng;
            activity.saveTargetAng();
            // The activity acts as the loader callbacks, and forceLoad starts the restarted load
            // at once.
            LoaderManager.getInstance(activity).restartLoader(0, null, activity).forceLoad();
        }
    }
}
