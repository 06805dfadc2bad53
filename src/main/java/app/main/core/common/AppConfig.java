package app.main.core.common;

/** The app's build configuration. */
public class AppConfig {
    public static final String version = "1.0.0";
}
