/*
 * Adapts one target object to many callback interfaces; kind picks both the target built by the
 * constructor and the branch advance takes. The cue methods treat target as a list of Cue kept
 * sorted by start time: insertCue keeps that order, removeOldCues trims entries that are over, and
 * the sync-time and period lookups scan the list through indexForTime. Other methods cast target
 * to the one object they need, such as a Messenger, a WeakReference to a view, SharedPreferences
 * or a renderer host. Each instance therefore supports only the methods that match its target. The
 * end time -9223372036854775807L is treated throughout as an open end.
 */
package app.version;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import accessibility.ViewCommand;

import adapters.ListTypeAdapter;

import androidx.appcompat.widget.i1_2;
import androidx.appcompat.widget.y0_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.media3.session.legacy.MediaSessionCompat;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import callbacks.RetroCallback;

import com.google.android.gms.internal.ads.zzapq;
import com.google.android.gms.internal.ads.zzapv;
import com.google.android.gms.internal.ads.zzcab;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.telretix.sikhworld.sggs.SggsCurlActivity;

import events.EventCallback;

import factories.ObjectFactory;

import handlers.AsyncHandlers;

import app.imagecache.LruCache;

import imaging.ImageSource;
import imaging.UriScheme;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

import lists.ArrayTrackList;
import lists.ListUtils;
import lists.TrackList;
import lists.TrackListIterator;

import media.MediaLog;

import menus.MenuModel;
import menus.MenuModelCallback;

import objects.Equality;

import parcels.StreamUtil;

import playback.AudioOutputRenderer;
import playback.PageChangeListener;
import playback.RendererEvents;

import snapshot.Snapshot;
import snapshot.SnapshotSource;

import storage.AppDirs;

import streams.FullSkipInputStream;

import subtitles.Cue;

import support.ParentActivityIntents;

import timeline.TimelineSource;

import video.ChromeClient;
import video.FirstFrameTask;
import video.RingtoneHost;

import views.InsetsListener;
import views.ViewFlags;
import views.ViewRegistry;
import views.WindowInsetsInfo;

import widgets.ImageLoadCallback;

