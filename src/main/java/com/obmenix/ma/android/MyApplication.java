/*
 * Builds the Dagger graph when the process starts and hands it out through getComponent.
 * getComponent returns null if it is called before onCreate has run.
 */
package com.obmenix.ma.android;

import android.app.Application;

import com.obmenix.ma.android.dagger.common.components.ApplicationComponent;
import com.obmenix.ma.android.dagger.common.components.DaggerApplicationComponent;
import com.obmenix.ma.android.dagger.common.modules.ApplicationModule;
import com.obmenix.ma.android.dagger.common.modules.ServicesModule;

public class MyApplication extends Application {

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        // ApplicationModule and ServicesModule both receive this Application. The other four
        // listed modules are not passed in, so Dagger must create them by itself.
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .servicesModule(new ServicesModule(this))
                .build();
    }

    public ApplicationComponent getComponent() {
        return component;
    }
}
