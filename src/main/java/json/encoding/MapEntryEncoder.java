/*
 * Acts as a d_2 encoder whose behaviour is fixed by kind at construction. JsonValueEncoder calls
 * one as its fallback for values with no registered encoder.
 */
package json.encoding;

import java.io.IOException;
import java.util.Map;

import q9.b_2;
import q9.d_2;
import q9.e_2;
import t9.f_2;

/**
 * Kind 1 encodes a map entry as its key and value fields; any other kind has no encoder and throws.
 */
public final class MapEntryEncoder implements d_2 {
    public final int kind;

    public MapEntryEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void a(Object map, Object encoder) throws IOException {
        switch (kind) {
            case 0:
                throw new b_2("Couldn't find encoder for type "
                        + map.getClass().getCanonicalName());

            case 1:
                Map.Entry value1 = (Map.Entry) map;
                e_2 encoder1 = (e_2) encoder;
                encoder1.e(f_2.g, value1.getKey());
                encoder1.e(f_2.h, value1.getValue());
                break;

            default:
                throw new b_2("Couldn't find encoder for type "
                        + map.getClass().getCanonicalName());
        }
    }
}
