/*
 * Serves as the shared base for board screens. It opens whatever the launching intent carries,
 * reads screenshots, runs an auto-play timer and shows the history, variation and game-info
 * dialogs. On the first onViewCreated, ACTION_MAIN goes to the subclass, and view, edit and send
 * intents go through openUri. openUri picks a charset from an intent extra, from detection by file
 * name, or from a dialog. It then routes by zip suffix and URI scheme to the activity-scoped
 * GobanViewModel or to a zip-extract screen. Every open waits behind SaveDialogHelper, which first
 * resolves unsaved changes. Saving runs through a name dialog, an overwrite prompt and a
 * background SaveFileTask. The view models obtained in onCreate must exist before any of this
 * runs.
 */
package net.calvavio.android.pro.ui.goban;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog.Builder;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.board.FileNamer;
import app.board.NodeRelations;
import app.core.GameNode;
import app.core.SgfGame;
import app.databinding.AutoPlayDialogBinding;
import app.databinding.DialogAskFilenameBinding;
import exception.FragmentDetachedException;
import app.io.CharsetDetector;
import app.io.History;
import app.io.TextWriter;
import app.util.AppConstants;
import app.util.MessageUtil;
import screen.WindowUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.file.ExtractZipFragment;
import net.calvavio.android.pro.ui.file.FileBrowserViewModel;
import net.calvavio.android.pro.ui.file.FileManagerFragment;
import net.calvavio.android.pro.ui.file.ShareFragment;
import net.calvavio.android.pro.ui.goban.editor.EditorFragment;
import net.calvavio.android.pro.ui.goban.viewer.ViewerFragment;

abstract public class AbstractDrawerGobanFragment extends AbstractDrawerFragment {

  /**
   * Registered as a field initializer so registration happens before the fragment is created. The
   * launch passes the screenshot file name as the suggested document name. The resulting Uri,
   * which is null when the user backs out, goes to openScreenShot.
   */
  private final ActivityResultLauncher<String> createDocumentLauncher =
      registerForActivityResult(new ActivityResultContracts.CreateDocument(),
          uri -> openScreenShot((Uri) uri));

  /**
   * Lives on the fragment instance rather than the view, so when the view is recreated the
   * launching intent is not dispatched a second time.
   */
  protected boolean started;


  private static final Pattern URL_PATTERN = Pattern.compile(
      "((\\b(https?|ftp)://)[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|])");
  /**
   * Set by onScreenShotReady and read by sendScreenShot and copyScreenShot. copyScreenShot sets it
   * to null when copying fails, which tells openScreenShot to stop.
   */
  private File screenShotFile;
  private static final String TAG6 = AbstractDrawerGobanFragment.class.getName();
  private ScreenshotViewModel screenShotViewModel;
  private FileBrowserViewModel fileViewModel;
  /**
   * Null means auto-play is off. toggleAutoPlay and startAutoPlay decide what to do from this
   * alone.
   */
  private ScheduledThreadPoolExecutor autoPlayExecutor;
  /**
   * Null until observeBoardSettings runs in onViewCreated. Every open path goes through it via
   * loadUriInBackground.
   */
  private SaveDialogHelper saveDialogs;
  private GobanViewModel gobanViewModel;


  private void applyFullScreen() {
    // The condition is passed as a supplier, so it is evaluated when WindowUtils calls it, not
    // now.
    WindowUtils.applyFullScreen(requireActivity().getWindow(), () -> isAdded() && isFullScreen());
  }

  protected boolean isFullScreen() {
    return WindowUtils.isFullScreen(requireActivity().getWindow());
  }

  /**
   * The title LiveData delivers a two-element array of title and subtitle. The move-number and
   * coordinate settings are copied from preferences into the view model, with defaults false and
   * index 0.
   */
  private void observeBoardSettings() {
    gobanViewModel
        .getTitle()
        .observe(getViewLifecycleOwner(),
            ss -> openFromPair((String[]) ss));

    saveDialogs = new SaveDialogHelper();

    boolean flag = getPreferences()
        .getBoolean("DrawMoveNumber", false);
    gobanViewModel.getDrawMoveNumber().setValue(flag);

    int coordinateIndex = getPreferences()
        .getInt("Coordinates", 0);
    gobanViewModel.setCoordinates(coordinateIndex);
  }

  private void openFromPair(@NonNull String[] s) {
    // Index 0 is the title and index 1 the subtitle, so the array needs at least two elements.
    setToolbarTitle(s[0], s[1]);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    applyFullScreen();
    // Must run before handleIntent below, because it creates saveDialogs, and every open path
    // calls saveDialogs.confirmSaveThen.
    observeBoardSettings();
    observeScreenShot();
    setHasOptionsMenu(true);
    if (started) {
      return;
    }
    // started is set before dispatching, so only the first onViewCreated opens the launching intent.
    String action = requireActivity().getIntent().getAction();
    started = true;
    // Any action other than MAIN goes to handleIntent, which silently ignores actions it does not
    // know.
    if (Intent.ACTION_MAIN.equals(action)) {
      onMainAction();
    } else {
      handleIntent();
    }
  }

