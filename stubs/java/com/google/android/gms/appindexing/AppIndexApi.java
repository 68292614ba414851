/*
 * Stand-in for the app indexing service of com.google.android.gms (not served by any registry
 * here): it does nothing but accept the calls Kartela makes.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndexApi {

    public void start(GoogleApiClient client, Action action) {
    }

    public void end(GoogleApiClient client, Action action) {
    }
}
