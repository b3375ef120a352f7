package com.telretix.sikhworld;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;

import java.util.ArrayList;

/**
 * Helper to layout paragraphs by adding words to the current line at the current cursor position until
 * they do not fit, in which case they're put on a new line. Once a line does not fit on the page, it is
 * put on the next page. Once the last paragraph has been laid out, the text page and line buffers are
 * combined to form the remaining pages. Newlines end the current line.
 */
public final class TextPaginator {

	/**
	 * Finished pages. The page and line under construction stay in page and line until buildPages.
	 */
	public final ArrayList pages; 
	public final int maxWidth;
	public final int maxHeight;
    public int lineHeight;
    public int lineWidth;
    public int usedHeight;
    public int fontHeight;

    public SpannableStringBuilder line = new SpannableStringBuilder();
    public SpannableStringBuilder page = new SpannableStringBuilder();

	public TextPaginator(int maxWidth, int maxHeight) {
		this.pages = new ArrayList();
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	/**
	 * The line-breaking logic. Just add each new word to the current line,
	 * and if it doesn't fit -- move it to the new line. If the new line is full -- move it
	 * to the new page.
	 */
	public final void paginate(final String text, final TextPaint paint) {
		// Line height is the paint's recommended line spacing, rounded up to whole pixels.
		this.fontHeight = (int) Math.ceil(paint.getFontMetrics(null));
		// The -1 limit keeps trailing empty strings, so "a\n" gives ["a", ""] and a trailing
		// newline still produces an empty last line.
		final String[] paragraphs = text.split("\n", -1);

		// Every paragraph but the last ends in a forced line break; the last one stays in the line
		// buffer for buildPages.
		for (int i = 0; i < paragraphs.length-1; i++) {
			final String paragraph = paragraphs[i];
			layoutParagraph(paragraph, paint);
			line.append("\n");

			// The page is flushed before the line is added, so a line that would overflow starts
			// the next page.
			flushPage();

	        int nextLineHeight = this.fontHeight;
	        page.append(line);
	        this.usedHeight += this.lineHeight;
            this.line = new SpannableStringBuilder();
            this.lineHeight = nextLineHeight;
            this.lineWidth = 0;
		}
		final String paragraph = paragraphs[paragraphs.length-1];
		layoutParagraph(paragraph, paint);
	}
	

    public final void layoutParagraph(String paragraph, TextPaint paint) {
		// Every word but the last keeps its trailing space, so widths include the gaps.
		String[] words = paragraph.split(" ", -1);
		for (int i = 0; i < words.length-1; i++) {
			String word = words[i] + " ";
			layoutWord(word, paint);
		}
		String word = words[words.length-1];
		layoutWord(word, paint);
	}

    public final void layoutWord(String word, TextPaint paint) {
		int wordWidth = (int) Math.ceil(paint.measureText(word));
		// check if the word won't fit on a line
		if (this.line.length() > 0 && this.lineWidth+wordWidth >= this.maxWidth) {
			flushPage();
			
	        int nextLineHeight = this.fontHeight;
	        page.append(line);
		       
	        this.usedHeight += this.lineHeight;
            this.line = new SpannableStringBuilder();
            this.lineHeight = nextLineHeight;
	        this.lineWidth = 0;
		}
		this.lineHeight = Math.max(this.lineHeight, this.fontHeight);
		this.line.append(word);
		this.lineWidth += wordWidth;
	}
    
    public final void flushPage() {
		// After a flush, usedHeight is 0 and the caller adds the pending line as the first height
		// on the new page.
		if (this.usedHeight+this.lineHeight > this.maxHeight) {
			this.pages.add(page);
			this.page = new SpannableStringBuilder();
			this.usedHeight = 0;
		}
	}
    
	public final ArrayList buildPages() {
		// Works on copies, so calling this does not change the paginator's state. The final page
		// is always added, even when empty.
		final ArrayList pages = new ArrayList(this.pages);

		SpannableStringBuilder pm = new SpannableStringBuilder(this.page);

		if (this.usedHeight+this.lineHeight > this.maxHeight) {
			pages.add(pm);
			pm = new SpannableStringBuilder();
		}
		pm.append(this.line);
		pages.add(pm);
		return pages;
	}
}
