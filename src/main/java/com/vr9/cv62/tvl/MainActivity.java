/*
 * Hosts the four-tab home screen. The background, photo frames, knowledge and template fragments
 * are shown one at a time in the tb container, and the tab buttons are recoloured to match.
 * initView sets up crash reporting, the update flag and a first-run reset, then adds the
 * fragments. It then starts a worker thread that rebuilds the template table from remote config
 * params and restores saved collect state. Back on the UI thread, that work hides the blocking
 * overlay and refreshes the background list. A repeating notification loop on the main-thread
 * handler is started and stopped by event-bus codes and by onDestroy.
 */
package com.vr9.cv62.tvl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CollectData;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.fragment.BackgroundFragment;
import com.vr9.cv62.tvl.fragment.PhotoFramesFragment;
import com.vr9.cv62.tvl.fragment.TemplateFragment;
import com.vr9.cv62.tvl.only_watch.OnlyWatchFragment;
import com.vr9.cv62.tvl.zhengx.fragment.BackgroundItemFragment;

import app.dialog.NotifyUtil;
import app.dialog.PermissionUtil;
import app.album.data.AlbumData;
import app.album.data.MessageEvent;
import app.album.data.VipChecker;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {
    @BindView(R.id.rbt_main_background)
    public RadioButton rbt_main_background;
    @BindView(R.id.rbt_main_photo_frames)
    public RadioButton rbt_main_photo_frames;
    @BindView(R.id.iv_knowledge)
    public ImageView iv_knowledge;
    @BindView(R.id.tv_knowledge)
    public TextView tv_knowledge;
    @BindView(R.id.rbt_main_template)
    public RadioButton rbt_main_template;
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.ban_click)
    public ConstraintLayout ban_click;

    /**
     * Fragments in tab order. Positions 0 to 3 match the indexes that onViewClicked passes to
     * switchFragment.
     */
    public ArrayList<Fragment> fragmentList;
    public FragmentManager fragmentManager;
    /**
     * Index of the fragment on screen. switchFragment hides this one before showing the next, so
     * it must always match what is visible.
     */
    public int currentIndex = 0;
    /**
     * Created eagerly so createFragmentList, onResume and the refresh methods can reference them
     * before they are attached.
     */
    public BackgroundFragment backgroundFragment = new BackgroundFragment();
    public TemplateFragment templateFragment = new TemplateFragment();
    public OnlyWatchFragment onlyWatchFragment = new OnlyWatchFragment();
    public PhotoFramesFragment photoFramesFragment = new PhotoFramesFragment();

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // Adds the delayed notification-permission check after the base behaviour.
        scheduleNotifyCheck();
    }

    public void refreshBackground() {
        if (backgroundFragment != null) {
            backgroundFragment.hideLoadingText();
        }
    }

    /**
     * Besides stopping the template loading indicator, this removes the ban_click overlay. Its
     * click case does nothing, so while it is visible it swallows taps meant for the tabs.
     */
    public void refreshTemplate() {
        if (templateFragment != null) {
            templateFragment.hideLoading();
            ban_click.setVisibility(View.GONE);
        }
    }

    /**
     * Time of the back press that last showed the exit toast. onKeyDown compares against it for
     * the two-second double-press exit.
     */
    public long lastBackPressTime;

    /**
     * Static entry point used by the worker thread started in initView.
     */
    public static void runInit(MainActivity mainActivity) {
        mainActivity.initData();
    }

    /**
     * allowInit gates the rebuild. A false or absent value skips it entirely: after 1.5 s on the
     * main looper the flag is set true, the overlay is hidden and the list refreshed, so only the
     * next launch rebuilds. A true value claims the rebuild by storing false and continues.
     */
    public final void initData() {
        if (!PreferenceUtil.getBoolean("allowInit", false)) {
            // initData runs on the worker thread, which has no Looper: the wait runs on the UI's.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    PreferenceUtil.put("allowInit", true);
                    hideBanner();
                    if (backgroundFragment != null && backgroundFragment.fragments != null && backgroundFragment.fragments.size() > 0) {
                        ((BackgroundItemFragment) backgroundFragment.fragments.get(1)).refreshData();
                    }
                }
            }, 1500);
            return;
        }
        // Cleared before the slow work. A run cut short mid-rebuild therefore leaves false, and
        // the next launch takes the skip branch instead of rebuilding again.
        PreferenceUtil.put("allowInit", false);
        // Every MbData row is wiped first and re-imported below. Collect state is lost at this
        // point and must be restored afterwards from CollectData.
        LitePal.deleteAll(MbData.class);
        String json = BFYConfig.getOtherParamsForKey("roadClasses", "");
        // The nine other categories are imported only when the road category param is non-empty.
        // An empty road param loads the built-in defaults, and none of the remote categories are
        // used.
        if (!json.equals("")) {
            AlbumData.importBackstageJson(json);
            String json_greet = BFYConfig.getOtherParamsForKey("greetClasses", "");
            String json_location = BFYConfig.getOtherParamsForKey("locationClasses", "");
            String json_fashion = BFYConfig.getOtherParamsForKey("fashionClasses", "");
            String json_color = BFYConfig.getOtherParamsForKey("colorClasses", "");
            String json_family = BFYConfig.getOtherParamsForKey("familyClasses", "");
            String json_travel = BFYConfig.getOtherParamsForKey("travelClasses", "");
            String json_flower = BFYConfig.getOtherParamsForKey("flowerClasses", "");
            String json_festival = BFYConfig.getOtherParamsForKey("festivalClasses", "");
            String json_car = BFYConfig.getOtherParamsForKey("carClasses", "");
            AlbumData.importBackstageJson(json_greet);
            AlbumData.importBackstageJson(json_location);
            AlbumData.importBackstageJson(json_fashion);
            AlbumData.importBackstageJson(json_color);
            AlbumData.importBackstageJson(json_family);
            AlbumData.importBackstageJson(json_travel);
            AlbumData.importBackstageJson(json_flower);
            AlbumData.importBackstageJson(json_festival);
            AlbumData.importBackstageJson(json_car);
        } else
            AlbumData.initMbDefaults();

        // Restore saved collect state onto the rebuilt MbData rows
        List<CollectData> datas = LitePal.findAll(CollectData.class);
        // Records are matched by name. A collect record is applied only when exactly one MbData
        // row has that name, so zero or duplicate matches are skipped.
        for (int i = 0; i < datas.size(); i++) {
            List<MbData> mb_datas = LitePal.where("name = ?", datas.get(i).getName()).find(MbData.class);
            if (mb_datas.size() == 1) {
                mb_datas.get(0).setTime(datas.get(i).getTime());
                mb_datas.get(0).setCollect(datas.get(i).getCollect());
                mb_datas.get(0).save();
            }
        }
        // Fill images to hot
        AlbumData.deleteHotItems();
        // The hot list is rebuilt after collect state is restored, so it sees the restored values.
        AlbumData.buildHotList();
        // The UI work is posted back because this method runs on the worker thread. Setting
        // allowInit true here marks the rebuild as finished.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PreferenceUtil.put("allowInit", true);
                hideBanner();
                if (backgroundFragment != null && backgroundFragment.fragments != null && backgroundFragment.fragments.size() > 0) {
                    ((BackgroundItemFragment) backgroundFragment.fragments.get(1)).refreshData();
                }
            }
        });
    }

    /**
     * Puts the fragment at currentIndex (0 at start) into tb with replace, so later switchFragment
     * calls find it added and can hide it. The tab state is set to background to match.
     */
    public final void initFragments() {
        fragmentList = createFragmentList();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tb, fragmentList.get(currentIndex));
        fragmentTransaction.commit();
        updateTabState(true, false, false, false);
    }

    /**
     * launchType 0 is a normal start and shows the full-screen ad. 1 is a start from a
     * notification and opens the stored notifyUrl. It is reset to 0 afterwards so a later call
     * does not repeat the notification path.
     */
    public final void handleLaunchIntent() {
        if (App.launchType == 0) {
            Log.e("hhc", "用户正常启动进入");
            showFullScreenAd();
        } else if (App.launchType == 1) {
            Log.e("hhc", "用户点击通知进入");
            openUrl(PreferenceUtil.getString("notifyUrl", ""));
        }
        App.launchType = 0;
    }

    public final void scheduleNotifyCheck() {
        // Posts the check with a 300 ms delay on a Handler bound to the calling thread's looper.
        new Handler().postDelayed(this::checkNotificationPermission, 300);
    }


    @Override
    public void initView(@Nullable Bundle saveInstanceState) {
        CrashReport.initCrashReport(App.getContext(), "YOUR_BUGLY_APP_ID", false);
        // Disable the swipe-back gesture on the main page
        getSwipeBackLayout().setEnableGesture(false);
        setStatusHeight(cl_top);

        // Compares numeric version codes: an update code of 12 against an app code of 11 sets the
        // flag true, and equal codes set it false. parseInt throws if either value is not numeric.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            App.hasNewUpdate = true;
        } else {
            App.hasNewUpdate = false;
        }
        // Hot items are cleared on every start, while play beans are reset only on the first
        // launch, tracked by is_first_new.
        AlbumData.deleteHotItems();
        if (PreferenceUtil.getBoolean("is_first_new", true)) {
            PreferenceUtil.put("is_first_new", false);
            AlbumData.resetPlayBeans();
        }

        initFragments();

        // The rebuild runs on its own thread so database and JSON work stay off the UI thread. The
        // null and size checks in initData cover a background fragment whose child list is not
        // built yet.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runInit(MainActivity.this);
            }
        }).start();

        handleLaunchIntent();

        registerEventBus();
    }

    /**
     * One-shot latch, so the permission logic runs at most once per activity instance.
     */
    public boolean notificationChecked = false;

    public final void checkNotificationPermission() {
        if (notificationChecked) return;
        notificationChecked = true;
        // The dialog is offered once across launches. allowNotify is cleared before showing, so
        // later launches skip it even if notifications stay off.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && PreferenceUtil.getBoolean("allowNotify", true)) {
            PreferenceUtil.put("allowNotify", false);
            PermissionUtil.showNotificationPermissionDialog(this);
        }
    }

    public final void showFullScreenAd() {
        // The ad is shown only to non-VIP users. Its callbacks are empty, so ad results have no
        // effect here.
        if (!VipChecker.isVip())
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
                @Override
                public void onRewardSuccessShow() {

                }

                @Override
                public void error(boolean b, @NonNull String s, int i) {

                }

                @Override
                public void OnClose() {

                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the repeating notification loop so it stops posting after the activity is gone.
        if (handler != null) {
            handler.removeCallbacks(notifyRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A first press, or one more than 2000 ms after the last toast, shows the toast and
            // records the time. A second press within 2000 ms finishes. Returning true consumes
            // every back key, so the default handling never runs.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both fragments refresh their tags on every resume, for example after returning from a
        // screen they opened.
        if (photoFramesFragment != null)
            photoFramesFragment.refreshViewTag();
        if (templateFragment != null)
            templateFragment.refreshViewTag();
    }

    @OnClick({R.id.rl_main_background, R.id.rl_main_photo_frames, R.id.rl_main_knowledge, R.id.rl_main_template, R.id.ban_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_background: // Background
                switchFragment(0);
                updateTabState(true, false, false, false);
                currentIndex = 0;
                break;
            case R.id.rl_main_photo_frames: // Photo frames
                switchFragment(1);
                updateTabState(false, true, false, false);
                currentIndex = 1;
                break;
            case R.id.rl_main_knowledge: // Knowledge
                switchFragment(2);
                updateTabState(false, false, true, false);
                currentIndex = 2;
                break;
            case R.id.rl_main_template: // Template
                switchFragment(3);
                updateTabState(false, false, false, true);
                currentIndex = 3;
                break;
            case R.id.ban_click:

                break;
        }
    }

    public void hideBanner() {
        if (ban_click != null)
            ban_click.setVisibility(View.GONE);
    }


    /**
     * Event code 12 stops the notification loop. Code 13 first removes any pending post, so two
     * loops never run at once, then for non-VIP users restarts the loop with a 10-second first
     * delay.
     */
    public final void registerEventBus() {
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent baseEventBus) {
                if (baseEventBus.getCode() == 12) {
                    if (handler != null)
                        handler.removeCallbacks(notifyRunnable);
                } else if (baseEventBus.getCode() == 13) {
                    if (handler != null) {
                        handler.removeCallbacks(notifyRunnable);
                        if (!VipChecker.isVip())
                            handler.postDelayed(notifyRunnable, 10000);
                    }
                }
            }
        });
    }

    // Create fragment list
    public ArrayList<Fragment> createFragmentList() {
        // Order here defines the tab indexes; reordering it would make each tab button open a
        // different fragment.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Background, photo frames, knowledge, template
        fragmentList.add(backgroundFragment);
        fragmentList.add(photoFramesFragment);
        fragmentList.add(onlyWatchFragment);
        fragmentList.add(templateFragment);
        return fragmentList;
    }

    // Switch fragment
    public final void switchFragment(int index) {
        // Hides the current fragment and then shows the target, or adds it if it is new. hide and
        // show keep each fragment's state instead of recreating it. commitAllowingStateLoss lets a
        // switch made after state saving go through instead of throwing.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment targetFragment = fragmentList.get(index);
        if (targetFragment.isAdded()) {
            transaction.hide(fragmentList.get(currentIndex))
                    .show(targetFragment);
        } else {
            transaction.hide(fragmentList.get(currentIndex))
                    .add(R.id.tb, targetFragment);
        }
        transaction.commitAllowingStateLoss();
        currentIndex = index;
    }

    // Update button active state
    public final void updateTabState(boolean activeBackground, boolean activePhotoFrames, boolean activeKnowledge, boolean activeTemplate) {
        // The radio buttons show selection by checked state, while the knowledge tab is an image
        // and text tinted between two colours.
        rbt_main_background.setChecked(activeBackground);
        rbt_main_photo_frames.setChecked(activePhotoFrames);
        iv_knowledge.setColorFilter(ContextCompat.getColor(this, (activeKnowledge ? R.color.color_ff5f5f : R.color.color_b2b2b2)));
        tv_knowledge.setTextColor(ContextCompat.getColor(this, (activeKnowledge ? R.color.color_ff5f5f : R.color.color_b2b2b2)));
        rbt_main_template.setChecked(activeTemplate);
    }

    /**
     * Created as the activity is constructed on the main thread, so notifyRunnable runs there.
     */
    public Handler handler = new Handler();
    /**
     * Sends a notification, then posts itself again 40 seconds (1000 * 40 ms) later. This repeats
     * until removeCallbacks runs from the event bus or onDestroy.
     */
    public Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("hhc", "发送通知");
            NotifyUtil.sendNotification(MainActivity.this);
            //发送一个通知
            handler.postDelayed(notifyRunnable, 1000 * 40);
        }
    };

    /**
     * Does nothing for a finishing activity or an empty url. Otherwise it stores the url under
     * myUrl and starts UrlActivity without extras, so the url reaches it only through preferences.
     */
    public final void openUrl(String url) {
        if (isFinishing())
            return;
        if (!url.equals("")) {
            PreferenceUtil.put("myUrl", url);
            Intent intent = new Intent(MainActivity.this, UrlActivity.class);
            startActivity(intent);
        }
    }
}
