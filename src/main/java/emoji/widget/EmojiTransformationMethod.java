/*
 * Wraps another TransformationMethod. getTransformation applies the wrapped method first and then
 * has EmojiCompat process its output. Focus changes are only passed on, and getOriginal lets a
 * caller unwrap it.
 */
package emoji.widget;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Runs the original transformation, then has EmojiCompat replace the emoji in its result once
 * emoji data is loaded.
 */
class EmojiTransformationMethod implements TransformationMethod {
    private final TransformationMethod original;

    EmojiTransformationMethod(TransformationMethod original) {
        this.original = original;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // With a null original, the source text itself is processed.
        if (original != null) {
            source = original.getTransformation(source, view);
        }
        // A null result from the original, the layout editor, or emoji data not yet loaded each
        // return the text as it stands.
        if (source == null || view.isInEditMode() || !EmojiCompat.isConfigured()
                || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return source;
        }
        return EmojiCompat.get().process(source);
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction,
                               Rect previouslyFocusedRect) {
        if (original != null) {
            original.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }

    TransformationMethod getOriginal() {
        return original;
    }
}
