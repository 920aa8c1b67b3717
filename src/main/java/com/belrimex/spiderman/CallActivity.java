/*
 * Shows the fake incoming call screen: it reads the name, number and image extras set by
 * ServiceCall, fills the views, and plays a ringtone from raw resources until the activity is
 * destroyed. Touching accept hands the same caller data to TheCallActivity and closes this screen,
 * while tapping deny just closes it. Both paths finish the activity, so onDestroy runs and
 * releases the player.
 */
package com.belrimex.spiderman;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CallActivity extends AppCompatActivity {
    private static final String TAG = "deb_deb";
    private String name;
    private String number;
    private Uri image;
    private ImageView acceptCall;
    private ImageView denyCall;
    private TextView name_t;
    private TextView number_t;
    private ImageView photo_i;
    private MediaPlayer mPlayer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        name=getIntent().getStringExtra("name");
        Log.d(TAG, "CallActivity: name: "+name);
        number=getIntent().getStringExtra("number");
        // An empty image extra means no photo was picked in MainActivity; it is stored as null so
        // setImageURI is skipped below.
        if(getIntent().getStringExtra("image").isEmpty())
            image=null;
        else
            image=Uri.parse(getIntent().getStringExtra("image"));

        acceptCall=(ImageView)findViewById(R.id.acceptCall);
        denyCall=(ImageView)findViewById(R.id.denyCall);
        name_t=(TextView)findViewById(R.id.name);
        number_t=(TextView)findViewById(R.id.number);
        photo_i=(ImageView)findViewById(R.id.photo);

        name_t.setText(name);
        number_t.setText(number);
        if(image!=null)
            photo_i.setImageURI(image);
        else
            Log.d(TAG, "onCreate: image null!!");


        // The player is kept in a field so onDestroy can stop and free it.
        mPlayer = MediaPlayer.create(this, R.raw.mp);
        mPlayer.start();

        acceptCall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // This listener replaces the one set just above; a touch starts TheCallActivity, passing
        // the image extra under the key photo, with an empty string again meaning no photo.
        acceptCall.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Intent mIntent=new Intent(getApplicationContext(),TheCallActivity.class);
                mIntent.putExtra("name",name);
                mIntent.putExtra("number",number);
                if(getIntent().getStringExtra("image").isEmpty())
                    mIntent.putExtra("photo","");
                else
                    mIntent.putExtra("photo",getIntent().getStringExtra("image"));
                startActivity(mIntent);
                // finish closes the ringing screen so going back from the call screen does not
                // show it again, and leads to onDestroy, which silences the ringtone.
                finish();
                return false;
            }
        });

        denyCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Log.d(TAG, "Call Activity: onCreate: called");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop, reset, then release frees the native player; mPlayer must not be used after
        // release.
        mPlayer.stop();
        mPlayer.reset();
        mPlayer.release();
    }
}
