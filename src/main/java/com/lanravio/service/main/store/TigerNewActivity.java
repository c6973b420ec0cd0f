/*
 * Runs a five-reel slot machine screen where the player picks a line count from 1 to 9 and a bet
 * per line of 1, 2, 5 or 10. Each spin sends that stake to the repository's tigerRoll call, and a
 * TigerResultObserver handles the response. The package-visible steps distributeResults,
 * finishSpin, handleLuckyLines and highlightFreeSpins load each reel's three symbols, start the
 * reel scroll and flash cells. The click handlers, spin and these steps share autoState,
 * autoSpinsLeft, freeSpins and requestSent. onResume builds the reel adapters and layout managers,
 * so it must run before any result is shown.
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
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.DialogUtils;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.TigerRes;
import com.lanravio.service.data.bean.request.TigerBody;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.main.store.adapter.TigerAdapter;
import com.lanravio.service.service.TigerBgMusicService;
import com.lanravio.service.widget.ScrollSpeedLinearLayoutManger;
import com.lanravio.service.widget.TigerLineView;
import com.lanravio.service.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TigerNewActivity extends BaseNewActivity {

    /**
     * Bet per line. The bet buttons step it through 1, 2, 5 and 10, and the stake per spin is
     * betPerLine * lineCount, for example 2 * 5 = 10 coins.
     */
    int betPerLine = 1;
    /**
     * finishSpin sets this to 62 just before posting the first-column scroll runnable.
     */
    int spinTicks = 0;
    /**
     * Number of paylines, kept within 1 to 9 by the line buttons and sent with each request.
     */
    int lineCount = 5;
    /**
     * 1 while an auto run is going and 2 when idle. The delayed re-spin in handleLuckyLines checks
     * it, so pressing stop cancels the next queued spin.
     */
    int autoState = 2;
    /**
     * spin sets this to true after sending a request and sends no further request while it stays
     * true.
     */
    boolean requestSent = false;

    /**
     * Spins left in an auto run. handleLuckyLines takes one off per handled result and ends the
     * run when it reaches 0.
     */
    int autoSpinsLeft = 0;
    /**
     * Loaded from the SP_FREE_TIMES preference on each resume. While it is above 0, spins skip the
     * coin check and carry the saved free token, and leaving the screen is blocked.
     */
    int freeSpins = 0;
    /**
     * Coin balance taken from the launching intent (0 if the extra is absent) and used by every
     * affordability check.
     */
    int totalCoins;
    MediaPlayer mediaPlayer;

    @BindView(R.id.c1)
    RecyclerView reel1;
    @BindView(R.id.c2)
    RecyclerView reel2;
    @BindView(R.id.c3)
    RecyclerView reel3;
    @BindView(R.id.c4)
    RecyclerView reel4;
    @BindView(R.id.c5)
    RecyclerView reel5;
    @BindView(R.id.line_l)
    AppCompatButton lineL;
    @BindView(R.id.line_num_tv)
    TextView lineNumTv;
    @BindView(R.id.line_r)
    AppCompatButton lineR;
    @BindView(R.id.coin_animation)
    LottieAnimationView coinAnimation;
    @BindView(R.id.num_l)
    AppCompatButton numL;
    @BindView(R.id.coin_num_tv)
    TextView coinNumTv;
    @BindView(R.id.num_r)
    AppCompatButton numR;
    @BindView(R.id.auto)
    AppCompatButton auto;
    @BindView(R.id.maxNum)
    AppCompatButton maxNum;
    @BindView(R.id.faq)
    AppCompatButton faq;
    @BindView(R.id.auto_times_layout)
    LinearLayout autoTimesLayout;
    @BindView(R.id.auto1_tv)
    TextView auto1Tv;
    @BindView(R.id.auto2_tv)
    TextView auto2Tv;
    @BindView(R.id.auto3_tv)
    TextView auto3Tv;
    @BindView(R.id.auto4_tv)
    TextView auto4Tv;
    @BindView(R.id.auto5_tv)
    TextView auto5Tv;
    @BindView(R.id.t_layout)
    RelativeLayout tLayout;
    @BindView(R.id.start_btn)
    AppCompatButton startBtn;
    @BindView(R.id.tiger_line_view)
    TigerLineView tigerLineView;
    @BindView(R.id.win_coin_num)
    TextView winCoinNum;
    @BindView(R.id.user_coin_num_total)
    TextView userCoinNumTotal;
    @BindView(R.id.total_coin_num)
    TextView totalCoinNum;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.free_times_tv)
    TextView freeTimesTv;
    @BindView(R.id.tv_addedCoin)
    TextView tvAddedCoin;

    private TigerBody tigerBody;

    /**
     * Per-reel symbol lists that distributeResults rebuilds on each result. Reel 1 holds results
     * 10, 5 and 0 in that order, and the other reels follow the same pattern.
     */
    private List<String> column1Items = new ArrayList<>();
    private List<String> column2Items = new ArrayList<>();
    private List<String> column3Items = new ArrayList<>();
    private List<String> column4Items = new ArrayList<>();
    private List<String> column5Items = new ArrayList<>();

    /**
     * Parallel per-reel lists, indexed 0 to 4 in reel order. onCreate fills the views, and
     * onResume fills the data, adapters and layout managers.
     */
    private List<RecyclerView> reelViews = new ArrayList<>();
    private List<List<String>> reelData = new ArrayList<>();
    private List<TigerAdapter> reelAdapters = new ArrayList<>();
    private List<ScrollSpeedLinearLayoutManger> reelLayoutManagers = new ArrayList<>();

    /**
     * Flashes each cell named in the response's free-spin indexes, turning each number into the
     * string key flashSymbol expects. A missing response, data or index list, or an empty list,
     * does nothing.
     */
    void highlightFreeSpins(TigerRes tigerRes) {
        if (tigerRes == null || tigerRes.getData() == null || tigerRes.getData().getFreeSpinIndexes() == null ||
                tigerRes.getData().getFreeSpinIndexes().size() <= 0) {
            return;
        }

        for (int i = 0; i < tigerRes.getData().getFreeSpinIndexes().size(); ++i) {
            flashSymbol(String.valueOf(tigerRes.getData().getFreeSpinIndexes().get(i)));
        }
    }

    /**
     * Finds the reel and visible cell for one result index and plays the blink animation on it.
     * Indexes 0 to 4 use the third visible item, 5 to 9 the second, and 10 to 14 the first. This
     * mirrors the reversed order in which distributeResults fills each reel. For example, index 7
     * means reel3 at first visible + 1. Any other string returns without animating.
     */
    private void flashSymbol(String symbol) {
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_blink);
        RecyclerView rv = null;
        int target = 0;

        // symbol indexes run row by row over the five reels
        switch (symbol) {
            case "0":
                rv = reel1;
                target = reelLayoutManagers.get(0).findFirstVisibleItemPosition() + 2;
                break;
            case "1":
                rv = reel2;
                target = reelLayoutManagers.get(1).findFirstVisibleItemPosition() + 2;
                break;
            case "2":
                rv = reel3;
                target = reelLayoutManagers.get(2).findFirstVisibleItemPosition() + 2;
                break;
            case "3":
                rv = reel4;
                target = reelLayoutManagers.get(3).findFirstVisibleItemPosition() + 2;
                break;
            case "4":
                rv = reel5;
                target = reelLayoutManagers.get(4).findFirstVisibleItemPosition() + 2;
                break;
            case "5":
                rv = reel1;
                target = reelLayoutManagers.get(0).findFirstVisibleItemPosition() + 1;
                break;
            case "6":
                rv = reel2;
                target = reelLayoutManagers.get(1).findFirstVisibleItemPosition() + 1;
                break;
            case "7":
                rv = reel3;
                target = reelLayoutManagers.get(2).findFirstVisibleItemPosition() + 1;
                break;
            case "8":
                rv = reel4;
                target = reelLayoutManagers.get(3).findFirstVisibleItemPosition() + 1;
                break;
            case "9":
                rv = reel5;
                target = reelLayoutManagers.get(4).findFirstVisibleItemPosition() + 1;
                break;
            case "10":
                rv = reel1;
                target = reelLayoutManagers.get(0).findFirstVisibleItemPosition();
                break;
            case "11":
                rv = reel2;
                target = reelLayoutManagers.get(1).findFirstVisibleItemPosition();
                break;
            case "12":
                rv = reel3;
                target = reelLayoutManagers.get(2).findFirstVisibleItemPosition();
                break;
            case "13":
                rv = reel4;
                target = reelLayoutManagers.get(3).findFirstVisibleItemPosition();
                break;
            case "14":
                rv = reel5;
                target = reelLayoutManagers.get(4).findFirstVisibleItemPosition();
                break;
            default:
                return;
        }
        // The view is looked up by its adapter position. For example, first visible 4 plus 2
        // gives target 6, the third visible child.
        rv.getLayoutManager().findViewByPosition(target).startAnimation(alphaAnimation);
    }

    /**
     * Flashes every cell of every lucky line, then advances an auto run. Each line's
     * luckyElementsIndex is a space-separated list of result indexes; "0 6 12" flashes the third
     * visible cell of reel1, the second of reel2 and the first of reel3. With no lucky lines the
     * method returns before the auto-run step below.
     */
    void handleLuckyLines(TigerRes tigerRes) {

        if (tigerRes.getData().getLuckyLines().size() <= 0)
            return;

        for (int index = 0; index < tigerRes.getData().getLuckyLines().size(); ++index) {
            String str = tigerRes.getData().getLuckyLines().get(index).getLuckyElementsIndex();
            String[] elementsIdx = str.split(" ");
            for (int i = 0; i < elementsIdx.length; ++i) {
                flashSymbol(elementsIdx[i]);
            }
        }
        // In an auto run each handled result uses up one spin. Starting from 10, the tenth result
        // brings the count to 0, which restores the controls and switches the start button back to
        // idle.
        if (autoState == 1) {
            autoSpinsLeft--;
            if (autoSpinsLeft > 0) {
                // The next spin waits 2000 ms so the flashes stay visible. It is skipped if auto
                // was stopped in the meantime (autoState no longer 1) or the activity is
                // finishing.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (autoState == 1 && !isFinishing()) {
                            spin();
                        }
                    }
                }, 2000);
            } else {
                enableControls();
                autoState = 2;
                startBtn.setBackgroundResource(R.drawable.btn_tiger_start);
                startBtn.setText(getString(R.string.start_spinning));
            }
        }
    }

    /**
     * Starts an auto run whenever at least one spin is affordable, because the second test passes
     * as soon as a single stake fits. For example, 10 spins at 2 x 5 = 10 coins with a balance of
     * 50 gives isEnough false, but 10 <= 50, so the run starts. After that, spin checks the
     * balance again before each spin. Otherwise the not-enough-coins dialog is shown with
     * TigerDialogCloseCallback.
     */
    private void startAutoSpins(int times) {
        boolean isEnough = times * betPerLine * lineCount <= totalCoins;

        if (isEnough || betPerLine * lineCount <= totalCoins) {
            autoTimesLayout.setVisibility(View.INVISIBLE);
            autoSpinsLeft = times;
            disableControls();
            autoState = 1;//正在auto
            startBtn.setBackgroundResource(R.drawable.btn_tiger_stop);
            startBtn.setText(getString(R.string.stop_spinning));
            spin();
        } else {
            DialogUtils.showContentDialogWithCallback(this, getResources().getString(R.string.not_enough_coins_title),
                    getResources().getString(R.string.not_enough_coins_content),
                    new TigerDialogCloseCallback(this));
        }
    }

    /**
     * Splits the results, which are listed row by row, into five three-symbol reel lists and
     * passes them to the adapters. Only indexes 0 to 14 are placed, and any later entries are
     * ignored.
     */
    void distributeResults(TigerRes tigerRes) {
        List<String> results = tigerRes.getData().getResults();

        //clear items
        column1Items.clear();
        column2Items.clear();
        column3Items.clear();
        column4Items.clear();
        column5Items.clear();

        for (int i = 0; i < reelViews.size(); ++i) {
            reelData.get(i).clear();
        }
        // The loop runs from last to first, so each reel list starts with its highest index: reel1
        // gets 10, then 5, then 0. flashSymbol relies on this order when it adds 0, 1 or 2 to the
        // first visible position.
        for (int i = results.size() - 1; i >= 0; --i) {
            if (i == 0 || i == 5 || i == 10) {
                column1Items.add(results.get(i));
            }
            if (i == 1 || i == 6 || i == 11) {
                column2Items.add(results.get(i));
            }
            if (i == 2 || i == 7 || i == 12) {
                column3Items.add(results.get(i));
            }
            if (i == 3 || i == 8 || i == 13) {
                column4Items.add(results.get(i));
            }
            if (i == 4 || i == 9 || i == 14) {
                column5Items.add(results.get(i));
            }
        }
        //update reel data
        reelData.clear();
        reelData.add(column1Items);
        reelData.add(column2Items);
        reelData.add(column3Items);
        reelData.add(column4Items);
        reelData.add(column5Items);
        //update adapter data
        for (int i = 0; i < reelViews.size(); ++i) {
            reelAdapters.get(i).setData(reelData.get(i));
            // After its data is replaced, each reel is scrolled back to position 0.
            reelViews.get(i).scrollToPosition(0);
        }
    }

    /**
     * Clears the drawn paylines and calls updateScrollSpeed on every reel's layout manager. It
     * then posts the first-column scroll runnable with the response after 5 ms.
     */
    void finishSpin(TigerRes tigerRes) {
        tigerLineView.clearLines();
        for (int index = 0; index < reelLayoutManagers.size(); ++index) {
            reelLayoutManagers.get(index).updateScrollSpeed();
        }
        spinTicks = 62;
        reel1.postDelayed(new TigerFirstColumnScrollRunnable(this, tigerRes), 5);
    }

    /**
     * Disables and greys out the line, bet, max, FAQ and auto buttons. The start button is left
     * active so that it can still stop an auto run.
     */
    private void disableControls() {
        lineL.setEnabled(false);
        lineL.setBackgroundResource(R.mipmap.btn_tiger_left_off);
        lineR.setEnabled(false);
        lineR.setBackgroundResource(R.mipmap.btn_tiger_right_off);
        numL.setEnabled(false);
        numL.setBackgroundResource(R.mipmap.btn_tiger_left_off);
        numR.setEnabled(false);
        numR.setBackgroundResource(R.mipmap.btn_tiger_right_off);
        maxNum.setEnabled(false);
        maxNum.setBackgroundResource(R.mipmap.btn_tiger_max_off);
        faq.setEnabled(false);
        faq.setBackgroundResource(R.mipmap.btn_tiger_faq_off);
        auto.setEnabled(false);
        auto.setBackgroundResource(R.mipmap.btn_tiger_max_off);
    }

    /**
     * Re-enables the same seven buttons and restores their normal drawables.
     */
    void enableControls() {
        lineL.setEnabled(true);
        lineL.setBackgroundResource(R.drawable.btn_tiger_left);
        lineR.setEnabled(true);
        lineR.setBackgroundResource(R.drawable.btn_tiger_right);
        numL.setEnabled(true);
        numL.setBackgroundResource(R.drawable.btn_tiger_left);
        numR.setEnabled(true);
        numR.setBackgroundResource(R.drawable.btn_tiger_right);
        maxNum.setEnabled(true);
        maxNum.setBackgroundResource(R.drawable.btn_tiger_max);
        faq.setEnabled(true);
        faq.setBackgroundResource(R.drawable.btn_tiger_faq);
        auto.setEnabled(true);
        auto.setBackgroundResource(R.drawable.btn_tiger_max);
    }

    /**
     * Shows a full-screen, focusable popup with three fixed coin amounts, centred over the bet
     * display. A tap on its layout or outside it dismisses the popup.
     */
    private void showCoinPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View oneLayout = inflater.inflate(R.layout.popup_tiger_coin, null);
        PopupWindow myPopupWindow = new PopupWindow(oneLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        TextView coin1Tv = oneLayout.findViewById(R.id.coin_1);
        TextView coin2Tv = oneLayout.findViewById(R.id.coin_2);
        TextView coin3Tv = oneLayout.findViewById(R.id.coin_3);
        coin1Tv.setText("-20 " + getString(R.string.coins));
        coin2Tv.setText("-15 " + getString(R.string.coins));
        coin3Tv.setText("-10 " + getString(R.string.coins));
        myPopupWindow.setOutsideTouchable(true);
        myPopupWindow.setClippingEnabled(false);
        myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        oneLayout.setOnClickListener(v -> myPopupWindow.dismiss());
        if (!myPopupWindow.isShowing()) {
            myPopupWindow.showAtLocation(coinNumTv, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the stake per spin; the max settings give 10 x 9 = 90.
     */
    private void updateTotalCoins() {
        totalCoinNum.setText(String.valueOf(betPerLine * lineCount));
    }

    /**
     * Shows or hides the auto-count menu. When showing it, the menu takes the auto button's width
     * and screen x position, and is placed its own current height above the button's screen y.
     */
    private void toggleAutoTimes() {
        if (autoTimesLayout.getVisibility() == View.VISIBLE) {
            autoTimesLayout.setVisibility(View.INVISIBLE);
        } else {
            autoTimesLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) autoTimesLayout.getLayoutParams();
            lp.width = auto.getWidth();
            int[] parent2Loc = new int[2];
            auto.getLocationOnScreen(parent2Loc);
            lp.leftMargin = parent2Loc[0];
            lp.topMargin = parent2Loc[1] - autoTimesLayout.getHeight();
            autoTimesLayout.setLayoutParams(lp);
        }
    }

    /**
     * Controls are disabled before the coin check. When the check fails they come back and an
     * auto run ends.
     */
    void spin() {
        disableControls();
        // Free spins skip the coin check. Otherwise a stake above the balance, such as 10 x 9 = 90
        // against 50 coins, shows the dialog, re-enables the controls and ends any auto run.
        if (freeSpins == 0 && betPerLine * lineCount > totalCoins) {
            DialogUtils.showContentDialogWithCallback(this, getResources().getString(R.string.not_enough_coins_title),
                    getResources().getString(R.string.not_enough_coins_content),
                    new TigerFinishCallbackB(this));
            enableControls();
            autoState = 2;
            startBtn.setBackgroundResource(R.drawable.btn_tiger_start);
            startBtn.setText(getString(R.string.start_spinning));
            return;
        }

        // A free spin sends the stored SP_FREE_TOKEN, and a paid spin sends an empty token.
        tigerBody = freeSpins > 0 ? new TigerBody(betPerLine, lineCount, SpUtils.get(this, "SP_FREE_TOKEN", "")) : new TigerBody(betPerLine, lineCount, "");

        progressBar.setVisibility(View.VISIBLE);
        // Only one request is sent at a time. The win display is reset to 0 only when a new
        // request actually goes out, although the progress bar is shown either way.
        if (!requestSent) {
            winCoinNum.setText("0");
            RepositoryNewNew.getInstacne().tigerRoll(new TigerResultObserver(this), tigerBody);
            requestSent = !requestSent;
        }
    }

    /**
     * Back is ignored while free spins remain or their counter is visible. Otherwise a
     * "tigerFinish" string is posted on the default EventBus before normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (freeSpins > 0) {
            return;
        }
        if (freeTimesTv.getVisibility() == View.VISIBLE) {
            return;
        }
        EventBus.getDefault().post("tigerFinish");
        super.onBackPressed();
    }

    /**
     * Binds the views, collects the five reels in order and shows the balance from the totalCoins
     * extra. The touch listener on tLayout consumes every touch that reaches it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiger_new);
        ButterKnife.bind(this);
        reelViews.add(reel1);
        reelViews.add(reel2);
        reelViews.add(reel3);
        reelViews.add(reel4);
        reelViews.add(reel5);
        //get total coins
        totalCoins = getIntent().getIntExtra("totalCoins", 0);
        userCoinNumTotal.setText(String.valueOf(totalCoins));
        //disable other touch events
        tLayout.setOnTouchListener((v, event) -> true);
    }

    /**
     * Stops the background music service and posts "tigerFinish" each time the screen is paused,
     * not only when it closes.
     */
    @Override
    protected void onPause() {
        //停止背景音乐service
        stopService(new Intent(this, TigerBgMusicService.class));
        EventBus.getDefault().post("tigerFinish");
        super.onPause();
    }

    /**
     * Starts the music service and labels the auto counts 200, 100, 50, 25 and 10 to match the
     * click handler. It sizes the coin animation to a square half the screen width and reloads the
     * free-spin count. Finally it gives each reel a placeholder list of 10, J and Q.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //启动背景音乐service
        startService(new Intent(this, TigerBgMusicService.class));

        //init auto spin times display
        auto1Tv.setText(200 + " " + getString(R.string.auto_spin_times));
        auto2Tv.setText(100 + " " + getString(R.string.auto_spin_times));
        auto3Tv.setText(50 + " " + getString(R.string.auto_spin_times));
        auto4Tv.setText(25 + " " + getString(R.string.auto_spin_times));
        auto5Tv.setText(10 + " " + getString(R.string.auto_spin_times));

        //adjust the size of coin animation
        int halfScreenWidth = ScreenUtils.getScreenWidth(this) / 2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coinAnimation.getLayoutParams();
        params.height = halfScreenWidth;
        params.width = halfScreenWidth;
        coinAnimation.setLayoutParams(params);

        freeSpins = (int) SpUtils.get(this, "SP_FREE_TIMES", 0);
        if (freeSpins > 0) {
            freeTimesTv.setText(getString(R.string.coins) + ":  " + freeSpins);
            freeTimesTv.setVisibility(View.VISIBLE);
        }

        // All five reels start out sharing this one list until distributeResults replaces their
        // entries.
        List<String> inputData = new ArrayList<>();
        inputData.add("10");
        inputData.add("J");
        inputData.add("Q");
        for (int i = 0; i < reelViews.size(); ++i) {
            reelData.add(inputData);
            reelAdapters.add(new TigerAdapter(this));
            reelLayoutManagers.add(new ScrollSpeedLinearLayoutManger(this));
        }

        for (int i = 0; i < reelViews.size(); ++i) {
            reelAdapters.get(i).setData(reelData.get(i));
            reelViews.get(i).setAdapter(reelAdapters.get(i));
            reelViews.get(i).setLayoutManager(reelLayoutManagers.get(i));
            reelViews.get(i).setHasFixedSize(true);
        }
    }

    /**
     * Acts as start or stop. During an auto run a press stops the run, unless free spins remain,
     * in which case the press is ignored. Otherwise it spins when the stake fits the balance or
     * free spins are left, and shows the not-enough-coins dialog with TigerFinishCallbackA when
     * neither holds.
     */
    @OnClick(R.id.start_btn)
    public void startBtn() {
        autoTimesLayout.setVisibility(View.INVISIBLE);
        boolean isEnough = betPerLine * lineCount <= totalCoins;
        if (freeSpins != 0) isEnough = true;
        if (isEnough) {
            if (autoState == 1) {
                if (freeSpins > 0) return;
                enableControls();
                autoState = 2;
                startBtn.setBackgroundResource(R.drawable.btn_tiger_start);
                startBtn.setText(getString(R.string.start_spinning));
                return;
            }
            spin();
        } else {
            DialogUtils.showContentDialogWithCallback(this, getResources().getString(R.string.not_enough_coins_title),
                    getResources().getString(R.string.not_enough_coins_content),
                    new TigerFinishCallbackA(this));
        }
    }

    /**
     * Handles the line, bet, max, FAQ, info, back and auto-menu buttons; most of them hide the
     * auto-count menu first.
     */
    @OnClick({R.id.line_l, R.id.line_r, R.id.back_btn, R.id.num_l,
            R.id.num_r, R.id.maxNum, R.id.faq, R.id.auto, R.id.auto1_tv, R.id.auto2_tv,
            R.id.auto3_tv, R.id.auto4_tv, R.id.auto5_tv, R.id.info_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_l:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                // The line count changes by one within 1 to 9. The stake label is refreshed even
                // when a bound blocks the change.
                if (lineCount > 1) {
                    --lineCount;
                    tigerLineView.setLineCount(lineCount);
                    lineNumTv.setText(String.valueOf(lineCount));
                }
                updateTotalCoins();
                break;
            case R.id.line_r:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                if (lineCount < 9) {
                    ++lineCount;
                    tigerLineView.setLineCount(lineCount);
                    lineNumTv.setText(String.valueOf(lineCount));
                }
                updateTotalCoins();
                break;
            case R.id.back_btn:
                // Back is ignored while free spins remain, the same as in onBackPressed.
                if (freeSpins > 0) return;
                EventBus.getDefault().post("tigerFinish");
                finish();
                break;
            case R.id.num_l:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                // The bet steps down 10 → 5 → 2 → 1 and stays at 1; num_r steps up the same scale
                // and stays at 10. Any value outside the scale is left unchanged.
                switch (betPerLine) {
                    case 2:
                        betPerLine = 1;
                        break;
                    case 5:
                        betPerLine = 2;
                        break;
                    case 10:
                        betPerLine = 5;
                        break;
                }
                coinNumTv.setText(String.valueOf(betPerLine));
                updateTotalCoins();
                break;
            case R.id.num_r:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                switch (betPerLine) {
                    case 1:
                        betPerLine = 2;
                        break;
                    case 2:
                        betPerLine = 5;
                        break;
                    case 5:
                        betPerLine = 10;
                        break;
                }
                coinNumTv.setText(String.valueOf(betPerLine));
                updateTotalCoins();
                break;
            case R.id.maxNum:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                // Max sets 9 lines at 10 per line, a 90-coin stake.
                lineCount = 9;
                lineNumTv.setText(String.valueOf(lineCount));
                betPerLine = 10;
                coinNumTv.setText(String.valueOf(betPerLine));
                tigerLineView.setLineCount(lineCount);
                updateTotalCoins();
                break;
            case R.id.info_btn:
                MobclickAgent.onEvent(this, "addcoins_button_click");
                EventBus.getDefault().post(new ChangePageEvent(1, 0));
                break;
            case R.id.auto:
                toggleAutoTimes();
                break;
            case R.id.faq:
                autoTimesLayout.setVisibility(View.INVISIBLE);
                showCoinPopup();
                break;
            // Each menu entry starts an auto run of the count shown on its label in onResume.
            case R.id.auto1_tv:
                startAutoSpins(200);
                break;
            case R.id.auto2_tv:
                startAutoSpins(100);
                break;
            case R.id.auto3_tv:
                startAutoSpins(50);
                break;
            case R.id.auto4_tv:
                startAutoSpins(25);
                break;
            case R.id.auto5_tv:
                startAutoSpins(10);
                break;
        }
    }
}
