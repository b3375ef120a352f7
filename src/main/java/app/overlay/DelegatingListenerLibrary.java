/*
 * Adapts one held delegate object to many callback interfaces, and each method casts that delegate
 * to the type it needs before forwarding to it. The public constructor picks the delegate: kind 14
 * gets a byte reader used by g, and any other kind gets a one-count latch that b, c and n release.
 * The private constructor wraps any object, as obtainCollectionInfo does. Since every forwarding
 * method casts the same field, a method whose cast does not match the delegate's actual type
 * throws ClassCastException. g walks size-prefixed boxes, builds one text cue per cue box and
 * hands all cues to the output in a single batch.
 */
package app.overlay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk;
import com.google.android.gms.internal.ads.c4_2;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.gms.internal.ads.zzbcl;
import com.google.android.gms.internal.ads.zzdbj;
import com.google.android.gms.internal.ads.zzdeg;
import com.google.android.gms.internal.ads.zzdeh;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzftb;
import com.google.android.gms.internal.ads.zzgcd;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzid;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.telretix.sikhworld.model.BaniLabel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import subtitle.CueParser;
import subtitle.CueTimeline;
import subtitle.ParseOptions;
import subtitle.TimedCues;

import analytics.ContentSink;
import analytics.ResponseListener;

import adapter.ListTypeAdapter;

import media.ByteReader;
import media.MediaLog;
import media.MediaUtil;
import media.TaskTrigger;

import util.StringBuilderUtils;

import ui.bani.BaniCurlFragment;

import listener.PayloadListener;

import event.EventPayload;

import cue.CueBuilder;
import cue.TextCue;

import webvtt.CueTextParser;

