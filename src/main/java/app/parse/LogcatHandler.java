/*
 * Sends INFO, WARNING and SEVERE records to Android's Log under a fixed tag and drops other
 * levels; a null message takes the throwable's message, and empty messages are skipped.
 */
package app.parse;

import android.util.Log;

import java.util.logging.Level;

import app.core.AbstractLogger;

public class LogcatHandler extends AbstractLogger {
	private static final String TAG = "i6.a";

	@Override
	public void logRecord(Level level, String msg, Throwable thrown) {
		if (msg == null && thrown != null)
			msg = thrown.getMessage();
		if (msg != null && !msg.isEmpty()) {
			if (level == Level.INFO)
				Log.i(TAG, msg);
			else if (level == Level.WARNING)
				Log.w(TAG, msg);
			else if (level == Level.SEVERE)
				Log.e(TAG, msg, thrown);
		}
	}
}
