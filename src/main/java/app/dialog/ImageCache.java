package app.dialog;

/** Image bytes handed between screens: the picked photo in, the saved image out. */
public class ImageCache {
    public static byte[] imageBytes;
    /** The cached face-merge result. */
    public static byte[] selectedBytes;
}
