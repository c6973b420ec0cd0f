/*
 * Runs a five-reel, three-row slot game screen where the player sets the paylines (1 to 9) and the
 * coins per line (1, 2, 5 or 10). Each spin sends that bet to the repository, whose result
 * supplies the grid symbols, winning lines, free spins and new balance. Clicks reach spin through
 * onViewClicked, startBtn or startAutoSpin, and the repository callback hands the result to
 * finishSpin. A 5 ms self-reposting runnable refills the reels, then updates the balance and
 * highlights winners through showLuckyLines and highlightFreeSpins. Auto spin counts down
 * autoSpinsLeft while startState is 1, and free spins live both in freeSpins and the SP_FREE_TIMES
 * preference.
 */
package com.lanravio.service.main.store;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.util.DialogHelper;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.TigerRes;
import com.lanravio.service.data.bean.request.TigerBody;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.main.store.adapter.TigerAdapter;
import com.lanravio.service.service.TigerBgMusicService;
import com.lanravio.service.widget.ScrollSpeedLinearLayoutManger;
import com.lanravio.service.widget.TigerLineView;
import com.lanravio.service.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TigerActivity extends BaseActivity {
    @BindView(R.id.line_l)
    AppCompatButton lineL;
    @BindView(R.id.line_num_tv)
    TextView lineNumTv;
    @BindView(R.id.line_r)
    AppCompatButton lineR;
    @BindView(R.id.coin_num_tv)
    TextView coinNumTv;
    @BindView(R.id.num_l)
    AppCompatButton numL;
    @BindView(R.id.num_r)
    AppCompatButton numR;
    @BindView(R.id.max_num)
    AppCompatButton maxNum;
    @BindView(R.id.reelView1)
    RecyclerView reelView1;
    @BindView(R.id.reelView2)
    RecyclerView reelView2;
    @BindView(R.id.reelView3)
    RecyclerView reelView3;
    @BindView(R.id.reelView4)
    RecyclerView reelView4;
    @BindView(R.id.reelView5)
    RecyclerView reelView5;
    @BindView(R.id.userCoinNumTotal)
    TextView userCoinNumTotal;
    @BindView(R.id.winCoinNum)
    TextView winCoinNum;
    @BindView(R.id.auto)
    AppCompatButton auto;
    @BindView(R.id.faq)
    AppCompatButton faq;
    @BindView(R.id.startBtn)
    AppCompatButton startBtn;
    @BindView(R.id.coinAnimation)
    LottieAnimationView coinAnimation;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvAddedCoin)
    TextView tvAddedCoin;
    @BindView(R.id.totalCoinNum)
    TextView totalCoinNum;
    @BindView(R.id.tigerLineView)
    TigerLineView tigerLineView;
    @BindView(R.id.auto1)
    TextView auto1Tv;
    @BindView(R.id.auto2)
    TextView auto2Tv;
    @BindView(R.id.auto3)
    TextView auto3Tv;
    @BindView(R.id.auto4)
    TextView auto4Tv;
    @BindView(R.id.auto5)
    TextView auto5Tv;
    @BindView(R.id.autoTimesLayout)
    LinearLayout autoTimesLayout;
    @BindView(R.id.tLayout)
    RelativeLayout tLayout;
    @BindView(R.id.freeTimesTv)
    TextView freeTimesTv;


    /**
     * Declared but not assigned here; the background music is played by TigerBgMusicService,
     * started in onResume and stopped in onPause.
     */
    MediaPlayer bgMusicPlayer;
    /**
     * Stepped only through the values 1, 2, 5 and 10 by num_l and num_r; max_num sets it to 10.
     */
    int coinsPerLine = 1;
    /**
     * Countdown of 5 ms ticks for the reel-stop runnable in finishSpin; the result is applied only
     * when it reaches 0.
     */
    int pendingSpinFrames = 0;
    /**
     * Number of paylines, kept in 1..9 by line_l, line_r and max_num; the bet per spin is
     * coinsPerLine times this.
     */
    int lineCount = 5;
    /**
     * Balance shown in userCoinNumTotal, first read from the "totalCoins" intent extra and
     * replaced after each spin by the returned coins plus userDiamond.
     */
    int totalCoins;
    int startState = 2;   //start=1 and stop=2;
    /**
     * Set true once a roll request is sent and false in either callback, so spin sends no second
     * request while one is pending.
     */
    boolean isRequesting = false;
    /**
     * Spins still to run in the current auto-spin batch, decremented in showLuckyLines after each
     * result.
     */
    int autoSpinsLeft = 0;
    /**
     * Remaining free spins; while above 0 a spin needs no balance and back navigation is ignored.
     */
    int freeSpins = 0;

    private List<String> reel1Symbols = new ArrayList<>();
    private List<String> reel2Symbols = new ArrayList<>();
    private List<String> reel3Symbols = new ArrayList<>();
    private List<String> reel4Symbols = new ArrayList<>();
    private List<String> reel5Symbols = new ArrayList<>();
    /**
     * Index i of reelViews, reelSymbolLists, reelAdapters and reelLayoutManagers always refers to
     * the same reel, so the loops below may pair them by index.
     */
    private List<RecyclerView> reelViews = new ArrayList<>();
    private List<List<String>> reelSymbolLists = new ArrayList<>();
    private List<TigerAdapter> reelAdapters = new ArrayList<>();
    private List<ScrollSpeedLinearLayoutManger> reelLayoutManagers = new ArrayList<>();

    private TigerBody tigerBody;
    /**
     * Created on the main thread, so the delayed auto spins posted here run on the UI thread;
     * startBtn cancels them all with removeCallbacksAndMessages(null).
     */
    private final Handler autoSpinHandler = new Handler();

    /**
     * Greys out every bet and menu control while a spin or auto-spin batch runs; the start button
     * stays active so an auto batch can be stopped.
     */
    private void disableButtons() {
        lineL.setEnabled(false);
        lineL.setBackgroundResource(R.drawable.shape_tiger_button_bg2);
        lineR.setEnabled(false);
        lineR.setBackgroundResource(R.drawable.shape_tiger_button_bg5);
        numL.setEnabled(false);
        numL.setBackgroundResource(R.drawable.shape_tiger_button_bg2);
        numR.setEnabled(false);
        numR.setBackgroundResource(R.drawable.shape_tiger_button_bg5);
        maxNum.setEnabled(false);
        maxNum.setBackgroundResource(R.drawable.shape_tiger_button_bg4);
        faq.setEnabled(false);
        faq.setBackgroundResource(R.drawable.shape_tiger_button_bg);
        auto.setEnabled(false);
        auto.setBackgroundResource(R.drawable.shape_tiger_button_bg4);
    }

    /**
     * Counterpart of disableButtons, restoring the enabled state and "_enable" backgrounds of the
     * same seven buttons.
     */
    final void enableButtons() {
        lineL.setEnabled(true);
        lineL.setBackgroundResource(R.drawable.shape_tiger_button_bg2_enable);
        lineR.setEnabled(true);
        lineR.setBackgroundResource(R.drawable.shape_tiger_button_bg5_enable);
        numL.setEnabled(true);
        numL.setBackgroundResource(R.drawable.shape_tiger_button_bg2_enable);
        numR.setEnabled(true);
        numR.setBackgroundResource(R.drawable.shape_tiger_button_bg5_enable);
        maxNum.setEnabled(true);
        maxNum.setBackgroundResource(R.drawable.shape_tiger_button_bg4_enable);
        faq.setEnabled(true);
        faq.setBackgroundResource(R.drawable.shape_tiger_button_bg_enable);
        auto.setEnabled(true);
        auto.setBackgroundResource(R.drawable.shape_tiger_button_bg4_enable);
    }

    /**
     * Shows a full-screen popup over coinNumTv listing three token costs; a tap anywhere on its
     * content dismisses it and reports the click to the analytics tracker.
     */
    private void showCoinPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_coin_dialog_layout, null);
        // The final true makes the popup focusable, so it receives touches and back presses while
        // shown.
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        TextView num1 = popupView.findViewById(R.id.num1);
        TextView num2 = popupView.findViewById(R.id.num2);
        TextView num3 = popupView.findViewById(R.id.num3);
        num1.setText("-20 " + getString(R.string.tigerToken));
        num2.setText("-15 " + getString(R.string.tigerToken));
        num3.setText("-10 " + getString(R.string.tigerToken));

        popupWindow.setOutsideTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.setOnClickListener(v -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(coinNumTv, Gravity.CENTER, 0, 0);
        }
    }

    private void updateTotalCoin() {
        // For example, 5 lines at 2 coins shows 10, and after max_num 9 lines at 10 coins shows
        // 90.
        int total = coinsPerLine * lineCount;
        totalCoinNum.setText(String.valueOf(total));
    }

    /**
     * Toggles the auto-count menu, and when opening it places it directly above the auto button
     * with the same width.
     */
    private void toggleAutoTimes() {
        if (autoTimesLayout.getVisibility() == View.VISIBLE) {
            autoTimesLayout.setVisibility(View.INVISIBLE);
        } else {
            autoTimesLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) autoTimesLayout.getLayoutParams();
            layoutParams.width = auto.getWidth();
            int[] location = new int[2];
            auto.getLocationOnScreen(location);
            layoutParams.leftMargin = location[0];
            // Screen coordinates are used as margins in the parent RelativeLayout; the top margin
            // lifts the menu by its own current height so its bottom edge meets the button's top.
            layoutParams.topMargin = location[1] - autoTimesLayout.getHeight();
            autoTimesLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked while free spins remain or their counter is still visible, so unused
        // free spins cannot be abandoned this way.
        if (freeSpins > 0) return;
        if (freeTimesTv.getVisibility() == View.VISIBLE) return;
        // The "tigerFinish" string event is posted before finishing so EventBus subscribers learn
        // the game screen is closing.
        EventBus.getDefault().post("tigerFinish");
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiger);
        ButterKnife.bind(this);
        // reelViews must be filled here because onResume sizes its adapter and layout-manager
        // loops by reelViews.size().
        reelViews.add(reelView1);
        reelViews.add(reelView2);
        reelViews.add(reelView3);
        reelViews.add(reelView4);
        reelViews.add(reelView5);

        // Missing extra gives a balance of 0, so any paid spin will show the not-enough-coins
        // dialog.
        totalCoins = getIntent().getIntExtra("totalCoins", 0);
        userCoinNumTotal.setText(String.valueOf(totalCoins));

        // Returning true consumes every touch delivered to tLayout itself.
        tLayout.setOnTouchListener((v, event) -> {
            return true;
        });
    }

    @Override
    protected void onPause() {
        // Stopping the music service and posting "tigerFinish" also happens when another activity,
        // such as RechargeActivity, covers this screen.
        stopService(new Intent(this, TigerBgMusicService.class));
        EventBus.getDefault().post("tigerFinish");
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music runs only while the screen is in the foreground, paired with stopService in
        // onPause.
        Intent intent = new Intent(this, TigerBgMusicService.class);
        startService(intent);
        // The five labels must match the counts passed to startAutoSpin for auto1 to auto5 in
        // onViewClicked.
        auto1Tv.setText(200 + " " + getString(R.string.times));
        auto2Tv.setText(100 + " " + getString(R.string.times));
        auto3Tv.setText(50 + " " + getString(R.string.times));
        auto4Tv.setText(25 + " " + getString(R.string.times));
        auto5Tv.setText(10 + " " + getString(R.string.times));
        // Makes the coin animation a square half the screen width, e.g. 540 by 540 on a
        // 1080-pixel-wide screen.
        int length = ScreenUtils.getScreenWidth(this) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coinAnimation.getLayoutParams();
        layoutParams.height = length;
        layoutParams.width = length;
        coinAnimation.setLayoutParams(layoutParams);

        // Free spins are restored from preferences, so spins won earlier and not used are still
        // available here.
        freeSpins = (int) SpUtils.get(this, "SP_FREE_TIMES", 0);
        if (freeSpins > 0) {
            freeTimesTv.setText(getString(R.string.tigerToken) + ":  " + freeSpins);
            freeTimesTv.setVisibility(View.VISIBLE);
        }

        // Every reel starts by showing the same three placeholder symbols until the first result
        // arrives through fillReels.
        List<String> initialSymbols = new ArrayList<>();
        initialSymbols.add("10");
        initialSymbols.add("J");
        initialSymbols.add("Q");
        // One adapter and one ScrollSpeedLinearLayoutManger per reel, added in reel order to match
        // reelViews.
        for (int i = 0; i < reelViews.size(); i++) {
            reelSymbolLists.add(initialSymbols);
            reelAdapters.add(new TigerAdapter(this));
            reelLayoutManagers.add(new ScrollSpeedLinearLayoutManger(this));
        }
        for (int i = 0; i < reelViews.size(); i++) {
            reelAdapters.get(i).setData(reelSymbolLists.get(i));
            reelViews.get(i).setAdapter(reelAdapters.get(i));
            reelViews.get(i).setLayoutManager(reelLayoutManagers.get(i));
            reelViews.get(i).setHasFixedSize(true);
        }
    }

    /**
     * One handler for all bet, menu and auto-count buttons, dispatched by view id; startBtn has
     * its own handler below.
     */
    @OnClick({R.id.line_l, R.id.line_r, 2131362215, R.id.num_l, R.id.num_r,
            R.id.max_num, R.id.faq, R.id.auto, R.id.auto1, R.id.auto2,
            R.id.auto3, R.id.auto4, R.id.auto5, 2131362323})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_l:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                // line_l stops at 1 and line_r at 9; updateTotalCoin still runs at the limit, so
                // the total is refreshed either way.
                if (lineCount > 1) {
                    lineCount--;
                    tigerLineView.showLines(lineCount);
                    lineNumTv.setText(String.valueOf(lineCount));
                }
                updateTotalCoin();
                break;
            case R.id.line_r:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                if (lineCount < 9) {
                    lineCount++;
                    tigerLineView.showLines(lineCount);
                    lineNumTv.setText(String.valueOf(lineCount));
                }
                updateTotalCoin();
                break;
            case R.id.max_num:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                // Jumps straight to the largest bet, 9 lines at 10 coins, for a total of 90.
                lineCount = 9;
                lineNumTv.setText(String.valueOf(lineCount));
                coinsPerLine = 10;
                coinNumTv.setText(String.valueOf(coinsPerLine));
                tigerLineView.showLines(lineCount);
                updateTotalCoin();
                break;
            case R.id.num_l:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                // Steps down 10 to 5 to 2 to 1; at 1, or any other value, coinsPerLine is left as
                // it is.
                switch (coinsPerLine) {
                    case 2:
                        coinsPerLine = 1;
                        break;
                    case 5:
                        coinsPerLine = 2;
                        break;
                    case 10:
                        coinsPerLine = 5;
                        break;
                }
                coinNumTv.setText(String.valueOf(coinsPerLine));
                updateTotalCoin();
                break;
            case R.id.num_r:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                // Steps up 1 to 2 to 5 to 10; at 10 it stays unchanged.
                switch (coinsPerLine) {
                    case 1:
                        coinsPerLine = 2;
                        break;
                    case 2:
                        coinsPerLine = 5;
                        break;
                    case 5:
                        coinsPerLine = 10;
                        break;
                }
                coinNumTv.setText(String.valueOf(coinsPerLine));
                updateTotalCoin();
                break;
            // Follows the same rule as onBackPressed: nothing happens while free spins remain,
            // otherwise "tigerFinish" is posted and the activity finishes.
            case 2131362215:
                if (freeSpins > 0) return;
                EventBus.getDefault().post("tigerFinish");
                finish();
                break;
            case R.id.faq:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                showCoinPopup();
                break;
            case R.id.auto:
                toggleAutoTimes();
                break;
            case R.id.auto1:
                startAutoSpin(200);
                break;
            case R.id.auto2:
                startAutoSpin(100);
                break;
            case R.id.auto3:
                startAutoSpin(50);
                break;
            case R.id.auto4:
                startAutoSpin(25);
                break;
            case R.id.auto5:
                startAutoSpin(10);
                break;
            // Logs an analytics event and posts a ChangePageEvent for other EventBus subscribers
            // to handle.
            case 2131362323:
                MobclickAgent.onEvent(this,"addcoins_button_click");
                EventBus.getDefault().post(new ChangePageEvent(1, 0));
                break;
        }
    }

    /**
     * Acts as start or stop depending on startState: stopped starts one manual spin, and during
     * auto spin it ends the batch.
     */
    @OnClick(R.id.startBtn)
    public void startBtn() {
        autoTimesLayout.setVisibility(View.INVISIBLE);
        int n1 = coinsPerLine * lineCount;
        // Example: 9 lines at 10 coins needs 90, so with a balance of 50 and no free spins the
        // recharge dialog opens and no spin starts.
        if (freeSpins == 0 && n1 > totalCoins) {
            DialogHelper.showConfirmDialog(
                    TigerActivity.this,
                    getResources().getString(R.string.tigerFreeCoinsTxt1),
                    getResources().getString(R.string.coinsNotEnoughTitle),
                    () -> {
                        Intent intent = new Intent(TigerActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    }
            );
        } else {
            // Stopping an auto batch is refused while free spins remain; otherwise controls are
            // restored and any delayed next spin is cancelled.
            if (startState == 1) {
                if (freeSpins > 0) return;
                enableButtons();
                startState = 2;
                autoSpinHandler.removeCallbacksAndMessages(null);
                startBtn.setBackgroundResource(R.drawable.shape_tiger_start_button_bg);
                String str2 = getString(R.string.tiger_start);
                startBtn.setText(str2);
            } else {
                spin();
            }
        }
    }

    /**
     * Builds the request for one spin, charges a free spin if available, and sends it to the
     * repository; the callback hands the result to finishSpin.
     */
    final void spin() {
        // The buttons are locked before the balance check. If the check fails, they are unlocked
        // and auto spin ends.
        disableButtons();
        if (freeSpins == 0 && coinsPerLine * lineCount > totalCoins) {
            DialogHelper.showConfirmDialog(
                    TigerActivity.this,
                    getResources().getString(R.string.tigerFreeCoinsTxt1),
                    getResources().getString(R.string.coinsNotEnoughTitle),
                    () -> {
                        Intent intent = new Intent(TigerActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    }
            );
            enableButtons();
            startState = 2;
            startBtn.setBackgroundResource(R.drawable.shape_tiger_start_button_bg);
            startBtn.setText(getString(R.string.tiger_start));
            return;
        }
        // A free spin sends the token stored under SP_FREE_TOKEN and uses one free spin up. A paid
        // spin sends an empty token.
        if (freeSpins > 0) {
            // The free spin is taken and saved to SP_FREE_TIMES before the request is sent, so it
            // is spent even if the request then fails.
            tigerBody = new TigerBody(coinsPerLine, lineCount,
                    (String) SpUtils.get(this, "SP_FREE_TOKEN", ""));
            freeSpins--;
            SpUtils.put(this, "SP_FREE_TIMES", freeSpins);
            freeTimesTv.setText(getString(R.string.tigerToken) + ":  " + freeSpins);
            if (freeSpins == 0) freeTimesTv.setVisibility(View.GONE);
        } else {
            tigerBody = new TigerBody(coinsPerLine, lineCount, "");
        }
        // The progress bar stays visible until either callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        if (!isRequesting) {
            winCoinNum.setText("0");
            RepositoryNewNew
                    .getInstacne()
                    .tigerRoll(new TigerCallBack() {
                        @Override
                        public void callBack(TigerRes tigerRes) {
                            // The isRequesting flag is cleared only after finishSpin has scheduled
                            // the reel animation, not when that animation ends.
                            finishSpin(tigerRes);
                            isRequesting = false;
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void callError() {
                            // On failure the controls are re-enabled but startState is not
                            // changed, so an auto batch that fails keeps its stop state with no
                            // next spin scheduled.
                            progressBar.setVisibility(View.INVISIBLE);
                            disableButtons();
                            isRequesting = false;
                            enableButtons();
                        }
                    }, tigerBody);
            // isRequesting was false on entering this branch, so toggling marks the request as
            // pending.
            isRequesting = !isRequesting;
        }
    }

    /**
     * Animates each winning symbol and then either schedules the next auto spin or restores the
     * controls; it runs only when the reel animation in finishSpin has finished.
     */
    final void showLuckyLines(TigerRes res) {
        int goodsNum = res.getData().getLuckyLines().size();
        if (goodsNum > 0) {
            for (int i = 0; i < res.getData().getLuckyLines().size(); i++) {
                String indexs = res.getData().getLuckyLines().get(i).getLuckyElementsIndex();
                // Each lucky line holds its grid indices as one space-separated string, for
                // example "5 6 7 8 9", and each index is passed to animateSymbol.
                String[] aa = indexs.split(" ");
                for (int m = 0; m < aa.length; m++) {
                    animateSymbol(aa[m]);
                }
            }
        }

        // Each finished result in auto mode uses up one auto spin; example: starting with 10, the
        // tenth result brings autoSpinsLeft to 0 and the start button returns to its start label.
        if (startState == 1) {
            autoSpinsLeft--;
            if (autoSpinsLeft > 0) {
                // The two-second delay leaves the win animation visible; the posted task checks
                // again that auto mode is still on and the activity alive, since it may run after
                // a stop or finish.
                autoSpinHandler.postDelayed(() -> {
                    if (startState != 1 || isFinishing() || isDestroyed()) return;
                    spin();
                }, 2 * 1000);
            } else {
                enableButtons();
                startState = 2;
                startBtn.setBackgroundResource(R.drawable.shape_tiger_start_button_bg);
                startBtn.setText(getString(R.string.tiger_start));
            }
        } else {
            enableButtons();
        }
    }


    /**
     * Splits the flat result list into five reels of three symbols: index i goes to reel i % 5,
     * and the downward loop puts indices 10, 5, 0 into reel 1 in that order.
     */
    private void fillReels(TigerRes res) {
        // Only indices 0 to 14 are placed; any entries beyond them are ignored.
        List<String> dataList = res.getData().getResults();

        reel1Symbols.clear();
        reel2Symbols.clear();
        reel3Symbols.clear();
        reel4Symbols.clear();
        reel5Symbols.clear();
        for (int i = 0; i < reelViews.size(); i++) {
            reelSymbolLists.get(i).clear();
        }
        // Walking from the end puts the highest index first, so position 0 of each reel (the top
        // row) is 10 to 14 and position 2 (the bottom row) is 0 to 4, the layout animateSymbol
        // relies on.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (i == 0 || i == 5 || i == 10) {
                reel1Symbols.add(dataList.get(i));
            }
            if (i == 1 || i == 6 || i == 11) {
                reel2Symbols.add(dataList.get(i));
            }
            if (i == 2 || i == 7 || i == 12) {
                reel3Symbols.add(dataList.get(i));
            }
            if (i == 3 || i == 8 || i == 13) {
                reel4Symbols.add(dataList.get(i));
            }
            if (i == 4 || i == 9 || i == 14) {
                reel5Symbols.add(dataList.get(i));
            }
        }

        // The per-reel lists replace whatever reelSymbolLists held, so each index again points at
        // its own reel's list.
        reelSymbolLists.clear();
        reelSymbolLists.add(reel1Symbols);
        reelSymbolLists.add(reel2Symbols);
        reelSymbolLists.add(reel3Symbols);
        reelSymbolLists.add(reel4Symbols);
        reelSymbolLists.add(reel5Symbols);

        // scrollToPosition(0) brings the top row back into view, so findFirstVisibleItemPosition
        // in animateSymbol reads 0 for the new data.
        for (int i = 0; i < reelViews.size(); i++) {
            reelAdapters.get(i).setData(reelSymbolLists.get(i));
            reelViews.get(i).scrollToPosition(0);
        }
    }

    /**
     * Animates one spin result: the lines are cleared, each reel's layout manager is prepared, and
     * a runnable counts 62 ticks of 5 ms before applying the balance and wins.
     */
    final void finishSpin(TigerRes openitem) {
        tigerLineView.clearLines();
        for (int i = 0; i < reelLayoutManagers.size(); i++) {
            reelLayoutManagers.get(i).prepareScroll();
        }

        // Worked timing: the first tick drops 62 to 61, the second (about 10 ms) to 60 where the
        // reels are filled, and the 62nd tick (at least 310 ms) reaches 0 and settles the spin.
        pendingSpinFrames = 62;
        reelView1.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pendingSpinFrames <= 0) return;
                pendingSpinFrames--;

                // The new symbols are loaded early in the countdown so the remaining ticks show
                // the reels on the fresh result, and the coin animation is hidden and cancelled
                // from the previous spin.
                if (pendingSpinFrames == 60) {
                    fillReels(openitem);
                    coinAnimation.setVisibility(View.INVISIBLE);
                    coinAnimation.cancelAnimation();
                }

                // The final tick touches views and preferences, so it is skipped if the activity
                // is finishing or already destroyed.
                if (pendingSpinFrames == 0) {
                    if (isFinishing() || isDestroyed()) return;

                    // The displayed balance is the server's coins plus userDiamond, not a local
                    // sum of bet and win.
                    totalCoins = openitem.getData().getCoins() + openitem.getData().getUserDiamond();
                    userCoinNumTotal.setText(String.valueOf(totalCoins));

                    // Won free spins are added to any that remain and saved, so they survive
                    // leaving and reopening the screen through onResume.
                    if (openitem.getData() != null && openitem.getData().getFree() > 0) {
                        freeSpins += openitem.getData().getFree();
                        SpUtils.put(TigerActivity.this, "SP_FREE_TIMES", freeSpins);
                        freeTimesTv.setText(getString(R.string.tigerToken) + ":  " + freeSpins);
                        freeTimesTv.setVisibility(View.VISIBLE);
                    }

                    // showLuckyLines runs before highlightFreeSpins and is the step that continues
                    // or ends an auto batch.
                    showLuckyLines(openitem);
                    highlightFreeSpins(openitem);
                } else {
                    // step again until the reels have stopped
                    reelView1.postDelayed(this, 5);
                }
            }
        }, 5);
    }

    private void highlightFreeSpins(TigerRes openitem) {
        // Each level is checked for null, so a result without free-spin indexes just skips the
        // highlight.
        if (openitem != null && openitem.getData() != null && openitem.getData().getFreeSpinIndexes() != null && openitem.getData().getFreeSpinIndexes().size() > 0) {
            List<Integer> list = openitem.getData().getFreeSpinIndexes();
            for (int i = 0; i < list.size(); i++) {
                String temp = String.valueOf(list.get(i));
                animateSymbol(temp);
            }
        }
    }

    /**
     * Plays the zoom animation on the visible child of one grid cell; the index string chooses the
     * reel (index % 5) and row (10 to 14 top, 5 to 9 middle, 0 to 4 bottom).
     */
    private void animateSymbol(String temp) {
        Animation anim = AnimationUtils.loadAnimation(TigerActivity.this, R.anim.zoom_enter_one);
        // Only the strings "0" to "14" match a case; any other index string plays no animation.
        switch (temp) {
            case "10":
                reelView1.getChildAt(reelLayoutManagers.get(0).findFirstVisibleItemPosition() % 3).startAnimation(anim);//top
                break;
            case "11":
                reelView2.getChildAt(reelLayoutManagers.get(1).findFirstVisibleItemPosition() % 3).startAnimation(anim);
                break;
            case "12":
                reelView3.getChildAt(reelLayoutManagers.get(2).findFirstVisibleItemPosition() % 3).startAnimation(anim);
                break;
            case "13":
                reelView4.getChildAt(reelLayoutManagers.get(3).findFirstVisibleItemPosition() % 3).startAnimation(anim);
                break;
            case "14":
                reelView5.getChildAt(reelLayoutManagers.get(4).findFirstVisibleItemPosition() % 3).startAnimation(anim);
                break;
            case "0":
                // The bottom row sits two children below the first visible one; example: with
                // first visible position 0, index "0" animates child 2 of reel 1.
                reelView1.getChildAt((reelLayoutManagers.get(0).findFirstVisibleItemPosition() + 2) % 3).startAnimation(anim);//bottom
                break;
            case "1":
                reelView2.getChildAt((reelLayoutManagers.get(1).findFirstVisibleItemPosition() + 2) % 3).startAnimation(anim);
                break;
            case "2":
                reelView3.getChildAt((reelLayoutManagers.get(2).findFirstVisibleItemPosition() + 2) % 3).startAnimation(anim);
                break;
            case "3":
                reelView4.getChildAt((reelLayoutManagers.get(3).findFirstVisibleItemPosition() + 2) % 3).startAnimation(anim);
                break;
            case "4":
                reelView5.getChildAt((reelLayoutManagers.get(4).findFirstVisibleItemPosition() + 2) % 3).startAnimation(anim);
                break;
            case "5":
                // The middle row is one child below the first visible one, so index "7" with first
                // visible position 0 animates child 1 of reel 3.
                reelView1.getChildAt((reelLayoutManagers.get(0).findFirstVisibleItemPosition() + 1) % 3).startAnimation(anim);//middle
                break;
            case "6":
                reelView2.getChildAt((reelLayoutManagers.get(1).findFirstVisibleItemPosition() + 1) % 3).startAnimation(anim);
                break;
            case "7":
                reelView3.getChildAt((reelLayoutManagers.get(2).findFirstVisibleItemPosition() + 1) % 3).startAnimation(anim);
                break;
            case "8":
                reelView4.getChildAt((reelLayoutManagers.get(3).findFirstVisibleItemPosition() + 1) % 3).startAnimation(anim);
                break;
            case "9":
                reelView5.getChildAt((reelLayoutManagers.get(4).findFirstVisibleItemPosition() + 1) % 3).startAnimation(anim);
                break;
        }
    }


    /**
     * Starts an auto batch of requestCount spins after a balance check, switching the start button
     * to its stop look and running the first spin at once.
     */
    private void startAutoSpin(int requestCount) {
        int n1 = coinsPerLine * lineCount;
        int n2 = totalCoins;
        // Since requestCount is at least 10, this is true only when a single spin costs more than
        // the balance; e.g. bet 90 with balance 100 still allows 200 auto spins.
        if (requestCount * n1 > n2 && n1 > n2) {
            DialogHelper.showConfirmDialog(
                    TigerActivity.this,
                    getResources().getString(R.string.tigerFreeCoinsTxt1),
                    getResources().getString(R.string.coinsNotEnoughTitle),
                    () -> {
                        Intent intent = new Intent(TigerActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    }
            );
        } else {
            autoTimesLayout.setVisibility(View.INVISIBLE);
            // The count is set before spin runs, so showLuckyLines can decrement it after the
            // first result.
            autoSpinsLeft = requestCount;
            disableButtons();
            // startState 1 makes startBtn act as stop and lets showLuckyLines chain further spins.
            startState = 1;
            startBtn.setBackgroundResource(R.drawable.shape_tiger_stop_button_bg);
            String str = getString(R.string.tiger_stop);
            startBtn.setText(str);
            spin();
        }
    }
}
