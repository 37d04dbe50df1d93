package app.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * メッセージの送信を行うユーティリティを定義します。
 */
public abstract class MessageUtil {

	/**
	 * ログ用のタグ名
	 */
	private static final String logTag = "x5.b";

	/**
	 * コンテンツ情報を送信します。
	 *
	 * @param context 起動元の Context
	 * @param type    コンテンツのタイプ
	 * @param id      コンテンツのアイテムID
	 */
	public static void logSelectContent(Context context, String type, String id) {
		// Without a context nothing can be sent, so the event is only logged and the call returns
		// normally.
		if (context == null) {
			Log.i(MessageUtil.logTag, "sendEvent: " + type + " " + id);
			return;
		}

		final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
		final Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
		firebaseAnalytics.logEvent("select_content", bundle);
	}

	/**
	 * リソースからメッセージを作成し、トーストを表示します。
	 *
	 * @param context 起動元の Context
	 * @param resId   リソースID
	 */
	public static void showToastResource(Context context, int resId) {
		// context must not be null here, because getString runs before the null check in
		// showToast.
		final String message = context.getString(resId);
		MessageUtil.showToast(context, message);
	}

	/**
	 * 文字列からトーストを表示します。
	 *
	 * @param context 起動元の Context
	 * @param message メッセージ
	 */
	public static void showToast(Context context, String message) {
		if (context == null) {
			Log.w(MessageUtil.logTag, "Context is null. Message = " + message);
			return;
		}

		// Always shown with LENGTH_LONG.
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
