/*
 * Waits the requested number of seconds on a Handler and then opens CallActivity with the caller
 * data it was started with, counting waiting calls so it can stop itself.
 */
package com.belrimex.spiderman;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class ServiceCall extends Service {
    private AlarmManager alarm;
    private int pending;
    private static final String TAG = "deb_deb";


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing time gives 0, so the call screen opens at once.
        int time = intent.getIntExtra("time",0);
        final Intent mIntent=new Intent(getApplicationContext(),CallActivity.class);
        mIntent.putExtra("image",intent.getStringExtra("image"));
        mIntent.putExtra("name",intent.getStringExtra("name"));
        Log.d(TAG, "onStartCommand: name: "+intent.getStringExtra("name"));
        mIntent.putExtra("number",intent.getStringExtra("number"));
        // The new-task flag is required to start an activity from a service context.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final Handler mHandler = new Handler();
        // pending counts calls posted but not yet launched.
        pending++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(mIntent);
                // Stops the service once every scheduled call has launched.
                if(--pending==0)
                    stopSelf();
            }
        }, 1000*time);
        // If the process is killed, the system restarts the service and redelivers the last
        // Intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: service stopped!");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
