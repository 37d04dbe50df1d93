/*
 * Asks for a query in a dialog and starts a web search for it. onCreateDialog inflates the layout
 * and captures the binding in the OK lambda instead of keeping it in a field, and searchWeb reads
 * the query from it when OK is pressed. The search string appends the search_query_keywords string
 * to the query.
 */
package net.calvavio.android.pro.ui.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import net.calvavio.android.R;

import app.util.MessageUtil;

import app.databinding.SearchDialogBinding;

public class WebKifuSearchFragment extends DialogFragment {
    private static final String logTag = WebKifuSearchFragment.class.getName();

    /**
     * An empty query starts no search and only closes the dialog. For a query "abc", the search
     * text is "abc" followed by a space and the keyword string. The dialog is dismissed whether or
     * not an app handled the search.
     */
    private void searchWeb(SearchDialogBinding binding, DialogInterface dialog, int which) {
        String query = binding.queryEditText.getText().toString();
        if (query.length() > 0) {
            MessageUtil.logSelectContent(getContext(), "WebSearch", "");
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.putExtra(SearchManager.QUERY, query + " " +
                    getString(R.string.search_query_keywords));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(logTag, "No activity found to resolve web search intent");
            }
        }
        dialog.dismiss();
    }

    /**
     * cancel() runs any cancel listener before dismissing, the same as a back press, which
     * setCancelable(true) allows.
     */
    private static void onNegativeClicked(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SearchDialogBinding binding = SearchDialogBinding.inflate(getLayoutInflater());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setPositiveButton(R.string.ok,
                (dialog, which) -> searchWeb(binding, dialog, which));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> onNegativeClicked(dialog, which));
        builder.setView(binding.getRoot());
        builder.setTitle(R.string.web_kifu_search);
        builder.setCancelable(true);
        return builder.create();
    }
}
