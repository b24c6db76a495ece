package com.elvaria.snooker_scoreboard;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
