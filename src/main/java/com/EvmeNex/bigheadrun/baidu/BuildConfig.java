package com.EvmeNex.bigheadrun.baidu;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
