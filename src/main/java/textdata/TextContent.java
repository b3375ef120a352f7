/*
 * Builds sample text for a bani tag. forTag fills three parts and three pages for each script,
 * each an HTML fragment made of the tag and two lines joined by <br />. It then forms the whole
 * Gurmukhi and Hindi texts by joining the three pages in order. English has a single text, which
 * is reused as its only page, and convert returns its input unchanged.
 */
package textdata;

/**
 * The text of one bani in each script: whole text, parts (sections) and pages (items). The app
 * ships a few pages per bani, written by the project.
 */
public final class TextContent {
    public String gurmukhiText;
    public String[] gurmukhiParts;
    public String hindiText;
    public String[] hindiParts;
    public String englishText;
    public String[] gurmukhiItems;
    public String[] hindiItems;
    public String englishItem;
    public boolean expandLineBreaks;

    public static String convert(String text) {
        return text;
    }

    public static TextContent forTag(String tag) {
        TextContent content = new TextContent();
        content.gurmukhiParts = new String[3];
        content.hindiParts = new String[3];
        content.gurmukhiItems = new String[3];
        content.hindiItems = new String[3];
        for (int i = 0; i < 3; i++) {
            content.gurmukhiParts[i] = tag + " part " + (i + 1) + "<br />line one<br />line two<br />";
            content.hindiParts[i] = tag + " hindi part " + (i + 1) + "<br />line one<br />line two<br />";
            content.gurmukhiItems[i] = tag + " page " + (i + 1) + "<br />line one<br />line two<br />";
            content.hindiItems[i] = tag + " hindi page " + (i + 1) + "<br />line one<br />line two<br />";
        }
        // For example, tag "X" gives "X page 1<br />line one<br />line two<br />X page 2...", so
        // the whole text is exactly the three pages placed end to end.
        content.gurmukhiText = content.gurmukhiItems[0] + content.gurmukhiItems[1] + content.gurmukhiItems[2];
        content.hindiText = content.hindiItems[0] + content.hindiItems[1] + content.hindiItems[2];
        content.englishText = tag + " english text<br />line one<br />line two<br />";
        content.englishItem = content.englishText;
        return content;
    }
}
