/*
 * Opens the app's private SharedPreferences file under one fixed name and returns it, or an editor
 * for it. Changes made through the editor take effect only after commit or apply.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferenceに関するユーティリティを定義します。
 */
public abstract class PreferencesUtil {

	public static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences("FujiGobanPro", Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor getEditor(Context context) {
		final SharedPreferences preferences = PreferencesUtil.getPreferences(context);
		return preferences.edit();
	}
}
