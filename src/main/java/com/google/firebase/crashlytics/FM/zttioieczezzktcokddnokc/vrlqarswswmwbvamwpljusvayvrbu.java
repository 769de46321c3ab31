/*
 * Holds two public integer constants and nothing else.
 */
package com.google.firebase.crashlytics.FM.zttioieczezzktcokddnokc;

public final class vrlqarswswmwbvamwpljusvayvrbu {
    public static final int HPMXYPTBNZ = -1997614263;
    public static final int OHGLMCCLXA = -415944689;
}
