package com.telretix.sikhworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.telretix.sikhworld.model.ItemTemplate;
import com.telretix.sikhworld.personalities.PresetTemplate;
import com.telretix.sikhworld.repository.G1;
import com.telretix.sikhworld.sawaljawab.SawalJawabDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    @Test
    public void zoomStaysWithinItsBounds() {
        TouchImageView view = new TouchImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.measure(400, 200);
        view.scaleImage(10, 0, 0, false);
        assertEquals(view.maxScale, view.normalizedScale, 0.001);
        view.scaleImage(0.01, 0, 0, true);
        assertEquals(view.minScale * 0.75f, view.normalizedScale, 0.001);
    }

    @Test
    public void sawalJawabDisplayShowsTheAnswer() {
        Intent intent = new Intent().putExtra("answer", "The answer").putExtra("term", "2");
        SawalJawabDisplayActivity activity = Robolectric.buildActivity(SawalJawabDisplayActivity.class, intent).setup().get();
        assertEquals("The answer", ((TextView) activity.findViewById(R.id.textDisplay)).getText().toString());
    }

    @Test
    public void guruPageAndGurdwaraLeavesDecrypt() {
        assertTrue(DataUtils.decryptString(new G1().getText()).contains("Sri Guru Nanak Dev Ji"));
        ItemTemplate delhi = new PresetTemplate(7);
        assertTrue(DataUtils.decryptString(delhi.children.get(0).Description).contains("1675"));
        assertEquals("3", new PresetTemplate(11).children.get(2).Key);
    }

    @Test
    public void bitmapSampleRendersAndSharesItsImage() {
        BitmapcreationsampleActivity activity = Robolectric.buildActivity(BitmapcreationsampleActivity.class).setup().get();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void deepLinkOpensAppLinkActivity() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(AppLinkActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
    }
}
