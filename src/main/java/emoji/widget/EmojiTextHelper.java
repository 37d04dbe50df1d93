/*
 * Keeps a TextView's input filters and transformation method in step with an emoji on/off flag.
 * The outer class forwards each call to one TextHelper chosen in the constructor. EnabledHelper
 * holds the flag. While it is on, EnabledHelper appends its own EmojiInputFilter and wraps the
 * transformation in an EmojiTransformationMethod; while it is off, it strips every
 * EmojiInputFilter and unwraps. DisabledHelper places the same kind of EnabledHelper behind an
 * EmojiCompat.isConfigured() check.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextHelper {
    /**
     * Fixed for this object's lifetime; switching on or off goes through setEnabled rather than
     * replacing the helper.
     */
    private final TextHelper helper;

    public EmojiTextHelper(TextView textView, boolean enabled) {
        Preconditions.checkNotNull(textView, "textView cannot be null");

        // Both helpers start with the flag on. DisabledHelper also skips all view changes while
        // EmojiCompat.isConfigured() is false.
        if (!enabled) {
            helper = new DisabledHelper(textView);
        } else {
            helper = new EnabledHelper(textView);
        }
    }

    public InputFilter[] filter(InputFilter[] filters) {
        return helper.filter(filters);
    }

    public boolean isEnabled() {
        return helper.isEnabled();
    }

    public void updateTransformation(boolean emojiEnabled) {
        helper.updateTransformation(emojiEnabled);
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    public TransformationMethod wrapTransformation(TransformationMethod transformation) {
        return helper.wrapTransformation(transformation);
    }

    abstract static class TextHelper {
        abstract InputFilter[] filter(InputFilter[] filters);

        abstract public boolean isEnabled();

        abstract void updateTransformation(boolean emojiEnabled);

        abstract void setEnabled(boolean enabled);

        abstract TransformationMethod wrapTransformation(TransformationMethod transformation);
    }

    /**
     * Passes calls to its EnabledHelper only when EmojiCompat.isConfigured() is true. Otherwise
     * filters and transformations are returned unchanged.
     */
    private static class DisabledHelper extends TextHelper {
        private final EnabledHelper helper;

        DisabledHelper(TextView textView) {
            helper = new EnabledHelper(textView);
        }

        private boolean isEmojiUnavailable() {
            return !EmojiCompat.isConfigured();
        }

        @Override
        InputFilter[] filter(InputFilter[] filters) {
            if (isEmojiUnavailable()) {
                return filters;
            }

            return helper.filter(filters);
        }

        @Override
        public boolean isEnabled() {
            // Reports the stored flag even while EmojiCompat is not configured.
            return helper.isEnabled();
        }

        @Override
        void updateTransformation(boolean emojiEnabled) {
            if (isEmojiUnavailable()) {
                return;
            }

            helper.updateTransformation(emojiEnabled);
        }

        @Override
        void setEnabled(boolean enabled) {
            // While EmojiCompat.isConfigured() is false, only the flag is recorded and the view is
            // left untouched. Later filter and wrap calls use that flag once it returns true.
            if (isEmojiUnavailable()) {
                helper.setEnabledState(enabled);
            } else {
                helper.setEnabled(enabled);
            }
        }

        @Override
        TransformationMethod wrapTransformation(TransformationMethod transformation) {
            if (isEmojiUnavailable()) {
                return transformation;
            }

            return helper.wrapTransformation(transformation);
        }
    }

    private static class EnabledHelper extends TextHelper {
        private final TextView textView;

        /**
         * One instance per helper. addFilter looks for this exact object, so repeated filter calls
         * do not stack copies of it.
         */
        private final EmojiInputFilter inputFilter;
        private boolean enabled;

        EnabledHelper(TextView textView) {
            this.textView = textView;
            enabled = true;
            inputFilter = new EmojiInputFilter(textView);
        }

        private InputFilter[] addFilter(InputFilter[] filters) {
            int length = filters.length;

            // The match is by identity, so an EmojiInputFilter created elsewhere does not count
            // and this one is still appended. Example: [A, B] becomes [A, B, F], while [A, F]
            // comes back as the same array.
            for (int i = 0; i < length; i++) {
                if (filters[i] == inputFilter) {
                    return filters;
                }
            }

            InputFilter[] output = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, output, 0, length);
            output[length] = inputFilter;

            return output;
        }

        private SparseArray collectEmojiFilters(InputFilter[] filters) {
            // Maps each array index to its filter; the capacity 1 is only the initial size.
            SparseArray result = new SparseArray(1);

            for (int i = 0; i < filters.length; i++) {
                InputFilter filter = filters[i];

                if (filter instanceof EmojiInputFilter) {
                    result.put(i, filter);
                }
            }

            return result;
        }

        private InputFilter[] removeFilters(InputFilter[] filters) {
            SparseArray emojiFilters = collectEmojiFilters(filters);

            // When no emoji filter is found, the caller's array is returned as is, not copied.
            if (emojiFilters.size() == 0) {
                return filters;
            }

            int length = filters.length;
            // Filters are removed by type, so EmojiInputFilters from any source go. Example: [A,
            // E1, B, E2] collects indices 1 and 3 and yields [A, B].
            InputFilter[] output = new InputFilter[filters.length - emojiFilters.size()];

            int filterIndex = 0;

            for (int i = 0; i < length; i++) {
                if (emojiFilters.indexOfKey(i) >= 0) {
                    continue;
                }

                output[filterIndex] = filters[i];
                filterIndex++;
            }

            return output;
        }

        private TransformationMethod unwrapTransformation(TransformationMethod transformation) {
            if (transformation instanceof EmojiTransformationMethod) {
                // Unwraps only one level.
                return ((EmojiTransformationMethod) transformation).getOriginal();
            }

            return transformation;
        }

        private void applyFilters() {
            InputFilter[] filters = textView.getFilters();
            // Runs the array through filter, so the current flag decides whether the emoji filter
            // is added or removed.
            InputFilter[] output = filter(filters);

            textView.setFilters(output);
        }

        private TransformationMethod createTransformation(TransformationMethod transformation) {
            if (transformation instanceof EmojiTransformationMethod) {
                return transformation;
            }

            // Password text keeps its own transformation and is not wrapped. A null transformation
            // fails both instanceof checks, so it gets wrapped.
            if (transformation instanceof PasswordTransformationMethod) {
                return transformation;
            }

            return new EmojiTransformationMethod(transformation);
        }

        @Override
        InputFilter[] filter(InputFilter[] filters) {
            if (!enabled) {
                return removeFilters(filters);
            }

            return addFilter(filters);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        void updateTransformation(boolean emojiEnabled) {
            // A false argument does nothing. A true one reapplies wrapping or unwrapping according
            // to the stored flag, not the argument.
            if (emojiEnabled) {
                applyTransformation();
            }
        }

        @Override
        void setEnabled(boolean enabled) {
            // The flag is set first so that both apply steps below read the new value.
            this.enabled = enabled;
            applyTransformation();
            applyFilters();
        }

        @Override
        TransformationMethod wrapTransformation(TransformationMethod transformation) {
            if (enabled) {
                return createTransformation(transformation);
            }

            return unwrapTransformation(transformation);
        }

        void setEnabledState(boolean enabled) {
            // Changes only the flag and leaves the TextView's filters and transformation as they
            // are.
            this.enabled = enabled;
        }

        void applyTransformation() {
            TransformationMethod transformation = textView.getTransformationMethod();
            TransformationMethod output = wrapTransformation(transformation);

            // Always sets the result back, even when it is the same transformation object.
            textView.setTransformationMethod(output);
        }
    }
}
