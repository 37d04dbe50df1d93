package app.nav;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import v1.e_2;

/**
 * Holds the four constructor arguments as given; nothing is checked or copied.
 */
public class EntryContext {
  private final Context appContext;
  private final List entries;
  private final Bundle extras;
  private final e_2 callback;

  public EntryContext(Context appContext, List entries, Bundle extras, e_2 callback) {
    this.appContext = appContext;
    this.entries = entries;
    this.extras = extras;
    this.callback = callback;
  }
}
