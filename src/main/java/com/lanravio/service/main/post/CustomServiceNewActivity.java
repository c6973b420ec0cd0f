/*
 * Purchase screen for a service. The user picks a commodity from a horizontal list, adjusts a
 * quantity and pays through a popup offering PayPal, a wallet option and a third option. initView
 * reads the media, channel and tag from the launching intent and observes app settings; each
 * settings emission rebuilds the list and selects the first commodity to compute the displayed
 * total. For PayPal, the buy button opens an in-app web page for a result when the PayPal app is
 * absent, and otherwise calls the repository directly. Failed web payments are counted per day in
 * shared preferences, and a feedback popup appears for the first three failures of each day.
 */
package com.lanravio.service.main.post;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appcoins.migrator.BillingUtils;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.MyApplicationMy;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.Commodity;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.main.PayPalWebNewActivity;
import com.lanravio.service.main.post.commodity.CommodityAdapter;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.lanravio.service.R;

import org.apache.commons.lang3.time.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class CustomServiceNewActivity extends BaseNewActivity {

    @BindView(R.id.back_btn)
    ImageView ivBack;

    @BindView(R.id.rv_items)
    RecyclerView rvItems;

    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.tv_increase)
    TextView tvIncrease;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_total)
    TextView tvTotal;

    @BindView(R.id.tv_not_want)
    TextView tvNotWant;

    @BindView(R.id.btn_purchase)
    LinearLayout btnPurchase;

    @BindView(R.id.progressBarLayout)
    FrameLayout progressBarLayout;


    private AppSettingViewModel appSettingViewModel;
    private CommodityAdapter commodityAdapter;
    private List<Commodity> commodities;
    /**
     * price is the selected commodity's unit price and quantity is the chosen count, starting at
     * 1; initView shows their product in tvTotal.
     */
    BigDecimal price;
    BigDecimal quantity = new BigDecimal("1");
    Commodity selectedCommodity;
    private FeedTask.Media media;
    /**
     * These defaults hold until initView overwrites them from the intent extras. getStringExtra
     * returns null when an extra is missing.
     */
    private String channel2 = "instagram";
    private String selectedTag = "Popular";
    /**
     * Set to "downWallet" when the user follows the wallet download link.
     */
    private String payMethod = "";
    private PopupWindow popupWindow;

    /**
     * Removes every "$" and parses the rest, so "$4.99" gives 4.99. Text that is still not numeric
     * after stripping makes the BigDecimal constructor throw NumberFormatException.
     */
    BigDecimal formatCommodityPrice(String commodityPrice) {
        return new BigDecimal(commodityPrice.replace("$", ""));
    }

    /**
     * Builds a new payment popup on each call and stores it in popupWindow so the inner handlers
     * can dismiss it. The three checkboxes behave as one radio group: each handler checks its own
     * box and unchecks the other two.
     */
    final void showPurchasePopup() {
        View popupview = LayoutInflater.from(this).inflate(R.layout.popup_purchase_service, null);

        SmoothCheckBox paypalCb = (SmoothCheckBox) popupview.findViewById(R.id.cb_paypal);
        SmoothCheckBox walletCb = (SmoothCheckBox) popupview.findViewById(R.id.cb_wallet);
        SmoothCheckBox thirdCb = (SmoothCheckBox) popupview.findViewById(R.id.google_check);

        TextView tvTitle = (TextView) popupview.findViewById(R.id.tv_title);
        TextView popupTotal = (TextView) popupview.findViewById(R.id.money);
        ImageView ivIcon = (ImageView) popupview.findViewById(R.id.iv_icon);
        FrameLayout walletLayout = (FrameLayout) popupview.findViewById(R.id.walletLayout);
        walletCb.setChecked(true);

        popupview.findViewById(R.id.txt_litecoin).setVisibility(View.GONE);
        popupview.findViewById(R.id.iap_wallet_tip).setVisibility(View.VISIBLE);
        popupview.findViewById(R.id.google_layout).setVisibility(View.VISIBLE);

        // Width is the screen width; height is a content height saved under SP_CONTENT_H, which
        // defaults to 0 if never stored. The final true makes the window focusable so the soft
        // keyboard can reach it.
        popupWindow = new PopupWindow(popupview,
                ScreenUtils.getScreenSize(this)[0], SpUtils.getValue(this, "SP_CONTENT_H", Integer.valueOf(0)).intValue(), true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(
                PopupWindow.INPUT_METHOD_NEEDED);
        // A background drawable is set together with setOutsideTouchable so that touches outside
        // the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupview.findViewById(R.id.iv_icon).setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.choose_payment));
        tvTitle.setTextSize(ScreenUtils.convertSize(8.0F));
        // Copies the total already shown on screen, so the popup matches the current commodity and
        // quantity.
        popupTotal.setText(tvTotal.getText().toString());
        ivIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_service));

        walletLayout.setOnClickListener(v -> {
            walletLayout.setVisibility(View.GONE);
        });

        View downloadGoogleWallet = walletLayout.findViewById(R.id.llDownloadLinearLayout);
        downloadGoogleWallet.setOnClickListener(v -> {
            walletLayout.setVisibility(View.GONE);

            payMethod = "downWallet";
            popupWindow.dismiss();

            // If the store check throws, the handler returns here, and the popup has already been
            // dismissed.
            boolean hasAndroidMarket;
            try {
                hasAndroidMarket = hasPackageInfo("com.google.market", getPackageManager());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            String billingProxy = BillingUtils.getBillingServicePackageProxy();
            try {
                // Prefer an installed store app, otherwise open the store page in a browser
                if (hasAndroidMarket || hasPackageInfo(billingProxy, getPackageManager())) {
                    Uri uri = Uri.parse("market://details?id=" + MyApplicationMy.appPackageName);

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The store package is queried again: the market package is used when present,
                    // and otherwise the billing proxy package receives the intent.
                    if (hasPackageInfo("com.google.market", getPackageManager())) {
                        intent.setPackage("com.google.market");
                    } else {
                        intent.setPackage(billingProxy);
                    }
                    // NEW_TASK is added so the store opens as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplicationMy.appPackageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        View walletClose = walletLayout.findViewById(R.id.wallet_close);
        walletClose.setOnClickListener(v -> {
            walletLayout.setVisibility(View.GONE);
        });

        paypalCb.setOnClickListener(v -> {
            paypalCb.setChecked(true, true);
            if (walletCb.isChecked()) {
                walletCb.setChecked(false);
            }
            if (thirdCb.isChecked()) {
                thirdCb.setChecked(false);
            }
        });

        walletCb.setOnClickListener(v -> {
            walletCb.setChecked(true, true);
            if (paypalCb.isChecked()) {
                paypalCb.setChecked(false);
            }
            if (thirdCb.isChecked()) {
                thirdCb.setChecked(false);
            }
        });

        thirdCb.setOnClickListener(v -> {
            thirdCb.setChecked(true, true);
            if (paypalCb.isChecked()) {
                paypalCb.setChecked(false);
            }
            if (walletCb.isChecked()) {
                walletCb.setChecked(false);
            }
        });

        popupview.findViewById(R.id.ll_paypal).setOnClickListener(v -> {
            paypalCb.setChecked(true, true);
            walletCb.setChecked(false);
            thirdCb.setChecked(false);
        });


        // The svPop row and, further down, google_layout end up hidden, so their click handlers
        // fire only if those rows become visible.
        popupview.findViewById(R.id.svPop).setVisibility(View.GONE);


        popupview.findViewById(R.id.svPop).setOnClickListener(v -> {
            paypalCb.setChecked(false);
            walletCb.setChecked(true, true);
            thirdCb.setChecked(false);
        });

        popupview.findViewById(R.id.google_layout).setVisibility(View.GONE);


        popupview.findViewById(R.id.google_layout).setOnClickListener(v -> {
            paypalCb.setChecked(false);
            walletCb.setChecked(false);
            thirdCb.setChecked(true, true);
        });

        // Whatever was set earlier, the popup opens with PayPal selected.
        paypalCb.setChecked(true, true);
        walletCb.setChecked(false);
        thirdCb.setChecked(false);

        popupview.findViewById(R.id.back_btn).setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        // The PayPal branch builds the request URL with NetUrlNew. If the PayPal app is not
        // installed, it starts PayPalWebNewActivity for a result; if the app is installed, it buys
        // directly through the repository with BuyCommodityObserver.
        popupview.findViewById(R.id.btn_buy).setOnClickListener(v -> {
            if (paypalCb.isChecked()) {
                progressBarLayout.setVisibility(View.VISIBLE);
                String buyViewsbyPaypalUrl = NetUrlNew.generateUrlNew("https://api.service.example/v1/paypal/view", "post", this);
                if (!hasPackageInfo("com.paypal.android.p2pmobile", getPackageManager())) {
                    progressBarLayout.setVisibility(View.GONE);

                    // This depends on selectedCommodity having been set by the settings observer
                    // in initView. quantity.intValue drops any fractional part.
                    BuyViewByCash buyViewByCash = new BuyViewByCash(selectedCommodity.offerId, this.channel2, this.selectedTag, this.media, quantity.intValue());

                    Intent intent = new Intent(CustomServiceNewActivity.this, PayPalWebNewActivity.class);
                    intent.putExtra("url", buyViewsbyPaypalUrl);

                    // The order travels as a Serializable inside a Bundle, and both use the key
                    // buyViewByCash.
                    Bundle payBundle = new Bundle();
                    payBundle.putSerializable("buyViewByCash", buyViewByCash);
                    intent.putExtra("buyViewByCash", payBundle);
                    // Request code 1009 is the value onActivityResult checks to recognise this
                    // result.
                    startActivityForResult(intent, 1009);
                } else {
                    progressBarLayout.setVisibility(View.GONE);

                    RepositoryNewNew.getInstacne().buyViewsByCommodity(new BuyCommodityObserver(this), selectedCommodity.offerId,
                            this.channel2, this.selectedTag, this.media, quantity.intValue());
                }
            } else if (walletCb.isChecked()) {
                progressBarLayout.setVisibility(View.VISIBLE);
            } else {
                thirdCb.isChecked();
            }
        });

        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(btnPurchase, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Posts FeedbackPopupTask to the UI thread, so callers on any thread can use it.
     */
    private void onPayFailure() {

        runOnUiThread(new FeedbackPopupTask(this));

    }

    private void initView() {
        // These extras describe what is being bought and are passed unchanged into both purchase
        // paths.
        this.media = (FeedTask.Media) getIntent().getSerializableExtra("media");
        channel2 = getIntent().getStringExtra("channel");
        this.selectedTag = getIntent().getStringExtra("selectedTag");

        appSettingViewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);

        // Each emission replaces the adapter and resets the selection to the first commodity,
        // keeping the current quantity. The list must hold at least one commodity, because get(0)
        // throws on an empty list.
        appSettingViewModel.getAppSettings().observe(this, appSettings -> {
            commodities = appSettings.commodities;

            commodityAdapter = new CommodityAdapter(CustomServiceNewActivity.this, commodities);

            rvItems.setLayoutManager(new LinearLayoutManager(CustomServiceNewActivity.this, LinearLayoutManager.HORIZONTAL, false));
            rvItems.setHasFixedSize(true);
            rvItems.setAdapter(commodityAdapter);

            selectedCommodity = commodities.get(0);
            price = formatCommodityPrice(selectedCommodity.price);
            // For example, a price of 4.99 and a quantity of 2 display "$9.98".
            tvTotal.setText("$" + price.multiply(quantity));

            commodityAdapter.setOnCommodityClickListener(new CommodityChosenListener(CustomServiceNewActivity.this));
        });

        // These click listeners are set once, independently of when the settings arrive.
        ivBack.setOnClickListener(new FinishClickListener(CustomServiceNewActivity.this));
        tvDes.setOnClickListener(new DecreaseCountClickListener(CustomServiceNewActivity.this));
        tvIncrease.setOnClickListener(new IncreaseCountClickListener(CustomServiceNewActivity.this));
        tvNotWant.setOnClickListener(new FeedbackClickListener(CustomServiceNewActivity.this));
        btnPurchase.setOnClickListener(new ActionClickListener(CustomServiceNewActivity.this));

    }

    @Override
    public boolean hasPackageInfo(String packageName, PackageManager packageManager) {
        boolean installed = false;
        try {
            packageManager.getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1011 on the request started with 1009 counts as a failed payment.
        if (requestCode == 1009 && resultCode == 1011) {
            // Stored as "<timestamp>_<count>"
            String failTimesStr = SpUtils.getString(CustomServiceNewActivity.this, "SP_PAY_FAIL", "");
            // When there is no record yet, a same-day record with count 0 is created, so the
            // branch below counts this as the first failure.
            if (TextUtils.isEmpty(failTimesStr)) {
                failTimesStr = System.currentTimeMillis() + "_0";
            }
            String[] strs = failTimesStr.split("_");
            try {
                boolean dateDiff = DateUtils.isSameDay(new Date(System.currentTimeMillis()),
                        new Date(Long.valueOf(strs[0])));

                // A record from an earlier day restarts the count at 1 and still shows the popup.
                if (!dateDiff) {
                    SpUtils.put(this, "SP_PAY_FAIL", System.currentTimeMillis() + "_1");
                } else {
                    // Each write refreshes the timestamp. For example, "…_2" becomes "…_3" and the
                    // popup shows; a stored 3 returns early with no popup.
                    int times = Integer.valueOf(strs[1]);
                    if (times >= 3) {
                        return;
                    } else {
                        SpUtils.put(this, "SP_PAY_FAIL", System.currentTimeMillis() + "_" + (times + 1));
                    }
                }

                onPayFailure();

            } catch (Exception e) {
                // A malformed record, such as a missing part or a non-numeric value, still shows
                // the popup but leaves the record unchanged.
                e.printStackTrace();
                onPayFailure();
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service_new);
        // initView uses the bound views, so it must run after ButterKnife.bind.
        ButterKnife.bind(this);

        this.initView();
    }

}
