/*
 * Copies a zip archive named by a URI string (http, https, file or content) into a temporary file
 * in the app cache, then extracts its entries into a chosen folder. DownloadTask runs when the
 * fragment resumes and hands the cached file and charset to the activity-scoped ExtractViewModel.
 * The entry list shown on screen follows that view model's entries data. The extract button starts
 * ExtractTask, which reads the zip file, destination folder and overwrite flag from the same view
 * model, so the download must finish before extraction can open anything. Both tasks hold the
 * fragment only weakly and turn a lost fragment into FragmentDetachedException.
 */
package net.calvavio.android.pro.ui.file;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ExtractZipFragmentBinding;

import exception.FragmentDetachedException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.calvavio.android.pro.ui.AbstractMyFragment;
import app.io.FileUtils;

public class ExtractZipFragment extends AbstractMyFragment implements View.OnClickListener {
    private static final String TAG = ExtractZipFragment.class.getCanonicalName();

    private ExtractZipFragmentBinding binding;
    private ExtractViewModel viewModel;

    /**
     * Set by DownloadTask only after the cache copy completes within the size limit, so later
     * resumes reuse the file instead of downloading it again.
     */
    private boolean downloaded;

    public ExtractZipFragment() {
    }

    /**
     * Callback given to DirectoryChooserFragment; the folder stored here becomes the destination
     * that ExtractTask reads when it is constructed.
     */
    private void onFolderChosen(File folder) {
        Log.i(TAG, "onChoose " + folder.getAbsolutePath());
        viewModel.getFileData().setValue(folder);
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ExtractZipFragment.
     */
    public static ExtractZipFragment newInstance(String uri, Charset charset) {
        // The charset is stored by name and rebuilt by charset(); the uri is read back in onResume
        // to start the download.
        ExtractZipFragment fragment = new ExtractZipFragment();
        Bundle args = new Bundle();
        args.putString("uri", uri);
        args.putString("charset", charset.name());
        fragment.setArguments(args);
        return fragment;
    }

    /** The charset the entry names are read in. */
    Charset charset() {
        // requireArguments throws when the fragment has no arguments, and Charset.forName throws
        // for an unknown name.
        return Charset.forName(requireArguments().getString("charset"));
    }

    private void showFolderChooser() {
        replaceFragment(DirectoryChooserFragment.newInstance(getString(net.calvavio.android.R.string.dialog_select_folder_to_move),
                this::onFolderChosen), true);
    }

    private void showToast(CharSequence message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns early once the view is gone, because onDestroyView clears binding and the adapter
     * would have nowhere to go.
     */
    private void showFileList(List<String> entries) {
        if (getView() == null)
            return;

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, entries);
        binding.fileList.setAdapter(adapter);
        // The extract button is visible only when there is at least one entry to list.
        final int visibility = (adapter.getCount() > 0) ? View.VISIBLE : View.INVISIBLE;
        binding.extractButton.setVisibility(visibility);
    }

    /**
     * A missing view or progress bar is reported as FragmentDetachedException, so the tasks handle
     * it the same way as a collected fragment.
     */
    private ProgressBar findProgressBar() throws FragmentDetachedException {
        if (getView() == null)
            throw new FragmentDetachedException();

        final ProgressBar progressBar = getView().findViewById(net.calvavio.android.R.id.progressBar);
        if (progressBar == null)
            throw new FragmentDetachedException();

        return progressBar;
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Both view models are scoped to the activity, so their values survive this fragment's
        // view being recreated, e.g. after returning from the folder chooser.
        viewModel = new ViewModelProvider(requireActivity()).get(ExtractViewModel.class);

        final FileBrowserViewModel fileBrowserViewModel = new ViewModelProvider(requireActivity()).get(FileBrowserViewModel.class);
        // The destination is defaulted to the browser's current directory only when it is still
        // empty, so a folder picked earlier through onFolderChosen is not overwritten.
        if (viewModel.getFileData().getValue() == null) {
            File dir = fileBrowserViewModel.getCurrentDirectoryData().getValue();
            viewModel.getFileData().setValue(dir);
        }

        binding = ExtractZipFragmentBinding.inflate(inflater, container, false);

        // Lets the generated binding observe the view model's LiveData for as long as the view
        // exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        binding.folderButton.setOnClickListener(this);
        binding.extractButton.setOnClickListener(this);
        // The switch state is stored in progressData, which ExtractTask reads as its overwrite
        // flag.
        binding.overwriteSwitch.setOnCheckedChangeListener((button, checked) -> viewModel.getProgressData().setValue(checked));


        // The observer's value is cast to a list of entry names and shown as the file list.
        viewModel.entriesData().observe(getViewLifecycleOwner(), s -> showFileList((List<String>) s));


        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view is not kept alive; showFileList checks getView()
        // before it uses the binding.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without arguments the file in the view model is cleared. After a successful download
        // the file is kept instead of downloading again on each resume.
        if (getArguments() == null) {
            viewModel.setFile(null, null);
        } else if (!downloaded) {
            // Each resume before a successful download starts a new task, so a failed download is
            // retried the next time the fragment resumes.
            new DownloadTask(this).execute(getArguments().getString("uri"));
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == net.calvavio.android.R.id.imageButton)
            showFolderChooser();
        else if (v.getId() == net.calvavio.android.R.id.extractButton) {
            new ExtractTask(this).execute();
        }
    }

    /**
     * The weak reference keeps a running download from holding a finished fragment. Failures are
     * kept in error, and cancel(true) sends control to onCancelled, which shows them, rather than
     * to onPostExecute.
     */
    private static class DownloadTask extends AsyncTask<String, Void, File> {
        final private WeakReference<ExtractZipFragment> fragmentRef;
        private Exception error;

        /**
         * Only openConnection failures are retried: the counter reaches 1, 2 and 3 with a
         * one-second pause after each, and the fourth failure rethrows. Errors from
         * getResponseCode propagate at once.
         */
        private InputStream openUrlStream(Uri uri) throws IOException {
            URL url = new URL(uri.toString());

            int c = 0;
            while (true) {
                HttpURLConnection conn;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                } catch (IOException e) {
                    c++;
                    if (c < 4) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException ignore) {
                        }
                    } else
                        throw e;

                    continue;
                }

                // open the input stream
                conn.setInstanceFollowRedirects(true);
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                // The Referer is built from the URI's own scheme and host with a trailing slash.
                conn.setRequestProperty("Referer", uri.getScheme() + "://" + uri.getHost() + "/");

                // make the request
                int response = conn.getResponseCode();
                // Any status other than 200, e.g. 404 or 500, fails the download with an
                // IOException that carries the code.
                if (response != 200) {
                    throw new IOException("Response was not 200 OK: " + response);
                } else {
                    return conn.getInputStream();
                }

            }
        }


        // It converts the URI Stream to a local temporary file on the cache directory
        // and returns it.
        @WorkerThread
        private File copyToCacheFile(InputStream is) throws FragmentDetachedException, IOException {
            final byte[] buffer = new byte[512];
            int n;

            // create a temporary filename in a cache directory
            final String filename = "tmp_" + System.currentTimeMillis() + ".zip";
            File outputFile = new File(getFragment().requireContext().getCacheDir(), filename);

            try (BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(outputFile), 512)) {
                int i = 0;
                // The limit is checked before each read, so reading can go at most one buffer past
                // it. A stream of exactly 100_000_000 bytes ends with i equal to the limit and
                // passes; one more byte makes i exceed it and the copy fails.
                while (i <= 100_000_000 && (n = is.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                    i += n;
                }
                os.flush();

                if (i > 100_000_000) {
                    throw new IOException("File is too large. > 100MB");
                }

                // This is reached only when the size check passed, so a too-large download leaves
                // downloaded false.
                getFragment().downloaded = true;
            }
            Log.i(TAG, outputFile.getAbsolutePath() + " " + outputFile.length() + " bytes");
            return outputFile;
        }


        // If the URI comes from local file or any other external URL, then they will be copied to
        // a cache folder before making the extract task because a ZipFile instance can be created
        // only from a local file.
        @WorkerThread
        protected File downloadFile(String... strings) {
            // The scheme picks the stream source. An unknown scheme leaves is null, so null is
            // returned and onPostExecute does nothing.
            try {
                Uri uri = Uri.parse(strings[0]);
                String scheme = uri.getScheme();
                File destFile = null;

                InputStream is = null;

                try {
                    if ("http".equals(scheme)
                            || "https".equals(scheme)) {
                        // open the url
                        is = openUrlStream(uri);

                    } else if ("file".equals(scheme)) {
                        is = new FileInputStream(new File(new URI(uri.toString())));
                    } else if ("content".equals(scheme)) {
                        is = getFragment().requireContext().getContentResolver().openInputStream(uri);
                    }

                    // If no file found, no more to do.
                    if (is != null) {
                        destFile = copyToCacheFile(is);
                    }
                } catch (IOException | URISyntaxException e) {
                    error = e;
                    cancel(true);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return destFile;

            } catch (FragmentDetachedException e) {
                this.error = e;
                return null;
            }
        }

        DownloadTask(ExtractZipFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @NonNull
        ExtractZipFragment getFragment() throws FragmentDetachedException {
            final ExtractZipFragment host = fragmentRef.get();
            if (host == null) {
                throw new FragmentDetachedException();
            }
            return host;
        }

        /**
         * Hands the cached zip and the charset from the fragment arguments to the view model,
         * which ExtractTask later reads through getZipFile().
         */
        @UiThread
        protected void onDownloaded(File file) {
            if (file != null) {
                try {
                    getFragment().viewModel.setFile(file, getFragment().charset());
                } catch (FragmentDetachedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected File doInBackground(String... strings) {
            return downloadFile(strings);
        }

        @Override
        protected void onPostExecute(File zipFile) {
            onDownloaded(zipFile);
        }

        @Override
        protected void onCancelled() {
            // An alert appears only for errors that carry a message, and only while the fragment
            // is still reachable.
            if (error != null && error.getMessage() != null) {
                Log.w(TAG, error.getMessage());
                try {
                    getFragment().showAlert(error.getLocalizedMessage());
                } catch (FragmentDetachedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The constructor captures the destination and overwrite flag on the UI thread. onPreExecute
     * opens the zip and lists its entries, doInBackground writes them, and onProgressUpdate
     * advances the bar by entry index. The task then ends in either the finished dialog or, after
     * cancel(true), the error alert.
     */
    private static class ExtractTask extends AsyncTask<Void, Integer, Void> {

        private final WeakReference<ExtractZipFragment> fragmentRef;
        private Exception error;

        /** Holds the zip file we are opening */
        private ZipFile zipFile;

        /** Holds the entries within the zip file */
        private ArrayList<? extends ZipEntry> entries;

        /** Holds the target folder we are saving to */
        private File destination;
        /**
         * A copy of the switch state taken at construction, so toggling the switch during
         * extraction has no effect.
         */
        private Boolean overwrite;

        ExtractTask(ExtractZipFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
            try {
                // If the fragment is already gone, both fields stay null.
                destination = getViewModel().getFileData().getValue();
                overwrite = getViewModel().getProgressData().getValue();
            } catch (FragmentDetachedException e) {
                e.printStackTrace();
            }
        }


        private void closeZipFile() {
            // make sure we close the zip file to prevent leaks
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                File zipFile = getFragment().viewModel.getZipFile();
                Log.i(TAG, "file: " + zipFile);
                // The charset decodes entry names. When opening fails, entries stays null and
                // extractInBackground only closes the file.
                this.zipFile = new ZipFile(zipFile, getFragment().charset());
                entries = Collections.list(this.zipFile.entries());

                // The maximum is the entry count, while progress values are zero-based indices;
                // for 10 entries the last value published is 9.
                if (getProgressBar() != null) {
                    getProgressBar().setMax(entries.size());
                    getProgressBar().setVisibility(View.VISIBLE);
                }
            } catch (IOException ex) {
                closeZipFile();
                if (ex.getMessage() != null) {
                    Log.w(TAG, ex.getMessage());
                }
            } catch (FragmentDetachedException e) {
                closeZipFile();
                e.printStackTrace();
            }
        }

        /**
         * Every path closes the zip file exactly once here: after extracting when there are
         * entries, otherwise directly.
         */
        protected Void extractInBackground(Void... voids) {
            if (entries != null && !entries.isEmpty()) {
                try {
                    extractEntries();
                } catch (FragmentDetachedException e) {
                    e.printStackTrace();
                } finally {
                    // The zip file is closed here when there were entries to extract; an empty
                    // archive is closed below, and the failure paths in onPreExecute close it themselves.
                    closeZipFile();
                }
            } else {
                closeZipFile();
            }
            return null;
        }

        /**
         * Entries are written in archive order. Skip messages collect in messageBuffer, and the
         * first IOException stops the loop; files written before it are left in place.
         */
        private void extractEntries() throws FragmentDetachedException {
            // extract each entry
            BufferedInputStream bis = null;
            OutputStream os = null;

            try {
                int i;
                StringBuilder messageBuffer = new StringBuilder();
                for (i = 0; i < entries.size(); i++) {
                    ZipEntry t = entries.get(i);

                    // The check runs before each entry, so once the buffer passes 512 characters
                    // it is shown as an alert and cleared. Whatever remains after the last entry
                    // is shown as a toast instead.
                    if (messageBuffer.length() > 512) {
                        final String message = messageBuffer.toString();
                        messageBuffer.setLength(0);
                        getFragment().requireActivity().runOnUiThread(() -> showErrorOnUi(message));
                    }

                    publishProgress(i);

                    // close the streams of the previous entry
                    if (bis != null) {
                        bis.close();
                        bis = null;
                    }
                    if (os != null) {
                        os.close();
                        os = null;
                    }

                    // get the entry and its input stream
                    InputStream is = zipFile.getInputStream(t);
                    bis = new BufferedInputStream(is);

                    // initialize the output file
                    File eachFile;
                    // A null destination is checked against new File(""). Entries that
                    // FileUtils.isInsideDirectory does not place inside the destination are
                    // skipped with a message and never written.
                    eachFile = new File(destination, t.getName());
                    if (!FileUtils.isInsideDirectory(destination != null ? destination : new File(""), eachFile)) {
                        final String message = "SKIP file in parent directory: " + t.getName();
                        Log.i(TAG, message);
                        messageBuffer.append(message).append('\n');
                        continue;
                    } else if (!overwrite && eachFile.exists()) {
                        final String message = "SKIP " + t.getName();
                        Log.i(TAG, message);
                        messageBuffer.append(message).append('\n');
                        continue;
                    } else if (eachFile.getParentFile() == null || (!eachFile.getParentFile().exists() && !eachFile.getParentFile().mkdirs())) {
                        throw new IOException("cannot make parent directory: " + eachFile.getParentFile());
                    } else if (eachFile.getParentFile().exists() && eachFile.getParentFile().isFile()) {
                        if (!overwrite) {
                            throw new IOException("File exists. Cannot make parent directory: " + eachFile.getParentFile());
                        }
                        if (!eachFile.getParentFile().delete() || !eachFile.getParentFile().mkdirs()) {
                            throw new IOException("cannot make parent directory: " + eachFile.getParentFile());
                        }
                    }
                    // create the file
                    if (t.getName().endsWith("/")) {
                        if (!eachFile.exists() && !eachFile.mkdirs()) {
                            throw new IOException("cannot make directory: " + eachFile);
                        }
                        continue;
                    } else {
                        os = new BufferedOutputStream(new FileOutputStream(eachFile));
                    }

                    // read and write until last byte is encountered
                    final byte[] buffer = new byte[512];
                    int b;
                    // The copy ends as soon as available() reports no more bytes for the entry's
                    // stream.
                    while (bis.available() > 0) {
                        b = bis.read(buffer, 0, buffer.length);
                        if (b > 0) {
                            os.write(buffer, 0, b);
                        }
                    }
                    os.flush();

                    // The entry's timestamp is applied only to files that received data; empty
                    // results are logged instead.
                    if (eachFile.length() > 0) {
                        eachFile.setLastModified(t.getTime());
                    } else {
                        Log.w(TAG, "empty file: " + eachFile);
                    }
                }

                // The remaining skip messages are posted to the UI thread, because this method
                // runs on the worker thread.
                if (messageBuffer.length() > 0) {
                    getFragment().requireActivity().runOnUiThread(() -> showLogOnUi(messageBuffer));
                }

            } catch (IOException ex) {
                this.error = ex;
                cancel(true);
            } finally {
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException ignore) {
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        private ExtractViewModel getViewModel() throws FragmentDetachedException {
            return getFragment().viewModel;
        }

        @NonNull
        ExtractZipFragment getFragment() throws FragmentDetachedException {
            final ExtractZipFragment host = fragmentRef.get();
            if (host == null) {
                throw new FragmentDetachedException();
            }
            return host;
        }

        ProgressBar getProgressBar() throws FragmentDetachedException {
            return getFragment().findProgressBar();
        }

        protected void updateProgress(Integer... values) {
            try {
                if (getProgressBar() != null) {
                    getProgressBar().setProgress(values[0]);
                }
            } catch (FragmentDetachedException e) {
                e.printStackTrace();
            }
        }


        /**
         * Used by the finished dialog's OK button: closes the dialog and calls the fragment's
         * popBackStackOrFinish.
         */
        private static void dismissAndRefresh(ExtractZipFragment fragment, DialogInterface dialog, int i) {
            dialog.dismiss();
            fragment.popBackStackOrFinish();
        }

        @UiThread
        private void showLogOnUi(StringBuilder messageBuffer) {
            try {
                getFragment().showToast(messageBuffer);
            } catch (FragmentDetachedException e) {
                e.printStackTrace();
            }
        }

        @UiThread
        private void showErrorOnUi(String message) {
            try {
                getFragment().showAlert(message);
            } catch (FragmentDetachedException e) {
                e.printStackTrace();
            }
        }

        @UiThread
        protected void onExtractFinished(Void s) {
            super.onPostExecute(s);

            try {
                if (getProgressBar() != null) {
                    getProgressBar().setVisibility(View.GONE);
                }

                final ExtractZipFragment fragment = getFragment();

                Context context = fragment.requireContext();
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(net.calvavio.android.R.string.extract_finished)
                        .setPositiveButton(net.calvavio.android.R.string.ok, (dialog, i) -> dismissAndRefresh(fragment, dialog, i))
                        .show();
            } catch (FragmentDetachedException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return extractInBackground(voids);
        }

        @Override
        protected void onProgressUpdate(Integer[] values) {
            updateProgress(values);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onExtractFinished(aVoid);
        }

        /**
         * Reached after extractEntries cancels on an IOException; it hides the progress bar and
         * alerts with the stored error.
         */
        @Override
        protected void onCancelled() {
            try {
                if (getProgressBar() != null) {
                    getProgressBar().setVisibility(View.GONE);
                }

                Throwable e = error;
                if (e != null) {
                    if (e.getMessage() != null) {
                        Log.w(TAG, e.getMessage());
                    }
                    getFragment().showAlert(e.getLocalizedMessage());

                }
            } catch (FragmentDetachedException ex) {
                ex.printStackTrace();
            }
        }
    }

}
