/*
 * Wraps a TextContent record and serves its text in the requested language, passing each result
 * through TextContent.convert. A body comes either from one whole text or from joining converted
 * parts, items are read by index, and ranges copy an inclusive slice of parts. Hindi falls back to
 * Gurmukhi data when its own is absent, and getBody writes some fallbacks back into the shared
 * record, so later calls see them. Every reader casts wrappedObject to TextContent, so a wrapper
 * built around any other object fails with ClassCastException on first use.
 */
package app.wrapper2;

import com.telretix.sikhworld.model.LanguageEnum;

import textdata.TextContent;

public final class ObjectWrapper {

  /**
   * Public and mutable; each reader casts it afresh on every call, so replacing it changes what
   * later calls return.
   */
  public Object wrappedObject;

  /** The shipped text of the bani with this tag. */
  public ObjectWrapper(String tag) {
    this.wrappedObject = TextContent.forTag(tag);
  }

  public ObjectWrapper(Object wrappedObject) {
    this.wrappedObject = wrappedObject;
  }

  /**
   * Gurmukhi prefers the whole text over the parts; any language other than Gurmukhi or Hindi gets
   * the converted English text.
   */
  public String getBody(LanguageEnum l) {
    TextContent content = (TextContent) this.wrappedObject;
    if (l == LanguageEnum.Gurmukhi) {
      String text;
      if (content.gurmukhiText != null) {
        text = TextContent.convert(content.gurmukhiText);
      } else if (content.gurmukhiParts != null && content.gurmukhiParts.length != 0) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < content.gurmukhiParts.length; i++) {
          builder.append(TextContent.convert(content.gurmukhiParts[i]));
        }
        text = builder.toString();
      } else {
        // Stores an empty string into the shared record, so later calls take the first branch
        // directly.
        content.gurmukhiText = "";
        text = TextContent.convert(content.gurmukhiText);
      }
      if (text != null) {
        return text;
      }
      String[] parts = content.gurmukhiParts;
      if ((parts == null ? 0 : parts.length) > 0) {
        // Join the raw parts, separated by blank lines
        for (int i = 0; i < (content.gurmukhiParts == null ? 0 : content.gurmukhiParts.length); i++) {
          text = text + content.gurmukhiParts[i] + "<BR /><BR />";
        }
        return text;
      }
      return "";
    } else if (l == LanguageEnum.Hindi) {
      // An empty string counts as missing here, unlike the Gurmukhi branch, which accepts "" as
      // text.
      if (content.hindiText == null || content.hindiText.equals("")) {
        if (content.hindiParts != null && content.hindiParts.length != 0) {
          StringBuilder builder = new StringBuilder();
          for (int i = 0; i < content.hindiParts.length; i++) {
            builder.append(TextContent.convert(content.hindiParts[i]));
          }
          return builder.toString();
        }
        // No Hindi text available, fall back to the Gurmukhi text
        content.hindiText = content.gurmukhiText;
      }
      // The Gurmukhi fallback was saved into hindiText, so it persists across calls; with
      // expandLineBreaks set, each "<br />" becomes two, leaving a blank line between lines.
      String text = TextContent.convert(content.hindiText);
      if (content.expandLineBreaks) {
        text = text.replace("<br />", "<br /><br />");
      }
      return text;
    } else {
      return TextContent.convert(content.englishText);
    }
  }

  /**
   * An index at or past the item count yields an empty string instead of throwing.
   */
  public String getItemText(LanguageEnum l, int i) {
    TextContent content = (TextContent) this.wrappedObject;
    String text = "";
    if (l == LanguageEnum.Gurmukhi) {
      String[] items = content.gurmukhiItems;
      if ((items == null ? 0 : items.length) > i) {
        text = TextContent.convert(items[i]);
      }
    } else if (l == LanguageEnum.Hindi) {
      String[] hindiItems = content.hindiItems;
      // The bound uses the Hindi item count when Hindi items exist, else the Gurmukhi count; with
      // no Hindi items and three Gurmukhi items, i = 1 returns converted gurmukhiItems[1].
      if ((hindiItems != null ? hindiItems.length
          : (content.gurmukhiItems == null ? 0 : content.gurmukhiItems.length)) > i) {
        if (hindiItems != null && hindiItems.length > i) {
          String converted = TextContent.convert(hindiItems[i]);
          text = content.expandLineBreaks ? converted.replace("<br />", "<br /><br />") : converted;
        } else {
          String[] items = content.gurmukhiItems;
          if (items != null && i >= 0 && items.length != i) {
            text = TextContent.convert(items[i]);
          }
        }
      }
    } else {
      // The English text is a single item, so the index is ignored.
      text = TextContent.convert(content.englishItem);
    }
    return text;
  }

  /**
   * Uses the same bound as getItemText, so indices 0 to count - 1 are those that yield text.
   */
  public int getItemCount(LanguageEnum l) {
    TextContent content = (TextContent) this.wrappedObject;
    if (l == LanguageEnum.Gurmukhi) {
      return content.gurmukhiItems == null ? 0 : content.gurmukhiItems.length;
    } else if (l == LanguageEnum.Hindi) {
      return content.hindiItems != null ? content.hindiItems.length
          : (content.gurmukhiItems == null ? 0 : content.gurmukhiItems.length);
    } else {
      // English, whose text is one item, and any other language count as a single item.
      return 1;
    }
  }

  /**
   * Both ends are inclusive: startPos 2 and endPos 4 give three converted parts, taken from
   * indices 2 to 4; a range outside gurmukhiParts makes arraycopy throw.
   */
  public String[] getTextRange(int startPos, int endPos) {
    TextContent content = (TextContent) this.wrappedObject;
    int count = endPos - startPos + 1;
    String[] range = new String[count];
    System.arraycopy(content.gurmukhiParts, startPos, range, 0, count);
    for (int i = 0; i < count; i++) {
      range[i] = TextContent.convert(range[i]);
    }
    return range;
  }

  /**
   * The same inclusive slice as getTextRange, read from hindiParts with no Gurmukhi fallback.
   */
  public String[] getHindiTextRange(int startPos, int endPos) {
    TextContent content = (TextContent) this.wrappedObject;
    int count = endPos - startPos + 1;
    String[] range = new String[count];
    System.arraycopy(content.hindiParts, startPos, range, 0, count);
    for (int i = 0; i < count; i++) {
      range[i] = TextContent.convert(range[i]);
    }
    return range;
  }

}
