package app.callback;

import android.widget.RadioGroup;

/**
 * Radio group listener of the bindings: hands each check back to its binding together with the
 * source id that the binding gave this listener.
 */
public final class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;

    public CheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, group, checkedId);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId, RadioGroup group, int checkedId);
    }
}
