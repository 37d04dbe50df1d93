/*
 * A dialog fragment configured by chained setters before it is shown. Its positive button builds
 * an ACTION_SEND intent and opens the chooser, and a set file wins over a set game. Only the file
 * path survives recreation; the game is read back from the activity's GobanViewModel instead.
 */
package net.calvavio.android.pro.ui.file;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;

import net.calvavio.android.R;
import net.calvavio.android.pro.ui.goban.GobanViewModel;

import app.core.SgfGame;

/**
 * Asks whether to share, then hands an SGF file (as an attachment) or the current game (as SGF
 * text) to the share chooser.
 */
public class ShareFragment extends DialogFragment {
    private File file;
    private SgfGame game;

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    public ShareFragment setFile(File file) {
        this.file = file;
        return this;
    }

    public ShareFragment setGame(SgfGame game) {
        this.game = game;
        return this;
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (file != null) {
            // The file goes out through FileProvider as a content URI, and the grant flag lets the
            // chosen app read it.
            intent.setType("application/x-go-sgf")
                    .putExtra(Intent.EXTRA_SUBJECT, file.getName())
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                            requireContext(), "net.calvavio.android.fileprovider", file))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (game != null) {
            // The whole collection is sent as SGF text.
            intent.setType("text/plain").putExtra(Intent.EXTRA_TEXT, game.getGameCollection().toString());
        }
        // With neither file nor game set, the chooser gets an ACTION_SEND with no type or extras.
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is stored; the game is not put in the bundle.
        if (file != null) {
            outState.putString("file", file.getPath());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Recreated after a configuration change: the file comes back from the saved state, the
        // game from the activity's view model.
        if (savedInstanceState != null && file == null && game == null) {
            String path = savedInstanceState.getString("file");
            if (path != null) {
                file = new File(path);
            } else {
                // Without a saved path the dialog was sharing a game, so it takes the record
                // currently in GobanViewModel.
                game = new ViewModelProvider(requireActivity()).get(GobanViewModel.class).getGameRecord();
            }
        }
        // Only a file share shows a message, which is the file's name.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.share)
                .setMessage(file != null ? file.getName() : null)
                .setPositiveButton(R.string.share, (dialog, which) -> share())
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();
    }
}
