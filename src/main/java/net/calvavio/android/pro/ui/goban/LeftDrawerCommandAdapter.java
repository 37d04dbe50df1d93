package net.calvavio.android.pro.ui.goban;

import android.view.LayoutInflater;

import net.calvavio.android.R;

/**
 * ListAdapter for left drawer menu.
 *
 */
public class LeftDrawerCommandAdapter extends CommandListAdapter {
    /**
     * Only the row layout is chosen here; everything else comes from CommandListAdapter.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.left_drawer_commands_list_item;
    }

    /**
     * Defines a adapter.
     *
     * @param inflater   LayoutInflator
     * @param commandIds CommandList
     */
    public LeftDrawerCommandAdapter(final LayoutInflater inflater, final String[] commandIds) {
        super(inflater, commandIds);
    }
}
