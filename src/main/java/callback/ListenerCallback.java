package callback;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

/**
 * Progress listener of the bindings: hands each progress change back to its binding together with
 * the source id that the binding gave this listener.
 */
public final class ListenerCallback implements SeekBarBindingAdapter.OnProgressChanged {
    final ProgressListener mListener;
    final int mSourceId;

    public ListenerCallback(ProgressListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mListener.onProgressChanged(mSourceId, seekBar, progress, fromUser);
    }

    public interface ProgressListener {
        void onProgressChanged(int sourceId, SeekBar seekBar, int progress, boolean fromUser);
    }
}
