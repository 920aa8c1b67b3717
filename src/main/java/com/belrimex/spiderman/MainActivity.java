/*
 * Lets the user enter a caller name and number, pick a caller photo from the gallery, and schedule
 * a fake call after 15 seconds, 45 seconds, or 2, 10 or 30 minutes. Each delay button shows an
 * interstitial ad, then fills the shared service Intent with the delay in seconds, the photo Uri
 * string or an empty string, and the typed name and number, and starts ServiceCall. ServiceCall
 * later opens CallActivity with those values. A native ad is placed in the adLayout view when the
 * screen is created.
 */
package com.belrimex.spiderman;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = "deb_deb";

    private Uri imageUri;
    private AppCompatEditText name;
    private AppCompatEditText number;
    private String nameText="Spiderman";
    private String numberText="+1 (555) 010-0000";

    /**
     * One Intent is reused by every delay button; each click overwrites all four extras before
     * startService, so no value carries over from an earlier click.
     */
    private Intent service;
    private ImageView min10;
    private ImageView min2;
    private ImageView min30;
    private ImageView image;
    private ImageView sec45;
    private ImageView sec15;
    /**
     * Request code for the gallery pick, checked again in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdsUtils.showNativeBanner(getApplicationContext(), (LinearLayout) findViewById(R.id.adLayout));
        image=(ImageView)findViewById(R.id.image);
        sec15=(ImageView)findViewById(R.id.sec15);
        sec45=(ImageView)findViewById(R.id.sec45);
        min2=(ImageView)findViewById(R.id.min2);
        min10=(ImageView)findViewById(R.id.min10);
        min30=(ImageView)findViewById(R.id.min30);
        name=(AppCompatEditText) findViewById(R.id.name);
        number=(AppCompatEditText) findViewById(R.id.number);
        // The explicit Intent targets ServiceCall and is built once, then refilled on each click.
        service=new Intent(getApplicationContext(),ServiceCall.class);

        sec15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsUtils.showInterstitialAd(getApplicationContext());
                // The delay is in seconds; ServiceCall multiplies it by 1000, so 15 becomes a
                // 15000 ms wait.
                service.putExtra("time",15);
                // An empty string, not a missing extra, marks no photo, because CallActivity calls
                // isEmpty on this extra.
                if(imageUri!=null)
                    service.putExtra("image", imageUri.toString());
                else
                    service.putExtra("image", "");
                Log.d(TAG, "onClick: name: "+name.getText().toString());
                service.putExtra("name", name.getText().toString());
                service.putExtra("number", number.getText().toString());
                Toast.makeText(MainActivity.this, "Fake Call Scheduled..", Toast.LENGTH_LONG).show();
                // Each start delivers a new command to ServiceCall, so several calls can be
                // waiting at once.
                startService(service);
            }
        });

        sec45.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsUtils.showInterstitialAd(getApplicationContext());
                // 45 seconds, a 45000 ms delay in ServiceCall.
                service.putExtra("time",45);
                if(imageUri!=null)
                    service.putExtra("image", imageUri.toString());
                else
                    service.putExtra("image", "");
                Log.d(TAG, "onClick: name: "+name.getText().toString());
                service.putExtra("name", name.getText().toString());
                service.putExtra("number", number.getText().toString());
                Toast.makeText(MainActivity.this, "Fake Call Scheduled..", Toast.LENGTH_LONG).show();
                startService(service);
            }
        });

        min2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsUtils.showInterstitialAd(getApplicationContext());
                // 120 seconds is 2 minutes.
                service.putExtra("time",120);
                if(imageUri!=null)
                    service.putExtra("image", imageUri.toString());
                else
                    service.putExtra("image", "");
                Log.d(TAG, "onClick: name: "+name.getText().toString());
                service.putExtra("name", name.getText().toString());
                service.putExtra("number", number.getText().toString());
                Toast.makeText(MainActivity.this, "Fake Call Scheduled..", Toast.LENGTH_LONG).show();
                startService(service);
            }
        });

        min10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsUtils.showInterstitialAd(getApplicationContext());
                // 600 seconds is 10 minutes.
                service.putExtra("time",600);
                if(imageUri!=null)
                    service.putExtra("image", imageUri.toString());
                else
                    service.putExtra("image", "");
                Log.d(TAG, "onClick: name: "+name.getText().toString());
                service.putExtra("name", name.getText().toString());
                service.putExtra("number", number.getText().toString());
                Toast.makeText(MainActivity.this, "Fake Call Scheduled..", Toast.LENGTH_LONG).show();
                startService(service);
            }
        });

        min30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsUtils.showInterstitialAd(getApplicationContext());
                // 60*30 = 1800 seconds, a 1800000 ms delay in ServiceCall.
                service.putExtra("time",60*30);
                if(imageUri!=null)
                    service.putExtra("image", imageUri.toString());
                else
                    service.putExtra("image", "");
                Log.d(TAG, "onClick: name: "+name.getText().toString());
                service.putExtra("name", name.getText().toString());
                service.putExtra("number", number.getText().toString());
                Toast.makeText(MainActivity.this, "Fake Call Scheduled..", Toast.LENGTH_LONG).show();
                startService(service);
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a picker over the shared image store; the chosen content Uri comes back
                // through onActivityResult.
                Intent loadIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(loadIntent, RESULT_LOAD_IMAGE);
            }
        });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick fails this check, leaving the earlier imageUri and preview unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK
                && data != null) {
            // The Uri is kept for the next scheduled call and also shown as a preview in the same
            // view that opened the picker.
            imageUri = data.getData();

            image.setImageURI(imageUri);
        }
    }
}
