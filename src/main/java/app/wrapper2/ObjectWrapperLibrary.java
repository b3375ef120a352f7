/*
 * Wraps one untyped object and casts it, in each method, to the type that method needs: a
 * ContentInfo.Builder for the content-builder calls, a TrackList as the default caption list, and
 * measurement objects for session handling and logging. No method checks the type first, so an
 * instance only supports the methods that match what it was built with. For sessions,
 * onSessionUpdate and checkAppForeground first test whether the stored session has expired and set
 * the startNewSession flag. startSession then stores the timestamp, emits the "_sid" and "_s"
 * records and clears the flag.
 */
package app.wrapper2;

import android.app.ActivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ContentInfo;
import android.view.accessibility.AccessibilityNodeInfo;

import analytics.ContentSink;
import analytics.PrefsHolder;

import androidx.media3.common.Format;

import base.CacheBase;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.internal.measurement.zznv;
import com.google.android.gms.internal.measurement.zzoz;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzem;
import com.google.android.gms.measurement.internal.zzeo;
import com.google.android.gms.measurement.internal.zzfp;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzid;
import com.google.android.gms.measurement.internal.zzki;
import com.google.android.gms.measurement.internal.zzkz;
import com.telretix.sikhworld.model.LanguageEnum;

import compat.ContentInfoHolder;

import contentcompat.ContentBuilderApi;
import contentcompat.ContentBuilderUtil;
import contentcompat.ContentInfoCompat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lists.TrackList;

import media.FormatBuilder;
import media.MimeTypeUtil;

import app.wrapper.DataPacket;

import parsing.ByteConstants;
import parsing.ByteReader;

import providers.Connectable;

import strings.StringBuilderUtils;

import tasks.BackgroundTask;

import textdata.TextContent;

import textutil.TextUtil;

/**
 * The five interfaces let one instance be handed to several unrelated callers; which of its
 * methods work depends on the runtime type of wrappedObject.
 */
public final class ObjectWrapperLibrary implements CustomEventBannerListener, zzr, ContentSink, ContentBuilderApi, Connectable {

  /**
   * Set by the constructor or directly as a public field; each cast below assumes it already holds
   * the right type, otherwise the call throws ClassCastException.
   */
  public Object wrappedObject;

  public ObjectWrapperLibrary() {
  }

  public ObjectWrapperLibrary(Object wrappedObject) {
    this.wrappedObject = wrappedObject;
  }


