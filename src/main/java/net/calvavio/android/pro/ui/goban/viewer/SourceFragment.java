/*
 * Shows SGF text passed through newInstance in an editable field. The fragment closes itself when
 * its button is pressed, popping the back stack or finishing.
 */
package net.calvavio.android.pro.ui.goban.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.SourceFragmentBinding;

import net.calvavio.android.pro.ui.AbstractMyFragment;

/**
 * Fragment for displaying SGF source.
 */
public class SourceFragment extends AbstractMyFragment {

    private SourceFragmentBinding binding;

    /**
     * Create a new instance.
     *
     * @param data SGF source
     * @return Instance
     */
    public static SourceFragment newInstance(String data) {
        // The text travels in the fragment arguments under the key source, which onCreateView
        // reads. Creating the fragment without newInstance leaves getArguments null.
        Bundle args = new Bundle();
        args.putString("source", data);
        SourceFragment fragment = new SourceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Source text kept across state changes.
     */
    private String sourceText;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore source text
        if (savedInstanceState != null) {
            // sourceText only ever takes the value saved by onSaveInstanceState under the same
            // key. The field on screen is filled from the arguments, not from it.
            sourceText = savedInstanceState.getString("source");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = SourceFragmentBinding.inflate(inflater, container, false);
        binding.editText.setText(getArguments().getString("source"));
        binding.button.setOnClickListener(this::onButtonClick);
        return binding.getRoot();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** {@inheritDoc} */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the field value, which stays null unless it was restored earlier.
        outState.putString("source", sourceText);
    }

    private void onButtonClick(final View view) {
        popBackStackOrFinish();
    }
}
