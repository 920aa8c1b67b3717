package com.belrimex.spiderman;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Full-screen in-call imitation, opened by CallActivity's accept with the name, number and photo
 * extras.
 */
public class TheCallActivity extends AppCompatActivity {
    private TextView name_t;
    private TextView number_t;
    private ImageView photo_i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the name, number and photo views; findViewById gives null
        // otherwise, and the setText and image calls below throw.
        setContentView(R.layout.activity_the_call);

        name_t=(TextView)findViewById(R.id.name);
        number_t=(TextView)findViewById(R.id.number);
        photo_i=(ImageView)findViewById(R.id.photo);

        // A missing name or number extra shows as empty text.
        name_t.setText(getIntent().getStringExtra("name"));
        number_t.setText(getIntent().getStringExtra("number"));
        // An empty "photo" means none was picked: the layout's own default photo stays.
        if(!getIntent().getStringExtra("photo").isEmpty())
            photo_i.setImageURI(Uri.parse(getIntent().getStringExtra("photo")));
    }
}
