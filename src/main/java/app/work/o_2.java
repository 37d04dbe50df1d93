package app.work;

import android.content.Context;

import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Single-method interface taking a Context, a UUID and a Data value.
 */
public interface o_2 {
   ListenableFuture a(Context context, UUID id, Data info);
}
