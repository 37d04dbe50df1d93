/*
 * Stores an application context, a list, a bundle and an AdSize in final fields set once by the
 * constructor; nothing here reads or exposes them.
 */
package app.nav;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

import java.util.List;

public class EntryContext {
  private final Context appContext;
  private final List entries;
  private final Bundle extras;
  private final AdSize callback;

  public EntryContext(Context appContext, List entries, Bundle extras, AdSize callback) {
    this.appContext = appContext;
    this.entries = entries;
    this.extras = extras;
    this.callback = callback;
  }
}
