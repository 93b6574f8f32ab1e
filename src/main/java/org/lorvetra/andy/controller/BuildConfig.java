package org.lorvetra.andy.controller;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
