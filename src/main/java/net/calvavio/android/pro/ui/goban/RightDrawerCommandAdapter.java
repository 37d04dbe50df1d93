package net.calvavio.android.pro.ui.goban;

import android.view.LayoutInflater;

import net.calvavio.android.R;

/**
 * ListAdapter for right drawer menu.
 *
 */
public class RightDrawerCommandAdapter extends CommandListAdapter {
    /**
     * Only the row layout is chosen here; everything else comes from CommandListAdapter unchanged.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.right_drawer_commands_list_item;
    }

    /**
     * Defines an adapter.
     *
     * @param inflater   LayoutInflater
     * @param commandIds CommandList
     */
    public RightDrawerCommandAdapter(final LayoutInflater inflater, final String[] commandIds) {
        super(inflater, commandIds);
    }
}
