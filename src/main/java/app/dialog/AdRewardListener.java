package app.dialog;

/** Reward-video outcome, as AdUtil.showRewardVideo reports it. */
public interface AdRewardListener {
    void onShow();

    void onReward(boolean success);
}
