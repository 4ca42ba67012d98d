package com.torvinex.xkkxf;

import android.app.Application;

public class App extends Application {

    /**
     * Set when Android creates the application, before any service runs.
     */
    public static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
