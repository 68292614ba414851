/*
 * Stand-in for the app indexing service of com.google.android.gms (not served by any registry
 * here): it does nothing but accept the calls Kartela makes.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * The page an Action is about: its name and address.
 */
public class Thing {
    String name;
    Uri url;

    public static class Builder {
        private final Thing thing = new Thing();

        public Builder setName(String name) {
            thing.name = name;
            return this;
        }

        public Builder setUrl(Uri url) {
            thing.url = url;
            return this;
        }

        public Thing build() {
            return thing;
        }
    }
}
