/*
 * Describes a connected controller by its versions, callback and connection hints. Equality goes
 * by the callback, or by the legacy remote user info when neither side has a callback.
 */
package androidx.media3.session;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Objects;

public final class ControllerInfo {
    public final androidx.media3.session.legacy.RemoteUserInfo legacyInfo;
    public final int maxVersion;
    public final int interfaceVersion;
    public final ControllerCb callback;
    public final Bundle connectionHints;

    public ControllerInfo(androidx.media3.session.legacy.RemoteUserInfo legacyInfo,
            int libraryVersion,
            int interfaceVersion,
            boolean trusted,
            ControllerCb callback,
            Bundle connectionHints) {
        this.legacyInfo = legacyInfo;
        this.maxVersion = libraryVersion;
        this.interfaceVersion = interfaceVersion;
        this.callback = callback;
        this.connectionHints = connectionHints;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ControllerInfo)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ControllerInfo other = (ControllerInfo) obj;
        // Only when both callbacks are null does identity fall back to the legacy info; if exactly
        // one is null, Objects.equals returns false.
        if (callback == null && other.callback == null) {
            return legacyInfo.equals(other.legacyInfo);
        }
        return Objects.equals(callback, other.callback);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {callback, legacyInfo});
    }

    @Override
    public String toString() {
        // Needs legacyInfo and its impl to be non-null, as equals also does when both callbacks
        // are null.
        return "ControllerInfo {pkg=" + legacyInfo.impl.packageName
                + ", uid=" + legacyInfo.impl.uid + "}";
    }
}
