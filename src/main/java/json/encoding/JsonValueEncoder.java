/*
 * Streams Java values as JSON through an Android JsonWriter wrapped around the given
 * BufferedWriter. writeValue picks an encoding from the runtime type in a fixed order: null,
 * numbers, byte arrays as Base64, other arrays and collections as JSON arrays, string-keyed maps
 * as objects, classes in objectEncoders (wrapped in an object), classes in valueEncoders (written
 * bare), enums by name, and last the fallback encoder. writeField writes a name and then its
 * value, and honours skipNulls. Registered encoders are passed this same instance, so nested
 * values go through one writer and land inside whatever array or object is open.
 */
package json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import q9.a_2;
import q9.b_2;
import q9.c_2;
import q9.d_2;
import q9.e_2;
import q9.f_2;
import q9.g_2;

public final class JsonValueEncoder implements e_2, g_2 {
    /**
     * Every method writes here, so nested encoders must write their output in order, inside the
     * structure their caller opened.
     */
    public final JsonWriter writer;
    /**
     * Keyed by exact runtime Class. It is checked before valueEncoders, so a class present in both
     * maps is written as a wrapped object.
     */
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final MapEntryEncoder fallbackEncoder;
    /**
     * When true, writeField drops a null value together with its name instead of writing name:
     * null.
     */
    public final boolean skipNulls;
    /**
     * Final and set to true in the constructor, so checkActive passes for every call on this
     * instance.
     */
    public final boolean active;

    public JsonValueEncoder(BufferedWriter writer, HashMap objectEncoders,
                            HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean skipNulls) {
        active = true;
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public g_2 c(String value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public g_2 d(boolean value) throws IOException {
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public e_2 a(c_2 field, int value) throws IOException {
        checkActive();
        writer.name(field.a);
        checkActive();
        writer.value(value);
        return this;
    }

    @Override
    public e_2 b(c_2 field, long value) throws IOException {
        checkActive();
        writer.name(field.a);
        checkActive();
        writer.value(value);
        return this;
    }

    /**
     * Example: a List holding 1 and null becomes [1,null], and a Map with key "a" and value 2
     * becomes {"a":2}. Branch order matters: a Number is caught before the array and map tests,
     * and enums are reached only when neither encoder map has their class.
     */
    public final JsonValueEncoder writeValue(Object val) throws IOException {
        JsonWriter wr = this.writer;
        if (val == null) {
            wr.nullValue();
            return this;
        }
        if (val instanceof Number) {
            wr.value((Number) val);
            return this;
        }
        if (val.getClass()
                .isArray()) {
            // byte arrays are written as a single Base64 string
            if (val instanceof byte[]) {
                byte[] bArr = (byte[]) val;
                checkActive();
                // Flag 2 is Base64.NO_WRAP, which keeps the whole array on one line with no line
                // terminators inside the JSON string.
                wr.value(Base64.encodeToString(bArr, 2));
                return this;
            }

            wr.beginArray();
            if (val instanceof int[]) {
                for (int i : (int[]) val) {
                    wr.value(i);
                }
            } else if (val instanceof long[]) {
                for (long j : (long[]) val) {
                    checkActive();
                    wr.value(j);
                }
            } else if (val instanceof double[]) {
                for (double d : (double[]) val) {
                    wr.value(d);
                }
            } else if (val instanceof boolean[]) {
                for (boolean z : (boolean[]) val) {
                    wr.value(z);
                }
            } else if (val instanceof Number[]) {
                // Number[] and Object[] elements recurse through writeValue, so a null element is
                // written as null rather than throwing.
                for (Number o : (Number[]) val) {
                    writeValue(o);
                }
            } else {
                for (Object o : (Object[]) val) {
                    writeValue(o);
                }
            }
            wr.endArray();
            return this;
        }
        if (val instanceof Collection) {
            Collection collection = (Collection) val;
            wr.beginArray();
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                writeValue(it.next());
            }
            wr.endArray();
            return this;
        }

        if (val instanceof Map) {
            Map map1 = (Map) val;
            wr.beginObject();
            for (Map.Entry entry : (Set<Map.Entry>) map1.entrySet()) {
                Object key = entry.getKey();
                try {
                    // Values go through writeField, so skipNulls also drops map entries with null
                    // values. A non-String key fails the cast. For example, Integer key 5 is
                    // rethrown as b_2 with the key and java.lang.Integer in the message.
                    writeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new b_2(String.format(
                            "Only String keys are currently supported in maps, got %s of type %s instead.",
                            key, key.getClass()), e);
                }
            }
            wr.endObject();
            return this;
        }

        // At this point, we're dealing with a POJO
        Class cls = val.getClass();
        // The lookup uses the exact class, so a subclass of a registered class is not matched here
        // and falls through to the later checks.
        d_2 encoder = (d_2) objectEncoders.get(cls);
        if (encoder != null) {
            wr.beginObject();
            ((a_2) encoder).a(val, this);
            wr.endObject();
            return this;
        }

        // The output is not wrapped in an object here, so the encoder itself must write exactly
        // one JSON value.
        f_2 valEncoder = (f_2) valueEncoders.get(val.getClass());
        if (valEncoder != null) {
            valEncoder.a(val, this);
            return this;
        }

        if (!(val instanceof Enum)) {
            wr.beginObject();
            // the fallback encoder is expected to throw for unsupported types
            fallbackEncoder.a(val, this);
            throw null;

        } else {
            String value = ((Enum) val).name();
            checkActive();
            wr.value(value);
            return this;
        }

    }

    /**
     * If skipNulls is false, a null obj writes name: null. If skipNulls is true, a null obj writes
     * nothing at all, not even the name. The name comes first, so a JSON object must be open.
     */
    public final JsonValueEncoder writeField(Object obj, String name)
            throws IOException {
        if (!skipNulls) {
            checkActive();
            this.writer.name(name);
            if (obj == null) {
                this.writer.nullValue();
                return this;
            }
            return writeValue(obj);

        } else if (obj != null) {
            checkActive();
            this.writer.name(name);
            return writeValue(obj);
        } else {
            return this;
        }
    }

    @Override
    public e_2 e(c_2 field, Object obj) throws IOException {
        return writeField(obj, field.a);
    }

    public final void checkActive() {
        if (!active) {
            throw new IllegalStateException(
                    "Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
