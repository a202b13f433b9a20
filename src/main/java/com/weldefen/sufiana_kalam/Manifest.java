/*
 * Holds the C2D_MESSAGE permission name as a string constant for use in code.
 */
package com.weldefen.sufiana_kalam;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.weldefen.sufiana_kalam.permission.C2D_MESSAGE";
    }
}