/** @noinspection ALL */
public final class DelegatingListenerLibrary implements zzftb, PayloadListener, CueTimeline, CustomEventNativeListener, ContentSink,
        ResponseListener, zzgcd, OnSuccessListener, OnFailureListener,
        OnCanceledListener, ListTypeAdapter, CueParser {

    /**
     * The only state, shared by every method; its runtime type decides which methods work, e.g. a
     * CountDownLatch for b, c and n, a ByteReader for g, a zzdeh for i and r.
     */
    public Object delegate;

    /**
     * Stores the given object as is; obtainCollectionInfo uses this to hold an
     * AccessibilityNodeInfo.CollectionInfo.
     */
    private DelegatingListenerLibrary(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * The latch starts at a count of one, so the first of b, c or n opens it and later countDown
     * calls change nothing.
     */
    public DelegatingListenerLibrary(int kind) {
        // Kind 14 parses subtitle boxes; every other kind waits on a latch
        switch (kind) {
            case 14:
                this.delegate = new ByteReader();
                return;
            default:
                this.delegate = new CountDownLatch(1);
                return;
        }
    }


    /**
     * The false argument makes the collection info non-hierarchical; rows, columns and selection
     * mode pass through unchanged.
     */
    public static DelegatingListenerLibrary obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new DelegatingListenerLibrary(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }


    /**
     * Valid only when the delegate is a String; any other delegate makes the cast fail.
     */
    @Override
    public String a() { return (String) this.delegate; }

    /**
     * b, c and n all count down the same latch, so a thread awaiting it wakes on whichever of them
     * runs first.
     */
    @Override
    public void b() { ((CountDownLatch) this.delegate).countDown(); }

    @Override
    public void c(Object result) { ((CountDownLatch) this.delegate).countDown(); }

    @Override
    public void d(EventPayload payload) {
    }

    /**
     * Returns -1 for any time at or after zero and 0 for a negative time.
     */
    @Override
    public int e(long time) {
        if (time >= 0) return -1;
        return 0;
    }

    @Override
    public void f() {
    }

    /**
     * Each box starts with a 4-byte size and a 4-byte type, and the size counts those 8 header
     * bytes.
     */
    @Override
    public void g(byte[] data, int offset, int length, ParseOptions options, TaskTrigger output) {
        ByteReader byteReader = (ByteReader) this.delegate;
        // The limit is set to offset + length, so the loop below stops at the end of the slice and
        // not the end of the array.
        byteReader.reset(length + offset, data);
        byteReader.setPosition(offset);

        ArrayList cues = new ArrayList<>();
        while (byteReader.bytesLeft() > 0) {
            // A top-level header needs 8 bytes; fewer bytes left means a truncated box, and the
            // require check fails with this message.
            MediaLog.require("Incomplete Mp4Webvtt Top Level box header found.", byteReader.bytesLeft() >= 8);
            int boxSize = byteReader.readInt();
            // 'vttc' box
            if (byteReader.readInt() == 1987343459) {
                // The cue box's size includes its own header, so remaining covers only the child
                // boxes; e.g. a 40-byte cue box leaves 32 bytes of children.
                int remaining = boxSize - 8;

                CharSequence text = null;
                CueBuilder cueBuilder = null;
                while (remaining > 0) {
                    MediaLog.require("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = byteReader.readInt();
                    int childType = byteReader.readInt();
                    remaining -= 8;
                    // Child sizes also include their 8-byte header, so a 20-byte child carries a
                    // 12-byte payload.
                    int payloadLength = childSize - 8;
                    byte[] bytes = byteReader.data;
                    int position = byteReader.position;
                    int utf8 = MediaUtil.utf8;

                    // Every child payload is decoded as UTF-8 and skipped before its type is
                    // checked, so an unknown child type is passed over without breaking the walk.
                    String payload = new String(bytes, position, payloadLength, StandardCharsets.UTF_8);
                    byteReader.skipBytes(payloadLength);
                    remaining -= payloadLength;
                    // 'sttg' box: cue settings
                    if (childType == 1937011815) {
                        y1_2 cueInfo = new y1_2();
                        CueTextParser.parseSettings(payload, cueInfo);
                        // A later settings box replaces the builder made from an earlier one.
                        cueBuilder = cueInfo.a();
                    // 'payl' box: cue text
                    } else if (childType == 1885436268) {
                        // The payload is trimmed before parsing; if a cue has several text boxes,
                        // the last one wins.
                        text = CueTextParser.parseText(null, payload.trim(), Collections.emptyList());
                    }
                }
                // A cue box with no text box still yields a cue, with empty text.
                if (text == null) text = "";


                TextCue cue;
                // With settings, the parsed builder keeps its layout and only its text is set;
                // without them, a default y1_2 carrying just the text builds the cue.
                if (cueBuilder != null) {
                    cueBuilder.text = text;
                    cue = cueBuilder.build();
                } else {
                    Pattern cuePattern = CueTextParser.cuePattern;
                    y1_2 cueInfo = new y1_2();
                    cueInfo.c = text;
                    cue = cueInfo.a().build();
                }
                cues.add(cue);
            } else {
                // Any other top-level box is skipped whole, using its size minus the 8 header
                // bytes already read.
                byteReader.skipBytes(boxSize - 8);
            }
        }
        // The cues of the whole slice go out together in one TimedCues, even when the list is
        // empty.
        output.accept(new TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
    }


    /**
     * Passes the response to the zzkz delegate's l method without change.
     */
    @Override
    public void h(String name, int status, IOException error, byte[] body, Map headers) {
        ((zzkz) this.delegate).l(name, status, error, body, headers);
    }

    @Override
    public void i(Object result) {
        ((zzdeh) this.delegate).O0((zzbk) result);
    }

    /**
     * Only index 0 passes the check, and it always maps to time 0.
     */
    @Override
    public long j(int index) {
        MediaLog.check(index == 0);
        return 0L;
    }

    /**
     * A non-empty origin is refused with IllegalStateException before anything is logged; an empty
     * or null origin reaches t0, which records the bundle as event _err from origin auto at the
     * current wall-clock time.
     */
    @Override
    public void k(Bundle bundle, String origin) {
        if (!TextUtils.isEmpty(origin)) {
            zzid measurement = (zzid) this.delegate;
            measurement.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        zzid measurement = (zzid) this.delegate;

        ((zzfy) measurement.b).n.getClass();
        measurement.t0("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    /**
     * Copying the slice means the parser gets an array whose data starts at index 0.
     */
    @Override
    public CueTimeline l(byte[] bytes, int offset, int length) {
        // Parses length bytes of the array starting at offset.
        return StringBuilderUtils.parse(this, Arrays.copyOfRange(bytes, offset, offset + length), length);
    }

    /**
     * Returns the delegate list for any time at or after zero and an empty list before that.
     */
    @Override
    public List m(long time) {
        if (time >= 0) return (List) this.delegate;
        return Collections.emptyList();
    }

    @Override
    public void n(Exception exception) { ((CountDownLatch) this.delegate).countDown(); }

    @Override
    public int o() { return 2; }

    @Override
    public int p() { return 1; }

    /**
     * The failure is reported while holding the delegate's monitor; a throwable with no message
     * passes null to zzdeg.
     */
    @Override
    public void r(Throwable throwable) {
        zzdbj target = (zzdeh) this.delegate;
        String message = throwable.getMessage();
        synchronized (target) {
            target.N0(new zzdeg(message));
        }
    }

    /**
     * A non-empty event string is stored on the overlay unless the flag read through zzbe.d.c.a
     * for zzbcl.bb is true; the event code then chooses the callback.
     */
    public void handleOverlayEvent(zzfta event) {
        zzz overlay = (zzz) this.delegate;
        overlay.getClass();
        if (!TextUtils.isEmpty(event.b())) {
            c4_2 flag = zzbcl.bb;
            if (!((Boolean) zzbe.d.c.a(flag))) {
                overlay.a = event.b();
            }
        }
        // 8152, 8153 and 8155 report opened, clicked and closed with empty params; 8157 clears a,
        // b and e; 8160 to 8162 report a failed open with the code as the error text, e.g. 8161
        // gives error "8161"; any other code stops after the string step.
        switch (event.a()) {
            default:
                return;
            case 8152:
                overlay.a(new HashMap(), "onLMDOverlayOpened");
                return;
            case 8153:
                overlay.a(new HashMap(), "onLMDOverlayClicked");
                return;
            case 8155:
                overlay.a(new HashMap(), "onLMDOverlayClose");
                return;
            case 8157:
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                return;
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(event.a()));

                overlay.a(hashMap, "onLMDOverlayFailedToOpen");
        }
    }
}
