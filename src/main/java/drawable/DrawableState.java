/*
 * Abstract drawable constant state that carries a public changingFlags integer.
 */
package drawable;

import android.graphics.drawable.Drawable;

public abstract class DrawableState extends Drawable.ConstantState {
  public int changingFlags;
}
