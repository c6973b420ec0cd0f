/*
 * Lets the user pick a commodity, set a quantity and start a cash purchase, then reports payment
 * failures. Commodities arrive through an observed app-settings LiveData; each emission rebuilds
 * the horizontal list and selects the first entry. The fields price, quantity and
 * selectedCommodity are shared by the list click, the minus/plus buttons and the purchase popup,
 * and tvTotal always shows price × quantity. The purchase popup either hands the order to the
 * repository or opens PayPalWebActivity for result 1009. onActivityResult throttles the failure
 * dialog to three showings per calendar day.
 */
package com.lanravio.service.main.post;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.common.utils.SpUtils;
import com.lanravio.common.net.NetUrlNew;
import com.lanravio.service.MyApplication;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.service.data.bean.reponse.Commodity;
import com.lanravio.service.data.bean.reponse.FeedTask;
import com.lanravio.service.data.bean.request.BuyViewByCash;
import com.lanravio.service.data.viewmodel.AppSettingViewModel;
import com.lanravio.service.main.PayPalWebActivity;
import com.lanravio.service.main.post.adapter.CommodityAdapter;
import com.lanravio.service.widget.checkbox.SmoothCheckBox;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.apache.commons.lang3.time.DateUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class CustomServiceActivity extends BaseActivity {


    @BindView(R.id.iv_back)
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
    @BindView(R.id.progress_bar_layout)
    FrameLayout progressBarLayout;

    /**
     * Rebuilt, with a fresh listener, on every settings emission, so it always holds the latest
     * commodity list.
     */
    private CommodityAdapter adapter;
    /**
     * Stays null until the first settings emission arrives; the minus/plus handlers return early
     * while it is null.
     */
    BigDecimal price;
    /**
     * Mirrors the number in tvCount, which the minus/plus handlers parse and write back.
     */
    BigDecimal quantity = new BigDecimal("1");
    /**
     * The default is replaced in initView by the "channel" extra; getStringExtra returns null when
     * the extra is absent.
     */
    private String channel = "instagram";
    /**
     * Comes from the "media" intent extra and is passed unchanged into each purchase request.
     */
    private FeedTask.Media media;
    private String selectedTag = "Popular";
    private List<Commodity> commodities;
    /**
     * Set to the first commodity on each settings emission and replaced on each item click; its
     * offerId identifies the order at purchase time.
     */
    Commodity selectedCommodity;
    private AppSettingViewModel settingsViewModel;
    /**
     * Kept in a field so the popup's own click handlers can dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * Must run after ButterKnife.bind, because every listener set here uses the bound views. Reads
     * the intent extras, then wires the settings observer and the buttons. Clicks on minus or plus
     * before the first emission do nothing, because price is still null.
     */
    private void initView() {
        media = (FeedTask.Media) getIntent().getSerializableExtra("media");
        channel = getIntent().getStringExtra("channel");
        selectedTag = getIntent().getStringExtra("selectedTag");

        // Scoped to this activity, so the observer below is removed when the activity is
        // destroyed.
        settingsViewModel = ViewModelProviders.of(this).get(AppSettingViewModel.class);
        settingsViewModel.getAppSettings().observe(this, new Observer<AppSettings>() {
            @Override
            public void onChanged(AppSettings appSettings) {
                commodities = appSettings.commodities;
                adapter = new CommodityAdapter(CustomServiceActivity.this, commodities);
                rvItems.setLayoutManager(new LinearLayoutManager(CustomServiceActivity.this, LinearLayoutManager.HORIZONTAL, false));
                rvItems.setHasFixedSize(true);
                rvItems.setAdapter(adapter);
                // Expects at least one commodity; get(0) throws on an empty list. Each emission
                // also resets the selection back to the first entry.
                selectedCommodity = commodities.get(0);
                // For example, a price of "$4.99" becomes 4.99, so with quantity 1 the total reads
                // "$4.99".
                price = parsePrice(selectedCommodity.price);
                tvTotal.setText("$" + price.multiply(quantity));

                adapter.setOnItemClickListener(new CommodityAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClicked(Commodity commodity) {
                        // Switching commodity resets both the visible count and the quantity to 1,
                        // so the new total is just the new unit price.
                        tvCount.setText("1");
                        quantity = new BigDecimal("1");
                        selectedCommodity = commodity;
                        price = parsePrice(commodity.price);
                        tvTotal.setText("$" + price.multiply(quantity));
                    }
                });
            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (price == null) {
                    return;
                }
                // The count is read back from tvCount rather than from quantity, so the text view
                // is the single source for the current count.
                int count = Integer.parseInt(tvCount.getText().toString());
                // Keeps the count at 1 or above; pressing minus at 1 leaves everything unchanged.
                if (count > 1) {
                    count--;
                    tvCount.setText(count + "");
                    quantity = new BigDecimal(count);
                    tvTotal.setText("$" + price.multiply(quantity));
                }
            }
        });
        tvIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (price == null) {
                    return;
                }
                int count = Integer.parseInt(tvCount.getText().toString());
                // There is no upper limit. For example, from 2 at 4.99 the count becomes 3 and the
                // total "$14.97".
                count++;
                tvCount.setText(count + "");
                quantity = new BigDecimal(count);
                tvTotal.setText("$" + price.multiply(quantity));
            }
        });
        tvNotWant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPurchasePopup();
            }
        });
    }

    /**
     * Builds a new popup view on every call and wires all its handlers from scratch. PayPal is
     * left as the only checked method. The PayPal branch of btn_buy reads selectedCommodity,
     * channel, selectedTag, media and quantity as they are at the moment of the click.
     */
    final void showPurchasePopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_pop_show_views_for_cash, null);
        SmoothCheckBox checkBoxPaypal = popupView.findViewById(R.id.cb_paypal);
        SmoothCheckBox checkBoxWallet = popupView.findViewById(R.id.cb_download_wallet);
        SmoothCheckBox checkBoxWebMoney = popupView.findViewById(R.id.cb_webmoney);
        TextView quantityTxt = popupView.findViewById(R.id.tv_quantity);
        TextView priceTxt = popupView.findViewById(R.id.tv_cash);
        ImageView image = popupView.findViewById(R.id.img);
        FrameLayout dialog = popupView.findViewById(R.id.confirm_pay_not_dialog);

        // Overridden further down, where PayPal becomes the checked option before the popup is
        // shown.
        checkBoxWallet.setChecked(true);
        popupView.findViewById(2131362833).setVisibility(View.GONE);
        popupView.findViewById(2131362321).setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.ll_webmoney).setVisibility(View.VISIBLE);

        // Full screen width. The height is whatever "SP_CONTENT_H" holds in SpUtils, with 0 as the
        // default. The final true makes the popup focusable.
        popupWindow = new PopupWindow(popupView, ScreenUtils.getScreenSize(this)[0], (int) SpUtils.get(this, "SP_CONTENT_H", 0),
                true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Setting a background together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupView.findViewById(R.id.img).setVisibility(View.VISIBLE);
        quantityTxt.setText(getString(com.lanravio.service.R.string.likes));
        quantityTxt.setTextSize(ScreenUtils.dp2px(8f));
        // Copies the total text at the moment the popup opens; later quantity changes do not
        // update it.
        priceTxt.setText(tvTotal.getText().toString());

        image.setImageDrawable(getResources().getDrawable(com.lanravio.service.R.mipmap.ic_google_play));

        // Tapping the overlay itself only hides it and leaves the popup open.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // "Yes" closes both the overlay and the popup, then opens the store page for
        // MyApplication.walletAppId.
        dialog.findViewById(R.id.rl_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setVisibility(View.GONE);

                lastAction = "downWallet";
                popupWindow.dismiss();
                try {
                    if (isPackageInstalled("com.google.market", getPackageManager()) || isPackageInstalled("com.android.vending", getPackageManager())) {
                        Uri uri = Uri.parse("market://details?id=" + MyApplication.walletAppId);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        if (isPackageInstalled("com.google.market", getPackageManager())) {
                            goToMarket.setPackage("com.google.market");
                        } else {
                            goToMarket.setPackage("com.android.vending");
                        }
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goToMarket);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + MyApplication.walletAppId));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.findViewById(R.id.rl_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The three checkbox handlers keep the choice exclusive: the clicked box is checked with
        // animation and the other two are cleared.
        checkBoxPaypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxPaypal.setChecked(true, true);
                if (checkBoxWallet.isChecked()) {
                    checkBoxWallet.setChecked(false);
                }
                if (checkBoxWebMoney.isChecked()) {
                    checkBoxWebMoney.setChecked(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        checkBoxWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxWallet.setChecked(true, true);
                if (checkBoxPaypal.isChecked()) {
                    checkBoxPaypal.setChecked(false);
                }
                if (checkBoxWebMoney.isChecked()) {
                    checkBoxWebMoney.setChecked(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        checkBoxWebMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxWebMoney.setChecked(true, true);
                if (checkBoxPaypal.isChecked()) {
                    checkBoxPaypal.setChecked(false);
                }
                if (checkBoxWallet.isChecked()) {
                    checkBoxWallet.setChecked(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Tapping a whole row does the same as tapping its checkbox, so both paths leave exactly
        // one method checked.
        popupView.findViewById(R.id.ll_paypal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxPaypal.setChecked(true, true);
                checkBoxWallet.setChecked(false);
                checkBoxWebMoney.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupView.findViewById(R.id.ll_wallet).setVisibility(View.GONE);
        popupView.findViewById(R.id.ll_wallet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxPaypal.setChecked(false);
                checkBoxWallet.setChecked(true, true);
                checkBoxWebMoney.setChecked(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupView.findViewById(R.id.ll_webmoney).setVisibility(View.GONE);
        popupView.findViewById(R.id.ll_webmoney).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBoxPaypal.setChecked(false);
                checkBoxWallet.setChecked(false);
                checkBoxWebMoney.setChecked(true, true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Runs after all listeners are attached, so PayPal is the method selected when the popup
        // first appears.
        checkBoxPaypal.setChecked(true, true);
        checkBoxWallet.setChecked(false);
        checkBoxWebMoney.setChecked(false);

        popupView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Dispatches on whichever method is checked when the button is pressed. The PayPal branch
        // builds the endpoint URL first, because only the web path uses it.
        popupView.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBoxPaypal.isChecked()) {
                    progressBarLayout.setVisibility(View.VISIBLE);
                    String url = NetUrlNew.generateUrlNew("https://api.app.example/v1/paypal/view", "post", CustomServiceActivity.this);
                    // With the PayPal app installed, the order goes through the repository with
                    // the chosen quantity. Otherwise PayPalWebActivity opens the URL built above
                    // with a BuyViewByCash of the same quantity.
                    if (isPackageInstalled("com.paypal.android.p2pmobile", getPackageManager())) {
                        progressBarLayout.setVisibility(View.GONE);
                        RepositoryNewNew.getInstacne().buyViewsByCommodity(new ApiCallback<String>() {
                                                                               @Override
                                                                               public void onSuccess(String s) {
                                                                                   runOnUiThread(new Runnable() {
                                                                                       @Override
                                                                                       public void run() {

                                                                                       }
                                                                                   });
                                                                               }

                                                                               @Override
                                                                               public void onFailure(String code, String message) {

                                                                               }
                                                                           }, selectedCommodity.offerId, channel,
                                selectedTag, media, quantity.intValue());
                    } else {
                        progressBarLayout.setVisibility(View.GONE);
                        BuyViewByCash viewByCash = new BuyViewByCash(selectedCommodity.offerId, channel,
                                selectedTag, media, quantity.intValue());
                        // The BuyViewByCash is wrapped in a Bundle under the same key it is stored
                        // with, so the receiving activity has to unwrap the Bundle first.
                        Intent web = new Intent(CustomServiceActivity.this, PayPalWebActivity.class);
                        web.putExtra("url", url);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("buyViewByCash", viewByCash);
                        web.putExtra("buyViewByCash", bundle);
                        // Request code 1009 is the one onActivityResult checks for its failure
                        // handling.
                        startActivityForResult(web, 1009);
                    }
                } else if (checkBoxWallet.isChecked()) {
                    progressBarLayout.setVisibility(View.VISIBLE);

                } else if (checkBoxWebMoney.isChecked()) {

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Guards against showing a popup that is already visible. It is anchored on btnPurchase
        // and centred in the window.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(btnPurchase, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Posts to the UI thread, so callers need not be on it. Shows a dialog offering to email or
     * copy the support address, and finally hides the progress overlay.
     */
    private void showPayFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View viewDialog = View.inflate(CustomServiceActivity.this, com.lanravio.service.R.layout.dialog_contact_service, null);
                AlertDialog dialog = new AlertDialog.Builder(CustomServiceActivity.this)
                        .setView(viewDialog)
                        .create();
                // A transparent window background leaves only the inflated layout visible.
                // requireNonNull fails fast if the dialog has no window.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView message = viewDialog.findViewById(R.id.tv_message);
                message.setText("The payment is interrupted because it is not completed. If it is not in time to reach the account, please contact customer service.");
                TextView btnCopy = viewDialog.findViewById(R.id.btn_copy);
                btnCopy.setText("COPY");
                viewDialog.findViewById(R.id.btn_contact).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_SENDTO with a mailto: URI limits the chooser to email clients.
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse("mailto:support@app.example"));
                        startActivity(Intent.createChooser(intent, "Select client"));
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                viewDialog.findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Puts the support address on the clipboard as plain text, then confirms
                        // with a toast and closes the dialog.
                        ClipboardManager cm = (ClipboardManager) CustomServiceActivity.this
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label",
                                "support@app.example");
                        cm.setPrimaryClip(mClipData);
                        Toast.makeText(CustomServiceActivity.this, "Copied!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialog.show();
                progressBarLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only result 1011 from request 1009 counts as a payment failure. Any other code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1009) {
            if (resultCode == 1011) {
                // Stored as "<millis of last counted failure>_<failures counted that day>".
                String payInfo = (String) SpUtils.get(this, "SP_PAY_FAIL", "");
                if (TextUtils.isEmpty(payInfo)) {
                    // With no stored record, a record for now with a count of 0 is used, so the
                    // first failure takes the same-day branch and stores a count of 1.
                    payInfo = System.currentTimeMillis() + "_0";
                }
                String[] arr = payInfo.split("_");
                //同一天
                try {
                    // DateUtils.isSameDay compares calendar days in the default time zone against
                    // the last counted failure, not against a fixed day start.
                    if (DateUtils.isSameDay(new Date(System.currentTimeMillis()), new Date(Long.valueOf(arr[0])))) {
                        // Same-day failures are counted up to 3. For example, "T_2" becomes
                        // "now_3" and shows the dialog; the next failure that day reads 3 and
                        // shows nothing.
                        if (Integer.valueOf(arr[1]) < 3) {
                            SpUtils.put(this, "SP_PAY_FAIL", System.currentTimeMillis() + "_" + (Integer.valueOf(arr[1]) + 1));
                            showPayFailure();
                        }
                    } else {
                        // On a new day the counter restarts at 1 and the dialog is shown.
                        SpUtils.put(this, "SP_PAY_FAIL", System.currentTimeMillis() + "_1");
                        showPayFailure();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showPayFailure();
                }
            }

        }
    }

    /**
     * The order matters: the layout must be set before ButterKnife.bind, and binding must finish
     * before initView uses the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Set to "downWallet" when the user agrees to open the store page.
     */
    private String lastAction = "";

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, and that exception is
     * mapped to false.
     */
    @Override
    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Removes every "$" and parses the rest. For example, "$4.99" gives 4.99 with scale 2.
     * Non-numeric text throws NumberFormatException, and a null argument throws
     * NullPointerException.
     */
    private BigDecimal parsePrice(String price) {
        return new BigDecimal(price.replace("$", ""));
    }
}