  abstract protected void onMainAction();

  private void observeScreenShot() {
    // The view model is shared with the activity and may still hold true from an earlier view.
    // Resetting it first means the new observer's first delivery is false rather than a stale
    // trigger to save or send.
    screenShotViewModel.getInProgress().setValue(false);
    screenShotViewModel.getInProgress().observe(getViewLifecycleOwner(),
        ready -> onScreenShotReady((Boolean) ready));
  }

  private void onScreenShotReady(Boolean ready) {
    // On true, the capture is written to a file. It is then either shared directly, or the user is
    // asked where to store it through createDocumentLauncher. Failures become a log entry plus a
    // toast.
    if (ready) {
      try {
        screenShotFile = screenShotViewModel.saveToFile();
        Log.i(TAG6, "screen shot file size = " + screenShotFile.length());
        if (screenShotViewModel.isEnabled()) {
          sendScreenShot();
        } else {
          createDocumentLauncher.launch(screenShotFile.getName());
        }
      } catch (FragmentDetachedException | IOException ex) {
        String errMsg = ex.getLocalizedMessage();
        Log.e(TAG6, errMsg, ex);
        showToast(errMsg);
      }
    }
  }

  private void handleIntent() {
    Intent intent = requireActivity().getIntent();
    if (Intent.ACTION_VIEW.equals(intent.getAction())) {
      openViewIntent(intent);
    } else if (Intent.ACTION_EDIT.equals(intent.getAction())) {
      openEditIntent(intent);
    } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
      openSendIntent(intent);
    }
    // The data is cleared after dispatch so this intent's URI is not opened again from the same
    // intent.
    intent.setData(null);
  }

  private void openViewIntent(@NonNull Intent intent) {
    Uri uri = intent.getData();
    if (uri == null) {
      Log.w(TAG6, "uri is null");
      return;
    }
    openUri(uri);
    intent.setData(null);
  }

  /**
   * The display name stands in for the file name only for content URIs. Other schemes use the
   * whole URI string, so a file or http URI ending in ".zip" still counts as a zip. Charset
   * priority is the intent's "charset" extra, then detection by name, then a user dialog.
   */
  protected void openUri(Uri uri) {
    if (uri == null) {
      Log.w(TAG6, "openUri - uri is null");
      return;
    }
    String fileName = uri.toString();
    if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
      fileName = queryDisplayName(uri);
    }

    Charset charset = getIntentCharset();
    if (charset == null) {
      charset = CharsetDetector.getInstance().charsetForUrl(fileName);
    }
    if (charset != null) {
      loadUriInBackground(uri, fileName, charset);
    } else {
      chooseCharsetAndOpen(uri, fileName);
    }
  }

  /**
   * An unknown or malformed charset name is logged and yields null, so openUri falls back to
   * detection rather than failing.
   */
  private @Nullable Charset getIntentCharset() {
    Intent intent = requireActivity().getIntent();
    if (intent != null && intent.getStringExtra("charset") != null) {
      try {
        return Charset.forName(intent.getStringExtra("charset"));
      } catch (IllegalArgumentException ex) {
        Log.w(TAG6, ex);
      }
    }
    return null;
  }

  private void chooseCharsetAndOpen(Uri uri, String fileName) {
    String[] charsetNames = CharsetNames.getCharsetNames();
    Builder permissionBuilder = new Builder(requireContext());
    // No item is preselected (-1). Tapping a name applies it at once, because the dialog has no OK
    // button.
    permissionBuilder
        .setTitle(R.string.charset)
        .setSingleChoiceItems(charsetNames, -1,
            (dialog, which) -> onCharsetSelected(charsetNames, uri, fileName, dialog, which));
    permissionBuilder.show();
  }

  private void onCharsetSelected(String[] charsetNames, Uri uri, String fileName,
      DialogInterface dialog,
      int which) {
    Charset charset;
    try {
      charset = Charset.forName(charsetNames[which]);
    } catch (Exception ex) {
      // A name the platform rejects falls back to the default charset instead of aborting the
      // open.
      charset = Charset.defaultCharset();
    }
    dialog.dismiss();
    loadUriInBackground(uri, fileName, charset);
  }

  private void loadUriInBackground(Uri uri, String fileName, Charset charset) {
    // The actual open is deferred until the user has dealt with unsaved changes in the current
    // game.
    saveDialogs.confirmSaveThen(() -> openUriByScheme(fileName, uri, charset));
  }

  private void openUriByScheme(String fileName, Uri uri, Charset charset) {
    // The zip test comes before the scheme test, so a zip over http is extracted rather than
    // downloaded. Only the exact suffixes ".zip" and ".ZIP" match, so "a.Zip" does not. Schemes
    // other than http, https, file and content do nothing.
    if (fileName.endsWith(".zip") || fileName.endsWith(".ZIP")) {
      extractZip(uri, charset);
    } else {
      String scheme = uri.getScheme();
      if ("http".equals(scheme) || "https".equals(scheme)) {
        logAnalytics("Download", uri.getHost());
        // Once the download finishes, the user is asked for a name to save it under.
        gobanViewModel.loadUri(uri, charset, fileName,
            () -> onDownloadFinished());
      } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
        try {
          // URI.create throws IllegalArgumentException on a malformed string, and new File(URI)
          // throws it for a non-absolute or non-file URI. Both cases end in a toast.
          File file = new File(URI.create(uri.toString()));
          gobanViewModel.openFile(file, charset);
        } catch (IllegalArgumentException e) {
          showToast(e.getLocalizedMessage());
        }
      } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
        logAnalytics("OpenContent", uri.getHost());
        // Content URIs get a no-op callback, so unlike downloads they do not prompt for a save
        // name.
        gobanViewModel.openUri(uri, charset, fileName, AbstractDrawerGobanFragment::doNothing);
      }
    }
  }

  private static void doNothing() {
  }

  private void onDownloadFinished() {
    saveDialogs.showSaveNameDialog();
  }

  private void extractZip(Uri uri, Charset charset) {
    logAnalytics("ExtractZipFile", uri.getHost());
    replaceFragment(ExtractZipFragment.newInstance(uri.toString(), charset), true);
  }

  /**
   * Does nothing when getView() is null or has no board view to capture.
   */
  protected void showScreenShotDialog() {
    if (getView() == null) {
      return;
    }
    View view = getView().findViewById(R.id.boardFragment);
    if (view == null) {
      Log.e(TAG6, "View R.id.boardFragment doesn't exist.");
      return;
    }
    // The board view is handed to the shared view model before the dialog opens.
    screenShotViewModel.setView(view);
    ScreenShotDialogFragment dialog = ScreenShotDialogFragment.newInstance();
    dialog.show(getParentFragmentManager(), "dialog");
  }

  private void sendScreenShot() {
    File screenShot = screenShotFile;
    logAnalytics("ScreenShot", "send");
    Context context = requireContext();
    // The authority must match a FileProvider declared by the app, and the file must lie under a
    // path it exposes; otherwise getUriForFile throws.
    Uri screenShotUri = FileProvider.getUriForFile(
        context, "net.calvavio.android.fileprovider", screenShot);
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    ClipDescription description = new ClipDescription(
        screenShot.getName(), new String[]{screenShotViewModel.getMimeType()});
    ClipData.Item item = new ClipData.Item(screenShotUri);
    // The URI is attached both as ClipData and as EXTRA_STREAM, together with the read grant, so
    // the receiving app can open it.
    shareIntent.setClipData(new ClipData(description, item));
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, screenShot.getName());
    shareIntent.putExtra(Intent.EXTRA_STREAM, screenShotUri);
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    shareIntent.setType(screenShotViewModel.getMimeType());
    Intent chooser = Intent.createChooser(
        shareIntent, context.getResources().getString(R.string.share));
    try {
      // When no app can take the share, this is only logged and the user sees nothing.
      context.startActivity(chooser);
    } catch (ActivityNotFoundException e) {
      Log.w(TAG6, "No activity found to resolve send intent");
    }
  }

  /**
   * Only the first clip item is used, checked in the order URI, plain text, HTML. Clip data is
   * cleared only when no ParseException occurs; a parse failure shows its message as a toast
   * instead.
   */
  private void openSendIntent(@NonNull Intent intent) {
    try {
      ClipData clipData = intent.getClipData();
      if (clipData == null || clipData.getItemCount() < 1) {
        return;
      }
      ClipData.Item item = clipData.getItemAt(0);
      if (item.getUri() != null) {
        openUri(item.getUri());
      } else if (item.getText() != null) {
        String inputText = item.getText().toString().trim();
        openTextOrUrl(inputText);
      } else if (item.getHtmlText() != null) {
        String inputText = item.getHtmlText().trim();
        openTextOrUrl(inputText);
      }
      intent.setClipData(null);
    } catch (ParseException pe) {
      Log.w(TAG6, pe.getMessage(), pe);
      showToast(pe.getMessage());
    }
  }

  private void openTextOrUrl(String input) throws ParseException {
    Uri uri;
    // Text that begins with "http" is parsed whole as a URI.
    if (input.startsWith("http") || input.startsWith("https")) {
      uri = Uri.parse(input);
      logAnalytics("Download", uri.getHost());
    } else if (input.contains("SZ[")) {
      getGame().setCharset(Charset.forName("UTF-8"));
      getGame().pasteSgf(input);
      return;
    } else {
      Matcher matcher = URL_PATTERN.matcher(input);
      if (matcher.find()) {
        String textUri = matcher.group(1);
        Log.i(TAG6, "Extracted uri: " + input + " -> " + textUri);
        logAnalytics("Download", textUri);
        uri = Uri.parse(textUri);
      } else {
        String errMsg = getString(R.string.error_cannot_parse) + " " + input;
        throw new ParseException(errMsg, 0);
      }
    }
    openUri(uri);
  }

  private void openEditIntent(@NonNull Intent intent) {
    Uri uri = intent.getData();
    if (uri == null) {
      Log.w(TAG6, "uri is null");
      return;
    }
    openUri(uri);
    intent.setData(null);
  }

  private void openScreenShot(Uri uri) {
    // A null URI means the create-document picker returned nothing.
    if (uri == null) {
      showToastRes(R.string.error_file_name_is_empty);
      return;
    }
    copyScreenShot(uri);
    // copyScreenShot sets the field to null on an IOException, and the view intent is then
    // skipped.
    if (screenShotFile == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    ClipDescription description = new ClipDescription(
        uri.getLastPathSegment(), new String[]{screenShotViewModel.getMimeType()});
    ClipData.Item item = new ClipData.Item(uri);
    intent.setClipData(new ClipData(description, item));

    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    // The view intent carries the read grant and the view model's MIME type so another app can
    // display the saved document.
    intent.setDataAndType(uri, screenShotViewModel.getMimeType());
    try {
      requireActivity().startActivity(intent);
      logAnalytics("ScreenShot", "open");
    } catch (ActivityNotFoundException e) {
      Log.w(TAG6, "No activity found to resolve view intent");
    }
  }

  private void copyScreenShot(Uri uri) {
    File screenShot = screenShotFile;
    // The document is opened in "w" mode. The temporary capture is deleted only after a successful
    // transfer; a failed delete is only logged.
    try (FileChannel src = new FileInputStream(screenShot).getChannel();
        ParcelFileDescriptor pfd = requireActivity().getContentResolver().openFileDescriptor(uri, "w")) {

      if (pfd != null) {
        try (FileChannel dest = new FileOutputStream(pfd.getFileDescriptor()).getChannel()) {
          dest.transferFrom(src, 0, src.size());
        }
        boolean deleted = screenShot.delete();
        if (!deleted) {
          Log.w(TAG6, "Cannot delete " + screenShot.getAbsolutePath());
        }
      } else {
        // A null descriptor is only logged. screenShotFile stays set, so openScreenShot still
        // sends the view intent.
        Log.e(TAG6, "Open file descriptor failed");
      }
    } catch (IOException ex) {
      ex.printStackTrace();
      Log.e(TAG6, "Copy screen shot file failed", ex);
      screenShotFile = null;
    }
  }

  private String queryDisplayName(Uri uri) {
    UriMetadataReader reader = new UriMetadataReader(requireContext().getContentResolver());
    reader.loadColumns(uri);
    String name = reader.getDisplayName();
    // An unknown display name becomes "", so the zip test and charset detection see an empty name.
    return name == null ? "" : name;
  }

  protected void openEditor() {
    // This acts as a toggle: when the editor is already on top it is popped; otherwise a new one
    // is pushed onto the back stack.
    if (isTopFragment(EditorFragment.class)) {
      popBackStackOrFinish();
    } else {
      replaceFragment(EditorFragment.newInstance(), true);
    }
  }

  protected void openViewer() {
    // Same toggle as openEditor, applied to the viewer.
    if (isTopFragment(ViewerFragment.class)) {
      popBackStackOrFinish();
    } else {
      replaceFragment(ViewerFragment.newInstance(), true);
    }
  }

  private boolean isTopFragment(Class<?> cls) {
    FragmentManager fragmentTransaction = getParentFragmentManager();
    if (fragmentTransaction.getBackStackEntryCount() > 0) {
      String frgName = fragmentTransaction.getBackStackEntryAt(fragmentTransaction.getBackStackEntryCount() - 1)
          .getName();

      // False when the back stack is empty; otherwise matches only when the top entry's name equals
      // the simple class name.
      return cls.getSimpleName().equals(frgName);
    }
    return false;
  }

  protected void openFileManager() {
    // The chosen file is opened through the same unsaved-changes path as intents.
    replaceFragment(FileManagerFragment.newInstance(mFile -> openFileUri(mFile)), true);
  }

  private void openFileUri(File mFile) {
    Uri uri = Uri.fromFile(mFile);
    loadUriInBackground(uri, uri.toString(), getPreferredCharset());
  }

  private Charset getPreferredCharset() {
    Charset charset;
    try {
      SharedPreferences preferences = getPreferences();
      // The stored preference value is a charset name. It defaults to the platform default's
      // display name, and any bad value falls back to the default charset.
      String encodingAsString = preferences
          .getString("Charset", Charset.defaultCharset().displayName());
      charset = Charset.forName(encodingAsString);
    } catch (Exception e) {
      charset = Charset.defaultCharset();
      Log.w(TAG6, e.getMessage(), e);
    }
    return charset;
  }

  protected void showGameInfo() {
    GameInfoFormatter formatter = GameInfoFormatter.getInstance(getResources());
    LinkedList<String> lines = formatter.getDisplayLines(getGame().getGameInfoMap());
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireActivity(),
        R.layout.dialog_show_game_info, lines);
    Builder dialogBuilder = new Builder(requireActivity());
    // Both click handlers are empty, so the dialog only lists the formatted game-info lines.
    dialogBuilder.setTitle(R.string.game_info)
        .setAdapter(arrayAdapter, (dialog, which) -> onGameInfoItemClick(dialog, which))
        .setPositiveButton(android.R.string.ok, (dialog, which) -> onGameInfoOk(dialog))
        .setCancelable(true)
        .show();
  }

  private static void onGameInfoItemClick(DialogInterface dialog, int which) {
  }

  private static void onGameInfoOk(DialogInterface dialog) {
  }

  protected void showHistory() {
    Builder dialog = new Builder(requireActivity());
    dialog.setItems(gobanViewModel.getGameTitles(),
            (arg0, which) -> onHistoryItemSelected(arg0, which))
        .setNegativeButton(R.string.cancel, (di, which) -> onHistoryCancel(di))
        .setCancelable(true)
        .show();
  }

  private void onHistoryItemSelected(DialogInterface arg0, int which) {
    // The drawer is closed before the game switch. The index maps straight into the list of game
    // titles.
    closeDrawer();
    gobanViewModel.selectGame(which);
  }

  private static void onHistoryCancel(DialogInterface dialog) {
    dialog.cancel();
  }

  protected void showAiGame() {
    try {
      // Any exception here, including one from building the URI, is logged and otherwise ignored.
      Uri uri = gobanViewModel.getFujigobanUri();
      logAnalytics("Visit", "AI");
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      try {
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        Log.w(TAG6, "No activity found to resolve view intent", e);
      }
    } catch (Exception e) {
      Log.w(TAG6, e);
    }
  }


  protected void showVariations() {
    GameNode node = getGame().getCurrentNode();
    if (node == null) {
      return;
    }
    List<GameNode> siblings = node.getSiblingNodes();
    // With zero or one sibling there is no choice to offer, so no dialog appears.
    if (siblings.size() < 2) {
      return;
    }
    Builder dialog = new Builder(requireContext());
    // Labels run A to Z and are capped at 26. Three siblings give A, B, C; with 30, only the first
    // 26 can be picked. The chosen index selects the sibling at the same position.
    int itemCount = Math.min(siblings.size(), 26);
    String[] items = new String[itemCount];
    for (int i = 0; i < itemCount; i++) {
      items[i] = Character.toString((char) ('A' + i));
    }
    dialog.setTitle(R.string.variation)
        .setItems(items,
            (arg0, which) -> onVariationSelected(siblings, arg0, which));
    dialog.show();
  }

  private void onVariationSelected(List<GameNode> siblings, DialogInterface arg0, int which) {
    arg0.dismiss();
    getGame().setCurrentNode2(siblings.get(which));
  }


  protected void setPasteCallback() {
    // After a paste, the game is marked modified, set to UTF-8, and the user is asked for a save
    // name.
    gobanViewModel.pasteFromClipboard(
        () -> pasteSgf());
  }

  private void pasteSgf() {
    logAnalytics("Paste", "sgf");
    getGame().setCharset(StandardCharsets.UTF_8);
    getGame().setModified(true);
    saveDialogs.showSaveNameDialog();
  }

  /**
   * Synchronized together with startAutoPlay and stopAutoPlay, so the check on autoPlayExecutor
   * and the change to it do not interleave.
   */
  protected synchronized void toggleAutoPlay() {
    if (autoPlayExecutor == null) {
      showAutoPlayDialog();
    } else {
      stopAutoPlay();
    }
    closeDrawer();
  }

  private void showAutoPlayDialog() {
    AutoPlayDialogBinding binding = AutoPlayDialogBinding.inflate(getLayoutInflater());
    RelativeLayout promptView = binding.getRoot();
    SharedPreferences preferences = getPreferences();
    int seconds = preferences.getInt("AutoPlaySec",
        getResources().getInteger(R.integer.default_auto_play_seconds));

    TextView secondsText = binding.textViewSeconds;
    String secondsLabel = getResources()
        .getQuantityString(R.plurals.seconds, seconds);
    secondsText.setText(seconds + " " + secondsLabel);

    // Progress 0..14 stands for 1..15 seconds.
    SeekBar seekBar = binding.seekBar;
    seekBar.setMax(14);
    // A stored value of 5 seconds becomes progress 4.
    seekBar.setProgress(seconds - 1);

    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
          // Progress 4 shows "5" plus the plural label. The label only changes for user drags.
          int sec = Math.max(progress, 0) + 1;
          String secondsLabel = getResources()
              .getQuantityString(R.plurals.seconds, sec);
          String label = sec + " " + secondsLabel;
          secondsText.setText(label);
        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });

    Builder alertDialog = new Builder(requireActivity());
    alertDialog.setPositiveButton(R.string.ok,
        (dialog, id) -> onAutoPlaySet(seekBar, dialog, id));
    alertDialog.setNegativeButton(R.string.cancel,
        (dialog, id) -> onAutoPlayCancel(dialog, id));
    alertDialog.setTitle(getString(R.string.auto_play));
    alertDialog.setCancelable(true);
    alertDialog.setView(promptView);
    alertDialog.show();
  }

  private static void onAutoPlayCancel(DialogInterface dialog, int id) {
    dialog.cancel();
  }

  private void onAutoPlaySet(SeekBar seekBar, DialogInterface dialog, int id) {
    // Progress 0 gives 1 s, which becomes 1000 ms; progress 14 gives 15000 ms. The choice is
    // stored for the next dialog.
    int sec = Math.max(seekBar.getProgress(), 0) + 1;
    SharedPreferences preferences = getPreferences();
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt("AutoPlaySec", sec);
    editor.apply();
    startAutoPlay(sec * 1000);
  }

  private synchronized void startAutoPlay(int msec) {
    // A second start while one is running does nothing. The screen is kept on, and one thread runs
    // the task at once and then every msec milliseconds.
    if (autoPlayExecutor == null) {
      requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
      autoPlayExecutor = new ScheduledThreadPoolExecutor(1);
      autoPlayExecutor.scheduleAtFixedRate(
          new AutoPlayTask(),
          0,
          msec, TimeUnit.MILLISECONDS);
      gobanViewModel.getNavigationEnabled().setValue(true);
      logAnalytics("StartAutoPlay", msec + " ms.");
    }
  }

  protected synchronized void stopAutoPlay() {
    // Safe to call when auto-play is off. The keep-screen-on flag is cleared either way, and the
    // field is nulled so the next toggle starts afresh.
    gobanViewModel.getNavigationEnabled().setValue(false);
    if (autoPlayExecutor != null && !autoPlayExecutor.isShutdown()) {
      autoPlayExecutor.shutdown();
      autoPlayExecutor = null;
    }
    requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pausing always ends auto-play, and resuming does not restart it.
    stopAutoPlay();
    gobanViewModel.pauseSound();
  }

  protected SaveDialogHelper getSaveDialogs() {
    return saveDialogs;
  }

  protected void showShareDialog() {
    ShareFragment dialog = ShareFragment.newInstance();
    dialog.setGame(getGame()).show(getParentFragmentManager(), "dialog");
  }


  protected GobanViewModel getGobanViewModel() {
    return gobanViewModel;
  }

  protected NodeRelations getBoardModel() {
    return gobanViewModel.getNodeHandler();
  }

  /**
   * A static accessor that SaveDialogHelper uses to reach the file view model.
   */
  static FileBrowserViewModel getFileViewModel(AbstractDrawerGobanFragment abstractDrawerGobanFragment) {
    return abstractDrawerGobanFragment.fileViewModel;
  }

  @Override
  public void onResume() {
    super.onResume();
    gobanViewModel.releaseResources();
  }

  public SgfGame getGame() {
    return gobanViewModel.getGameRecord();
  }

  /**
   * Runs on the executor thread and hops to the UI thread. Auto-play stops once getSecondNode()
   * returns null. If requireActivity throws, scheduleAtFixedRate suppresses all later runs.
   */
  private class AutoPlayTask implements Runnable {

    @Override
    public void run() {
      requireActivity().runOnUiThread(() -> checkAutoPlayStopped());
    }

    private void checkAutoPlayStopped() {
      if (getBoardModel().getSecondNode() == null) {
        stopAutoPlay();
      }
    }
  }

  /**
   * Save flow: confirmSaveThen stores an action to run after the user deals with unsaved changes.
   * An unmodified game runs it at once. "No" discards the changes and runs it. "Yes" saves, and
   * SaveFileTask runs it once the record is written.
   */
  public class SaveDialogHelper {

    /**
     * A single slot. A newer confirmSaveThen replaces an action that has not run yet, and the slot
     * is cleared after the action runs.
     */
    private Runnable pendingAction;

    public void showSaveNameDialog() {
      File dirPath = (File) getFileViewModel(AbstractDrawerGobanFragment.this)
          .getDefaultDirectoryData().getValue();
      DialogAskFilenameBinding binding =
          DialogAskFilenameBinding.inflate(getLayoutInflater());
      LinearLayout promptView = binding.getRoot();

      EditText editText = binding.fileNameEdit;
      // The suggested name comes from FileNamer for the current game and directory. The label ends
      // with the separator so the name reads as appended.
      String defaultFileName = FileNamer.getInstance().generateFileName(getGame(), dirPath);
      editText.setText(defaultFileName);
      TextView directoryName = binding.directoryText;
      directoryName.setText(dirPath.getAbsolutePath() + AppConstants.fileSeparator);

      Builder builder = new Builder(requireContext());

      String filename = getResString(R.string.filename);
      String titleText = getResString(R.string.save) + " " + filename;

      builder.setView(promptView)
          .setTitle(titleText)
          .setPositiveButton(R.string.ok,
              (dialog, id) -> onSaveNameConfirmed(editText, dialog, id))
          .setNegativeButton(R.string.cancel,
              (dialog, id) -> onSaveNameCancel(dialog, id))
          .show();
    }

    private void onSaveNameConfirmed(@NonNull EditText editText,
        @NonNull DialogInterface dialog, int id) {
      // The name is taken as typed. saveWithName ignores an empty one.
      String fileName = editText.getText().toString();
      saveWithName(fileName);
      dialog.dismiss();
    }

    private static void onSaveNameCancel(DialogInterface dialog, int id) {
      dialog.cancel();
    }

    public void confirmSaveThen(Runnable onComplete) {
      // Stored before the modified check so both the immediate path and the deferred path run it
      // through runPendingActionNow.
      pendingAction = onComplete;
      if (!getGame().isModified()) {
        runPendingActionNow();
        return;
      }
      AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
      String msg = getResString(R.string.dialog_confirm_save);
      String yes = getResString(R.string.yes);
      String no = getResString(R.string.no);
      dialog
          .setMessage(msg)
          .setPositiveButton(yes,
              (dlg, which) -> onSaveConfirmed(dlg, which))
          .setNegativeButton(no,
              (dlg, which) -> onSaveDeclined(dlg, which));
      dialog.show();
    }

    private void onSaveConfirmed(DialogInterface dlg, int which) {
      // "Yes" does not run the action here. It waits until SaveFileTask reports progress, so it
      // stays pending if the save name dialog is cancelled.
      saveCurrent();
    }

    private void onSaveDeclined(DialogInterface dlg, int which) {
      dlg.cancel();
      // Clearing the flag means later confirmSaveThen calls do not ask again for the same edits.
      getGame().setModified(false);
      runPendingActionNow();
    }

    private void runPendingActionNow() {
      if (pendingAction != null) {
        pendingAction.run();
        pendingAction = null;
      }
    }

    public void saveCurrent() {
      // A game with a file whose parent is writable is saved in place, but saveFile still shows
      // the overwrite prompt because that file exists. An unwritable parent shows an error and
      // then falls through to the name dialog, as does a game without a file.
      File file = getGame().getFile();
      if (file != null && file.getParentFile() != null) {
        if (file.getParentFile().canWrite()) {
          saveFile(getGame().getFile());
          return;
        } else {
          showErrorRes(R.string.error_file_is_not_writable);
        }
      }
      showSaveNameDialog();
    }

    private void showErrorRes(int errorId) {
      MessageUtil.showToastResource(getContext(), errorId);
    }

    private void showError(String msg) {
      MessageUtil.showToast(getContext(), msg);
    }

    private String getResString(int id) {
      return requireContext().getString(id);
    }

    private void saveWithName(String fileName) {
      // An empty name aborts silently, and any pending action stays pending.
      if (fileName.length() == 0) {
        return;
      }
      File defaultDirectory = (File) getFileViewModel(AbstractDrawerGobanFragment.this)
          .getDefaultDirectoryData().getValue();
      if (defaultDirectory == null) {
        throw new NullPointerException("Default directory is null.");
      }
      if (!defaultDirectory.exists()) {
        // Missing directories are created, including subdirectories named inside fileName; for
        // example, "sub/g.sgf" creates "sub".
        defaultDirectory.mkdirs();
      }
      File file = new File(defaultDirectory, fileName);
      if (file.getParentFile() == null) {
        showErrorRes(R.string.error_parent_file_is_null);
        return;
      }
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      // Names that climb out of the default directory are refused.
      if (!fileName.contains("../")) {
        saveFile(file);
      } else {
        showErrorRes(R.string.error_directory_is_not_writable);
      }
    }

    private void saveFile(File file) {
      saveFileConfirmed(file, false);
    }

    private void confirmOverwrite(File file) {
      // The prompt cannot be dismissed by tapping outside. "No" reopens the name dialog so another
      // name can be chosen.
      if (file.exists()) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        String msg = String.format(
            getResString(R.string.dialog_confirm_overwrite),
            file.getName());
        builder
            .setMessage(msg)
            .setCancelable(false)
            .setPositiveButton(R.string.yes,
                (dialog, id) -> onOverwriteConfirmed(file, dialog, id))
            .setNegativeButton(R.string.no,
                (dialog, id) -> onOverwriteCancel(dialog, id));
        builder.show();
      } else {
        saveFileConfirmed(file, true);
      }
    }

    private void onOverwriteConfirmed(File file, DialogInterface dialog, int id) {
      saveFileConfirmed(file, true);
      dialog.dismiss();
    }

    private void onOverwriteCancel(DialogInterface dialog, int id) {
      dialog.cancel();
      showSaveNameDialog();
    }

    private void saveFileConfirmed(File file, boolean possibleToOverwrite) {
      // false routes through confirmOverwrite, and true writes at once on a background task.
      if (!possibleToOverwrite) {
        confirmOverwrite(file);
      } else {
        new SaveFileTask(this, getGame()).execute(file);
      }
    }

    private void showError(Throwable e) {
      showError(e.getLocalizedMessage());
    }

    private void runPendingAction() {
      runPendingActionNow();
    }

  }

  /**
   * Holds the helper only weakly so a pending save does not keep the fragment alive, but it holds
   * the game strongly. Errors are kept in error and reported in onPostExecute.
   */
  private static class SaveFileTask extends AsyncTask<File, Integer, Void> {

    private final WeakReference<SaveDialogHelper> dialogsRef;
    private final SgfGame game;
    private Throwable error;

    private SaveFileTask(SaveDialogHelper dialogs, SgfGame game) {
      this.game = game;
      this.dialogsRef = new WeakReference<>(dialogs);
    }

    @Override
    protected Void doInBackground(File... params) {
      File file = params[0];
      try {
        if (!file.exists()) {
          // The return value of createNewFile is ignored; failures surface through the TextWriter
          // write.
          file.createNewFile();
        }
        // The file is set on the game before the text is written.
        game.setFile(file);
        TextWriter textWriter = new TextWriter(file, game.getCharset());
        String sgf = game.getGameCollection().toString();
        textWriter.write(sgf);
        // The modified flag is cleared and the pending action may run once the record is written.
        game.setModified(false);
        // Progress 50 is the only value published. It reaches onProgressUpdate on the UI thread
        // and runs the pending action. A failed write throws before this, so the action does not
        // run.
        publishProgress(50);
        // Added to the recent files after the pending action is released; a failure here is still
        // reported as an error.
        History.getInstance().add(file, file.getName(), game.getCharset());
      } catch (Exception e) {
        this.error = e;
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void v) {
      SaveDialogHelper dialogs = dialogsRef.get();
      if (dialogs != null && error != null) {
        dialogs.showError(error);
      }
    }

    @Override
    protected void onProgressUpdate(Integer... params) {
      int percentage = params[0];
      // Only 50 is ever published, so this runs the pending action exactly once per successful
      // write.
      if (percentage >= 50) {
        SaveDialogHelper dialogs = dialogsRef.get();
        if (dialogs != null) {
          dialogs.runPendingAction();
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Recent files are read from "RecentFiles" in the app files directory; onStop writes them back.
    History.getInstance().load(getRecentFilesFile());
    // All three view models come from one provider on the activity, so other users of that owner
    // share them.
    gobanViewModel = new ViewModelProvider(requireActivity()).get(GobanViewModel.class);
    fileViewModel = new ViewModelProvider(
        requireActivity()).get(FileBrowserViewModel.class);
    screenShotViewModel = new ViewModelProvider(
        requireActivity()).get(ScreenshotViewModel.class);
  }

  private File getRecentFilesFile() {
    // The same file is used by the load in onCreate and the save in onStop.
    return new File(requireContext().getFilesDir(), "RecentFiles");
  }

  @Override
  public void onStop() {
    super.onStop();
    File file = getRecentFilesFile();
    // Written on every stop, so recent files persist even if the process is later killed.
    History.getInstance().save(file);
  }

}
