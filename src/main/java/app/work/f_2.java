package app.work;

import android.content.Context;

import androidx.work.ForegroundInfo;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Single-method interface taking a Context, a UUID and a ForegroundInfo value.
 */
public interface f_2 {
   ListenableFuture a(Context context, UUID id, ForegroundInfo data);
}
