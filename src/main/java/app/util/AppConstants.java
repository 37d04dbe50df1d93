package app.util;

import android.graphics.Color;

/**
 * 定数を宣言します。
 */
public abstract class AppConstants {

	/**
	 * Androidファイルセパレータ (UNIX: '/', Windows: '\')
	 */
	public static final String fileSeparator = System.getProperty("file.separator");

	/**
	 * デフォルトのオレンジ色
	 */
	public static final int defaultColor = Color.rgb(0xFF, 0xA0, 0x40);
}
