/*
 * Stand-in for LitePal's LitePalApplication (the LitePal ORM is not on Maven Central): an
 * Application that hands its context to the small ORM in this folder.
 */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
