/*
 * Feeds the page-curl view with bitmaps of bani text, keeping all shared state in fields of the
 * owning activity. On its first render it splits the bani into pages once and stores them in the
 * activity's page list. getPageCount and updatePage then read that list, and updatePage puts one
 * page per view in portrait or two per view in landscape. onSizeChanged sets the pages-per-view
 * count that getPageCount divides by, so it must run before the count is trusted. On a fresh
 * pagination, a reading position saved when the reader was left is looked up, used once and
 * cleared.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Shader.TileMode;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import com.telretix.sikhworld.curl.CurlPage;
import com.telretix.sikhworld.curl.CurlView;

import curl.PageProvider;
import curl.SizeChangedObserver;
import app.version.ObjectWrapper;

/**
 * Bitmap provider.
 */
public final class CurlPageProvider implements PageProvider, SizeChangedObserver {

	/**
	 * Owner of every piece of shared state used here: the page list, the paginator, the curl view,
	 * the display settings and the pages-per-view count.
	 */
	public final CurlActivity activity;

	public CurlPageProvider(CurlActivity activity) {
		this.activity = activity;
	}

	/**
	 * currentPage holds pages per view, 1 or 2 as set by onSizeChanged. For 7 pages in landscape,
	 * 7 % 2 is 1, so the count is 7 / 2 + 1 = 4 spreads; in portrait it is 7. An empty list still
	 * reports one page, so the view requests index 0, and that request runs the pagination in
	 * renderPage.
	 */
	@Override
	public int getPageCount() {
		if (this.activity.pageList.size() == 0) {
			return 1;
		} else if (this.activity.currentPage == 2
				&& (this.activity.pageList.size() % 2) != 0) {
			return (this.activity.pageList.size() / this.activity.currentPage) + 1;
		} else {
			return this.activity.pageList.size() / this.activity.currentPage;
		}
	}

    // Bitmap provider.
	@Override
	public void updatePage(CurlPage page, int width,
			int height, int index) {
		DisplayMetrics dm = new DisplayMetrics();
		Display display = this.activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		// In landscape the view index counts spreads, so index 3 renders pages 6 and 7. The back
		// page is mirrored with a -1 horizontal scale so it reads the right way round on the
		// curled side. When the back is null because the index is past the last page, as for an
		// odd page count, the back is filled with gray instead.
		if (dm.widthPixels > dm.heightPixels) {
			// case landscape orientation
			System.out.println("case landscape orientation...");

			index = index * 2;
			Bitmap front =  renderPage(width, height, index);
			Bitmap back  =  renderPage(width, height, index + 1);

			page.setTexture(front, CurlPage.SIDE_FRONT);
			if (back != null) {
				Matrix m = new Matrix();
				m.preScale(-1, 1);
				Bitmap mirroredBitmap = Bitmap.createBitmap(back, 0, 0,
						back.getWidth(), back.getHeight(), m, false);
				page.setTexture(mirroredBitmap, CurlPage.SIDE_BACK);
			} else {
				page.setColor(Color.rgb(180, 180, 180), CurlPage.SIDE_BACK);
			}
		} else {

			System.out.println("case portrait orientation..."); // case portrait orientation
			// In portrait one page is rendered, and its image is reused for the back side unless
			// night mode is on.
			Bitmap front = renderPage(width, height, index);
			page.setTexture(front, CurlPage.SIDE_FRONT);
			if (!this.activity.nightMode) {
				page.setTexture(front, CurlPage.SIDE_BACK);
			}
			page.setColor(Color.rgb(180, 180, 180), CurlPage.SIDE_BACK);
		}

	}

