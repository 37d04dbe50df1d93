/*
 * Shows a spinner of every charset name the runtime reports and stores the chosen name under the
 * "Charset" preference key. onCreateView builds the list with listCharsets, preselects the stored
 * charset from loadCharset, and sends each selection through selectCharset to saveCharset.
 * saveCharset writes only when the choice differs from what loadCharset already returns.
 */
package net.calvavio.android.pro.ui.file;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.CharsetBinding;
import net.calvavio.android.pro.ui.AbstractMyFragment;
import app.util.PreferencesUtil;

public class CharsetFragment extends AbstractMyFragment {
  private static final String TAG2 = CharsetFragment.class.getName();

  private CharsetBinding binding;

  static void selectCharset(CharsetFragment f, String charset) {
    f.saveCharset(charset);
  }

  /**
   * Charset.availableCharsets is a sorted map, so the list starts in name order. The default
   * charset is then removed and reinserted at index 0, so it appears exactly once, at the top.
   */
  private java.util.List listCharsets() {
    java.util.List list = new ArrayList(Charset.availableCharsets().keySet());
    String defaultCharset = Charset.defaultCharset().displayName();
    list.remove(defaultCharset);
    list.add(0, defaultCharset);

    String lang = Locale.getDefault().getLanguage();
    // If Charset.forName throws for an unsupported name, the exception is only logged and the list
    // keeps the default-first order built above.
    try {
      if (Locale.JAPANESE.getLanguage().equals(lang)) {
        Charset shiftJisCharset = Charset.forName("Shift_JIS");
        // For example, with a Japanese locale and UTF-8 as default, the list becomes UTF-8,
        // Shift_JIS, then the remaining names in sorted order.
        list.remove(shiftJisCharset.name());
        list.add(1, shiftJisCharset.name());
      } else if (Locale.CHINESE.getLanguage().equals(lang)) {
          Charset gbk = Charset.forName("GBK");
          list.remove(gbk.name());
          list.add(1, gbk.name());
      }
    } catch (Exception ignored) {
      Log.w(TAG2, ignored);
    }
    return list;
  }

  private Charset loadCharset() {
    // With no stored value, the default charset's display name is used. A stored name that
    // Charset.forName rejects also falls back to the default.
    String charsetString = getPreferences().getString("Charset", Charset.defaultCharset().displayName());
    try {
      return Charset.forName(charsetString);
    } catch (Exception e){
      Log.w(TAG2, e);
      return Charset.defaultCharset();
    }
  }

  private void saveCharset(String charset) {
    // Comparing display names case-insensitively means a selection that repeats the stored charset
    // causes no preference write.
    if(!loadCharset().displayName().equalsIgnoreCase(charset))
      PreferencesUtil.getEditor(requireContext()).putString("Charset", charset).apply();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                          final Bundle savedInstanceState) {
    binding = CharsetBinding.inflate(inflater, container, false);
    View root = binding.getRoot();

    Spinner spinner = binding.spinner;
    ArrayAdapter adapter = new ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listCharsets());
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    String selectedCharset = loadCharset().displayName();
    Log.i(TAG2, "charset = " + selectedCharset);
    // getPosition matches by equals on the name strings, so the stored display name must match a
    // list entry exactly to be preselected.
    spinner.setSelection(adapter.getPosition(selectedCharset));
    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView parent, View view, int position, long id) {
        selectCharset(CharsetFragment.this, (String)adapter.getItem(position));
      }

      @Override
      public void onNothingSelected(AdapterView parent) {
        // NOP
      }
    });
    return root;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }
}