public class ObjectWrapperLibrary implements i1_2, y0_2, ViewCommand, RetroCallback, ImageSource, InsetsListener,
		com.google.android.material.button.a_2, EventCallback, MenuModelCallback, ListTypeAdapter, ObjectFactory, zzdq,
		TimelineSource, zzapq, ChromeClient {
	/**
	 * Volatile, so a write made on one thread is seen by reads on other threads.
	 */
	public static volatile ObjectWrapperLibrary instance;

	/**
	 * Chosen at construction; the constructor uses it to pick target, and advance uses it to tell
	 * kind 7 from all others.
	 */
	public int kind;

	/**
	 * Its type depends on the constructor, e.g. a Handler for kind 1, an ArrayList of cues for 24,
	 * a HashSet for other kinds, SharedPreferences for the Context constructor.
	 */
	public Object target;



	/**
	 * Reads an int field of ImageView by reflection. Returns 0 unless the value is positive and below
	 * Integer.MAX_VALUE.
	 */
	public static int getImageViewFieldValue(ImageView view, String fieldName) {
		int value = 0;
		try {
			// getDeclaredField looks only at fields declared on ImageView itself, and
			// setAccessible lets a non-public field be read.
			Field declaredField = ImageView.class.getDeclaredField(fieldName);
			declaredField.setAccessible(true);
			int fieldValue = (Integer) declaredField.get(view);
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			// Any failure, such as a missing field, a null value or a non-Integer value, is logged
			// and leaves the result at 0.
			ParentActivityIntents.logError(e);
		}
		return value;
	}

	public ObjectWrapperLibrary(int kind) {
		this.kind = kind;

		switch (kind) {
			case 1:
				// Asynchronous handler on the main looper.
				Looper mainLooper = Looper.getMainLooper();
				Handler handler;
				// From API 28 the async handler factory is used; older versions reach the
				// three-argument constructor by reflection, passing true as its last argument.
				if (Build.VERSION.SDK_INT >= 28) {
					handler = AsyncHandlers.create(mainLooper);
				} else {
					try {
						Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
						handler = constructor.newInstance(mainLooper, null, true);
					} catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
						// If that constructor cannot be reached, a plain handler on the main
						// looper is used instead.
						handler = new Handler(mainLooper);
					} catch (InvocationTargetException e) {
						// An exception thrown inside the constructor itself is unwrapped and
						// rethrown as it is when unchecked, or wrapped in RuntimeException
						// otherwise.
						Throwable cause = e.getCause();
						if (cause instanceof RuntimeException) {
							throw (RuntimeException) cause;
						}
						if (cause instanceof Error) {
							throw (Error) cause;
						}
						throw new RuntimeException(cause);
					}
				}
				this.target = handler;

				break;
			case 24:
				this.target = new ArrayList();
				break;
			default:
				this.target = new HashSet<>();
		}
	}

	/**
	 * Sets only kind; target stays null until it is assigned directly.
	 */
	public ObjectWrapperLibrary(int kind, boolean bl) {
		this.kind = kind;
	}

	/**
	 * Kind 18: the first time the marker file is created in the no-backup dir, any preferences
	 * already present are cleared and logged as an app restore.
	 */
	public ObjectWrapperLibrary(Context context) {
		this.kind = 18;
		SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
		this.target = sharedPreferences;
		File p = AppDirs.noBackupDir(context);
		File file = new File(p, "com.google.android.gms.appid-no-backup");
		if (!file.exists()) {
			try {
				// false means the file already exists, so nothing is cleared.
				if (!file.createNewFile()) {
					return;
				}
				// Locks the same monitor as the synchronized clearPreferences, which can be
				// re-entered from here.
				synchronized (this) {
					if (!sharedPreferences.getAll().isEmpty()) {
						Log.i("FirebaseMessaging", "App restored, clearing state");
						clearPreferences();
					}
				}
			} catch (IOException e) {
				// A failed file creation is swallowed and the preferences are left as they are.
				if (Log.isLoggable("FirebaseMessaging", 3)) {
					e.getMessage();
				}
			}
		}
	}

	/**
	 * commit writes synchronously and returns only after the clear is stored.
	 */
	public synchronized void clearPreferences() {
		((SharedPreferences) this.target).edit().clear().commit();
	}

	@Override
	public void dispatchResult(zzapv zzapv) {
		((zzcab) this.target).b(zzapv);
	}


	/**
	 * Sends the session token and root hints to the messenger held by this wrapper.
	 */
	public void sendSessionToken(MediaSessionCompat.Token sessionCompatToken, Bundle rootHints) throws RemoteException {
		if (rootHints == null) {
			rootHints = new Bundle();
		}
		// Adds the service version to the caller's own bundle, so a non-null rootHints passed in
		// is changed.
		rootHints.putInt("extra_service_version", 2);
		Bundle data = new Bundle();
		data.putString("data_media_item_id", "androidx.media3.session.MediaLibraryService");
		android.support.v4.media.session.MediaSessionCompat.Token sessionToken = (android.support.v4.media.session.MediaSessionCompat.Token) StreamUtil.convert(sessionCompatToken, android.support.v4.media.session.MediaSessionCompat.Token.CREATOR);
		data.putParcelable("data_media_session_token", sessionToken);
		data.putBundle("data_root_hints", rootHints);
		// Sent as message code 1 through sendMessage.
		sendMessage(1, data);
	}


	/**
	 * Every message carries arg1 = 2, and data is attached only when non-null; send throws
	 * RemoteException when the receiving side is gone.
	 */
	public void sendMessage(int what, Bundle data) throws RemoteException {
		Messenger messenger = (Messenger) this.target;
		Message message = Message.obtain();
		message.what = what;
		message.arg1 = 2;
		if (data != null) {
			message.setData(data);
		}
		messenger.send(message);
	}



	/**
	 * Works only on the main thread, otherwise it logs at level 5 and returns false; it also
	 * returns false once the weakly held view has been collected, and it starts animated drawables
	 * after setting them.
	 */
	public boolean setDrawableOnUi(Drawable drawable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			View view = (View) ((WeakReference) target).get();
			if (view != null) {
				((ImageView) view).setImageDrawable(drawable);
				if (drawable instanceof AnimationDrawable) {
					((AnimationDrawable) drawable).start();
				}
				return true;
			}
		} else {
			ParentActivityIntents.log(5, null, "Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
		}
		return false;
	}


	/**
	 * Returns true only when the cue covers currentPositionUs and no cue already in the list that
	 * starts after it has started by then.
	 */
	@Override
	public boolean insertCue(Cue cue, long currentPositionUs) {
		long startTimeUs = cue.startTimeUs;
		// A cue with an unset start fails this argument check.
		MediaLog.checkArgument(startTimeUs != -9223372036854775807L);
		long endTimeUs = cue.endTimeUs;
		boolean z = startTimeUs <= currentPositionUs && (endTimeUs == -9223372036854775807L || currentPositionUs < endTimeUs);

		ArrayList listOfCues = (ArrayList) target;
		// Scans from the end and inserts after the last cue that starts no later, keeping equal
		// starts in arrival order; e.g. starts [0, 10], new cue at 5 with position 12: 10 has
		// started, so the result is false and the cue lands at index 1.
		for (int i = listOfCues.size() - 1; i >= 0; i--) {
			if (startTimeUs >= ((Cue) listOfCues.get(i)).startTimeUs) {
				listOfCues.add(i + 1, cue);
				return z;
			}
			if (((Cue) listOfCues.get(i)).startTimeUs <= currentPositionUs) {
				z = false;
			}
		}
		(listOfCues).add(0, cue);
		return z;
	}

	@Override
	public void clear() {
		((ArrayList) this.target).clear();
	}

	/**
	 * Codes 6 to 8 need a Throwable in extras or the cast fails; every code is then set on the
	 * receiver as its result code.
	 */
	@Override
	public void setResult(int resultCode, Serializable extras) {
		if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
			Throwable port = (Throwable) extras;
		}
		((ProfileInstallReceiver) this.target).setResultCode(resultCode);
	}

	/**
	 * Kind 7 calls c on the callback's pager with the item after the passed pager's current one,
	 * only when T is set, and returns true either way; other kinds return true only when they
	 * called b(view, true) on the DrawerLayout.
	 */
	@Override
	public boolean advance(View view) {
		boolean z;
		switch (kind) {
			case 7: {
				ViewPager2 viewPager2 = (ViewPager2) view;
				int currentItem = viewPager2.getCurrentItem();
				ImageLoadCallback callback = (ImageLoadCallback) target;
				ViewPager2 pager = (ViewPager2) callback.viewPager;
				if (pager.T) {
					pager.c(currentItem + 1, true);
				}
				z = true;
				break;
			}
			default: {
				DrawerLayout drawerLayout = (DrawerLayout) target;
				z = false;
				if (DrawerLayout.l(view) && drawerLayout.g(view) != 2) {
					drawerLayout.b(view, true);
					z = true;
				}
				break;
			}
		}
		return z;
	}

	/**
	 * Keeps the latest cue that has started unless it has already ended; e.g. starts [0, 5, 10]
	 * with 5 ending at 8 and time 9 leave [10], while an open end for 5 would leave [5, 10].
	 */
	@Override
	public void removeOldCues(long timeUs) {
		int index = indexForTime(timeUs);
		if (index == 0) {
			return;
		}
		ArrayList listOfCues = (ArrayList) target;
		Cue previous = (Cue) listOfCues.get(index - 1);
		if (previous.endTimeUs != -9223372036854775807L && previous.endTimeUs < timeUs) {
			index++;
		}
		listOfCues.subList(0, index - 1).clear();
	}

	/**
	 * The selection is never consumed: false is returned for every item.
	 */
	@Override
	public boolean onNavItemSelected(MenuModel menu, MenuItem item) {
		int n = NavigationBarView.G;
		NavigationBarView navigationBarView = (NavigationBarView) target;
		return false;
	}

	@Override
	public void onScrollStateChanged(int newState) {
	}

	/**
	 * Uses the view's hash while the view is alive and this wrapper's hash once it has been
	 * collected, so the value can change over time.
	 */
	public int identityHash() {
		View view = (View) ((WeakReference) target).get();
		return view == null ? hashCode() : view.hashCode();
	}

	/**
	 * Acts only when a display surface is set: it posts the first-frame task with the current
	 * elapsed time if the dispatcher has a handler, and marks the first frame as reported in
	 * either case.
	 */
	@Override
	public void onFirstFrame() {
		RingtoneHost ringtoneHost = (RingtoneHost) target;
		Surface surface = ringtoneHost.displaySurface;
		if (surface != null) {
			RendererEvents dispatcher = ringtoneHost.eventDispatcher;
			Handler handler = dispatcher.handler;
			if (handler != null) {
				handler.post(new FirstFrameTask(dispatcher, surface, SystemClock.elapsedRealtime()));
			}
			ringtoneHost.reportedFirstFrame = true;
		}
	}

	@Override
	public void onVideoDisabled() {
		RingtoneHost ringtoneHost = (RingtoneHost) target;
		if (ringtoneHost.displaySurface != null) {
			ringtoneHost.updateDroppedBufferCounters(0, 1);
		}
	}

	/**
	 * Each call builds a new Snapshot from the source's state at that moment.
	 */
	@Override
	public Object createSnapshot() {
		return new Snapshot(((SnapshotSource) target).state);
	}

	@Override
	public void onRepeatMode(int repeatMode) {
	}

	@Override
	public void onMenuClosed(MenuModel menu) {
	}

	@Override
	public InputStream openStream(HashMap options, String source) throws IOException {
		// An IOException from the cache propagates before the scheme is checked.
		InputStream in = ((LruCache) target).openStream(options, source);

		// Only the first two URI schemes get the wrapping stream.
		int ordinal = UriScheme.fromUri(source).ordinal();
		if (ordinal != 0 && ordinal != 1) {
			return in;
		}
		return new FullSkipInputStream(in);
	}

	/**
	 * Stores the insets on the toolbar layout only when it fits system windows, otherwise stores
	 * null; a layout is requested only when the stored value changes, and the system-window insets
	 * are always returned as consumed.
	 */
	@Override
	public WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets) {
		CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
		WeakHashMap weakHashMap = ViewRegistry.map;
		WindowInsetsInfo appliedInsets = ViewFlags.fitsSystemWindows(collapsingToolbarLayout) ? insets : null;
		if (!Equality.equal(collapsingToolbarLayout.f0, appliedInsets)) {
			collapsingToolbarLayout.f0 = appliedInsets;
			collapsingToolbarLayout.requestLayout();
		}
		return insets.impl.consumeSystemWindowInsets();
	}

	/**
	 * Finds the next time after syncTime at which the shown cues change; returns Long.MIN_VALUE
	 * when the list is empty or nothing changes later.
	 */
	@Override
	public long getAdjacentSyncTime(long syncTime) {
		ArrayList arrayList = (ArrayList) target;
		long result = Long.MIN_VALUE;
		if (arrayList.isEmpty()) {
			return Long.MIN_VALUE;
		}
		if (syncTime < ((Cue) arrayList.get(0)).startTimeUs) {
			return ((Cue) arrayList.get(0)).startTimeUs;
		}
		int i = 1;
		while (i < arrayList.size()) {
			long startTimeUs = ((Cue) arrayList.get(i)).startTimeUs;
			if (syncTime < startTimeUs) {
				long previousEndTimeUs = ((Cue) arrayList.get(i - 1)).endTimeUs;
				// The previous end is used only when it falls strictly between syncTime and the
				// next start; e.g. cues 0–5 and 10– at syncTime 3 give 5, and at syncTime 6 give
				// 10.
				return previousEndTimeUs == -9223372036854775807L || previousEndTimeUs <= syncTime || previousEndTimeUs >= startTimeUs ? startTimeUs : previousEndTimeUs;
			}
			i++;
		}
		long lastEndTimeUs = ((Cue) ListUtils.getLast(arrayList)).endTimeUs;
		if (lastEndTimeUs != -9223372036854775807L && syncTime < lastEndTimeUs) {
			result = lastEndTimeUs;
		}
		return result;
	}

	/**
	 * Returns an exact start match, else the previous cue's end if it has passed, else that cue's
	 * start; e.g. cues 0–5 and 10– give 5 at time 7 and 0 at time 4, and the open-end sentinel
	 * before the first cue or on an empty list.
	 */
	@Override
	public long getPreviousSyncTime(long timeUs) {
		ArrayList arrayList = (ArrayList) target;
		if (!arrayList.isEmpty()) {
			if (timeUs < ((Cue) arrayList.get(0)).startTimeUs) {
				return -9223372036854775807L;
			}
			for (int i = 1; i < arrayList.size(); i++) {
				long startTimeUs = ((Cue) arrayList.get(i)).startTimeUs;
				if (timeUs == startTimeUs) {
					return startTimeUs;
				}
				if (timeUs < startTimeUs) {
					Cue previous = (Cue) arrayList.get(i - 1);
					long previousEndTimeUs = previous.endTimeUs;
					return (previousEndTimeUs == -9223372036854775807L || previousEndTimeUs > timeUs) ? previous.startTimeUs : previousEndTimeUs;
				}
			}
			Cue last = (Cue) ListUtils.getLast(arrayList);
			long lastEndTimeUs = last.endTimeUs;
			return (lastEndTimeUs == -9223372036854775807L || timeUs < (lastEndTimeUs)) ? last.startTimeUs : lastEndTimeUs;
		}
		return -9223372036854775807L;
	}

	/**
	 * Linear scan that returns how many cues start at or before timeUs, assuming the list is
	 * sorted by start; e.g. starts [0, 5, 10] and time 5 give 2.
	 */
	public int indexForTime(long timeUs) {
		int i = 0;
		while (true) {
			ArrayList listOfCues = (ArrayList) target;
			if (i >= listOfCues.size()) {
				return listOfCues.size();
			}
			if (timeUs < ((Cue) listOfCues.get(i)).startTimeUs) {
				return i;
			}
			i++;
		}
	}

	/**
	 * Returns the cue list of the latest cue that has started, or the empty list when none has
	 * started or that cue's end is at or before timeUs.
	 */
	@Override
	public TrackList getPeriodAt(long timeUs) {
		int i = indexForTime(timeUs);
		if (i == 0) {
			TrackListIterator emptyIterator = TrackList.EMPTY_ITERATOR;
			return ArrayTrackList.EMPTY;
		}
		ArrayList listOfCues = (ArrayList) target;
		Cue cue = (Cue) listOfCues.get(i - 1);
		long endTimeUs = cue.endTimeUs;
		if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
			TrackListIterator emptyIterator = TrackList.EMPTY_ITERATOR;
			return ArrayTrackList.EMPTY;
		}
		return cue.cues;
	}

	/**
	 * Only the wrapping happens under the lock; the returned view reads the live set, so later
	 * changes show through and reads through it take no lock.
	 */
	public Set getSnapshotSet() {
		Set snapshot;
		synchronized ((HashSet) target) {
			snapshot = Collections.unmodifiableSet((HashSet) target);
		}
		return snapshot;
	}

	/**
	 * Always logs the error, and posts it to the renderer's event handler with argument 4 only
	 * when that handler is set.
	 */
	public void onAudioSinkError(Exception error) {
		MediaLog.error("Audio sink error", error);
		RendererEvents dispatcher = ((AudioOutputRenderer) target).eventDispatcher;
		if (dispatcher.handler != null) {
			dispatcher.handler.post(new PageChangeListener(dispatcher, error, 4));
		}
	}


	public ImageView getImageView() {
		return (ImageView) ((WeakReference) target).get();
	}

	@Override
	public void onTypefaceApplied(Typeface typeface) {
		com.google.android.material.internal.c_2 textHelper = (com.google.android.material.internal.c_2) target;
		if (textHelper.o(typeface)) {
			textHelper.i(false);
		}
	}
}
