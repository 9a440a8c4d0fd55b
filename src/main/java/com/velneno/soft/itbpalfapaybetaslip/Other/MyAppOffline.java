/*
 * Turns on disk persistence for the Firebase Realtime Database once, at application start, before
 * any database reference is made, so cached data is kept between launches.
 */
package com.velneno.soft.itbpalfapaybetaslip.Other;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class MyAppOffline extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