  /**
   * Arguments go to the platform factory in the same order, and the obtained CollectionItemInfo
   * becomes the wrapped object.
   */
  public static ObjectWrapperLibrary obtainCollectionItem(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
    return new ObjectWrapperLibrary(AccessibilityNodeInfo.CollectionItemInfo.obtain(
        rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
  }

  @Override
  public void setLinkUri(Uri uri) {
    ContentBuilderUtil.setLinkUri((ContentInfo.Builder) wrappedObject, uri);
  }

  @Override
  public void setSource(int i) {
    ContentBuilderUtil.setSource((ContentInfo.Builder) wrappedObject, i);
  }

  @Override
  public ContentInfoCompat build() {
    // Each call builds a fresh ContentInfo from the builder's current state and wraps it twice, so
    // later setter calls do not change earlier results.
    return new ContentInfoCompat(new ContentInfoHolder(((ContentInfo.Builder) this.wrappedObject).build()));
  }

  @Override
  public void setExtras(Bundle bundle) {
    ContentBuilderUtil.setExtras((ContentInfo.Builder) wrappedObject, bundle);
  }




  /**
   * Walks a byte payload made of entries, each a type byte, a length byte and a body. Without a
   * type-134 entry it returns the wrapped TrackList unchanged; otherwise it returns the Formats
   * built from the last such entry.
   */
  public List parseCaptions(DataPacket dataPacket) {
    ByteReader reader = new ByteReader((byte[]) dataPacket.data);
    List captions = (TrackList) this.wrappedObject;
    while (reader.bytesLeft() > 0) {
      int type = reader.readUnsignedByte();
      int length = reader.readUnsignedByte();
      // The end is computed before the body is read, so setPosition(next) skips any unread bytes
      // and whole entries of unknown type. For example, if type and length sit at 0 and 1 and
      // length is 4, then next = 2 + 4 = 6.
      int next = reader.position + length;
      // Caption service descriptor
      if (type == 134) {
        ArrayList<Format> formats = new ArrayList<>();
        // Each 134 entry replaces the result with a new list, so an earlier entry's formats are
        // dropped.
        captions = formats;
        // Only the low five bits count services, giving 0 to 31; for example, 0xE2 gives 2.
        int captionServiceCount = (reader.readUnsignedByte() & 0x1f);
        for (int i = 0; i < captionServiceCount; i++) {
          String language = reader.readString(3, StandardCharsets.UTF_8);
          int captionServiceFlags = reader.readUnsignedByte();
          // The top bit chooses CEA-708 (set) or CEA-608 (clear).
          boolean isDigitalChannel = (captionServiceFlags & 0x80) != 0;
          int captionChannelNumber;
          String captionMimeType;
          if (isDigitalChannel) {
            // The low six bits carry the service number; for example, flags 0x85 give a digital
            // channel with number 5.
            captionChannelNumber = (captionServiceFlags & 0x3f);
            captionMimeType = "application/cea-708";
          } else {
            captionMimeType = "application/cea-608";
            // 608 services are always given channel 1 here, whatever the flag bits hold.
            captionChannelNumber = 1;
          }
          // Bit 0x40 of this byte is read as the easy-reader flag; the byte after it is skipped
          // unread.
          byte flag = (byte) reader.readUnsignedByte();
          reader.skipBytes(1);
          List<byte[]> initData = null;
          if (isDigitalChannel) {
            boolean isEasyReader = (flag & 0x40) != 0;
            byte[] constants = ByteConstants.VALUES;
            // Only 708 formats get init data, a single byte of 1 or 0; 608 formats keep null.
            initData = Collections.singletonList(isEasyReader ? new byte[] {1} : new byte[] {0});
          }
          FormatBuilder builder = new FormatBuilder();
          builder.sampleMimeType = MimeTypeUtil.normalize(captionMimeType);
          builder.language = language;
          builder.accessibilityChannel = captionChannelNumber;
          builder.initializationData = initData;
          formats.add(new Format(builder));
        }
      }
      // Jumps to the precomputed end, whatever the body parsing consumed.
      reader.setPosition(next);
    }
    return captions;
  }


  @Override
  public Object get() {
    // Returns the wrapped object as it is, null included.
    return wrappedObject;
  }


  /** Starts a new session if the previous one has expired and the app is in the foreground. */
  public void checkAppForeground() {
    zzki measurement = (zzki) wrappedObject;
    measurement.n0();
    zzfy app = (zzfy) measurement.b;
    PrefsHolder prefs = app.h;
    zzfy.h(prefs);
    // Uses wall-clock time, unlike onSessionUpdate, which takes its time from the caller.
    if (prefs.isExpired(System.currentTimeMillis())) {
      PrefsHolder currentPrefs = app.h;
      zzfy.h(currentPrefs);
      // The flag is set before the foreground test, so a backgrounded app still has a pending
      // session that a later onSessionUpdate will start.
      currentPrefs.startNewSession.set(true);
      ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
      ActivityManager.getMyMemoryState(info);
      // Only IMPORTANCE_FOREGROUND counts; any other importance leaves the session for later.
      if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        zzeo logger = app.i;
        zzfy.j(logger);
        logger.o.a("Detected application was in foreground");
        startSession(false, System.currentTimeMillis());
      }
    }
  }

  /**
   * Starts a session and logs the session start event.
   *
   * @param isInstall Whether to mark the session start event with "_aib".
   * @param timestampMillis The timestamp.
   */
  public void startSession(boolean isInstall, long timestampMillis) {
    zzki measurement = (zzki) wrappedObject;
    measurement.n0();
    zzfy app = (zzfy) measurement.b;
    // When app.d() is false nothing is written and startNewSession keeps its value, so
    // onSessionUpdate will try again on its next call.
    if (!app.d()) {
      return;
    }
    PrefsHolder prefs = app.h;
    zzfy.h(prefs);
    prefs.lastSessionTimestamp.set(timestampMillis);
    long elapsedRealtime = SystemClock.elapsedRealtime();
    zzeo logger = app.i;
    zzfy.j(logger);
    logger.o.b(Long.valueOf(elapsedRealtime), "Session started, time");
    // Whole seconds by integer division; for example, 12345 ms gives 12.
    long timestampSeconds = timestampMillis / 1000L;
    zzid events = app.p;
    zzfy.i(events);
    events.E0(timestampMillis, Long.valueOf(timestampSeconds), "auto", "_sid");
    PrefsHolder sessionPrefs = app.h;
    zzfy.h(sessionPrefs);
    // The flag is cleared after "_sid" is passed on and before the "_s" event is sent.
    sessionPrefs.startNewSession.set(false);
    Bundle sessionStartParams = new Bundle();
    sessionStartParams.putLong("_sid", timestampSeconds);
    // "_aib" is added only when the zzeb.Z check passes and the caller passed isInstall.
    if (app.g.w0(null, zzeb.Z) && isInstall) {
      sessionStartParams.putLong("_aib", 1L);
    }
    zzid startEvents = app.p;
    zzfy.i(startEvents);
    startEvents.v0(timestampMillis, sessionStartParams, "auto", "_s");
    zznv.D.C.a();
    if (app.g.w0(null, zzeb.c0)) {
      PrefsHolder ffrPrefs = app.h;
      zzfy.h(ffrPrefs);
      String ffr = ffrPrefs.ffrPref.get();
      // The "_ssr" event is sent only when a non-empty "_ffr" value is stored.
      if (!TextUtils.isEmpty(ffr)) {
        Bundle ssr = new Bundle();
        ssr.putString("_ffr", ffr);
        zzid ssrEvents = app.p;
        zzfy.i(ssrEvents);
        ssrEvents.v0(timestampMillis, ssr, "auto", "_ssr");
      }
    }
  }

  /**
   * Records activity at the given time and starts a new session when one is due.
   *
   * @param isInstall Passed on to {@link #startSession(boolean, long)}.
   * @param timestamp The timestamp.
   */
  public void onSessionUpdate(final boolean isInstall, final long timestamp) {
    zzki measurement = (zzki) wrappedObject;
    measurement.n0();
    measurement.r0();
    zzfy app = (zzfy) measurement.b;
    PrefsHolder prefs = app.h;
    zzfy.h(prefs);
    // Expiry is tested against the caller's timestamp before lastSessionTimestamp is overwritten
    // below.
    if (prefs.isExpired(timestamp)) {
      PrefsHolder expiredPrefs = app.h;
      zzfy.h(expiredPrefs);
      expiredPrefs.startNewSession.set(true);
      zzoz.b();
      if (app.g.w0(null, zzeb.p0)) {
        app.n().t0();
      }
    }
    PrefsHolder timestampPrefs = app.h;
    zzfy.h(timestampPrefs);
    timestampPrefs.lastSessionTimestamp.set(timestamp);
    PrefsHolder sessionPrefs = app.h;
    zzfy.h(sessionPrefs);
    // The flag may have been set here, by checkAppForeground, or by an earlier startSession that
    // returned early.
    if (sessionPrefs.startNewSession.get()) {
      startSession(isInstall, timestamp);
    }
  }

  @Override
  public void logEvent(Bundle bundle, String appId) {
    boolean empty = TextUtils.isEmpty(appId);
    zzkz measurement = (zzkz) wrappedObject;
    // With no appId the event is dropped; an error is logged only when the app object exists.
    if (empty) {
      zzfy app = measurement.l;
      if (app != null) {
        zzeo logger = app.i;
        zzfy.j(logger);
        logger.g.b("_err", "AppId not known when logging event");
      }
      return;
    }
    // Otherwise the bundle and appId are queued as BackgroundTask kind 22, with this instance as
    // its target.
    measurement.b().v0(new BackgroundTask(22, this, bundle, appId));
  }

  /**
   * Logs a message at the level chosen by the type and the flags, with up to three arguments.
   */
  public void logMessage(int type, String message, List list, boolean enable, boolean debug) {
    CacheBase source = (zzfp) wrappedObject;
    zzeo logger = ((zzfy) source.host).i;
    zzfy.j(logger);
    zzem level;
    // Types map as follows: 1 gives n, 4 gives o, and 2 and 5 choose by flags, with enable taking
    // precedence over debug. Type 3 and any value outside 1 to 5 fall to m.
    switch (type - 1) {
      case 0:
        level = logger.n;
        break;
      case 1:
        if (enable) {
          level = logger.h;
        } else if (!debug) {
          level = logger.i;
        } else {
          level = logger.g;
        }
        break;
      case 3:
        level = logger.o;
        break;
      case 4:
        if (enable) {
          level = logger.k;
        } else if (!debug) {
          level = logger.l;
        } else {
          level = logger.j;
        }
        break;
      default:
        level = logger.m;
        break;
    }
    // The argument count picks the overload; an empty list, or one with more than three items,
    // logs the message alone and drops the arguments. The three-argument form takes the message
    // first.
    switch (list.size()) {
      case 1:
        level.b(list.get(0), message);
        break;
      case 2:
        level.c(list.get(0), list.get(1), message);
        break;
      case 3:
        level.d(message, list.get(0), list.get(1), list.get(2));
        break;
      default:
        level.a(message);
        break;
    }
  }
}
