/*
 * Looks up display strings in the MyResources family for the default locale. A null, empty or
 * unknown key becomes a placeholder string instead of an exception.
 */
package net.calvavio.resources;

import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Res {

    private final static Logger logger = Logger.getLogger(Res.class.getName());

    private final static List<Class<? extends ListResourceBundle>> bundles =
            new ArrayList<Class<? extends ListResourceBundle>>();

    static {
        bundles.add(MyResources.class);
        bundles.add(MyResources_ja.class);
        bundles.add(MyResources_ko.class);
        bundles.add(MyResources_zh.class);
        bundles.add(MyResources_zh_TW.class);
    }

    public static String getString(String key) {
        // The base name comes from the first registered class. getBundle without a locale uses the
        // JVM default locale, so for zh_TW the lookup chain is zh_TW, then zh, then MyResources.
        ResourceBundle bundle = ResourceBundle.getBundle(bundles.get(0).getName());
        return getString(key, bundle);
    }

    private static String getString(String key, ResourceBundle bundle) {
        if (key == null || key.isEmpty()) {
            return "";
        }

        String string;
        try {

            string = bundle.getString(key);
        } catch (MissingResourceException e) {

            logger.log(Level.SEVERE, "Can't find resource <" + key + ">", e);
            // A missing key such as foo comes back as <foo> rather than propagating the exception.
            string = "<" + key + ">";
        }
        return string;
    }

    public static String getBlack() {
        return getString("black");
    }

    public static String getWhite() {
        return getString("white");
    }
}
