/*
 * Hosts the editor's mode chooser: a ViewPager2 with four pages (move, markup, label, add stone)
 * and a TabLayout attached through TabLayoutMediator. The page index lives in the activity-scoped
 * EditorViewModel: it is saved when the view is destroyed and restored after setup, so reopening
 * the screen returns to the last tab. While the view exists, two LiveData observers copy the move
 * insert mode and the markup one-by-one flag into shared preferences. The OK button only leaves
 * the screen.
 */
package net.calvavio.android.pro.ui.goban.editor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.ModeBinding;
import app.util.PreferencesUtil;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.AbstractMyFragment;

public class ModeFragment extends AbstractMyFragment {

    private ModeBinding binding;
    private EditorViewModel viewModel;

    private String[] tabTitles;

    private void saveMarkupOneByOne(Boolean markupOneByOne) {

        SharedPreferences.Editor prefs = PreferencesUtil.getEditor(requireContext());
        prefs.putBoolean("MarkupOneByOne", markupOneByOne);
        prefs.apply();
    }

    private void saveMoveModeInsert(Boolean insertMode) {

        SharedPreferences.Editor prefs = PreferencesUtil.getEditor(requireContext());
        // Written under the key "MoveModeInsert" with apply, so the write does not block the main
        // thread.
        prefs.putBoolean("MoveModeInsert", !insertMode);
        prefs.apply();
    }

    public static ModeFragment newInstance() {
        return new ModeFragment();
    }

    private void onButtonClick(View v) {

        popBackStackOrFinish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ModeBinding.inflate(inflater, container, false);

        binding.okButton.setOnClickListener(this::onButtonClick);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // This needs both viewModel, set in onViewCreated, and the binding, so it must run before
        // binding is cleared.
        viewModel.setCurrentIndex(binding.pager.getCurrentItem());
        binding = null;
    }

    /**
     * Called by the mediator for each page; tabTitles must be filled before attach, and its order
     * must match the positions in createFragment.
     */
    private void configureTab(TabLayout.Tab tab, int position) {

        tab.setText(tabTitles[position]);
    }

    private void restoreSelectedTab() {

        // Setting the page without smooth scrolling jumps straight to the saved page instead of
        // sliding through the pages in between.
        binding.pager.setCurrentItem(viewModel.getCurrentIndex(), false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(EditorViewModel.class);

        // The adapter is built on the activity, so the page fragments are owned by the activity's
        // fragment manager rather than by this fragment.
        ModePagerAdapter adapter = new ModePagerAdapter(requireActivity());
        binding.pager.setAdapter(adapter);

        tabTitles = new String[]{
                getString(R.string.move),
                getString(R.string.markup),
                getString(R.string.label),
                getString(R.string.add_stone),
        };
        TabLayoutMediator mediator = new TabLayoutMediator(binding.tabLayout,
                binding.pager, this::configureTab);
        mediator.attach();

        // Posted so that the page change runs after onViewCreated returns, once the pager has its
        // adapter and the tabs are attached.
        view.post(this::restoreSelectedTab);

        // Observers are tied to the view lifecycle, so no preference is written while the view is
        // gone.
        viewModel.getInsertModeLiveData().observe(getViewLifecycleOwner(), (k) -> saveMoveModeInsert((Boolean) k));
        viewModel.getMarkupOneByOneLiveData().observe(getViewLifecycleOwner(), (k) -> saveMarkupOneByOne((Boolean) k));
    }

    public static class ModePagerAdapter extends FragmentStateAdapter {

        ModePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position other than 1 to 3 falls through to move mode, which is page 0. Since
            // getItemCount is 4, only 0 to 3 are ever requested.
            if (position == 1) {
                return MarkupModeFragment.newInstance();
            } else if (position == 2) {
                return LabelModeFragment.newInstance();
            } else if (position == 3) {
                return AddStoneModeFragment.newInstance();
            } else {
                return MoveModeFragment.newInstance();
            }
        }

        @Override
        public int getItemCount() {
            return 4;
        }
    }
}
