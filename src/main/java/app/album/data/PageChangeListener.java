package app.album.data;

/** Pages of ViewPagerLayoutManager. */
public interface PageChangeListener {
    void onInit();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
