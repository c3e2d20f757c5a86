package app.util;

/** The keys of the app's shared preferences. */
public class PrefKeys {
    public static final String language = "language";
    public static final String languageState = "languageState";
    public static final String defaultLanguage = "en";
    public static final String policyAccepted = "policyAccepted";
}
