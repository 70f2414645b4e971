package com.tortatix.jjshop.app;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

import okhttp3.OkHttpClient;

/**
 * The application: keeps the application context for code without one (AliasOperatorHelper),
 * holds the one OkHttpClient that BuildApi uses, and starts the cart store.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, before any activity or receiver of the app runs; null before that.
     */
    private static Context context;
    private static OkHttpClient okHttpClient;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The cart table (ShoppingCartModel) lives in the LitePal store.
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Built on the first call and shared after that. It is synchronized so two threads asking at
     * the same time never build two clients.
     */
    public static synchronized OkHttpClient defaultOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}
