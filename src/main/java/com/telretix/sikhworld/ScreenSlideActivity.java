package com.telretix.sikhworld;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdView;
import com.telretix.sikhworld.common.BannerAdManager;
import com.telretix.sikhworld.common.OnFinishedListener;

import androidx.core.app.NavUtils;

/**
 * A simple pager to flip through slides.
 */
public class ScreenSlideActivity extends AppCompatActivity implements OnFinishedListener {

    /** Banner ad view. */
    public Object adView;

    /** A pager widget, that allows the users to flip through pages. */
    public ViewPager pager;

    /** The pager widget's adapter provides the pages to ViewPager. */
    public SlidePagerAdapter pagerAdapter;

    /** Total number of slides. */
    public static int slideCount = 41;

    /**
     * Sound pool for the slide sounds.
     */
    public SoundPool soundPool;

    /** The id of the sound to be played. */
    public int soundId;

    /**
     * AudioManager object variable is for querying the media playback volume.
     */
    public AudioManager audioManager;

    /**
     * The sound playback volume.
     */
    public float volume;

    /**
     * The playback volume as a fraction of the maximum volume.
     */
    public float volumeRatio;

    /**
     * Sound disabled.
     */
    public boolean soundDisabled = false;

    /** {@inheritDoc} */
    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_screen_slide);

        // Slide type 3 has fewer slides and plays no sound.
        ScreenSlideActivity.slideCount = 41;
        if (getIntent().getIntExtra("slide_type", 1) == 3) {
            // slideCount is static, so each start sets it again (41 above, 15 here).
            ScreenSlideActivity.slideCount = 15;
            this.soundDisabled = true;
        }

        // For banner ad view.
        LinearLayout linearLayout = (LinearLayout)
            findViewById(R.id.linearLayout);
        BannerAdManager adManager = new BannerAdManager();
        this.adView = adManager.loadBanner(this, linearLayout);

        setTitle("Learn Punjabi");

        // Calculate the playbak
        // volume on a scale between 0 and 1.
        if (this.soundDisabled != true) {
            // The ratio is the current index over the maximum, e.g. 9 of 15 gives 0.6; maxVolume
            // is a float, so this is not integer division.
            this.audioManager = (AudioManager) getSystemService(
                    Context.AUDIO_SERVICE);

            // Current volume index for media.
            this.volume =
                this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // Get the maximum volume index for "media".
            float maxVolume =
                this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // Caculate the volume to be play between [0,1] for soundpool.
            this.volumeRatio = this.volume / maxVolume;
            // The hardware volume keys now change the media stream, the same stream the ratio is
            // taken from.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }

        // Loading sound pool object.
        if (this.soundDisabled != true) {
            AudioAttributes audioAttributes = new
                AudioAttributes.Builder().setUsage(
                    AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
            // At most two sounds play at the same time.
            this.soundPool = new SoundPool.Builder().setMaxStreams(2)
                 .setAudioAttributes(audioAttributes)
                 .build();

            SoundLoadListener soundLoadListener = new SoundLoadListener(this);
            // The listener is set before load so it receives the completion of the load below.
            this.soundPool.setOnLoadCompleteListener(soundLoadListener);

            // The resource is looked up by name at run time; getIdentifier returns 0 when no raw
            // resource named a1 exists.
            int resId = this.getResources().getIdentifier("raw/a1", null,
                this.getPackageName());
            // Loading is asynchronous; soundId can be played only after the listener reports
            // completion.
            this.soundId = this.soundPool.load(this.getApplicationContext(),
                    resId, 1);

        }

        // Instantiate a ViewPager and a PagerAdapter.
        this.pager = (ViewPager) findViewById(R.id.pager);
        // ViewPager raises any value below 1 to 1, so one page on each side is still kept.
        this.pager.setOffscreenPageLimit(0);

        // Check if the pager is required for number slides.
        int slideType = getIntent().getIntExtra("slide_type", 1);

        // Slide types 2, 1 and 3 map to adapter modes 1, 2 and 3; any other type leaves
        // pagerAdapter null. A missing extra counts as type 1.
        if (slideType == 2) {
            this.pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager(), 1);
        } else if (slideType == 1) {
            this.pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager(), 2);
        } else if (slideType == 3) {
            this.pagerAdapter = new SlidePagerAdapter(getSupportFragmentManager(), 3);
        }

        this.pager.setAdapter(this.pagerAdapter);

        // Attach a listener to the event that is raised when the current page
        // changes.
        this.pager.setOnPageChangeListener(
            new PageChangeListener(this, slideType));
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.getMenuInflater().inflate(R.menu.activity_screen_slide, menu);

        // Previous is disabled, not hidden, on the first page.
        menu.findItem(R.id.action_previous).setEnabled(this.pager.getCurrentItem() > 0);

        // Next is added on every page; on the last page it reads Finish.
        if (this.pager.getCurrentItem() <= this.pagerAdapter.getCount() - 1) {
            menu.add(0, R.id.action_next, 0, (this.pager.getCurrentItem()
                == this.pagerAdapter.getCount() - 1)
                    ? R.string.action_finish : R.string.action_next)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }

        return true;
    }

    /**
     * {@inheritDoc} override
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Only a Facebook AdView is destroyed; any other banner object is left as is.
        if (this.adView != null && this.adView instanceof AdView) {
            ((AdView) this.adView).destroy();
        }

        if (this.soundPool != null) {
            this.soundPool.release();
        }
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        boolean isOptionItemSelected = false;

        switch (item.getItemId()) {
        case android.R.id.home:
            // This ID represents the Home or Up button.
            NavUtils.navigateUpTo(this, new Intent(this,
                LearnPunjabi.class));
            isOptionItemSelected = true;
            break;

        case R.id.action_previous:
            this.pager.setCurrentItem(this.pager.getCurrentItem() - 1);
            isOptionItemSelected = true;
            break;

        case R.id.action_next:
            // On the last page Next is not consumed and falls through to the base class.
            if (this.pager.getCurrentItem() != this.pagerAdapter.getCount() - 1) {
                this.pager.setCurrentItem(this.pager.getCurrentItem() + 1);
                isOptionItemSelected = true;
            } else {
                NavUtils.navigateUpTo(this, new Intent(this, LearnPunjabi.class));
            }
            break;
        default:
            break;
        }

        if (!isOptionItemSelected) {
            isOptionItemSelected = super.onOptionsItemSelected(item);
        }

        return isOptionItemSelected;
    }

    @Override
    public final void onFinished() {
    }
}
