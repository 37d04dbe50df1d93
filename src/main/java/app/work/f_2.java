package app.work;

import android.content.Context;

import java.util.UUID;

/**
 * Single-method interface taking a Context, a UUID and an e_2 value.
 */
public interface f_2 {
   m4.a_2 a(Context context, UUID id, e_2 data);
}