    /**
     * Rendering the page here.
     */
	public Bitmap renderPage(int width, int height, int pageIndex) {
		Context context = this.activity;

		// Text Size
		Resources r = context.getResources();

		// Prepare paint
		TextPaint textPaint = new TextPaint();
		if (this.activity.nightMode) {
			textPaint.setColor(Color.WHITE);
		} else {
			textPaint.setColor(Color.BLACK);
		}
		if (this.activity.boldText) {
			textPaint.setFakeBoldText(true);
		}
		textPaint.setAntiAlias(true);
		textPaint.setSubpixelText(true);

		// activity.textSize is in scaled pixels and is converted to device pixels, so the
		// paginator measures with the size that is actually drawn.
		textPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, this.activity.textSize,
				this.activity.getResources().getDisplayMetrics()));

		// custom typeface
		if (this.activity.typeface != null) {
			textPaint.setTypeface(this.activity.typeface);
		}

		// Splitting page start
		if (this.activity.pageProvider == null) {
			// Pagination runs only while pageProvider is null, so every later call reuses the
			// stored page list. The 70 pixels taken off the height leave room for the footer that
			// is drawn near the bottom edge.
			this.activity.pageProvider = new TextPaginator(width, height - 70);

			String bt = "";
			try {
				app.wrapper2.ObjectWrapper w = new app.wrapper2.ObjectWrapper(
						activity.bani.Tag);

				activity.getSupportActionBar().setTitle(
						activity.bani.Tag);
				// Source line breaks are removed and <br/> tags become newlines. With pauri
				// spacing every tag is kept, so "a<br/><br/>b" becomes "a\n\nb"; without it the
				// doubled tag collapses to "a\nb".
				String body = w.getBody(this.activity.bani.Language);
				if (this.activity.linePauriSpacing) {
					bt = body.replaceAll("(\\r|\\n|\\t)", "")
							.replace("<br />", "<br/>").replace("<br/>", "\n");
				} else {
					bt = body.replaceAll("(\\r|\\n|\\t)", "")
							.replace("<br />", "<br/>")
							.replace("<br/> <br/>", "\n ")
							.replace("<br/><br/>", "\n").replace("<br/>", "\n");
				}
			} catch (Exception e) {
				// On any failure bt stays empty, so only the title line is paginated.
				e.printStackTrace();

			}

			String Title = this.activity.bani.Title;
			String BaniText = Title + "\n" + bt;
			this.activity.pageProvider.paginate(BaniText, textPaint);
			this.activity.pageList = this.activity.pageProvider.buildPages();

			if (this.activity.pageList.size() > 0) {
				String baniname = this.activity.bani.Tag;
				String baniLine;

				// Restore the page saved for this bani
				this.activity.prefsEditor = new ObjectWrapper(15, this.activity);

				SharedPreferences myprefs = this.activity.getSharedPreferences(
						baniname, Context.MODE_PRIVATE);

				// A snippet is stored under the bani tag, in a preferences file of the same name,
				// when the reader is closed. The first page containing it becomes the current
				// page, and pageIndex is switched so this call renders that page. The value is
				// then overwritten with "" so the position is restored only once.
				baniLine = myprefs.getString(baniname, "");

				if (!baniLine.equals("")) {

					for (int pos = 0; pos < this.activity.pageList.size(); pos++) {
						String pageline = this.activity.pageList.get(pos)
								.toString();
						if (pageline.contains(baniLine)) {
							this.activity.curlView.setCurrentIndex(pos);
							pageIndex = pos;
							break; // breaks the "for" loop
						}
					}

				}
				SharedPreferences.Editor editor = ((Activity) this.activity.prefsEditor.target)
						.getSharedPreferences(baniname, Context.MODE_PRIVATE)
						.edit();
				editor.putString(baniname, "");
				editor.commit();
			}
		}
		// Splitting page end

		if (this.activity.pageList.size() > pageIndex) {
			String bani = this.activity.pageList.get(pageIndex).toString()
					.trim();
			// Remove a leading new line character
			if (bani.trim().startsWith("\n")) {
				bani = bani.trim().substring(2);
			}

			textPaint.setAntiAlias(true);
			StaticLayout textLayout = new StaticLayout(bani, textPaint, width,
					Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);

			// Night mode paints black, day mode paints white, and day mode can add a tiled pattern
			// on API 29 and above when showBackground is set.
			Bitmap b = Bitmap
					.createBitmap(width, height, Bitmap.Config.ARGB_4444);
			Canvas c = new Canvas(b);
			if (this.activity.nightMode) {
				c.drawColor(Color.BLACK);
			} else {
				c.drawColor(Color.WHITE);
				// Background image...
				if (this.activity.showBackground) {
					// Set the paint with a bitmap shader.
					// The pattern background is only applied on API 29 or higher.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
						Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
						paint.setStyle(Paint.Style.FILL_AND_STROKE);
						paint.setAntiAlias(true);
						final Bitmap bmp = BitmapFactory.decodeResource(
								this.activity.getApplicationContext().getResources(),
								R.drawable.pattern7);
						BitmapShader fillBMPshader = new BitmapShader(bmp, TileMode.REPEAT, TileMode.REPEAT);
						paint.setShader(fillBMPshader);

						if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
							c.drawRect(0, 0, width, height, paint);
						}
					}
				}
			}

			// Draw page number
			TextPaint arrayNumPaint = new TextPaint();
			arrayNumPaint.setAntiAlias(true);
			arrayNumPaint.setSubpixelText(true);
			arrayNumPaint.setTextSize(r
					.getDimensionPixelSize(R.dimen.FontSizeExtraSmall));
			if (this.activity.nightMode) {
				arrayNumPaint.setColor(Color.WHITE);
			}
			arrayNumPaint.setTextAlign(Align.RIGHT);

			// Paint the page number here with bottom & right align
			int ArrayNumer = pageIndex + 1;
			String pageNumber = ArrayNumer + "/"
					+ this.activity.pageList.size() + "  ";

			c.drawText(pageNumber, width, height - 10, arrayNumPaint);

            // Title on the left side
			arrayNumPaint.setTextAlign(Align.LEFT);

			// custom typeface
			if (this.activity.typeface != null) {
				arrayNumPaint.setTypeface(this.activity.typeface);
			}

			// Title at the bottom
			c.drawText("  " + this.activity.bani.Title, 0, height - 10, arrayNumPaint);
			// Text draw
			textLayout.draw(c);

			return b;
		}
		return null;
	}

	@Override
	public void onSizeChanged(int width, int height) {
		// Wider than tall switches to two pages per view with thin margins and sets currentPage to
		// 2 for getPageCount; otherwise one page per view is used with no margins.
		if (width > height) {
			this.activity.curlView.setViewMode(CurlView.SHOW_TWO_PAGES);
			this.activity.curlView.setMargins(0.01f, 0.01f, 0.01f, 0.01f);
			this.activity.currentPage = 2;
		} else {
			this.activity.curlView.setViewMode(CurlView.SHOW_ONE_PAGE);
			this.activity.curlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
			this.activity.currentPage = 1;
		}
	}
}
