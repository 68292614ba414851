/*
 * Stand-in for the app indexing service of com.google.android.gms (not served by any registry
 * here): it does nothing but accept the calls Kartela makes.
 */
package com.google.android.gms.appindexing;

/**
 * What the user did (type) with which page (object), and whether it is done (status).
 */
public class Action {
    public static final String TYPE_VIEW = "http://schema.org/ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "http://schema.org/CompletedActionStatus";

    String type;
    Thing object;
    String status;

    public static class Builder {
        private final Action action = new Action();

        public Builder(String type) {
            action.type = type;
        }

        public Builder setObject(Thing object) {
            action.object = object;
            return this;
        }

        public Builder setActionStatus(String status) {
            action.status = status;
            return this;
        }

        public Action build() {
            return action;
        }
    }
}
