/*
 * Adapts an array of command strings to list rows. Subclasses choose the row layout, whose root
 * must be a TextView because getView casts to it, and each row shows the string at its position.
 */
package net.calvavio.android.pro.ui.goban;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * ListAdapter for a drawer: one row (a TextView from getLayoutResId) per command text.
 */
public abstract class CommandListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Kept as passed, not copied.
     */
    private final String[] commandIds;

    protected abstract int getLayoutResId();

    protected CommandListAdapter(final LayoutInflater inflater, final String[] commandIds) {
        this.inflater = inflater;
        this.commandIds = commandIds;
    }

    @Override
    public int getCount() {
        return commandIds.length;
    }

    @Override
    public Object getItem(int position) {
        return commandIds[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is reset.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(getLayoutResId(), parent, false));
        view.setText(commandIds[position]);
        return view;
    }
}
