/*
 * The app's own services that InitializeService sets up with the other SDKs; it keeps the
 * application context they run on. init is safe to call again.
 */
package com.pro.ywsh.base;

import android.content.Context;

public final class ServiceInitializer {

    private static final ServiceInitializer INSTANCE = new ServiceInitializer();

    private Context context;

    private ServiceInitializer() {
    }

    public static ServiceInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
