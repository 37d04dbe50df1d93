/*
 * Base fragment for screens built around a DrawerLayout, with an optional toolbar and optional
 * left and right drawer lists whose adapters and click listeners subclasses supply. onViewCreated
 * wires whichever of these the layout contains, and the open and title helpers skip any that are
 * absent.
 */
package net.calvavio.android.pro.ui.goban;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.AbstractMyFragment;

public abstract class AbstractDrawerFragment extends AbstractMyFragment {

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private ListView rightDrawer;
    private ListView leftDrawer;

    protected abstract ListAdapter getLeftAdapter();
    protected abstract AdapterView.OnItemClickListener getLeftItemClickListener();
    protected abstract ListAdapter getRightAdapter();
    protected abstract AdapterView.OnItemClickListener getRightItemClickListener();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must contain drawerLayout, since closeDrawer and the open methods use it
        // without a check.
        drawerLayout = view.findViewById(R.id.drawerLayout);
        if (getActivity() != null) {
            drawerLayout.setScrimColor(
                    ContextCompat.getColor(requireContext(), R.color.drawerScrimColor));
        }

        toolbar = view.findViewById(R.id.toolbar);
        // Installing the toolbar as support action bar requires the host to be an
        // AppCompatActivity, as the cast assumes.
        if (toolbar != null) {
            ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
            toolbar.setNavigationContentDescription(R.string.go_back);
        }

        leftDrawer = view.findViewById(R.id.leftDrawer);
        if (leftDrawer != null) {
            // The abstract getters are asked once here, so an adapter or listener supplied later
            // is not picked up.
            leftDrawer.setAdapter(getLeftAdapter());
            leftDrawer.setOnItemClickListener(getLeftItemClickListener());
        }

        rightDrawer = view.findViewById(R.id.rightDrawer);
        if (rightDrawer != null) {
            rightDrawer.setAdapter(getRightAdapter());
            rightDrawer.setOnItemClickListener(getRightItemClickListener());
        }
    }

    protected void closeDrawer() {
        drawerLayout.closeDrawers();
    }

    protected void openLeftDrawer() {
        if (leftDrawer == null) return;
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    protected void openRightDrawer() {
        if (rightDrawer == null) return;
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    /**
     * Does nothing when the layout has no toolbar.
     */
    void setToolbarTitle(String title, String subtitle) {
        if (toolbar != null) {
            toolbar.setTitle(title);
            toolbar.setSubtitle(subtitle);
        }
    }
}
