package net.calvavio.android.pro.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.calvavio.android.R;
import app.util.MessageUtil;
import app.util.PreferencesUtil;

/**
 * Shared base for the app's fragments, holding its display, preference, navigation, toast and
 * dialog helpers.
 */
public abstract class AbstractMyFragment extends Fragment {
  private static final String TAG = AbstractMyFragment.class.getName();

  /**
   * Used as the OK handler for alerts; the button index is ignored.
   */
  private static void dismissDialog(final DialogInterface di, final int which) {
    di.dismiss();
  }

  /**
   * Gets display size.
   *
   * @return Point which contains display size.
   */
  protected Point getDisplaySize() {
    Point point = new Point();
    requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
    return point;
  }

  /**
   * Gets shared preferences.
   *
   * @return shared preferences.
   */
  protected SharedPreferences getPreferences() {
    return PreferencesUtil.getPreferences(requireContext());
  }
  /**
   * Pops back stack or finishes this activity.
   */
  protected void popBackStackOrFinish() {
    final FragmentManager fragmentManager = getParentFragmentManager();
    if (fragmentManager.getBackStackEntryCount() > 0) {
      fragmentManager.popBackStack();
    } else {
      // With no back stack entry left, finishing is the only way back.
      Log.i(getClass().getName(), "No back stack entry.");
     requireActivity().finish();
    }
  }

  /**
   * Replaces fragment.
   *
   * @param fragment       fragment
   * @param addToBackStack add to back stack
   */
  public void replaceFragment(final Fragment fragment, final boolean addToBackStack) {
    FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
    // The tag is this fragment's class name, not the name of the fragment being added.
    final String tag = getClass().getSimpleName();
    transaction.setReorderingAllowed(true).replace(R.id.container, fragment, tag);
    if (addToBackStack)
      transaction.addToBackStack(tag);
    transaction.commit();
  }

  /**
   * Logs a content-selection event for analytics; nothing is shown.
   *
   * @param title        title
   * @param description  description
   */
  public void logAnalytics(final String title, final String description) {
    MessageUtil.logSelectContent(getContext(), title, description);
  }

  /**
   * Shows toast.
   *
   * @param message message
   */
  public void showToast(final String message) {
    MessageUtil.showToast(getContext(), message);
  }

  /**
   * Shows toast.
   *
   * @param messageId message ID
   */
  public void showToastRes(final int messageId) {
    showToast(getString(messageId));
  }

  /**
   * Shows AlertDialog.
   *
   * @param message message
   */
  protected void showAlert(String message) {
    Context context = getContext();
    // On a null context the message is only logged and no dialog is built.
    if (context == null) {
      Log.w(TAG, "Context is null. Message = " + message);
      return;
    }
    new AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(R.string.ok, (dialog, which) -> dismissDialog(dialog, which))
        .show();
  }

  /**
   * Shows AlertDialog.
   *
   * @param message_id message ID in xml resource
   */
  protected void showAlertRes(final int message_id) {
    showAlert(getString(message_id));
  }

  /**
   * Shows DialogFragment.
   *
   * @param dialog DialogFragment
   */
  protected void showDialogFragment(final DialogFragment dialog) {
    // Every dialog shown through this helper uses the same tag, "dialog".
    dialog.show(getParentFragmentManager(), "dialog");
  }
}
