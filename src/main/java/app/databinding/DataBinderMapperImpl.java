/*
 * Turns a layout id and the tag on an inflated root view into the binding object for that layout.
 * getDataBinder is the only entry point: it tries each pair of layout id and root tag in turn,
 * builds the first matching binding from the component and the root view, and throws when no pair
 * fits. The tag is what ties a root view to the layout resource variant it came from.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.calvavio.android.R;

/**
 * The app's table from layout to binding class: each data-binding layout id, with the tag that its
 * root carries, gives the binding built on the inflated views. DataBindingUtil finds this class by
 * name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Both the id and the tag must match, so a view inflated from a different layout, or a root
     * with no tag, never gets a binding. A null tag fails every equals test and falls through to
     * the exception. The class name returned need not echo the layout name; for example,
     * fragment_editor gives GobanActivityBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.dialog_new_board && "layout/dialog_new_board_0".equals(tag)) return new EditorSettingsBinding(component, view);
        if (layoutId == R.layout.dialog_result_editor && "layout/dialog_result_editor_0".equals(tag)) return new DialogResultEditorBindingImpl(component, view);
        if (layoutId == R.layout.dialog_time_editor && "layout/dialog_time_editor_0".equals(tag)) return new TimeEditorDialogBindingImpl(component, view);
        if (layoutId == R.layout.fragment_add_stone_mode && "layout/fragment_add_stone_mode_0".equals(tag)) return new EditorToolsBindingImpl2(component, view);
        if (layoutId == R.layout.fragment_board_information && "layout/fragment_board_information_0".equals(tag)) return new BoardInformationBindingImpl(component, view);
        if (layoutId == R.layout.fragment_board_preference && "layout/fragment_board_preference_0".equals(tag)) return new FragmentBoardPreferenceBindingImpl(component, view);
        if (layoutId == R.layout.fragment_editor && "layout/fragment_editor_0".equals(tag)) return new GobanActivityBinding(component, view);
        if (layoutId == R.layout.fragment_extract_zip && "layout/fragment_extract_zip_0".equals(tag)) return new FileExtractBinding(component, view);
        if (layoutId == R.layout.fragment_game_info_editor && "layout/fragment_game_info_editor_0".equals(tag)) return new EditorInfoBinding(component, view);
        if (layoutId == R.layout.fragment_label_mode && "layout/fragment_label_mode_0".equals(tag)) return new EditorToolsBindingImpl(component, view);
        if (layoutId == R.layout.fragment_markup_mode && "layout/fragment_markup_mode_0".equals(tag)) return new StoneEditorFragmentBindingImpl(component, view);
        if (layoutId == R.layout.fragment_match && "layout/fragment_match_0".equals(tag)) return new MatchFragmentBindingImpl(component, view);
        if (layoutId == R.layout.fragment_match_board && "layout/fragment_match_board_0".equals(tag)) return new MatchBoardBindingImpl(component, view);
        // fragment_match_board has a landscape variant whose root is tagged
        // "layout-land/fragment_match_board_0". Both that tag and the portrait one give
        // MatchBoardBindingImpl, so one class must bind either orientation's views.
        if (layoutId == R.layout.fragment_match_board && "layout-land/fragment_match_board_0".equals(tag)) return new MatchBoardBindingImpl(component, view);
        if (layoutId == R.layout.fragment_match_board_information && "layout/fragment_match_board_information_0".equals(tag)) return new FragmentMatchBoardInformationBindingImpl(component, view);
        if (layoutId == R.layout.fragment_move_mode && "layout/fragment_move_mode_0".equals(tag)) return new MoveModeBindingImpl(component, view);
        if (layoutId == R.layout.fragment_storage_selector && "layout/fragment_storage_selector_0".equals(tag)) return new FileItemBinding(component, view);
        if (layoutId == R.layout.fragment_viewer && "layout/fragment_viewer_0".equals(tag)) return new GobanScreenBinding(component, view);
        // Reached when the id is not one of these layouts, or when its root tag names another
        // layout or variant. The message carries both values so the mismatch can be seen.
        throw new IllegalArgumentException("No binding for layout " + layoutId + " with root tag " + tag);
    }
}
