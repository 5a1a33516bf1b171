package com.valrovio.ghostsounds.horrorringtones;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
