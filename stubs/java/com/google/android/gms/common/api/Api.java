/*
 * Stand-in for the app indexing service of com.google.android.gms (not served by any registry
 * here): it does nothing but accept the calls Kartela makes.
 */
package com.google.android.gms.common.api;

/**
 * An API that a GoogleApiClient can be built with.
 */
public final class Api {
}
