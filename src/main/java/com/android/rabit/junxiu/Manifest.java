/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.android.rabit.junxiu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.android.rabit.junxiu.permission.JPUSH_MESSAGE";
    }
}
