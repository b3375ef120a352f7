package com.telretix.sikhworld.mediacenter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import c.c.b.f.a.c_2;
import c.c.b.f.a.d.j;
import c.c.b.f.a.d.l;
import c.c.b.f.a.d.m;

import com.google.android.gms.internal.ads.zzfwg;
import com.google.android.youtube.player.YouTubePlayerView;
import com.telretix.sikhworld.R;

public class YouTubeActivity extends YouTubeFailureRecoveryActivity implements CompoundButton.OnCheckedChangeListener, c_2.c_3 {
    public YouTubePlayerView playerView;
    public c_2 youTubePlayer;
    public String videoId="";

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.youtube_activity);
        // getStringExtra gives null when the "videoid" extra is absent, replacing the "" default.
        videoId =getIntent().getStringExtra("videoid");
        LinearLayout layout = (LinearLayout) findViewById(R.id.layout);
        playerView = (YouTubePlayerView) findViewById(R.id.player);
        zzfwg.d("YOUR_YOUTUBE_API_KEY", "Developer key cannot be null or empty");
        playerView.d.b(playerView, "YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    }

    @Override
    public void b(c_2.d_2 provider, c_2 youTubePlayer, boolean wasRestored) {
        setRequestedOrientation(0);
        this.youTubePlayer = youTubePlayer;
        m player = (m) youTubePlayer;
        try {
            player.b.s1(true);
        } catch (RemoteException e) {
            // j must be unchecked, since this method declares no checked exceptions; every remote
            // call below is wrapped the same way.
            throw new j(e);
        }
        // Load videoId from position 0 only on a new player; a restored player is left as it was.
        if(!wasRestored)
        {
            try {
                player.b.R1(videoId, 0);
            } catch (RemoteException e) {
                throw new j(e);
            }
        }
        try {
            player.b.a1(new l(player, this));
        } catch (RemoteException e) {
            throw new j(e);
        }
    }

    @Override
    public c_2.d_2 getYouTubeProvider() {
        return playerView;
    }
}
