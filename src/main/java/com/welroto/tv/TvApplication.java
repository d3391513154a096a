package com.welroto.tv;

import android.app.Application;
import android.content.Intent;

/**
 * The app's start: the control service runs whenever the app runs.
 */
public final class TvApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        startService(new Intent(this, TvServerService.class));
    }
}
