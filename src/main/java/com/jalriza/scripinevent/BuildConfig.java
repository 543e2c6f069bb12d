package com.jalriza.scripinevent;

/**
 * The build's constants. The Android Gradle build generates this class from its flavor and
 * buildConfigField lines; the Maven build here has neither, so it is written by hand with the
 * fields the code reads.
 */
public final class BuildConfig {
    /** The product flavor: this app is the events build, not the weddings one. */
    public static final String FLAVOR = "scripinEvent";
    /** The print shop (Kite) is offered on the wall, the profile and the post viewer. */
    public static final boolean PRINT_SHOP_ENABLED = true;

    private BuildConfig() {
    }
}
