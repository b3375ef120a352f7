/*
 * Declares the callbacks a session sends to a connected controller across a binder IInterface. All
 * but onDisconnected carry a sequence number, and most pass their state as a Bundle. Each may
 * throw RemoteException when the call to the other process fails.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface SessionCallbackStub extends IInterface {

    void onConnected(int seq, Bundle compactSessionInfo) throws RemoteException;

    void onDisconnected() throws RemoteException;

    void onAvailableCommandsChanged(int seq, Bundle commandsBundle,
            boolean isPositiveCommandPredicate) throws RemoteException;

    void onCustomResult(int seq, Bundle error, Bundle extras) throws RemoteException;

    void onPlaylistChanged(int seq, List list) throws RemoteException;

    void onSessionExtrasChanged(int seq, Bundle extras) throws RemoteException;

    void onError(int seq, Bundle error) throws RemoteException;

    void onRelease(int seq) throws RemoteException;

    void onPlaybackInfoChanged(int seq, Bundle playbackInfoBundle) throws RemoteException;

    void onLayoutChanged(int seq, Bundle commandButtonListBundle) throws RemoteException;

}
