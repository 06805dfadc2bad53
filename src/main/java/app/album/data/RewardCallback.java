package app.album.data;

/** Called once a reward (or VIP) lets the user go on. */
public interface RewardCallback {
    void onRewardSuccessShow();
}
