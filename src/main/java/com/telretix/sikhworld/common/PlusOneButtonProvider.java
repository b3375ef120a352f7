/*
 * Looks up four drawables by resource name at run time, and stores int and string values in the
 * app preferences, all through the Context given at construction. hasPlusOneDrawables reports
 * whether all four names resolve. getPlusOneDrawable maps a size code to one of them. The
 * no-argument constructor leaves context null, so context must be set before any method is called.
 */
package com.telretix.sikhworld.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.util.AppHelper;

public final class PlusOneButtonProvider {
    public Context context;

    public PlusOneButtonProvider(Context context) {
      this.context = context;
    }

    /**
     * getIdentifier returns 0 for a name missing from this package, so a single missing drawable
     * makes the result false.
     */
    public boolean hasPlusOneDrawables() {
      Context context = this.context;
      Resources resources = context.getResources();
      String packageName = context.getPackageName();
      int smallDrawable = resources.getIdentifier("ic_plusone_small_off_client", "drawable", packageName);
      Resources resources2 = context.getResources();
      String packageName2 = context.getPackageName();
      int mediumDrawable = resources2.getIdentifier("ic_plusone_medium_off_client", "drawable", packageName2);
      Resources resources3 = context.getResources();
      String packageName3 = context.getPackageName();
      int tallDrawable = resources3.getIdentifier("ic_plusone_tall_off_client", "drawable", packageName3);
      Resources resources4 = context.getResources();
      String packageName4 = context.getPackageName();
      int standardDrawable = resources4.getIdentifier("ic_plusone_standard_off_client", "drawable", packageName4);
      return smallDrawable != 0 && mediumDrawable != 0 && tallDrawable != 0 && standardDrawable != 0;
    }

    /**
     * Size codes are 0 small, 1 medium and 2 tall; any other value gives standard.
     */
    public Drawable getPlusOneDrawable(int size) {
        String drawableResourceName;
        switch (size) {
            case 0:
              drawableResourceName = "ic_plusone_small_off_client";
              break;
            case 1:
              drawableResourceName = "ic_plusone_medium_off_client";
              break;
            case 2:
              drawableResourceName = "ic_plusone_tall_off_client";
              break;
            default:
              drawableResourceName = "ic_plusone_standard_off_client";
              break;
        }

        Resources resources = this.context.getResources();
        String packageName = this.context.getPackageName();
        int resId = resources.getIdentifier(drawableResourceName, "drawable", packageName);
        // If the name does not resolve, resId is 0 and getDrawable throws
        // Resources.NotFoundException. hasPlusOneDrawables can check for this first.
        Drawable drawable = this.context.getResources().getDrawable(resId);
        return drawable;
    }

    public void saveInt(int integerValue, String integerKey) {
        SharedPreferences sharedPreferences = AppHelper.getAppPreferences(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(integerKey, integerValue);
        // commit writes synchronously and blocks until the value is stored. saveString below does
        // the same.
        editor.commit();
    }

    public void saveString(String stringValue, String stringKey) {
        SharedPreferences sharedPreferences = AppHelper.getAppPreferences(this.context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(stringKey, stringValue);
        editor.commit();
    }

    public PlusOneButtonProvider() {}
}
