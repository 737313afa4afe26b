package com.bun.miitmdid.core;

import android.content.Context;

/** Stand-in for the OAID library, which no registry serves. */
public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
