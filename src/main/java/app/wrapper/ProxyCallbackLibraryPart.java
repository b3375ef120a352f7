/*
 * Routes callbacks from many libraries through one class. Each instance holds a kind and a target,
 * and each method casts target to the one type it works with, so a method may only be called on an
 * instance built around that type. The largest part drives a Matroska extractor: readElementStart
 * sets up or resets state as elements open, readIntegerElement and readBinaryElement fill the
 * Track created at element 174 and the extractor's block fields, and blocks with ids 161 and 163
 * are parsed in stages. Other methods put typed values into a metadata Bundle, forward menu
 * events, apply window insets and report image decoding support.
 */
package app.wrapper;

import accessibility.PagerControls;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.Rating;
import android.media.browse.MediaBrowser;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.media.MediaBrowserService;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.o_2;
import androidx.media3.common.Format;
import androidx.media3.session.legacy.MediaMetadataCompat;
import androidx.media3.session.legacy.RatingCompat;
import androidx.media3.session.r1_2;
import androidx.media3.session.x1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import buffers.ScratchBuffer;

import collect.MediaItemList;
import collect.MetadataFormat;
import collect.MetadataHolder;
import collect.MetadataSource;
import collect.TrackList;

import collection.KeyTypeMap;

import com.facebook.ads.AdView;
import com.facebook.ads.internal.api.AdViewParentApi;
import com.google.android.gms.internal.ads.g9_2;
import com.google.android.gms.internal.consent_sdk.zzaw;
import com.google.android.gms.internal.consent_sdk.zzbb;
import com.google.android.gms.internal.consent_sdk.zzbc;
import com.google.android.gms.internal.consent_sdk.zzbp;
import com.google.android.gms.internal.consent_sdk.zzbv;
import com.google.android.gms.internal.consent_sdk.zzbx;
import com.google.android.gms.internal.consent_sdk.zzcb;
import com.google.android.gms.internal.consent_sdk.zzdl;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdo;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.android.material.internal.g_2;
import com.google.android.material.navigation.NavigationView;
import com.telretix.sikhworld.mediacenter.PlaybackService;

import common.ColorInfo;
import common.MediaItem;
import common.MediaItemBuilder;
import common.MimeTypes;
import common.ParserException;

import compat.PermissionChecker;
import compat.StringBuilderUtils;

import consent.ConsentModule;
import consent.LoaderInit;
import consent.StoreInit;

import controller.ControllerTask;

import ebml.ElementCallback;

import exoplayer.RendererCapabilities;

import extractor.CryptoData;
import extractor.ExtractorInput;
import extractor.SeekMapUnseekable;

import futures.FutureResults;

import graphics.Insets;

import http.HeaderInterceptor;

import image.DecoderFactory;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import layout.SizeProvider;

import menu.MenuBuilder;
import menu.MenuModeListener;
import menu.MenuPresenterCallback;
import menu.SubMenuBuilder;

import mkv.MatroskaExtractor;
import mkv.Track;
import mkv.VarintReader;

import permissions.PermissionRequester;

import reflect.InstanceFactory;

import requests.RequestInterceptor2;

import state.ValueHolder;

import util.Assertions;
import util.ParsableByteArray;
import util.Util;

import view.InsetsListener;
import view.ViewAnimationCompat;
import view.ViewCompat;
import view.WindowInsetsCompat;
import view.WindowInsetsImpl;

import viewpager.ImageLoadCallback;

