/*
 * Shows a cancelable list dialog of game-record sites, one two-line row of name and description
 * each, and opens the chosen site's URL in an outside viewer. onCreateDialog reads the URL array,
 * gets the rows from loadSites, which builds them once and caches them in sites, and binds them to
 * a SimpleAdapter. A tapped row's position indexes the URL array directly, so the names,
 * descriptions and URLs arrays must all have the same length, or an IllegalStateException is
 * thrown while the dialog is built. The neutral button opens WebKifuSearchFragment instead.
 */
package net.calvavio.android.pro.ui.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.calvavio.android.R;

import app.util.MessageUtil;

public class KifuSitesDialogFragment extends DialogFragment {
    private static final String logTag = KifuSitesDialogFragment.class.getName();

    private List sites;

    /**
     * A row map whose "name" and "description" keys match the from array in onCreateDialog, so
     * SimpleAdapter puts them into text1 and text2.
     */
    private static class SiteEntry extends HashMap {
        SiteEntry(String name, String description) {
            put("name", name);
            put("description", description);
        }
    }

    /**
     * Builds the rows only on the first call and returns the same list after that. Names and
     * descriptions are paired by index, so entry i shows names[i] over descriptions[i].
     */
    private List loadSites() {
        if (sites==null) {
            String[] names = getResources().getStringArray(R.array.kifuSitesName);
            String[] descriptions = getResources().getStringArray(R.array.kifuSitesDescription);
            if (names.length != descriptions.length) throw new IllegalStateException("The number of names and description doesn't match.");
            sites = new ArrayList(names.length);
            for (int i=0; i<names.length; i++) {
                sites.add(new SiteEntry(names[i], descriptions[i]));
            }
        }
        return sites;
    }

    /**
     * which is the tapped row position, so row 2 opens urls[2]; onCreateDialog has already checked
     * that the lengths agree. Only the URL's host is logged. If no app can view the URL, a warning
     * is logged and nothing else happens.
     */
    private void openSite(String[] urls, DialogInterface dialog, int which) {
        dialog.dismiss();
        Uri uri = Uri.parse(urls[which]);
        MessageUtil.logSelectContent(getContext(), "Visit", uri.getHost());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(logTag, "No activity found to resolve view intent");
        }
    }

    static KifuSitesDialogFragment newInstance() {
        return new KifuSitesDialogFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] urls = getResources().getStringArray(R.array.kifuSitesURL);
        String[] from = new String[] {"name", "description"};
        int[] to = new int[] {android.R.id.text1, android.R.id.text2};
        List list = loadSites();
        // Checked here because openSite indexes urls by list position.
        if (urls.length != list.size()) throw new IllegalStateException("The number of urls and KifuSites doesn't match.");
        SimpleAdapter adapter = new SimpleAdapter(
                requireContext(), list,
                android.R.layout.simple_list_item_2,
                from, to);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setAdapter(adapter, (dialog,which) -> openSite(urls, dialog, which));
        // Records that no listed site holds are searched for on the web.
        builder.setNeutralButton(R.string.web_kifu_search,
                (dialog, which) -> new WebKifuSearchFragment().show(getParentFragmentManager(), "search"));
        builder.setCancelable(true);
        return builder.create();
    }
}
