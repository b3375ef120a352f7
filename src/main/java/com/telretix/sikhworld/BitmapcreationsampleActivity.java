/*
 * Lays out a fixed block of text with a font loaded from assets and centers it at 600 px wide. It
 * draws the text with a footer line onto a black bitmap and shows it in the layout's image view.
 * It then writes the bitmap as a PNG to the public Downloads folder and opens a share chooser with
 * a FileProvider URI for that file.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapcreationsampleActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ImageView mImg = (ImageView)findViewById(R.id.imageView1);

		String mContentToWrap = "sUhI mhlw 5 ]mhw Agin qy quDu hwQ dy rwKy pey qyrI srxweI ] qyrw mwxu qwxu ird AMqir hor dUjI Aws cukweI ]1] myry rwm rwie quDu iciq AwieAY aubry ] qyrI tyk Brvwsw qum@rw jip nwmu qum@wrw auDry ]1] rhwau ] AMD kUp qy kwiF lIey qum@ Awip Bey ikrpwlw ] swir sm@wil srb suK dIey Awip kry pRiqpwlw ]2] AwpxI ndir kry prmysru bMDn kwit Cfwey ] AwpxI Bgiq pRiB Awip krweI Awpy syvw lwey ]3] Brmu gieAw BY moh ibnwsy imitAw sgl ivsUrw ] nwnk dieAw krI suKdwqY ByitAw siqguru pUrw ]4]5]52]." ;
		TextPaint tp = new TextPaint();

		Display display = getWindowManager().getDefaultDisplay();
		tp.setColor(Color.WHITE);
		tp.setAntiAlias(true);
		tp.measureText(mContentToWrap, 0, mContentToWrap.length());

        Typeface tfUIC = Typeface.createFromAsset(getAssets(), "www/css/WebAkharThick.ttf");
        tp.setTypeface(tfUIC);
        tp.setTextSize(35.0f);
        
		// The width of 600 sets the bitmap width; the 1 and 2 are the line spacing multiplier and
		// extra pixels.
		StaticLayout mTextLayout = new StaticLayout(mContentToWrap, tp, 600, Layout.Alignment.ALIGN_CENTER, 1, 2, true);

		// mContentToWrap is the whole string I want to split
		 int bitmapWidth = mTextLayout.getWidth();
		 int bitmapHeight = mTextLayout.getHeight();
		 // The layout's own height is replaced by 49 px per line plus 40. Example: 10 lines give
		 // 530 px, which leaves room under the text for the footer.
		 bitmapHeight = mTextLayout.getLineCount() * 49 + 40;
		 
		 Bitmap bitmapToDraw = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_4444);
		 
		 Canvas c = new Canvas(bitmapToDraw);

		c.drawColor(Color.BLACK);

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setTextSize(15.0f);
		// Drawn 30 px above the bottom edge before the text layout, which is drawn from the
		// top-left corner.
		c.drawText("Hukumnama is provided by Sikh World Android App. Download from Google Play.", 10.0f,bitmapToDraw.getHeight() - 30, paint);

		mTextLayout.draw(c);

		mImg.setImageBitmap(bitmapToDraw);


        Uri bmpUri = null;
        try {
            // A timestamp in the name makes each share write a new file rather than overwrite an
            // earlier one.
            File file =  new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), "share_image_" + System.currentTimeMillis() + ".png");
            file.getParentFile().mkdirs();

            FileOutputStream out = new FileOutputStream(file);

            // PNG is lossless, so the quality value 90 has no effect.
            bitmapToDraw.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // A content URI under this authority lets the receiving app read the file; a plain
            // file path would not.
            bmpUri = GenericFileProvider.getUriForFile(this, "com.telretix.sikhworld.provider", file);
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("SW",e.getLocalizedMessage());
        }

        // If writing or the URI lookup fails, the image is only shown and no chooser opens.
        if (bmpUri != null) {
            Intent iShareResults = new Intent();
            iShareResults.setAction(Intent.ACTION_SEND);
            iShareResults.putExtra(Intent.EXTRA_STREAM, bmpUri);
            iShareResults.setType("image/*");
            startActivity(Intent.createChooser(iShareResults, "Share Hukumnama"));
        }
	}
}
