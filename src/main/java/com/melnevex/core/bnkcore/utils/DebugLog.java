package com.melnevex.core.bnkcore.utils;

/**
 * Logging is switched off: every method is a no-op.
 */
public class DebugLog {

	/**
	 * Calls do nothing, but callers still build their arguments, so string concatenation at call
	 * sites still runs.
	 */
	public static void debug(String tag, String msg) {
	}

	public static void info(String tag, String msg) {
	}

	public static void verbose(String tag, String msg) {
	}

	public static void warn(String tag, String msg) {
	}

	public static void error(String tag, String msg) {
	}
}
