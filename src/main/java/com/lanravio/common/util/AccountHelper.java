package com.lanravio.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Arrays;
import java.util.Locale;

/**
 * The app's display language: the choices offered, the current one and how it is applied.
 */
public class AccountHelper {
    public static final String[] languages = {"English", "Español", "Português", "Français", "Deutsch"};
    public static final String[] locales = {"en", "es", "pt", "fr", "de"};
    public static String language = "en";

    /**
     * The language of the resources when the app offers it, else English.
     */
    public static String detectLanguage(Resources resources) {
        String lang = resources.getConfiguration().locale.getLanguage();
        return Arrays.asList(locales).contains(lang) ? lang : locales[0];
    }

    public static void applyLanguage(String language) {
        Locale.setDefault(new Locale(language));
    }

    public static void applyLanguage(Context context, Resources resources, Configuration configuration) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().locale.toString();
    }
}
