package sgf.handler;

import net.calvavio.resources.Res;

/**
 * The label type for a label; defines the symbols that will be used
 * for a given label type.
 */
public enum LabelType {

  UPPERCASE {
    public String labelAt(int index) {
      // Index 0 to 25 maps to A to Z, so index 2 gives "C". Out of range, including negative,
      // gives "#" plus the index, for example "#26".
      return (index >= 0 && index < 26) ? "" + (char)(index + 'A')
              : "#" + index;
    }
  },
  LOWERCASE {
    public String labelAt(int index) {
      return (index >= 0 && index < 26) ? "" + (char)(index + 'a')
              : "#" + index;
    }
  },
  HIRAGANA {
    public String labelAt(int index) {
      if (hiragana == null) {
        // Loaded from resources on first use and cached in a static field shared by all calls.
        hiragana = Res.getString("label_type_characters_hiragana");
      }
      return (index >= 0 && index < hiragana.length())
              ? "" + hiragana.charAt(index) : "#" + index;
    }
  },
  IROHA {
    public String labelAt(int index) {
      if (iroha == null) {
        iroha = Res.getString("label_type_characters_iroha");
      }
      return (index >= 0 && index < iroha.length())
              ? "" + iroha.charAt(index) : "#" + index;
    }
  },
  FREE_TEXT {
    public String labelAt(int index) {
      // Always empty; LabelHandler uses its own free text instead.
      return "";
    }
  };

  /** Lazily loaded Hiragana characters */
  private static String hiragana;
  /** Lazily loaded Iroha characters */
  private static String iroha;

  /** Get label at index {@code pos} */
  public abstract String labelAt(int pos);

  /**
   * @return Hiragana characters
   */
  static String getHiragana() {
    return hiragana;
  }

  /**
   * @return Iroha Characters
   */
  static String getIroha() {
    return iroha;
  }

  /**
   * @param labels Hiragana characters to use
   */
  static void setHiragana(final String labels) {
    // Replaces the cached symbols, so later labels use them without a resource lookup.
    hiragana = labels;
  }

  /**
   * @param labels Iroha characters to use
   */
  static void setIroha(final String labels) {
    iroha = labels;
  }
}
