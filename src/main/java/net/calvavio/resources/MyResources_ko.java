/*
 * Korean bundle that overrides black and white; every other key falls back to MyResources.
 */
package net.calvavio.resources;

import java.util.ListResourceBundle;

public class MyResources_ko extends ListResourceBundle {

    @Override
    protected Object[][] getContents() {
        return new Object[][]{
                    {"black", "흑"},
                    {"white", "백"},
                    {"pass", "Pass"}
                };
    }
}
