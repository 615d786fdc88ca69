/*
 * Exposes one permission name as a string constant inside a nested permission class.
 */
package com.lc.aitata;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lc.aitata.permission.JPUSH_MESSAGE";
    }
}