public final class ProxyCallbackLibraryPart
        implements MenuPresenterCallback,
                o_2,
                PagerControls,
                AdViewParentApi,
                g_2,
                InsetsListener,
                MenuModeListener,
                ElementCallback,
                SizeProvider,
                zzaw,
                DecoderFactory,
                InstanceFactory {
    /**
     * Picks the branch in onCloseMenu and onOpenSubMenu, where 1 means an AppCompatDelegateImpl
     * target. The constructors set 21, 24, 27 or 28, or the value passed in.
     */
    public final int kind;
    /**
     * Its type must match the method being called. The one-argument constructor makes it a
     * RequestInterceptor2, a ValueHolder or a Bundle, depending on kind.
     */
    public final Object target;

    public ProxyCallbackLibraryPart(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // Kind 1 hands the menu to the delegate's r. Any other kind treats target as an
        // ActionMenuPresenter and forwards the close to the presenter's callback G when one is
        // set.
        switch (kind) {
            case 1:
                ((AppCompatDelegateImpl) target).r(menu);

                return;

            default:
                // Only a SubMenuBuilder gets this extra call along its z chain before the close is
                // forwarded.
                if ((menu instanceof SubMenuBuilder)) {
                    ((SubMenuBuilder) menu).z.k().c(false);
                }

                ActionMenuPresenter presenter = (ActionMenuPresenter) target;

                MenuPresenterCallback callback = presenter.G;

                if (callback != null) {
                    callback.onCloseMenu(menu, allMenusAreClosing);
                }

                return;
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Kind 1 reports the sub-menu to the window callback and returns true, even when there is
        // no callback to receive it.
        switch (kind) {
            case 1: {
                Window.Callback windowCallback = ((AppCompatDelegateImpl) target).N.getCallback();

                if (windowCallback != null) {
                    // 108 is the support action bar window feature.
                    windowCallback.onMenuOpened(108, subMenu);
                }

                return true;
            }

            default: {
                ActionMenuPresenter presenter = (ActionMenuPresenter) target;
                MenuBuilder rootMenu = presenter.E;
                boolean handled = false;

                // Opening the presenter's own root menu E is not forwarded and returns false. Any
                // other sub-menu first has its A.a_3 recorded into the presenter's a0, and then
                // callback G decides the result; with no G the result is false.
                if (subMenu != rootMenu) {
                    presenter.a0 = ((SubMenuBuilder) subMenu).A.a_3;
                    MenuPresenterCallback callback = presenter.G;

                    if (callback != null) {
                        handled = callback.onOpenSubMenu(subMenu);
                    }
                }

                return handled;
            }
        }
    }

    /**
     * Each element id takes one branch. Ids 161 and 163 fall through the nested checks to the
     * block parsing at the end, 165 is read only while extractor.I is 2, and the other listed ids
     * store their bytes on the Track in extractor.w or in an extractor field. Any id not listed
     * throws ParserException. Branches that touch extractor.w call extractor.h(id) first, except
     * element 18402, which reads its bytes before that call.
     */
    public final void readBinaryElement(int id, int contentSize, ExtractorInput input) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.target;
        SparseArray tracks = extractor.c;
        // Four scratch bytes, the three block header bytes plus the lace count byte, are loaded
        // before any lace sizes. That is why Xiph and EBML lace parsing start reading at index 4.
        int headerSize = 4;
        if (id != 161 && id != 163) {
            if (id != 165) {
                if (id != 16877) {
                    if (id != 16981) {
                        if (id != 18402) {
                            if (id != 21419) {
                                if (id != 25506) {
                                    if (id != 30322) {
                                        throw ParserException.a(null, "Unexpected id: " + id);
                                    }

                                    // Elements 30322 and 25506 each allocate a new array of
                                    // exactly contentSize bytes on the current track, replacing
                                    // any earlier array.
                                    extractor.h(id);

                                    extractor.w.w = new byte[contentSize];

                                    input.b(extractor.w.w, 0, contentSize, false);
                                    return;
                                }

                                extractor.h(id);

                                extractor.w.k = new byte[contentSize];

                                input.b(extractor.w.k, 0, contentSize, false);
                                return;
                            }

                            ParsableByteArray seekEntryId = extractor.k;

                            // The value is read right-aligned into a zeroed four-byte array, so a
                            // shorter value is left-padded with zeros. With contentSize 2 the
                            // bytes land at indexes 2 and 3, and indexes 0 and 1 stay zero. H(0)
                            // is called before x() reads the result into extractor.y, which the
                            // start of element 19899 resets to -1.
                            Arrays.fill(seekEntryId.a_3, (byte) 0);
                            input.b(seekEntryId.a_3, 4 - contentSize, contentSize, false);
                            seekEntryId.H(0);
                            extractor.y = (int) seekEntryId.x();
                            return;
                        }

                        byte[] keyId = new byte[contentSize];

                        input.b(keyId, 0, contentSize, false);
                        extractor.h(id);

                        // The key ID bytes become the CryptoData of the current track.
                        extractor.w.j = new CryptoData(1, 0, 0, keyId);

                        return;
                    }

                    extractor.h(id);

                    byte[] data = new byte[contentSize];

                    extractor.w.i = data;
                    input.b(data, 0, contentSize, false);
                    return;
                }

                extractor.h(id);

                Track currentTrack = extractor.w;

                int codecFourCc = currentTrack.g;

                // Only a track whose g, set by element 16871 in readIntegerElement, equals one of
                // these two numbers keeps the bytes in O. For any other track the content is
                // handed to input.h instead.
                if (codecFourCc != 1685485123 && codecFourCc != 1685480259) {
                    input.h(contentSize);
                    return;
                }

                currentTrack.O = new byte[contentSize];

                input.b(extractor.w.O, 0, contentSize, false);
                return;
            }

            if (extractor.I != 2) {
                return;
            }

            Track blockTrack = (Track) tracks.get(extractor.O);

            // The bytes are kept only when R, set from element 238 in readIntegerElement, is 4 and
            // the block's track has codec "V_VP9". Otherwise they are handed to input.h.
            if (extractor.R == 4 && "V_VP9".equals(blockTrack.b)) {
                ParsableByteArray supplementalData = extractor.p;

                supplementalData.E(contentSize);

                input.b(supplementalData.a_3, 0, contentSize, false);
                return;
            }

            input.h(contentSize);
            return;
        }

        int blockState = extractor.I;
        ParsableByteArray scratch = extractor.i;

        if (blockState == 0) {
            VarintReader varintReader = extractor.b;
            // The varint value becomes the key into tracks, and P keeps varintReader.c, which
            // every size sum below subtracts from contentSize. K is reset to -9223372036854775807
            // and the scratch buffer is reset before the header is read.
            extractor.O = ((int) varintReader.c(input, false, true, 8));
            extractor.P = varintReader.c;
            extractor.K = -9223372036854775807L;
            extractor.I = 1;
            scratch.E(0);
        }

        Track track = (Track) tracks.get(extractor.O);

        if (track == null) {
            input.h(contentSize - extractor.P);
            extractor.I = 0;
            return;
        }

        // Fails fast when the track output was never initialized.
        track.Y.getClass();

        if (extractor.I == 1) {
            extractor.k(input, 3);

            // Bits 1 and 2 of the third header byte select the lacing. A byte of 0x06 gives 3
            // (EBML lacing), 0x02 gives 1 (Xiph lacing) and 0x04 gives 2 (equal sizes).
            int lacing = (scratch.a_3[2] & 6) >> 1;

            if (lacing == 0) {
                // Without lacing the block holds one sample, whose size is what remains after the
                // varint and the three header bytes. For example, contentSize 500 and P 1 give
                // 496.
                extractor.M = 1;
                int[] sizes = extractor.N;
                if (sizes == null) {
                    sizes = new int[1];
                } else if (sizes.length < 1) {
                    // N is reused when it is long enough. Otherwise it is replaced by an array at
                    // least twice its length, so a length of 4 that needs 6 entries becomes 8. Old
                    // entries are not copied, because every needed entry is written below.
                    sizes = new int[Math.max(sizes.length * 2, 1)];
                }
                extractor.N = sizes;
                sizes[0] = contentSize - extractor.P - 3;
            } else {
                extractor.k(input, 4);

                // The fourth byte stores the sample count minus one, so counts run from 1 to 256.
                int sampleCount = (scratch.a_3[3] & 255) + 1;

                extractor.M = sampleCount;
                int[] sizes = extractor.N;
                if (sizes == null) {
                    sizes = new int[sampleCount];
                } else if (sizes.length < sampleCount) {
                    sizes = new int[Math.max(sizes.length * 2, sampleCount)];
                }
                extractor.N = sizes;

                if (lacing != 2) {
                    if (lacing == 1) {
                        // Xiph lacing: each size is a run of 255 bytes ended by a smaller byte.
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int lastIndex;
                        while (true) {
                            lastIndex = extractor.M - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }

                            extractor.N[sampleIndex] = 0;

                            while (true) {
                                int nextHeaderSize = headerSize + 1;

                                extractor.k(input, nextHeaderSize);

                                int byteValue = scratch.a_3[headerSize] & 255;
                                // A byte of 255 adds to the current size and continues it, and the
                                // first smaller byte ends it. For example, take contentSize 1000,
                                // P 1, three samples and lace bytes 255, 10 and 20. The sizes are
                                // 265 and 20, headerSize reaches 7, totalSize is 285, and the last
                                // sample gets 1000 − 1 − 7 − 285 = 707.
                                int sampleSize = extractor.N[sampleIndex] += byteValue;

                                if (byteValue != 255) {
                                    totalSize += sampleSize;
                                    sampleIndex++;
                                    headerSize = nextHeaderSize;
                                    break;
                                }

                                headerSize = nextHeaderSize;
                            }
                        }

                        // The last sample has no stored size. It takes whatever is left of the
                        // block after the varint, the header and lace bytes, and all earlier
                        // samples.
                        extractor.N[lastIndex] = contentSize - extractor.P - headerSize - totalSize;
                    } else {
                        if (lacing != 3) {
                            throw ParserException.a(null, "Unexpected lacing value: " + lacing);
                        }

                        // EBML lacing: the first size is a varint, the rest are signed differences.
                        int sampleIndex = 0;
                        int totalSize = 0;
                        int lastIndex;
                        while (true) {
                            lastIndex = extractor.M - 1;
                            if (sampleIndex >= lastIndex) {
                                break;
                            }

                            extractor.N[sampleIndex] = 0;
                            int readPosition = headerSize + 1;

                            extractor.k(input, readPosition);

                            if (scratch.a_3[headerSize] == 0) {
                                throw ParserException.a(null, "No valid varint length mask found");
                            }

                            int maskIndex = 0;
                            long readValue;

                            while (true) {
                                if (maskIndex >= 8) {
                                    readValue = 0L;
                                    headerSize = readPosition;
                                    break;
                                }

                                // The number of zero bits before the first set bit of the leading
                                // byte is the number of extra bytes to read. The marker bit is
                                // cleared and those extra bytes are appended most significant
                                // first. For example, bytes 0x40 0x64 give maskIndex 1 and the
                                // value 100.
                                int lengthMask = 1 << (7 - maskIndex);

                                if ((scratch.a_3[headerSize] & lengthMask) == 0) {
                                    maskIndex++;
                                    continue;
                                }

                                int endPosition = readPosition + maskIndex;

                                extractor.k(input, endPosition);

                                readValue = scratch.a_3[headerSize] & 255 & ~lengthMask;

                                for (; readPosition < endPosition; readPosition++) {
                                    readValue = readValue << 8 | scratch.a_3[readPosition] & 255;
                                }

                                if (sampleIndex > 0) {
                                    // Every size after the first is a signed difference stored
                                    // with a bias of 2^(7·maskIndex+6) − 1. A single byte 0x9F
                                    // gives 31 − 63 = −32, so after a first size of 100 the second
                                    // size becomes 68.
                                    readValue -= (1L << (maskIndex * 7 + 6)) - 1L;
                                }

                                headerSize = endPosition;
                                break;
                            }

                            // Out-of-range sizes are rejected here, before the cast to int.
                            if (readValue < -2147483648L || readValue > 2147483647L) {
                                throw ParserException.a(null, "EBML lacing sample size out of range.");
                            }

                            int sampleSize = (int) readValue;
                            int[] laceSizes = extractor.N;

                            if (sampleIndex != 0) {
                                sampleSize += laceSizes[sampleIndex - 1];
                            }

                            laceSizes[sampleIndex] = sampleSize;
                            totalSize += sampleSize;
                            sampleIndex++;
                        }

                        extractor.N[lastIndex] = contentSize - extractor.P - headerSize - totalSize;
                    }
                } else {
                    // Equal lacing splits the bytes left after the varint and the four header
                    // bytes evenly among the samples. For example, contentSize 401, P 1 and four
                    // samples give 396 / 4 = 99 each.
                    int lacedSize = contentSize - extractor.P - 4;
                    int count = extractor.M;
                    Arrays.fill(sizes, 0, count, lacedSize / count);
                }
            }

            byte[] header = scratch.a_3;
            // The first two header bytes form a signed 16-bit relative timecode, with byte 0
            // sign-extended, so bytes 0xFF 0xFE give −2. That value is passed through n and added
            // to D, which element 231 sets in readIntegerElement.
            int timecode = header[1] & 255 | header[0] << 8;
            long clusterTimecode = extractor.D;
            extractor.J = extractor.n(timecode) + clusterTimecode;
            int keyframeFlag;
            // A track whose d, set by element 131, is 2 marks every block with flag 1. Otherwise
            // only a 163 block with the top bit of its third header byte set gets 1, and a 161
            // block gets 0 here.
            if (track.d == 2) {
                keyframeFlag = 1;
            } else if (id == 163 && (scratch.a_3[2] & 128) == 128) {
                keyframeFlag = 1;
            } else {
                keyframeFlag = 0;
            }
            extractor.Q = keyframeFlag;
            // Moving to stage 2 with L at 0 lets the sample loops below, and element 165 earlier
            // in this method, act on this block.
            extractor.I = 2;
            extractor.L = 0;
        }

        if (id == 163) {
            while (extractor.L < extractor.M) {
                int sampleIndex = extractor.L;
                int sampleSize = extractor.o(input, track, extractor.N[sampleIndex], false);

                long blockTime = extractor.J;

                extractor.i(
                        track,
                        extractor.L * track.e / 1000 + blockTime,
                        extractor.Q,
                        sampleSize,
                        0);

                ++extractor.L;
            }

            extractor.I = 0;
            return;
        }

        while (extractor.L < extractor.M) {
            int sampleIndex = extractor.L;
            int[] sizes = extractor.N;

            sizes[sampleIndex] = extractor.o(input, track, sizes[sampleIndex], true);
            ++extractor.L;
        }
    }

    @Override
    public final boolean onPreviousClick(View view) {
        // The target index comes from the clicked view, which must be a ViewPager2, while the page
        // change goes to the pager held by the target. A current item of 3 moves the pager to 2.
        // The change happens only when the pager's T is set, but true is returned either way.
        int previousItem = ((ViewPager2) view).getCurrentItem() - 1;

        ViewPager2 pager = (ViewPager2) ((ImageLoadCallback) this.target).pager;

        if (pager.T) {
            pager.c(previousItem, true);
        }

        return true;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuBuilder menu, MenuItem item) {
        // Returns false for every item selected.
        return false;
    }

    /**
     * Pairs the target's map with a new MetadataFormat in a new MetadataHolder.
     */
    public MetadataHolder buildMetadataMap() {
        Map map = ((MetadataSource) this.target).asMap();

        MetadataFormat format = new MetadataFormat();

        MetadataHolder holder = new MetadataHolder();

        if (!map.isEmpty()) {
            throw new IllegalArgumentException();
        }

        holder.map = map;
        holder.format = format;
        return holder;
    }

    /**
     * Applies one integer element to the extractor. Most ids set a field of the Track in
     * extractor.w after extractor.h(id), and some set extractor fields directly. Version and
     * algorithm ids accept only the listed values and throw ParserException otherwise, and ids not
     * listed are ignored. Ids 20529 and 20530 are checked in the else branches at the end, which
     * accept only 0 and 1 respectively.
     */
    public final void readIntegerElement(int id, long value) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.target;
        // Shared by cases 136 and 21930. It becomes false whenever the value is not exactly 1, so
        // 2 gives false just as 0 does.
        boolean enabled = true;
        if (id != 20529) {
            if (id != 20530) {
                switch (id) {
                    case 131: {
                        extractor.h(id);
                        extractor.w.d = (int) value;
                        return;
                    }
                    case 136: {
                        extractor.h(id);
                        Track track = extractor.w;

                        if (value != 1L) {
                            enabled = false;
                        }

                        track.W = enabled;
                        return;
                    }
                    case 155: {
                        // K is reset to -9223372036854775807 when a block's varint is read, and
                        // here it takes this element's value passed through n.
                        extractor.K = extractor.n(value);
                        return;
                    }
                    case 159: {
                        extractor.h(id);
                        extractor.w.P = (int) value;
                        return;
                    }
                    case 176: {
                        extractor.h(id);
                        extractor.w.m = (int) value;
                        return;
                    }
                    case 179: {
                        extractor.b(id);
                        // Values from element 179 go into E, and the matching value from element
                        // 241 goes into F. Both are new ScratchBuffers created when element
                        // 475249515 starts.
                        extractor.E.add(extractor.n(value));
                        return;
                    }
                    case 186: {
                        extractor.h(id);
                        extractor.w.n = (int) value;
                        return;
                    }
                    case 215: {
                        extractor.h(id);
                        extractor.w.c = (int) value;
                        return;
                    }
                    case 231: {
                        extractor.D = extractor.n(value);
                        return;
                    }
                    case 238: {
                        extractor.R = (int) value;
                        return;
                    }
                    case 241: {
                        // G lets only the first 241 value after element 187 starts through,
                        // because readElementStart clears G there. Later 241 values inside the
                        // same element are ignored.
                        if (!extractor.G) {
                            extractor.b(id);
                            extractor.F.add(value);
                            extractor.G = true;
                        }

                        return;
                    }
                    case 251: {
                        // S and T are cleared when element 160 starts, so they hold values from
                        // the current 160 element only.
                        extractor.S = true;
                        return;
                    }
                    case 16871: {
                        extractor.h(id);
                        extractor.w.g = (int) value;
                        return;
                    }
                    case 16980: {
                        // These validation cases change no state. Each throws for any value other
                        // than the one it accepts: 3, 1 to 2, 1, 5 and 1, in the order they appear
                        // here.
                        if (value != 3L) {
                            throw ParserException.a(null, "ContentCompAlgo " + value + " not supported");
                        }

                        return;
                    }
                    case 17029: {
                        if (value >= 1L && value <= 2L) {
                            return;
                        }

                        throw ParserException.a(null, "DocTypeReadVersion " + value + " not supported");
                    }
                    case 17143: {
                        if (value != 1L) {
                            throw ParserException.a(null, "EBMLReadVersion " + value + " not supported");
                        }

                        return;
                    }
                    case 18401: {
                        if (value != 5L) {
                            throw ParserException.a(null, "ContentEncAlgo " + value + " not supported");
                        }

                        return;
                    }
                    case 18408: {
                        if (value != 1L) {
                            throw ParserException.a(null, "AESSettingsCipherMode " + value + " not supported");
                        }

                        return;
                    }
                    case 21420: {
                        // Adds s, the content position stored when element 408125543 starts, so
                        // with s at 40 a value of 1000 gives z = 1040. The start of element 19899
                        // resets z to -1.
                        extractor.z = value + extractor.s;
                        return;
                    }
                    case 21432: {
                        int stereoMode = (int) value;

                        extractor.h(id);

                        // Values are remapped rather than copied: 0 stays 0, 1 becomes 2, 3
                        // becomes 1 and 15 becomes 3. Any other value leaves x at the -1 it was
                        // given when the track was created.
                        if (stereoMode != 0) {
                            if (stereoMode != 1) {
                                if (stereoMode != 3) {
                                    if (stereoMode != 15) {
                                        return;
                                    }

                                    extractor.w.x = 3;
                                    return;
                                }

                                extractor.w.x = 1;
                                return;
                            }

                            extractor.w.x = 2;
                            return;
                        }

                        extractor.w.x = 0;
                        return;
                    }
                    case 21680: {
                        extractor.h(id);
                        extractor.w.p = (int) value;
                        return;
                    }
                    case 21682: {
                        extractor.h(id);
                        extractor.w.r = (int) value;
                        return;
                    }
                    case 21690: {
                        extractor.h(id);
                        extractor.w.q = (int) value;
                        return;
                    }
                    case 21930: {
                        extractor.h(id);

                        Track track = extractor.w;

                        if (value != 1L) {
                            enabled = false;
                        }

                        track.V = enabled;
                        return;
                    }
                    case 21938: {
                        extractor.h(id);

                        Track track = extractor.w;
                        // Elements 21938 and 21947 set y as well as their own field, and element
                        // 21968 sets y when it starts.
                        track.y = true;
                        track.o = (int) value;
                        return;
                    }
                    case 21998: {
                        extractor.h(id);
                        extractor.w.f = (int) value;
                        return;
                    }
                    case 22186: {
                        extractor.h(id);
                        extractor.w.S = value;
                        return;
                    }
                    case 22203: {
                        extractor.h(id);
                        extractor.w.T = value;
                        return;
                    }
                    case 25188: {
                        extractor.h(id);
                        extractor.w.Q = (int) value;
                        return;
                    }
                    case 30114: {
                        extractor.T = value;
                        return;
                    }
                    case 30321: {
                        extractor.h(id);
                        int projectionType = (int) value;

                        // Projection values 0 to 3 are stored as they are. Any other value leaves
                        // s at its initial -1.
                        if (projectionType != 0) {
                            if (projectionType != 1) {
                                if (projectionType != 2) {
                                    if (projectionType != 3) {
                                        return;
                                    }

                                    extractor.w.s = 3;
                                    return;
                                }

                                extractor.w.s = 2;
                                return;
                            }

                            extractor.w.s = 1;
                            return;
                        }

                        extractor.w.s = 0;
                        return;
                    }
                    case 2352003: {
                        extractor.h(id);
                        extractor.w.e = (int) value;
                        return;
                    }
                    case 2807729: {
                        extractor.t = value;
                        return;
                    }
                    default: {
                        switch (id) {
                            case 21945: {
                                extractor.h(id);
                                int colorRange = (int) value;

                                // Color range is swapped: 1 becomes 2 and 2 becomes 1. Other
                                // values leave B at -1.
                                if (colorRange != 1) {
                                    if (colorRange != 2) {
                                        return;
                                    }

                                    extractor.w.B = 1;
                                    return;
                                }

                                extractor.w.B = 2;
                                return;
                            }
                            case 21946: {
                                extractor.h(id);

                                int colorTransfer = ColorInfo.g((int) value);

                                // When ColorInfo.g yields -1, A is left unchanged.
                                if (colorTransfer == -1) {
                                    return;
                                }

                                extractor.w.A = colorTransfer;
                                return;
                            }
                            case 21947: {
                                extractor.h(id);
                                // y is set before the mapping, so it becomes true even when
                                // ColorInfo.f yields -1 and z is left unchanged.
                                extractor.w.y = true;

                                int colorSpace = ColorInfo.f((int) value);

                                if (colorSpace == -1) {
                                    return;
                                }

                                extractor.w.z = colorSpace;
                                return;
                            }
                            case 21948: {
                                extractor.h(id);
                                extractor.w.C = (int) value;
                                return;
                            }
                            case 21949: {
                                extractor.h(id);
                                extractor.w.D = (int) value;
                                return;
                            }
                            default:
                                return;
                        }
                    }
                }
            } else if (value != 1L) {
                throw ParserException.a(null, "ContentEncodingScope " + value + " not supported");
            }
        } else if (value != 0L) {
            throw ParserException.a(null, "ContentEncodingOrder " + value + " not supported");
        }
    }

    /**
     * Height, width and both layout params all use the collapsed size, so the reported shape is
     * square. j and k likewise both return the collapsed padding.
     */
    @Override
    public final int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;

        return new ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize());
    }

    @Override
    public final int getWidth() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    /**
     * MediaMetadataCompat.E gives the expected type for a known key, and keys missing from it may
     * be put with any value type. A known key must have type 2 here, 0 for longs, 1 for text and 3
     * for ratings, or IllegalArgumentException is thrown. The target must be a Bundle.
     */
    public final void putBitmap(String key, Bitmap bitmap) {
        Integer type =
                (Integer) MediaMetadataCompat.E.getOrDefault(key, null);

        if (type == null || type.intValue() == 2) {
            ((Bundle) this.target).putParcelable(key, bitmap);
            return;
        }

        throw new IllegalArgumentException(StringBuilderUtils.concat("The ", key, " key cannot be used to put a Bitmap"));
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ScrimInsetsFrameLayout scrimLayout = (ScrimInsetsFrameLayout) this.target;

        // D is created on first use and reused after that. It takes the inset values in the left,
        // top, right, bottom order that Rect.set expects, and then the layout's e receives the
        // insets.
        if (scrimLayout.D == null) {
            scrimLayout.D = new Rect();
        }

        scrimLayout.D.set(insets.b(), insets.d(), insets.c(), insets.a());
        scrimLayout.e(insets);
        WindowInsetsImpl insetsImpl = insets.a;
        boolean willNotDraw = true;
        // The layout draws only when the system window insets differ from Insets.e and C is set.
        // Otherwise setWillNotDraw(true) lets the view skip drawing. The system window part of the
        // returned insets is consumed.
        if (!insetsImpl.getSystemWindowInsets().equals(Insets.e) &&
                scrimLayout.C != null) {
            willNotDraw = false;
        }

        scrimLayout.setWillNotDraw(willNotDraw);
        WeakHashMap viewMap = ViewCompat.a;
        ViewAnimationCompat.postInvalidateOnAnimation(scrimLayout);
        return insetsImpl.consumeSystemWindowInsets();
    }

    public final void putLong2(String key, long value) {
        Integer type =
                (Integer) MediaMetadataCompat.E.getOrDefault(key, null);

        if (type == null || type.intValue() == 0) {
            ((Bundle) this.target).putLong(key, value);
            return;
        }

        throw new IllegalArgumentException(StringBuilderUtils.concat("The ", key, " key cannot be used to put a long"));
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        AdView.access$001((AdView) this.target, configuration);
    }

    @Override
    public final Object newInstance() {
        Constructor constructor = (Constructor) this.target;

        // Passing null to newInstance supplies no arguments, matching the no-argument constructor
        // held as target. An exception thrown inside the constructor is unwrapped so that its own
        // cause reaches the RuntimeException, while an access failure becomes an AssertionError.
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            RuntimeException failure = new RuntimeException("Failed to invoke " + constructor + " with no args", e);

            throw failure;
        } catch (InvocationTargetException e) {
            RuntimeException failure = new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());

            throw failure;
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public final void putRating(String key, RatingCompat rating) {
        KeyTypeMap keyTypes = MediaMetadataCompat.E;
        Parcelable ratingObject = null;
        Integer type = (Integer) keyTypes.getOrDefault(key, null);

        if (type != null && type.intValue() != 3) {
            throw new IllegalArgumentException(StringBuilderUtils.concat("The ", key, " key cannot be used to put a Rating"));
        }

        // The platform Rating is built once and cached in rating.E, so later puts of the same
        // RatingCompat reuse it.
        if (rating.E == null) {
            boolean rated = rating.c();

            int ratingStyle = rating.C;

            // An unrated value becomes an unrated rating of the same style. Heart and thumb
            // styles, 1 and 2, are positive only when the value is exactly 1.0. Star styles 3 to 5
            // pass the style and rating.b(), and style 6 passes the value as a percentage. Any
            // other style leaves E null and stores null under the key.
            if (!rated) {
                rating.E = Rating.newUnratedRating(ratingStyle);

                ratingObject = rating.E;
            } else {
                boolean positive = false;

                float ratingValue = rating.D;

                switch (ratingStyle) {
                    case 1: {
                        if (ratingStyle == 1 && ratingValue == 1.0F) {
                            positive = true;
                        }

                        rating.E = Rating.newHeartRating(positive);
                        ratingObject = rating.E;

                        break;
                    }
                    case 2: {
                        if (ratingStyle == 2 && ratingValue == 1.0F) {
                            positive = true;
                        }

                        rating.E = Rating.newThumbRating(positive);
                        ratingObject = rating.E;

                        break;
                    }
                    case 3:
                    case 4:
                    case 5: {
                        rating.E = Rating.newStarRating(ratingStyle, rating.b());
                        ratingObject = rating.E;

                        break;
                    }
                    case 6: {
                        float percentage = -1.0F;

                        if (ratingStyle == 6 && rating.c()) {
                            percentage = ratingValue;
                        }

                        rating.E = Rating.newPercentageRating(percentage);
                        ratingObject = rating.E;

                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        } else {
            ratingObject = rating.E;
        }

        ((Bundle) this.target).putParcelable(key, ratingObject);
    }

    /**
     * Both String and CharSequence values need type 1 and are stored with putCharSequence; there
     * is no separate string type.
     */
    public final void putString(String key, String value) {
        Integer type =
                (Integer) MediaMetadataCompat.E.getOrDefault(key, null);

        if (type == null || type.intValue() == 1) {
            ((Bundle) this.target).putCharSequence(key, value);
            return;
        }

        throw new IllegalArgumentException(StringBuilderUtils.concat("The ", key, " key cannot be used to put a String"));
    }

    public final void putCharSequence2(String key, CharSequence value) {
        Integer type =
                (Integer) MediaMetadataCompat.E.getOrDefault(key, null);

        if (type == null || type.intValue() == 1) {
            ((Bundle) this.target).putCharSequence(key, value);
            return;
        }

        throw new IllegalArgumentException(StringBuilderUtils.concat("The ", key, " key cannot be used to put a CharSequence"));
    }

    public final void removeItemAt(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;

        // When a child is present, it goes through the RecyclerView's r and has its animation
        // cleared before removal. removeViewAt still runs when getChildAt returns null.
        View child = recyclerView.getChildAt(index);

        if (child != null) {
            recyclerView.r(child);
            child.clearAnimation();
        }

        recyclerView.removeViewAt(index);
    }

    public final void sendResult(Object value) {
        ArrayList items = null;
        MediaBrowserService.Result result = (MediaBrowserService.Result) this.target;

        // A List is expected to hold Parcels. Each one is rewound to position 0, turned into a
        // MediaBrowser.MediaItem and recycled, so the parcels cannot be used after this call. A
        // single Parcel is handled the same way, and any other value, including null, sends a null
        // result.
        if ((value instanceof List)) {
            List parcels = (List) value;

            if (parcels != null) {
                items = new ArrayList(parcels.size());

                Iterator iterator = parcels.iterator();

                while (iterator.hasNext()) {
                    Parcel parcel = (Parcel) iterator.next();

                    parcel.setDataPosition(0);
                    items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                    parcel.recycle();
                }
            }

            result.sendResult(items);
            return;
        }

        if ((value instanceof Parcel)) {
            Parcel parcel = (Parcel) value;

            parcel.setDataPosition(0);

            result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));

            parcel.recycle();

            return;
        }

        result.sendResult(null);
    }

    /**
     * Handles the start of an element before its children are read. Some ids reset extractor or
     * track fields, element 174 starts a new Track, and ids not listed return with no effect.
     */
    public final void readElementStart(int id, long contentPosition, long contentSize) throws ParserException {
        MatroskaExtractor extractor = (MatroskaExtractor) this.target;

        Assertions.k(extractor.d0);

        if (id != 160) {
            if (id != 174) {
                if (id != 187) {
                    if (id != 19899) {
                        if (id != 20533) {
                            if (id != 21968) {
                                if (id != 408125543) {
                                    if (id != 475249515) {
                                        if (id != 524531317) {
                                            return;
                                        }

                                        // Element 524531317 is guarded by x. When d is set and B
                                        // is not -1, it only sets A and leaves x false, so a later
                                        // start can still run. Otherwise d0.k receives a
                                        // SeekMapUnseekable built from v, and x becomes true.
                                        if (extractor.x) {
                                            return;
                                        }

                                        if (extractor.d && extractor.B != -1L) {
                                            extractor.A = true;
                                            return;
                                        }

                                        extractor.d0.k(new SeekMapUnseekable(extractor.v));

                                        extractor.x = true;
                                        return;
                                    }

                                    extractor.E = new ScratchBuffer(8, ((byte) 0));
                                    extractor.F = new ScratchBuffer(8, ((byte) 0));
                                    return;
                                }

                                long segmentPosition = extractor.s;

                                // Only one segment position is allowed. While s is still -1, the
                                // first start, at say position 40, is stored; a repeat at 40
                                // passes, and a start at any other position throws.
                                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                                    throw ParserException.a(null, "Multiple Segment elements not supported");
                                }

                                extractor.s = contentPosition;
                                extractor.r = contentSize;
                                return;
                            }

                            extractor.h(id);
                            Track currentTrack = extractor.w;

                            currentTrack.y = true;

                            return;
                        }

                        extractor.h(id);
                        extractor.w.h = true;
                        return;
                    }

                    // Element 19899 resets y and z, so values from elements 21419 and 21420 inside
                    // it start from -1.
                    extractor.y = -1;
                    extractor.z = -1L;
                    return;
                }

                // Clearing G lets element 241 add one value again within this 187 element.
                extractor.G = false;
                return;
            }

            // Each track starts from these defaults. The remapping cases in readIntegerElement
            // leave the -1 values in place for values they do not map. Every later track element
            // writes into this object through extractor.w until element 174 starts again.
            Track track = new Track();
            track.m = -1;
            track.n = -1;
            track.o = -1;
            track.p = -1;
            track.q = -1;
            track.r = 0;
            track.s = -1;
            track.t = 0.0F;
            track.u = 0.0F;
            track.v = 0.0F;
            track.w = null;
            track.x = -1;
            track.y = false;
            track.z = -1;
            track.A = -1;
            track.B = -1;
            track.C = 1000;
            track.D = 200;
            track.E = -1.0F;
            track.F = -1.0F;
            track.G = -1.0F;
            track.H = -1.0F;
            track.I = -1.0F;
            track.J = -1.0F;
            track.K = -1.0F;
            track.L = -1.0F;
            track.M = -1.0F;
            track.N = -1.0F;
            track.P = 1;
            track.Q = -1;
            track.R = 8000;
            track.S = 0L;
            track.T = 0L;
            track.W = true;
            track.X = "eng";
            extractor.w = track;
            return;
        }

        // S and T collect values from elements 251 and 30114 in readIntegerElement, so they are
        // cleared each time element 160 starts.
        extractor.S = false;
        extractor.T = 0L;
    }

    /**
     * Only formats whose n is non-null and passes MimeTypes.g are examined; all others get d(0, 0,
     * 0, 0). A known image type that is decodable at this API level gets d(4, 0, 0, 0), and
     * anything else, including an unknown image type, gets d(1, 0, 0, 0). For example, image/heic
     * on API 25 maps to 1, fails the API 26 check and falls through to d(1, 0, 0, 0).
     */
    public final int getFormatSupport(Format format) {
        String mimeType = format.n;
        if (mimeType != null && MimeTypes.g(mimeType)) {
            int sdkInt = Util.a_3;

            String sampleMimeType = format.n;

            int currentSdkInt = Util.a_3;
            int imageType = -1;

            switch (sampleMimeType) {
                case "image/bmp": {
                    imageType = 5;

                    break;
                }
                case "image/webp": {
                    imageType = 4;

                    break;
                }
                case "image/png": {
                    imageType = 6;

                    break;
                }
                case "image/jpeg": {
                    imageType = 3;

                    break;
                }
                case "image/heif": {
                    imageType = 2;

                    break;
                }
                case "image/heic": {
                    imageType = 1;

                    break;
                }
                case "image/avif": {
                    imageType = 0;

                    break;
                }
                default: {
                    break;
                }
            }

            // AVIF needs API 34 and HEIC/HEIF API 26; the other image types are always decodable.
            switch (imageType) {
                case 0: {
                    if (currentSdkInt >= 34) {
                        return RendererCapabilities.d(4, 0, 0, 0);
                    }

                    break;
                }
                case 1:
                case 2: {
                    if (currentSdkInt >= 26) {
                        return RendererCapabilities.d(4, 0, 0, 0);
                    }

                    break;
                }
                case 3:
                case 4:
                case 5:
                case 6: {
                    return RendererCapabilities.d(4, 0, 0, 0);
                }
                default: {
                    break;
                }
            }

            return RendererCapabilities.d(1, 0, 0, 0);
        }

        return RendererCapabilities.d(0, 0, 0, 0);
    }

    @Override
    public final int j() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public final int k() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    /**
     * Returns the target's a() result cast to zzbb, so the target must be the zzdl built by the
     * consent constructor.
     */
    public final zzbb y() {
        return (zzbb) ((zzdl) this.target).a();
    }

    /**
     * Picks target by kind: 21 gets a RequestInterceptor2 built with 18, 28 gets a ValueHolder,
     * and every other kind gets a new Bundle, which the put methods require.
     */
    public ProxyCallbackLibraryPart(int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 21:
                this.target = new RequestInterceptor2(18);
                return;
            case 28:
                this.target = new ValueHolder();
                return;
            default:
                this.target = new Bundle();
        }
    }

    /**
     * Fixes kind at 24 and wraps the EditText in a g9_2 as the target.
     */
    public ProxyCallbackLibraryPart(EditText editText) {
        super();
        this.kind = 24;
        this.target = new g9_2(editText);
    }

    /**
     * Builds consent providers around a new zzdl target. consentInfo must not be null, or a
     * NullPointerException is thrown.
     */
    public ProxyCallbackLibraryPart(ConsentModule module, zzbp consentInfo) {
        super();
        this.kind = 27;
        zzdo appFactory = module.appFactory;
        zzdm cachedProvider = zzdm.b(new zzbx(appFactory));
        if (consentInfo == null) {
            throw new NullPointerException("instance cannot be null");
        }

        zzdo infoFactory = new zzdo(consentInfo);
        // The target holder is created before the loader, because the zzcb loader takes it as an
        // argument. The holder's C is filled only after the component that depends on the loader
        // exists.
        this.target = new zzdl();
        // Reading these static fields makes sure both classes are initialized first.
        int loaderMarker = LoaderInit.marker;
        int storeMarker = StoreInit.marker;
        zzdo sharedAppFactory = module.appFactory;
        zzdm mainProvider = module.mainProvider;
        zzcb loader = new zzcb(sharedAppFactory, cachedProvider, module.loaderProvider, module.storageProvider, ((zzdl) this.target), mainProvider);
        zzbv binding = new zzbv(cachedProvider, loader);

        zzbc component = new zzbc(sharedAppFactory, module.sourceProvider, cachedProvider, mainProvider, infoFactory, binding);
        zzdm componentProvider = zzdm.b(component);

        // C is installed only while it is still null. Finding it already set throws
        // IllegalStateException, so a holder receives at most one component.
        boolean unset = true;
        if (((zzdl) this.target).C != null) {
            unset = false;
        }

        if (unset) {
            ((zzdl) this.target).C = componentProvider;
            return;
        }

        throw new IllegalStateException();
    }
}
