/*
 * Writes messages to Android's log under the shared tag from LoggerFactory, each prefixed with
 * this logger's target in brackets and followed by its arguments joined with commas. Each level
 * has a second form that also passes a Throwable so Log prints its stack trace.
 */
package snail.anysdk.utils.log;

import android.util.Log;

public class Logger {

	private String _target;

	public Logger(String target) {
		this._target = target;
	}

	public void debug(Object... objects) {
		Log.d(LoggerFactory.TRACE_TAG, "[" + _target + "]" + getArgsString(objects));
	}

	public void debug(Throwable tr, Object... objects) {
		Log.d(LoggerFactory.TRACE_TAG, "[" + _target + "]" + getArgsString(objects), tr);
	}

	public void error(Object... objects) {
		Log.e(LoggerFactory.TRACE_TAG, "[" + _target + "]" + getArgsString(objects));
	}

	public void error(Throwable tr, Object... objects) {
		Log.e(LoggerFactory.TRACE_TAG, "[" + _target + "]" + getArgsString(objects), tr);
	}

	public void info(Object... objects) {
		Log.i(LoggerFactory.TRACE_TAG, "[" + _target + "]" + getArgsString(objects));
	}

	public void info(Throwable tr, Object... objects) {
		Log.i(LoggerFactory.TRACE_TAG, "[" + _target + "]" + getArgsString(objects), tr);
	}

	public void warn(Object... objects) {
		Log.w(LoggerFactory.TRACE_TAG, "[" + _target + "]" + getArgsString(objects));
	}

	public void warn(Throwable tr, Object... objects) {
		Log.w(LoggerFactory.TRACE_TAG, "[" + _target + "]" + getArgsString(objects), tr);
	}

	/**
	 * Joins the arguments with commas.
	 */
	private String getArgsString(Object[] objects) {
		String arg = "";
		int len = objects.length;
		// With no arguments the message is just "[target]".
		if (len > 0) {
			arg += String.valueOf(objects[0]);
			for (int i = 1; i < len; i++) {
				// No spaces are added, and nulls print as "null", so ("a", 1, null) becomes
				// "a,1,null".
				arg += "," + objects[i];
			}
		}
		return arg;
	}
}
