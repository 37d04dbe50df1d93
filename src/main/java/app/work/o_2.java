package app.work;

import android.content.Context;

import java.util.UUID;

/**
 * Single-method interface taking a Context, a UUID and an androidx.work.b_2 value.
 */
public interface o_2 {
   m4.a_2 a(Context context, UUID id, androidx.work.b_2 info);
}
