/*
 * Creates a new WkApiImpl bound to the activity; the constructor is package-private, so this is
 * the public way in.
 */
package com.elbebex.auth.app;

import android.app.Activity;

import com.elbebex.auth.openapi.IWkAPI;

public final class WkApiFactory {
    public static IWkAPI createApi(Activity activity) {
        return new WkApiImpl(activity);
    }
}
