/*
 * Launches the app the way the system would: it resolves the manifest's MAIN/LAUNCHER activity
 * within this package and builds it. If that activity started another one with an explicit
 * component and did not finish, the test prints the first screen and builds the second as well.
 * The final screen must have a non-empty content view and a home list with one row per entry in
 * HomeActivity.SECTION_TITLES. Every screen shown has its visible text tree printed to standard
 * output.
 */
package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would, from the manifest's launcher activity, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherActivityShowsItsLayout() throws Exception {
        // Started here because the launched screens may fetch from the server, and this class has
        // no @Before doing it.
        StandInServer.start();
        // setPackage limits resolution to this app, so another launcher on the device cannot
        // answer.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull("the manifest names a launcher activity", info);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Follows the hand-off only when a next intent exists, the first activity is not finishing
        // and the intent names a component; otherwise the launcher activity itself is the screen
        // checked.
        if (next != null && !activity.isFinishing() && next.getComponent() != null) {
            print(activity);
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue("the screen shows its layout", content.getChildCount() > 0);
        ListView rows = activity.findViewById(R.id.home_listview);
        // The adapter count must equal SECTION_TITLES.length exactly, so a title without a
        // matching row fails here.
        assertEquals(HomeActivity.SECTION_TITLES.length, rows.getAdapter().getCount());
        print(activity);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "  ");
    }

    /**
     * Depth-first print of visible text. A TextView with text prints one line at the current
     * indent, an AdapterView prints each adapter row with "- " appended to the indent, and other
     * groups recurse at the same indent. A hidden view skips its whole subtree, and an empty
     * TextView prints nothing.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // Each row is built fresh by the adapter against a throwaway FrameLayout parent,
                // so rows print even if the list never laid them out.
                print(adapter.getView(i, null, new FrameLayout(view.getContext())), indent + "- ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
