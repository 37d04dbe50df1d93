package callback;

import android.view.View;

/**
 * Click listener of the bindings: hands each click back to its binding together with the source id
 * that the binding gave this listener.
 */
public final class ClickHandler implements View.OnClickListener {
    final Callback mListener;
    final int mSourceId;

    public ClickHandler(Callback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface Callback {
        void onClick(int sourceId, View callbackArg_0);
    }
}
