/*
 * Gives each editor mode fragment lazy access to the EditorViewModel scoped to the host activity,
 * so all of them share one instance.
 */
package net.calvavio.android.pro.ui.goban.editor;

import androidx.lifecycle.ViewModelProvider;

import net.calvavio.android.pro.ui.AbstractMyFragment;

abstract class EditorBaseFragment extends AbstractMyFragment {

    private EditorViewModel viewModel;

    EditorViewModel getViewModel() {

        if (viewModel == null) {
            viewModel = new ViewModelProvider(requireActivity()).get(EditorViewModel.class);
        }

        return viewModel;
    }
}
