/*
 * Shows one vaar's text. onCreate titles the action bar from LIST_TEMPLATE, shows a loading dialog
 * and requests GetVaar with the template's Id. ActivityRetrofitCallback kind 4 receives the reply
 * together with this activity, whose textView and progressDialog are public.
 */
package com.telretix.sikhworld;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telretix.sikhworld.common.ApiClient;
import com.telretix.sikhworld.model.BodyTemplate;
import com.telretix.sikhworld.model.ListTemplate;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The text of one vaar (extra LIST_TEMPLATE) from the server.
 */
public class CustomTextViewActivity extends AppCompatActivity {
    public TextView textView;
    public ProgressDialog progressDialog;

    public interface IVaar {
        @GET("/GetVaar/{vaarid}")
        void GetVaar(@Path("vaarid") String vaarId, Callback<BodyTemplate> callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_textview);
        ListTemplate template = (ListTemplate) getIntent().getSerializableExtra("LIST_TEMPLATE");
        getSupportActionBar().setTitle(template.Title);
        getSupportActionBar().setSubtitle(template.SubTitle);
        textView = (TextView) findViewById(R.id.custom_textview);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // The Id goes into the path as a string, e.g. Id 7 requests /GetVaar/7.
        ApiClient.getInstance(this, false).restAdapter.create(IVaar.class)
                .GetVaar("" + template.Id, new ActivityRetrofitCallback(this, 4));
    }
}
