/*
 * Wraps an untyped target with an int kind and acts on it by casting: the preference writers treat
 * it as an Activity, and size-change callbacks treat it as an SggsCurlActivity whose curl view and
 * start page are updated. A target of another type makes these casts throw ClassCastException.
 */
package app.version;

import android.app.Activity;
import android.content.SharedPreferences;

import com.telretix.sikhworld.curl.CurlView;
import com.telretix.sikhworld.sggs.SggsCurlActivity;

import curl.SizeChangedObserver;

public class ObjectWrapper implements SizeChangedObserver {
	public final int kind;

	public Object target;

	public ObjectWrapper(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	public void putBooleanPref(String key, boolean value) {
		// Each key gets its own private preferences file named after the key, and commit writes
		// synchronously.
		SharedPreferences.Editor editor = ((Activity) this.target).getSharedPreferences(key, Activity.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void putIntPref(int value, String key) {
		SharedPreferences.Editor editor = ((Activity) this.target).getSharedPreferences(key, Activity.MODE_PRIVATE).edit();
		editor.putInt(key, value);
		editor.commit();
	}

	@Override
	public void onSizeChanged(int width, int height) {
		SggsCurlActivity activity = (SggsCurlActivity) target;
		// Wider than tall shows two pages with 0.01 margins and start page 2; otherwise one page, no
		// margins and page 1.
		if (width > height) {
			activity.curlView.setViewMode(CurlView.SHOW_TWO_PAGES);
			activity.curlView.setMargins(.01f, .01f, .01f, .01f);
			activity.startPage = 2;
		} else {
			// A square view, with width equal to height, also lands here.
			activity.curlView.setViewMode(CurlView.SHOW_ONE_PAGE);
			activity.curlView.setMargins(.0f, .0f, .0f, .0f);
			activity.startPage = 1;
		}
	}

}
