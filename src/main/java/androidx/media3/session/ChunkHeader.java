/*
 * Holds a chunk header made of a 32-bit type and a 32-bit size. Both readers fill the first eight
 * bytes of a scratch buffer from the input, rewind it and decode the two values in order, one
 * through the extractor types and one through the ads library types.
 */
package androidx.media3.session;

import com.google.android.gms.internal.ads.zzacc;
import com.google.android.gms.internal.ads.zzdy;

public final class ChunkHeader {
    public final int type;
    public final long size;

    public ChunkHeader(int type, long size) {
        this.type = type;
        this.size = size;
    }

    public static ChunkHeader readHeader(extractor.ExtractorInput extractorInput,
                                  util.ByteReader byteReader) {
        extractorInput.peekFully(byteReader.data, 0, 8, false);
        // Rewinds the scratch reader so decoding starts at the bytes just filled, whatever
        // position it was left at.
        byteReader.setPosition(0);
        int type = byteReader.readInt();
        // Size is kept in a long so a 32-bit value above Integer.MAX_VALUE stays positive.
        long size = byteReader.readUnsignedInt();
        return new ChunkHeader(type, size);
    }

    public static ChunkHeader readAdsHeader(zzacc streaming,
                                  zzdy scratch) {
        streaming.D(scratch.a, 0, 8, false);
        scratch.j(0);
        int type = scratch.r();
        long size = scratch.C();
        return new ChunkHeader(type, size);
    }

}
