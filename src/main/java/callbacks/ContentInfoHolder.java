/*
 * Page provider for a page-curl view that lays a fragment's text out into bitmap pages. The first
 * updatePage call paginates the text, fills baniList and pageMap, and may jump to a saved
 * sub-page. Every call then draws one page, with the fragment's font, theme and size settings, and
 * records that page's stats on the fragment.
 */
package callbacks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import com.telretix.sikhworld.TextPaginator;
import com.telretix.sikhworld.curl.CurlPage;
import com.telretix.sikhworld.model.clsPageStats;

import app.wrapper2.ObjectWrapper;
import curl.PageProvider;
import ui.bani.BaniCurlFragment;
import ui.bani.ProgressDialogTask;

/**
 * Kind 11: the page provider of BaniCurlFragment. Splits the fragment's part (position) of the
 * bani into pages on first use, opens at the saved sub-page and records which page is shown.
 */
public final class ContentInfoHolder implements PageProvider {
    public final int kind;
    public final Object target;

    public ContentInfoHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns at least 1, so the curl view asks for a first page even while baniList is still
     * empty, and that first request triggers pagination.
     */
    @Override
    public int getPageCount() {
        BaniCurlFragment fragment = (BaniCurlFragment) target;
        return Math.max(fragment.baniList.size(), 1);
    }

    @Override
    public void updatePage(CurlPage page, int width, int height, int index) {
        BaniCurlFragment fragment = (BaniCurlFragment) target;
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTypeface(fragment.typeface);
        paint.setFakeBoldText(fragment.boldText);
        paint.setColor(fragment.darkTheme ? Color.WHITE : Color.BLACK);
        // textSize is in sp, so it is converted to pixels with the screen's display metrics before
        // the text is measured.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fragment.textSize,
                fragment.getResources().getDisplayMetrics()));
        // Pagination runs only while pageLayout is null, so it happens once per fragment.
        // ProgressDialogTask runs with kind 0 before it and kind 1 after it.
        if (fragment.pageLayout == null) {
            new ProgressDialogTask(this, 0).run();
            // Pages are laid out 70 pixels shorter than the bitmap height.
            fragment.pageLayout = new TextPaginator(width, height - 70);
            String text = new ObjectWrapper(fragment.bani.Tag).getItemText(fragment.bani.Language, fragment.position);
            // Line breaks and tabs are stripped before each <br /> becomes a newline; the other
            // order would strip the newlines just added.
            fragment.pageLayout.paginate(text.replaceAll("(\\r|\\n|\\t)", "").replace("<br />", "\n"), paint);
            fragment.baniList.addAll(fragment.pageLayout.buildPages());
            for (int i = 0; i < fragment.baniList.size(); i++) {
                // Each page records its part and sub-page, both 1-based; position 2 at list index
                // 0 gives page 3, sub-page 1.
                clsPageStats stats = new clsPageStats();
                stats.page = fragment.position + 1;
                stats.subpage = i + 1;
                fragment.pageMap.put(i, stats);
            }
            new ProgressDialogTask(this, 1).run();
            // Only a saved sub-page from 1 up to the last index counts. It is reset to 0, so later
            // calls do not jump again.
            if (fragment.subPage > 0 && fragment.subPage < fragment.baniList.size()) {
                index = fragment.subPage;
                fragment.subPage = 0;
                fragment.curlView.setCurrentIndex(index);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Dark theme draws black, otherwise a cream background if enabled, else white.
        canvas.drawColor(fragment.darkTheme ? Color.BLACK : (fragment.showBackground ? Color.rgb(250, 240, 210) : Color.WHITE));
        // An index past the list, as with an empty list, gives a blank page and leaves
        // subPageStats unchanged.
        if (index < fragment.baniList.size()) {
            new StaticLayout(fragment.baniList.get(index).toString().trim(), paint, width,
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true).draw(canvas);
            fragment.subPageStats = (clsPageStats) fragment.pageMap.get(index);
        }
        page.setTexture(bitmap, CurlPage.SIDE_FRONT);
        page.setColor(Color.rgb(180, 180, 180), CurlPage.SIDE_BACK);
    }
}
