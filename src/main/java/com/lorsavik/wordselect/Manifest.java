/*
 * Exposes one permission name as a nested static constant, Manifest.permission.C2D_MESSAGE.
 */
package com.lorsavik.wordselect;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "com.lorsavik.wordselect.permission.C2D_MESSAGE";
    }
}
