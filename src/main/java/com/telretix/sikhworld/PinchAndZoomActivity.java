/*
 * Displays a single image from a URL in a TouchImageView, loading it through an ImageLoadTask
 * started in onCreate, and wires the back button once the task has started.
 */
package com.telretix.sikhworld;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

public class PinchAndZoomActivity extends Activity {
    public ProgressDialog loadingDialog;
    public ImageLoadTask imageTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinchandzoom);
        TouchImageView img = (TouchImageView) findViewById(R.id.img);

        BaseBundle extras = getIntent().getExtras();
        String imageUrl = "";

        if (extras != null) {
            // The image URL travels under the "MONTH_NAME" extra; without extras an empty string
            // is passed to the task.
            imageUrl = extras.getString("MONTH_NAME");
        }

        try {
            imageTask = new ImageLoadTask(this,img);
            imageTask.execute(imageUrl);
        }
        catch (Exception ex) {
            // If starting the task throws, the user sees a toast and the back button is left
            // without a listener.
            Toast.makeText(getApplicationContext(), "Failed to complete task. Please try again later" , Toast.LENGTH_SHORT).show();
            return;
        }


        Button buttonBack = (Button) this.findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(new ActionClickListener(this, 3));
    }

}
