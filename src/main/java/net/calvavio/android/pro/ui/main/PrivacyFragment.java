/*
 * Asks the user to accept the privacy policy. onCreateView tries the data-bound layout holding a
 * WebView and falls back to a plain text layout; whether binding is null then tells onViewCreated
 * which of the two to fill. OK records acceptance in preferences under "PrivacyPolicy" and leaves
 * the screen, while Cancel closes the whole activity. Both layouts must contain buttonOK and
 * buttonCancel, because onCreateView wires them whichever layout was used.
 */
package net.calvavio.android.pro.ui.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.AbstractMyFragment;

import app.util.PreferencesUtil;

import app.databinding.PrivacyBinding;

public class PrivacyFragment extends AbstractMyFragment {
    private static final String logTag = PrivacyFragment.class.getName();

    private PrivacyBinding binding;

    private void onOkClicked(View view) {
        SharedPreferences.Editor editor = PreferencesUtil.getEditor(requireContext());
        // The value written is a fixed constant, so accepting again rewrites the same entry.
        editor.putString("PrivacyPolicy", "2023-08-07");
        editor.apply();
        popBackStackOrFinish();
    }

    private void onCancelClicked(View view) {
        // Closes the whole activity, not just this screen, so the app cannot be used without
        // accepting.
        requireActivity().finish();
    }

    public static PrivacyFragment newInstance() {
        return new PrivacyFragment();
    }

    private void loadPrivacyText(View view) {
        // The fallback layout's editText must be an EditText, or this cast throws
        // ClassCastException.
        TextView textView = (EditText) view.findViewById(R.id.editText);
        // Lines are joined without separators and the markup is stripped to plain text. On an
        // IOException the text view keeps its layout default.
        try (InputStream inputStream = getResources().getAssets().open("privacy.html");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line = reader.readLine();
            StringBuilder sb = new StringBuilder();
            while (line != null) {
                sb.append(line);
                line = reader.readLine();
            }
            textView.setText(Html.fromHtml(sb.toString()).toString());
        } catch (IOException e) {
            Log.w(logTag, e);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view;
        try {
            binding = PrivacyBinding.inflate(inflater, container, false);
            // If inflate throws, binding is never assigned and stays null, which sends
            // onViewCreated down the text path.
            view = binding.getRoot();
        } catch (Exception e) {
            // WebView layout could not be inflated: use the plain text layout
            Log.w(logTag, e);
            view = inflater.inflate(R.layout.fragment_privacy_text, container, false);
        }
        view.findViewById(R.id.buttonOK).setOnClickListener(v -> onOkClicked(v));
        view.findViewById(R.id.buttonCancel).setOnClickListener(v -> onCancelClicked(v));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding!=null)
            binding.webView.loadUrl(getString(R.string.privacy_html));
        else loadPrivacyText(view);
    }
}
