/*
 * Declares an identifier getter and two callback shapes that receive an Identifiable.
 */
package app.ads.nativead;

public interface Identifiable {
	String getIdentifier();

	interface StringCallback {
		void onResult(Identifiable obj, String str);
	}

	interface ReadyCallback {
		void onReady(Identifiable obj);
	}
}
