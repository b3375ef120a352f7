/*
 * Collects unrelated helpers behind several callback interfaces: media codec creation and
 * start-up, picking a sample size for bitmap decoding, deleting emoji spans around the cursor, a
 * preference summary, a collection factory, and several empty callbacks. The only state is
 * variant, which the chosen constructor sets and only p reads. Codec start-up runs createCodec,
 * then configure and start inside f, and releases the codec if a later step throws. Emoji deletion
 * first widens a collapsed cursor by code points or chars, then deletes the full extent of every
 * emoji span it touches.
 */
package app.util;

// Library part of AppHelper (media3, emoji2, preference, UIL internals), moved out under its own name; not built.
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Looper;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Surface;
import androidx.appcompat.widget.x_2;
import androidx.core.widget.NestedScrollView;
import androidx.core.widget.l_2;
import androidx.emoji2.text.v_2;
import androidx.media3.session.legacy.x0_2;
import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.i_2;
import androidx.preference.t_2;
import androidx.recyclerview.widget.j0_2;
import com.google.android.gms.internal.ads.g9_2;
import com.google.android.gms.internal.cloudmessaging.zzb;
import com.google.android.gms.internal.common.zzd;
import d2.k_2;
import d2.n_2;
import d2.p_2;
import d2.y_2;
import f2.h;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import ka.m_2;
import q2.j_2;
import q2.r_2;
import q2.z_2;

