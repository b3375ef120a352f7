package com.telretix.sikhworld;

// Moved unchanged out of DeferredAction: the library branches (modes 1 and 2) that nothing in the app
// constructs; this file stays out of the build.
import android.app.Notification;
import android.app.Service;
import android.os.Build;
import android.os.Bundle;

import androidx.work.impl.foreground.SystemForegroundService;

final class DeferredActionLibrary {
	public DeferredAction(final SystemForegroundService foregroundService, final int startId, final Notification notification, int foregroundServiceType) {
		this.mode = 1;
		this.target = foregroundService;
		this.firstInt = startId;
		this.extra = notification;
		this.secondInt = foregroundServiceType;
	}
	public DeferredAction(final q.f_2 receiverHost, final int state, final int progress, final Bundle extras) {
		this.mode = 2;
		this.target = receiverHost;
		this.firstInt = state;
		this.secondInt = progress;
		this.extra = extras;
	}


    public final void run() {
		switch(this.mode){
			case 1:
				final int currentApi = Build.VERSION.SDK_INT;
				// From API 29, the foreground service type is passed as well.
				if (currentApi >= 29 /* BuildCompat.isAtLeastQ() */) {
					((Service) this.target).startForeground(this.firstInt, (Notification) this.extra, this.secondInt);
				} else {
					((Service) this.target).startForeground(this.firstInt, (Notification) this.extra);
				}
				break;

			default:
				final q.f_2 host = (q.f_2) this.target;
				// State, progress and the Bundle are passed on unchanged.
				host.D.c(firstInt, secondInt, (Bundle) this.extra);
				break;
		}
    }
}
