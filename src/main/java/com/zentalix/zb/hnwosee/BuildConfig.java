package com.zentalix.zb.hnwosee;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