public class AppHelperLibraryPart implements i_2, l_2, n_2,
        h, g4.c_2, g6.a_2, zzb, zzd, m_2, l3.d_2 {

    /**
     * Set only by the constructors (1, 5 or 8) and read only by p.
     */
    private int variant;


    public AppHelperLibraryPart(Context context) {
        variant = 1;
        context.getApplicationContext();
    }

    public AppHelperLibraryPart(ContextThemeWrapper wrapper) {
        variant = 5;
        new StringBuilder().append(wrapper.getPackageName()).append("_preferences");
    }

    public AppHelperLibraryPart(int[] values, ValueAnimator animator) {
        variant = 8;
    }

    /**
     * The codec name comes from the adapter's C field; the trace section named after it brackets
     * only the creation call, and createByCodecName throws IOException if no codec can be made.
     */
    public static MediaCodec createCodec(x_2 codecAdapter) throws IOException {
        String name = ((f2.l_2) codecAdapter.C).a;
        Trace.beginSection("createCodec:" + name);
        MediaCodec codec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return codec;
    }

    public boolean isEmojiText(CharSequence charSequence) {
        return charSequence instanceof u0.g_2;
    }

    /**
     * Kind 1 keeps a sample size of 1; kind 2 divides by the hard limit in jb.a_2.a and rounds up;
     * any other kind fits to the decoder's target size by scale type, then raises the size until
     * the hard limit is met.
     */
    public BitmapFactory.Options computeSampleOptions(j0_2 sourceSize, e0.d_2 imageDecoder) {
        int kind = imageDecoder.a;
        int sampleSize = 1;

        if (kind != 1) {
            int requestedHeight = sourceSize.c;
            int requestedWidth = sourceSize.b;
            if (kind == 2) {
                j0_2 hardLimitSize = jb.a_2.a;
                // e.g. a 5000x3000 source against a 2048x2048 limit gives max(ceil(2.44),
                // ceil(1.46)) = 3.
                sampleSize = Math.max(
                        (int) Math.ceil((float) requestedWidth / hardLimitSize.b),
                        (int) Math.ceil((float) requestedHeight / hardLimitSize.c));
            } else {
                // Mode 3 only samples in powers of two
                boolean powerOfTwo = kind == 3;
                j0_2 targetSize = (j0_2) imageDecoder.c;
                int scaleType = w.e_2.c(imageDecoder.b);
                int imageWidth = targetSize.b;
                int imageHeight = targetSize.c;
                switch (scaleType) {
                    case 0:
                        if (powerOfTwo) {
                            // Halving first makes the loop stop while the decoded image is still
                            // at least the target size; e.g. 4000 wide for a 1000-wide target
                            // stops at 2, because 2000/2 = 1000 is not above 1000.
                            int requestedHalfWidth = requestedWidth / 2;
                            int requestedHalfHeight = requestedHeight / 2;
                            sampleSize = 1;
                            while ((requestedHalfWidth / sampleSize > imageWidth || requestedHalfHeight / sampleSize > imageHeight)) {
                                sampleSize *= 2;
                            }
                        } else {
                            // Case 0 takes the larger ratio, so both sides end up no bigger than
                            // the target in ratio terms; integer division gives 0 when the source
                            // is smaller than the target.
                            sampleSize = Math.max(requestedWidth / imageWidth,
                                    requestedHeight / imageHeight);
                        }
                        break;
                    case 1:
                        if (powerOfTwo) {
                            int requestedHalfWidth = requestedWidth / 2;
                            int requestedHalfHeight = requestedHeight / 2;
                            sampleSize = 1;
                            // Case 1 doubles only while both halved sides exceed the target, so it
                            // samples less than case 0 does.
                            while ((requestedHalfWidth / sampleSize > imageWidth && requestedHalfHeight / sampleSize > imageHeight)) {
                                sampleSize *= 2;
                            }
                        } else {
                            // Case 1 takes the smaller of the two ratios.
                            sampleSize = Math.min(requestedWidth / imageWidth,
                                    requestedHeight / imageHeight);
                        }
                        break;
                    default:
                        // Any other scale type leaves the image unsampled before the hard-limit
                        // pass.
                        sampleSize = 1;
                }

                // Needed because the integer divisions above can produce 0, which is not a usable
                // sample size.
                if (sampleSize < 1) {
                    sampleSize = 1;
                }

                j0_2 hardLimitSize = jb.a_2.a;

                // Modify sample size to reach hard limit sampling
                int hardLimitWidth = hardLimitSize.b;
                // e.g. 9000 wide against a 4096 limit, starting at 1: doubling gives 2 (4500 is
                // still over) and then 4, while stepping by one stops at 3 (3000 fits).
                while (requestedWidth / sampleSize > hardLimitWidth || requestedHeight / sampleSize > hardLimitSize.c) {
                    if (powerOfTwo) {
                        sampleSize *= 2;
                    } else {
                        sampleSize++;
                    }
                }
            }
        }

        // The decoder's own options object is changed in place and returned.
        BitmapFactory.Options bitmapOptions = (BitmapFactory.Options) imageDecoder.e;
        bitmapOptions.inSampleSize = sampleSize;

        return bitmapOptions;
    }

    /**
     * d and a use the same test: a format with non-null r gets 1 here and a non-null p_2 from a;
     * without r it gets 0 here and null from a.
     */
    @Override
    public int d(androidx.media3.common.b_2 format) {
        if (format.r != null) {
            return 1;
        }
        return 0;
    }

    @Override
    public d2.h a(k_2 manifest, androidx.media3.common.b_2 format) {
        if (format.r == null) {
            return null;
        }
        return new p_2(new d2.g_2(6001, new y_2()));
    }

    @Override
    public void h(Looper looper, b2.l_2 playerId) {
        // Do nothing.
    }

    /**
     * The same shared constant is returned for every manifest and format.
     */
    @Override
    public d2.m_2 i(k_2 manifest, androidx.media3.common.b_2 format) {
        return d2.m_2.t;
    }

    @Override
    public void m(NestedScrollView nestedScrollView) {
        // Do nothing.
    }

    @Override
    public void k(long timeUs) {
        // Do nothing.
    }

    @Override
    public void e() {
        // Do nothing.
    }

    @Override
    public void N() {
        // Do nothing.
    }

    /**
     * An IOException or RuntimeException thrown after creation releases the codec and is then
     * rethrown; if createCodec itself throws, codec is still null and nothing is released.
     */
    @Override
    public f2.i_2 f(x_2 config) throws IOException {
        MediaCodec codec = null;
        try {
            codec = createCodec(config);
            Trace.beginSection("configureCodec");
            // Flag 8 is passed only when there is no output surface, the adapter's h is set and
            // w1.v_2.a_3 is at least 35; otherwise the flags are 0.
            boolean usePriority =
                    config.F == null
                            && ((f2.l_2) config.C).h
                            && w1.v_2.a_3 >= 35;
            codec.configure(
                    (MediaFormat) config.D,
                    (Surface) config.F,
                    (MediaCrypto) config.G,
                    usePriority ? 8 : 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            Trace.endSection();
            return new g9_2(codec, (x0_2) config.H);
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            throw e;
        }
    }

    @Override
    public long g() {
        return System.currentTimeMillis();
    }

    /**
     * For codes 6 to 8 the message must be a Throwable or the cast throws; no other work is done
     * for any code.
     */
    @Override
    public void c(int error, Serializable message) {
        switch (error) {
            case 6:
            case 7:
            case 8:
                Throwable t = (Throwable) message;
                break;
        }
    }

    /**
     * Shows the stored text, or the not_set string from the preference's C context when the text
     * is null or empty.
     */
    @Override
    public CharSequence j(Preference preference) {
        EditTextPreference editTextPreference = (EditTextPreference) preference;
        if (TextUtils.isEmpty(editTextPreference.getText())) {
            return editTextPreference.C.getString(
                    t_2.not_set);
        }
        return editTextPreference.getText();
    }

    /**
     * Each call returns a new empty collection: variants 22 to 25 pick the listed types, and any
     * other variant gets a ConcurrentSkipListMap.
     */
    @Override
    public Object p() {
        switch (variant) {
            case 22:
                return new ConcurrentHashMap<>();
            case 23:
                return new LinkedHashMap<>();
            case 24:
                return new TreeSet<>();
            case 25:
                return new ArrayDeque<>();
            default:
                return new ConcurrentSkipListMap<>();
        }
    }

    @Override
    public z_2 b() {
        // Duration not set
        return new r_2(-9223372036854775807L);
    }

    @Override
    public long l(j_2 extractorInput) {
        return -1;
    }

    /**
     * Returns false without editing on null text, negative counts, a missing or non-collapsed
     * selection, a broken surrogate pair, or no emoji span in range.
     */
    public static boolean deleteEmojiSpans(h1.b_2 editableFactory, Editable text, int cursorOffset, int deletionCount, boolean asCodePoint) {
        if (text == null || cursorOffset < 0 || deletionCount < 0) {
            return false;
        }

        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);

        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }

        // In code-point mode a surrogate pair counts as one step; otherwise the counts are chars,
        // clamped to the text bounds.
        if (asCodePoint) {
            selectionStart = offsetBackward(text, selectionStart, Math.max(cursorOffset, 0));
            selectionEnd = offsetForward(text, selectionEnd, Math.max(deletionCount, 0));

            if (selectionStart == -1 || selectionEnd == -1) {
                return false;
            }
        } else {
            selectionStart = Math.max(selectionStart - cursorOffset, 0);
            selectionEnd = Math.min(selectionEnd + deletionCount, text.length());
        }

        // Deletes from the earliest start to the latest end of all spans in range, so an emoji
        // only partly covered is removed whole; e.g. a cursor at 5 with one char back and a span
        // at 3..5 deletes 3..5.
        v_2[] spans = text.getSpans(selectionStart, selectionEnd,
                v_2.class);
        if (spans != null && spans.length > 0) {
            int spanStart = selectionStart;
            int spanEnd = selectionEnd;
            for (v_2 span : spans) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                spanStart = Math.min(start, spanStart);
                spanEnd = Math.max(end, spanEnd);
            }
            spanStart = Math.max(spanStart, 0);
            spanEnd = Math.min(spanEnd, text.length());
            editableFactory.beginBatchEdit();
            text.delete(spanStart, spanEnd);
            editableFactory.endBatchEdit();
            return true;
        }
        return false;
    }

    // Steps back over the given number of code points; -1 on a broken surrogate pair
    private static int offsetBackward(CharSequence text, int start, int count) {
        int length = text.length();
        if (start < 0 || length < start || count < 0) {
            return -1;
        }
        // A low surrogate sets waitingForHigh, and the char before it must be a high surrogate for
        // the pair to count once; e.g. starting at 3 in a, high, low with count 1 returns 1.
        int index = start;
        int remaining = count;
        boolean waitingForHigh = false;
        while (true) {
            if (remaining == 0) {
                return index;
            }
            index--;
            if (index < 0) {
                // Running past the start returns 0 even if the count is not used up, unless a pair
                // is still open, which gives -1.
                return waitingForHigh ? -1 : 0;
            }
            char c = text.charAt(index);
            if (waitingForHigh) {
                if (!Character.isHighSurrogate(c)) {
                    return -1;
                }
                remaining--;
                waitingForHigh = false;
            } else if (!Character.isSurrogate(c)) {
                remaining--;
            } else if (Character.isHighSurrogate(c)) {
                // A high surrogate met first while walking back has no low half after it, so the
                // pair is broken.
                return -1;
            } else {
                waitingForHigh = true;
            }
        }
    }

    // Steps forward over the given number of code points; -1 on a broken surrogate pair
    private static int offsetForward(CharSequence text, int start, int count) {
        int length = text.length();
        if (start < 0 || length < start || count < 0) {
            return -1;
        }
        // A high surrogate sets waitingForLow, and the next char must be a low surrogate for the
        // pair to count as one step.
        int index = start;
        int remaining = count;
        boolean waitingForLow = false;
        while (true) {
            if (remaining == 0) {
                return index;
            }
            if (index >= length) {
                // Reaching the end returns length even if the count is not used up, unless a high
                // surrogate is still waiting for its low half.
                return waitingForLow ? -1 : length;
            }
            char c = text.charAt(index);
            if (waitingForLow) {
                if (!Character.isLowSurrogate(c)) {
                    return -1;
                }
                remaining--;
                index++;
                waitingForLow = false;
            } else if (!Character.isSurrogate(c)) {
                remaining--;
                index++;
            } else if (Character.isLowSurrogate(c)) {
                // A low surrogate with no high one before it is broken.
                return -1;
            } else {
                index++;
                waitingForLow = true;
            }
        }
    }
}
