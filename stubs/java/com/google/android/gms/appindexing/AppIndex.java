/*
 * Stand-in for the app indexing service of com.google.android.gms (not served by any registry
 * here): it does nothing but accept the calls Kartela makes.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api();
    public static final AppIndexApi AppIndexApi = new AppIndexApi();
}
