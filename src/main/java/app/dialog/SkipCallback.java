package app.dialog;

/** The splash ad is over: go to the next page. */
public interface SkipCallback {
    void skipNextPager();
}
