/*
 * Holds the app-scoped Maps receive permission name as a constant.
 */
package com.mobile.serotonin;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.mobile.serotonin.permission.MAPS_RECEIVE";
    }
}
