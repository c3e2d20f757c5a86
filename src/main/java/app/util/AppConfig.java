package app.util;

/** Settings fixed for this build of the app. */
public class AppConfig {
    public static final int defaultSortMode = 0;
    public static final int languageModeOn = 1;
    public static final int languageMode = languageModeOn;
    public static final int languageStateDefault = 0;
    public static final int languageStateReady = 1;
}
