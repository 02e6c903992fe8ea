/*
 * Holds this app's package-scoped C2D_MESSAGE permission name as a constant.
 */
package com.vallarix.robloxmurdermysteryx1;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.vallarix.robloxmurdermysteryx1.permission.C2D_MESSAGE";
    }
}
