package com.norbeza.marathinewspaper.RadioManagerService;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The app's one link to RadioService: the screens bind it while they show, and the FM list plays
 * and pauses stations through it.
 */
public class RadioManager {
    private static RadioManager instance;
    private final Context context;
    private RadioService service;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder instanceof RadioService.LocalBinder) {
                service = ((RadioService.LocalBinder) binder).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private RadioManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The instance of the application. */
    public static synchronized RadioManager with(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RadioManager(context);
        }
        return instance;
    }

    public void bind() {
        bound = context.bindService(new Intent(context, RadioService.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void unbind() {
        if (bound) {
            context.unbindService(connection);
            bound = false;
            service = null;
        }
    }

    /**
     * Plays the station, or pauses and resumes it when it is the one already playing. Does nothing
     * until the service is bound.
     */
    public void playOrPause(String streamUrl, String stationName) {
        if (service != null) {
            service.playOrPause(streamUrl, stationName);
        }
    }
}
