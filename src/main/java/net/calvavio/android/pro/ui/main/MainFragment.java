/*
 * Home screen that routes taps to the app's other screens, dialogs and web pages. onViewCreated
 * makes this fragment the click listener of each CardView and TextView directly under the binding
 * root, and onClick dispatches on the tapped view's id. When the layout holds an AdView with id
 * adView, ads are initialized and a banner requested, and the adView field is then paused, resumed
 * and destroyed along with the fragment. binding is valid only between onCreateView and
 * onDestroyView.
 */
package net.calvavio.android.pro.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;

import screen.WindowUtils;

import app.databinding.MainFragmentBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.AbstractMyFragment;
import net.calvavio.android.pro.ui.goban.editor.EditorFragment;
import net.calvavio.android.pro.ui.goban.match.MatchFragment;
import net.calvavio.android.pro.ui.goban.viewer.ViewerFragment;
import net.calvavio.android.pro.ui.preferences.PreferencesDialogFragment;

public class MainFragment extends AbstractMyFragment implements View.OnClickListener {
    private static final String logTag = MainFragment.class.getName();

    private MainFragmentBinding binding;

    private AdView adView;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Empty callback passed to MobileAds.initialize; the banner request in onViewCreated does not
     * wait for it.
     */
    private static void onAdsInitialized(InitializationStatus status) {
    }

    /**
     * Shows the notices in a WebView. If creating the WebView throws, it reads the notices.html
     * asset instead, joins its lines without separators and strips the markup with
     * Html.fromHtml(...).toString(). If reading the asset also fails, the dialog is still shown,
     * with no content.
     */
    private void showNotices() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        try {
            WebView webView = new WebView(requireContext());
            builder.setView(webView);
            webView.loadUrl(getString(R.string.notices_html));
        } catch (Exception e) {
            // WebView unavailable: show the notices as plain text instead
            Log.w(logTag, e);
            try (InputStream inputStream = getResources().getAssets().open("notices.html");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line = reader.readLine();
                StringBuilder sb = new StringBuilder();
                while (line != null) {
                    sb.append(line);
                    line = reader.readLine();
                }
                builder.setMessage(Html.fromHtml(sb.toString()).toString());
            } catch (IOException re) {
                Log.w(logTag, re);
            }
        }
        builder.show();
    }

    /**
     * Same pattern as the homepage card: log the visit, then open the URL, logging a warning if no
     * app can view it.
     */
    private void openPrivacyPolicy() {
        Uri uri = Uri.parse(getString(R.string.fujigoban_privacy_policy_url));
        logAnalytics("Visit", "Privacy policy");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(logTag, "No activity found to resolve view intent");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = MainFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // adView stays null when the layout has no AdView, so every lifecycle call into it is
        // guarded.
        if (adView !=null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not kept alive.
        binding = null;
    }

    @Override
    public void onPause() {
        if (adView !=null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, not only when the view is first created.
        WindowUtils.setupWindow(requireActivity().getWindow());
        if (adView !=null) adView.resume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only direct children are scanned; a clickable view nested deeper gets no listener.
        for (int i=0; i<binding.getRoot().getChildCount(); i++) {
            View child = binding.getRoot().getChildAt(i);
            if (child instanceof CardView ||
                    child instanceof TextView)
                    child.setOnClickListener(this);
        }
        View v = view.findViewById(R.id.adView);
        if (v instanceof AdView) {
            adView = (AdView) v;
            MobileAds.initialize(requireContext(), status -> onAdsInitialized(status));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id== R.id.cardViewHomepage) {
            Uri uri = Uri.parse(getString(R.string.fujigoban_url));
            logAnalytics("Visit", "Homepage");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(logTag, "No activity found to resolve view intent");
            }
        }
        else {
            // EditorFragment and MatchFragment are stored in this ViewerFragment variable as well,
            // which needs them to be ViewerFragment subtypes.
            ViewerFragment fragment = null;
            DialogFragment dialogFragment = null;
            if (id == R.id.cardViewViewer) {
                logAnalytics("OpenGoban", "viewer");
                fragment = ViewerFragment.newInstance();
            }
            else if (id == R.id.cardViewEditor) {
                logAnalytics("OpenGoban", "editor");
                fragment = EditorFragment.newInstance();
            }
            else if (id == R.id.cardViewMatch) {
                logAnalytics("OpenGoban", "match");
                fragment = MatchFragment.newInstance();
            }
            else if (id == R.id.cardViewPreferences) {
                dialogFragment = PreferencesDialogFragment.newInstance();
            }
            else if (id == R.id.cardViewKifuSites) {
                dialogFragment = KifuSitesDialogFragment.newInstance();
            }
            else if (id == R.id.privacyPolicy) {
                // The privacy and license ids handle their own action and return, skipping the
                // shared fragment or dialog step below.
                openPrivacyPolicy();
                return;
            }
            else if (id == R.id.license) {
                showNotices();
                return;
            }
            // An id that matches no branch leaves both variables null, so the tap does nothing.
            if (fragment!=null) replaceFragment(fragment, true);
            else
            if (dialogFragment!=null) showDialogFragment(dialogFragment);
        }
    }
}
