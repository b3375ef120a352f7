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
public final class DelegatingListener implements zzftb, PayloadListener, CueTimeline, CustomEventNativeListener, ContentSink,
        ResponseListener, zzgcd, OnSuccessListener, OnFailureListener,
        OnCanceledListener, ListTypeAdapter, CueParser {

    public Object delegate;

    /**
     * The delegate's type must match the methods later called: g casts it to ByteReader, and b, c
     * and n count down a latch. With a count of 1, the first of b, c or n releases waiters, and
     * later calls do nothing.
     */
    public DelegatingListener(int kind) {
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

    public DelegatingListener(Object obj) {        this.delegate = obj;
    }

    public DelegatingListener() {
    }

    /**
     * Builds non-hierarchical collection info and wraps it as the delegate.
     */
    public static DelegatingListener obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new DelegatingListener(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }


    @Override
    public String a() { return (String) this.delegate; }

    @Override
    public void b() { ((CountDownLatch) this.delegate).countDown(); }

    @Override
    public void c(Object result) { ((CountDownLatch) this.delegate).countDown(); }

    @Override
    public void d(EventPayload payload) {
    }

    @Override
    public int e(long time) {
        // Non-negative times give -1 and negative times give 0.
        if (time >= 0) return -1;
        return 0;
    }

    @Override
    public void f() {
    }

    @Override
    public void g(byte[] data, int offset, int length, ParseOptions options, TaskTrigger output) {
        // Limit is offset + length, and reading starts at offset. For example, offset 10 and
        // length 50 read bytes 10 to 59.
        ByteReader byteReader = (ByteReader) this.delegate;
        byteReader.reset(length + offset, data);
        byteReader.setPosition(offset);

        ArrayList cues = new ArrayList<>();
        while (byteReader.bytesLeft() > 0) {
            // Each top-level box needs a full 8-byte header of size and type. boxSize counts that
            // header.
            MediaLog.require("Incomplete Mp4Webvtt Top Level box header found.", byteReader.bytesLeft() >= 8);
            int boxSize = byteReader.readInt();
            // 'vttc' box
            if (byteReader.readInt() == 1987343459) {
                // Child boxes fill the rest of the cue box. A boxSize of 40 leaves 32 bytes of
                // children.
                int remaining = boxSize - 8;

                CharSequence text = null;
                CueBuilder cueBuilder = null;
                while (remaining > 0) {
                    // A child header must fit in what is left of the parent box.
                    MediaLog.require("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = byteReader.readInt();
                    int childType = byteReader.readInt();
                    remaining -= 8;
                    // childSize also counts its own 8-byte header, so a child of size 20 carries
                    // 12 payload bytes.
                    int payloadLength = childSize - 8;
                    byte[] bytes = byteReader.data;
                    int position = byteReader.position;
                    int utf8 = MediaUtil.utf8;

                    String payload = new String(bytes, position, payloadLength, StandardCharsets.UTF_8);
                    // The payload is consumed whatever the child type, so unknown children are
                    // skipped without breaking the loop.
                    byteReader.skipBytes(payloadLength);
                    remaining -= payloadLength;
                    // 'sttg' box: cue settings
                    if (childType == 1937011815) {
                        y1_2 cueInfo = new y1_2();
                        CueTextParser.parseSettings(payload, cueInfo);
                        cueBuilder = cueInfo.a();
                    // 'payl' box: cue text
                    } else if (childType == 1885436268) {
                        text = CueTextParser.parseText(null, payload.trim(), Collections.emptyList());
                    }
                }
                // A cue box with no text child still yields a cue, with empty text.
                if (text == null) text = "";


                TextCue cue;
                // Text is applied after the loop, so settings and text may come in either order.
                // If a child type repeats, the last one wins.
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
                // Boxes other than cue boxes are skipped whole, using their declared size.
                byteReader.skipBytes(boxSize - 8);
            }
        }
        // Both times are one above Long.MIN_VALUE. Every cue found is emitted in a single call,
        // and the list is empty if no cue boxes appear.
        output.accept(new TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
    }


    @Override
    public void h(String name, int status, IOException error, byte[] body, Map headers) {
        ((zzkz) this.delegate).l(name, status, error, body, headers);
    }

    @Override
    public void i(Object result) {
        ((zzdeh) this.delegate).O0((zzbk) result);
    }

    @Override
    public long j(int index) {
        // Only index 0 is accepted.
        MediaLog.check(index == 0);
        return 0L;
    }

    @Override
    public void k(Bundle bundle, String origin) {
        // Any non-empty origin is rejected. The getClass call throws if the delegate is null
        // before the state error is raised.
        if (!TextUtils.isEmpty(origin)) {
            zzid measurement = (zzid) this.delegate;
            measurement.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        zzid measurement = (zzid) this.delegate;

        ((zzfy) measurement.b).n.getClass();
        // Logged under origin "auto" as event "_err" with the current wall-clock time.
        measurement.t0("auto", "_err", bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public CueTimeline l(byte[] bytes, int offset, int length) {
        // Parses only the first length bytes of the array. The offset argument is not passed on.
        return StringBuilderUtils.parse(this, bytes, length);
    }

    @Override
    public List m(long time) {
        // The delegate list holds for every non-negative time, and negative times see no cues.
        if (time >= 0) return (List) this.delegate;
        return Collections.emptyList();
    }

    @Override
    public void n(Exception exception) { ((CountDownLatch) this.delegate).countDown(); }

    @Override
    public int o() { return 2; }

    @Override
    public int p() { return 1; }

    @Override
    public void q(int width, int height) {
        BaniCurlFragment baniCurlFragment = (BaniCurlFragment) this.delegate;
        // Wider than tall uses mode 2 with 0.01 margins. Square or taller uses mode 1 with no
        // margins.
        if (width > height) {
            baniCurlFragment.curlView.setViewMode(2);
            baniCurlFragment.curlView.setMargins(0.01f, 0.01f, 0.01f, 0.01f);
            return;
        }
        baniCurlFragment.curlView.setViewMode(1);
        baniCurlFragment.curlView.setMargins(0.0f, 0.0f, 0.0f, 0.0f);
    }


    @Override
    public void r(Throwable throwable) {
        // The throwable message may be null. It is wrapped and passed on while holding the
        // target's monitor.
        zzdbj target = (zzdeh) this.delegate;
        String message = throwable.getMessage();
        synchronized (target) {
            target.N0(new zzdeg(message));
        }
    }

    public void addBaniLabel(String title, String tag, String audioURL, boolean hasVyakhya) {
        // The list is created lazily on the first label. Labels are only ever appended.
        if (((ArrayList) this.delegate) == null) this.delegate = new ArrayList();
        BaniLabel baniLabel = new BaniLabel();
        baniLabel.Title = title;
        // An empty tag falls back to the title. A null tag throws from equals.
        baniLabel.Tag = !tag.equals("") ? tag : title;
        baniLabel.audioURL = audioURL;
        baniLabel.hasVyakhya = hasVyakhya;
        baniLabel.hasBaniWithVyakhya = false;
        ((ArrayList) this.delegate).add(baniLabel);
    }

    /**
     * Vyakhya labels use the title as tag, have no audio and always set hasVyakhya.
     */
    public void addVyakhyaLabel(String title, boolean hasBaniWithVyakhya) {
        if (((ArrayList) this.delegate) == null) this.delegate = new ArrayList();
        BaniLabel baniLabel = new BaniLabel();
        baniLabel.Title = title;
        baniLabel.Tag = title;
        baniLabel.audioURL = "";
        baniLabel.hasVyakhya = true;
        baniLabel.hasBaniWithVyakhya = hasBaniWithVyakhya;
        ((ArrayList) this.delegate).add(baniLabel);
    }

    /**
     * Simran labels have a fixed tag and audio and are marked audio-only.
     */
    public void addSimranLabel(String title) {
        if (((ArrayList) this.delegate) == null) this.delegate = new ArrayList();
        BaniLabel baniLabel = new BaniLabel();
        baniLabel.Title = title;
        baniLabel.Tag = "Waheguru Simran";
        baniLabel.audioURL = "https://media-host.example/audio/wahegurusimran.mp3";
        baniLabel.hasVyakhya = false;
        baniLabel.hasBaniWithVyakhya = false;
        baniLabel.audioOnly = true;
        ((ArrayList) this.delegate).add(baniLabel);
    }

    /**
     * The list is never cleared, so calling this twice on one instance appends duplicate labels.
     * Values 1 and 2 pick script titles, explicit tags and audio URLs. Any other value gives
     * English titles with no audio and tags equal to titles.
     */
    public ArrayList buildBaniLabels(int i) {
        if (i == 1 || i == 2) {
            if (i == 1) {
                addSimranLabel("\u0a35\u0a3e\u0a39\u0a3f\u0a17\u0a41\u0a30\u0a42 \u0a38\u0a3f\u0a2e\u0a30\u0a28");
            } else if (i == 2) {
                addSimranLabel("\u0935\u093e\u0939\u0947\u0917\u0941\u0930\u0941 \u0938\u093f\u092e\u0930\u0928");
            }
            addBaniLabel("mUl mMqr swihb", "Mool Mantar Sahib", "https://media-host.example/audio/2.mp3", false);
            addBaniLabel("jpujI swihb", "Japji Sahib", "https://media-host.example/audio/4.mp3", true);
            addBaniLabel("jwpu swihb", "Jaap Sahib", "https://media-host.example/audio/7.mp3", true);
            // The two script variants differ in title spelling and, for some entries, in the
            // hasVyakhya flag, so entries are picked per value.
            if (i == 1) {
                addBaniLabel("q\u00cd pRswid sv`Xy", "Tav Prasad Savaiye", "https://media-host.example/audio/16.mp3", true);
            } else {
                addBaniLabel("\u0153v pRswid sv\u203aXy", "Tav Prasad Savaiye", "https://media-host.example/audio/16.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("cOpeI swihb", "Chaupai Sahib", "https://media-host.example/audio/18.mp3", true);
            } else {
                addBaniLabel("bynqI cOpe\u00e9 swihb", "Chaupai Sahib", "https://media-host.example/audio/18.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("An\u03bcdu swihb", "Anand Sahib", "https://media-host.example/audio/11.mp3", true);
            } else {
                addBaniLabel("AnNdu swihb", "Anand Sahib", "https://media-host.example/audio/11.mp3", true);
            }
            addBaniLabel("rhrwis swihb", "Rehraas Sahib", "https://media-host.example/audio/22.mp3", true);
            if (i == 1) {
                addBaniLabel("rhrwis swihb dmdmI tkswl", "Rehraas Sahib Damdami Taksal", "https://media-host.example/audio/kirtan/damdamitaksal.mp3", false);
            } else {
                addBaniLabel("rhrwis swihb dmdmI tkswl", "Rehraas Sahib Damdami Taksal", "https://media-host.example/audio/kirtan/damdamitaksal.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("soihlw", "Kirtan Sohila", "https://media-host.example/audio/kirtan/kirtansohila.mp3", true);
            } else {
                addBaniLabel("soihlw swihb", "Kirtan Sohila", "https://media-host.example/audio/kirtan/kirtansohila.mp3", true);
            }
            addBaniLabel("suKmnI swihb", "Sukhmani Sahib", "https://media-host.example/audio/26.mp3", true);
            addBaniLabel("duK BMjnI swihb", "Dukhbhanjini Sahib", "https://media-host.example/audio/33.mp3", true);
            addBaniLabel("slok mhlw 9 ]", "SALOK MAHELLA 9", "https://media-host.example/audio/kirtan/bsr/6.mp3", true);
            addBaniLabel("Awsw dI vwr", "Asa Di vaar", "https://media-host.example/audio/34.mp3", true);
            if (i == 1) {
                addBaniLabel("Sbd hzwry", "Shabad Hazarey", "https://media-host.example/audio/14.mp3", true);
            } else {
                addBaniLabel("Sbd hj\u00e6wry", "Shabad Hazarey", "https://media-host.example/audio/14.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("bwrh mwhw", "Baarah Maahaa", "https://media-host.example/audio/31.mp3", true);
            } else {
                addBaniLabel("bwrh mwhw mWJ", "Baarah Maahaa", "https://media-host.example/audio/31.mp3", true);
            }
            addBaniLabel("AwrqI", "Aarti", "https://media-host.example/audio/36.mp3", false);
            addBaniLabel("Ardws", "Ardas", "https://media-host.example/audio/Ardas.mp3", false);
            if (i == 1) {
                addBaniLabel("dKxI EAMkwru", "Dakhani Oankar", "https://media-host.example/audio/kirtan/dakhnionkar.mp3", false);
            } else {
                addBaniLabel("dKxI AoANkw{", "Dakhani Oankar", "https://media-host.example/audio/kirtan/dakhnionkar.mp3", true);
            }
            addBaniLabel("bwrh mwhw quKwrI", "Baarah Maahaa Tukhari", "https://media-host.example/audio/35.mp3", false);
            addBaniLabel("bwxI lwvW ", "Lavan", "https://media-host.example/audio/32.mp3", true);
            if (i == 1) {
                addBaniLabel("Akwl ausqq", "Akal Ustat", "https://media-host.example/audio/38.mp3", true);
            } else if (i == 2) {
                addBaniLabel("Akwl asqq", "Akal Ustat", "https://media-host.example/audio/38.mp3", true);
            }
            if (i == 1) {
                addBaniLabel("isD gosit", "Sidh Gosht", "https://media-host.example/audio/kirtan/sidgost.mp3", false);
            } else if (i == 2) {
                addBaniLabel("isD gosit", "Sidh Gosht", "https://media-host.example/audio/kirtan/sidgost.mp3", true);
            }
            addBaniLabel("jPrnwmwh", "Zafarnama", "https://media-host.example/audio/zafarnama.mp3", true);
            if (i == 1) {
                addBaniLabel("SsqR nwm mwlw", "Shastra Naam Mala", "https://media-host.example/audio/kirtan/snaammala.mp3", false);
            } else {
                addBaniLabel("SsZ nwm mwlw", "Shastra Naam Mala", "https://media-host.example/audio/kirtan/snaammala.mp3", false);
            }
            addBaniLabel("cMfI dI vwr", "Chandi Di Vaar", "https://media-host.example/audio/chandidivaar.mp3", true);
            if (i == 1) {
                addBaniLabel("slok Bgq PrId jI dy", "Shaloks of Shaykh Fareed Jee", "https://media-host.example/audio/kirtan/gqs/2.mp3", false);
            } else if (i == 2) {
                addBaniLabel("slok Bgq PrId jI dy", "Shaloks of Shaykh Fareed Jee", "https://media-host.example/audio/kirtan/gqs/2.mp3", true);
            }
            addBaniLabel("slok Bgq kbIr jI dy", "Shaloks of Bhagat Kabir Jee", "https://media-host.example/audio/kirtan/gqs/3.mp3", true);
            addBaniLabel("Punhy mhlw 5", "Phuney Mahalla 5", "https://media-host.example/audio/kirtan/funhe.mp3", true);
            if (i == 1) {
                addBaniLabel("cauboly mhlw 5", "Chaubolas Mahalla 5", "https://media-host.example/audio/kirtan/chaubole.mp3", false);
            } else if (i == 2) {
                addBaniLabel("Caboly mhlw 5", "Chaubolas Mahalla 5", "https://media-host.example/audio/kirtan/chaubole.mp3", true);
            }
            if (i == 2) {
                addBaniLabel("bsNq kI vwr mhlw 5", "Basant Ki Var mahala 5 bani", "https://media-host.example/audio/kirtan/basantvaar.mp3", false);
            } else {
                addBaniLabel("bsMq kI vwr mhlu 5", "Basant Ki Var mahala 5 bani", "https://media-host.example/audio/kirtan/basantvaar.mp3", false);
            }
            if (i == 2) {
                addBaniLabel("bicZ nwtk", "Bachitra Natak", "https://media-host.example/audio/kirtan/bnatak.mp3", false);
            } else {
                addBaniLabel("bicqR nwtk", "Bachitra Natak", "https://media-host.example/audio/kirtan/bnatak.mp3", false);
            }
            // These two entries have no audio URL in either script variant.
            addBaniLabel("kucjI", "Kuchajee", "", true);
            if (i == 1) {
                addBaniLabel("slok shsikRqI", "Shalok Sehskritee", "", false);
            } else if (i == 2) {
                addBaniLabel("slok shsikRqI", "Shalok Sehskritee", "", true);
            }
            return (ArrayList) this.delegate;
        }
        // The English list mixes plain and vyakhya labels. A vyakhya label sets hasVyakhya to true
        // and drops the audio.
        addSimranLabel("Waheguru Simran");
        addBaniLabel("Mool Mantar Sahib", "", "", false);
        addVyakhyaLabel("Japji Sahib", true);
        addVyakhyaLabel("Jaap Sahib", false);
        addBaniLabel("Tav Prasad Savaiye", "", "", true);
        addVyakhyaLabel("Chaupai Sahib", true);
        addVyakhyaLabel("Anand Sahib", false);
        addVyakhyaLabel("Rehraas Sahib", true);
        addVyakhyaLabel("Kirtan Sohila", true);
        addVyakhyaLabel("Sukhmani Sahib", true);
        addBaniLabel("Dukhbhanjini Sahib", "", "", false);
        addBaniLabel("Asa Di vaar", "", "", true);
        addBaniLabel("Shabad Hazarey", "", "", true);
        addBaniLabel("Baarah Maahaa", "", "", true);
        addBaniLabel("Sidh Gosht", "", "", false);
        addBaniLabel("Zafarnama", "", "", false);
        addBaniLabel("Shastra Naam Mala", "", "", false);
        addBaniLabel("Chandi Di Vaar", "", "", false);
        addBaniLabel("Shaloks of Shaykh Fareed Jee", "", "", false);
        addBaniLabel("Shaloks of Bhagat Kabir Jee", "", "", false);
        //Phunhe
        addBaniLabel("Phuney Mahalla 5", "", "", true);
        //Chaubholas
        addBaniLabel("Chaubolas Mahalla 5", "", "", true);
        //Basant ki Var
        addVyakhyaLabel("Basant Ki Var mahala 5 bani", false);
        //Bachitra Natak
        addVyakhyaLabel("Bachitra Natak", false);
        //Kuchajee
        addVyakhyaLabel("Kuchajee", false);
        //Shalok Sehskritee
        addVyakhyaLabel("Shalok Sehskritee", false);
        return (ArrayList) this.delegate;
    }

    public void handleOverlayEvent(zzfta event) {
        zzz overlay = (zzz) this.delegate;
        // Throws at once if the delegate is null.
        overlay.getClass();
        // The event's string is stored before the switch, so code 8157 then clears it along with
        // the other state.
        if (!TextUtils.isEmpty(event.b())) {
            c4_2 flag = zzbcl.bb;
            if (!((Boolean) zzbe.d.c.a(flag))) {
                overlay.a = event.b();
            }
        }
        switch (event.a()) {
            // Unlisted codes are ignored after the string is stored.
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
            // These three codes are reported as one failure callback, with the numeric code as the
            // "error" value.
            case 8160:
            case 8161:
            case 8162:
                HashMap hashMap = new HashMap();
                hashMap.put("error", String.valueOf(event.a()));

                overlay.a(hashMap, "onLMDOverlayFailedToOpen");
        }
    }
}
