/*
 * Captures a View as a compressed image file in the app's cache directory. The view is supplied
 * through setView and held weakly; setScale sets the pixel scale and setFormat picks the image
 * format, MIME type and file extension together. saveToFile first removes cached images older than
 * a day, then names a new file, draws the scaled view into a bitmap and compresses it into that
 * file. The in-progress LiveData and the enabled flag are only stored here for callers to read and
 * set.
 */
package net.calvavio.android.pro.ui.goban;

import exception.FragmentDetachedException;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lombok.AccessLevel;
import lombok.Getter;

/**
 * Capture the View.
 *
 */
public class ScreenshotViewModel extends AndroidViewModel {
    private static final String TAG = "net.calvavio.android.pro.ui.goban.w0";
    /**
     * extension, mimeType and format are always set together by setFormat and remain null until it
     * is first called.
     */
    private String extension;
    /**
     * Multiplies the view's size to give the bitmap size; it is 0 until setScale is called.
     */
    private float scale;
    private boolean enabled;
    private MutableLiveData inProgress;
    @Getter(AccessLevel.PACKAGE)
    private String mimeType;
    private Bitmap.CompressFormat format;
    /**
     * Weak, so this model does not keep a detached view alive; requireView reports when the view
     * is gone.
     */
    private WeakReference view;

    /**
     * Only names accepted by isImageFile are considered, and listFiles gives null when the
     * directory cannot be listed, in which case nothing happens. The lifespan is 24 * 60 * 60 *
     * 1000 = 86,400,000 ms.
     */
    private void deleteStaleFiles() {
        final File cacheDir = getApplication().getCacheDir();
        final File[] files = cacheDir.listFiles((dir, name) -> isImageFile(dir, name));
        if (files != null) {
            final long now = System.currentTimeMillis();
            final long lifespanMillis = 24 * 60 * 60 * 1000; // 24 hours.
            for (final File file : files) {
                // 現在時刻までの1日（24時間）以前のものは削除する
                if ((file.lastModified() + lifespanMillis) < now) {
                    if (!file.delete()) {
                        Log.w(TAG, "cannot delete " + file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * PNG is lossless, so Android ignores this quality value for PNG and applies it only to JPEG
     * and WEBP.
     */
    private int getCompressQuality() {
        // 0-100
        return 90;
    }

    private File createOutputFile() throws IOException {
        final File cacheDir = getApplication().getCacheDir();
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                throw new IOException("cannot make directory: " + cacheDir);
            }
        }

        // The timestamp has one-second resolution, so two saves in the same second with the same
        // format get the same name, and the second one overwrites the first.
        final String outputFilename = "FG-"
                + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + extension;
        return new File(cacheDir, outputFilename);
    }

    /**
     * setView must have been called first; the exception is thrown once the weakly held view has
     * been collected.
     */
    private View requireView() throws FragmentDetachedException {
        if (view.get() == null) {
            throw new FragmentDetachedException();
        }
        return (View) view.get();
    }

    /**
     * Matches on suffix without a dot, so any name ending in these letters counts, such as
     * "foo.png" or "xpng".
     */
    private static boolean isImageFile(final File dir, final String name) {
        return name.endsWith("zip") || name.endsWith("png") || name.endsWith("jpeg") || name.endsWith("webp");
    }

    /**
     * Size example: a 1080 x 1920 view at scale 0.5 gives a 540 x 960 bitmap, with the casts
     * truncating any fraction. Scaling the canvas by the same factor lets the view draw with its
     * normal coordinates and still fill the smaller bitmap.
     */
    private Bitmap drawToBitmap(final View view) {
        final Bitmap.Config config = Bitmap.Config.ARGB_8888;
        final Bitmap bitmap = Bitmap.createBitmap((int) (view.getWidth() * scale), (int) (view.getHeight() * scale),
                config);
        final Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The output file is opened before the view is checked, so a detached view leaves an empty
     * file in the cache; that file is closed by try-with-resources and removed by a later
     * stale-file sweep.
     */
    File saveToFile() throws FragmentDetachedException, IOException {
        // 起動中に保存されていく画像を消す
        deleteStaleFiles();

        final File file = createOutputFile();

        try (FileOutputStream fos = new FileOutputStream(file)) {
            final View view = requireView();

            drawToBitmap(view).compress(format, getCompressQuality(), fos);
            fos.flush();
        }

        return file;
    }

    int getScaledHeight() throws FragmentDetachedException {
        return (int) (requireView().getHeight() * scale);
    }

    int getScaledWidth() throws FragmentDetachedException {
        return (int) (requireView().getWidth() * scale);
    }

    /**
     * Created on first use with FALSE as its starting value, so callers never receive null.
     */
    MutableLiveData getInProgress() {
        if (inProgress == null) {
            inProgress = new MutableLiveData(Boolean.FALSE);
        }
        return inProgress;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 1 selects JPEG and 2 selects WEBP; 0 and any other id fall back to PNG.
     */
    public void setFormat(final int id) {
        switch (id) {
        case 1:
            format = Bitmap.CompressFormat.JPEG;
            mimeType = "image/jpeg";
            extension = ".jpeg";
            break;
        case 2:
            format = Bitmap.CompressFormat.WEBP;
            mimeType = "image/webp";
            extension = ".webp";
            break;
        case 0: // fallthrough
        default:
            format = Bitmap.CompressFormat.PNG;
            mimeType = "image/png";
            extension = ".png";
            break;
        }
    }

    void setScale(final float scale) {
        this.scale = scale;
    }

    void setView(final View view) {
        this.view = new WeakReference(view);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public ScreenshotViewModel(final Application application) {
        super(application);
    }
}
