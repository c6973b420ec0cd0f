/*
 * Runs the coin store screen: a two-column grid of coin offers, a purchase popup for the tapped
 * offer, and the handling of payment results. initView fills the grid, backfilling missing prices
 * from a locally saved offer list, and binds the coin counter to the settings view model. A tap on
 * an offer opens showOfferPopup, which stores the offer in selectedOffer. onActivityResult and
 * onPaymentResult put the returned purchase JSON and signature into paymentRequest and send it to
 * the repository behind a progress overlay. After a request-1009 success result, the email-binding
 * dialog or the banner dialog follows, depending on ifBindEmail.
 */
package com.lanravio.service.main

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.lanravio.common.utils.AppHolder
import com.lanravio.common.utils.AppInfoUtils
import com.lanravio.common.utils.LocaleUtils
import com.lanravio.common.utils.ScreenUtils
import com.lanravio.common.utils.SpUtils
import com.lanravio.service.MyApplication
import com.lanravio.service.R
import com.lanravio.service.base.activity.BaseActivity
import com.lanravio.service.analytics.report.AnalyticsHolder
import com.lanravio.service.AppDataHolder
import com.lanravio.service.AppDataHolder.ConfigManager
import com.lanravio.service.data.RepositoryNewNew
import com.lanravio.service.data.bean.reponse.AppSettings
import com.lanravio.service.data.bean.reponse.CoinOffer
import com.lanravio.service.data.bean.request.PaymentRequest
import com.lanravio.service.data.viewmodel.AppSettingViewModel
import com.lanravio.service.entity.ChangeCoinEvent
import com.lanravio.service.main.adapter.CoinOfferAdapter
import com.lanravio.service.widget.NumberAnimTextView
import com.lanravio.service.widget.checkbox.SmoothCheckBox
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class CoinBuyActivity : BaseActivity() {
    private var offerAdapter: CoinOfferAdapter? = null
    private var offers: List<CoinOffer>? = null
    private var offerPopup: PopupWindow? = null
    private var confirmPopup: PopupWindow? = null
    private var orderId: String? = ""
    private var email : String? = ""

    /**
     * Set each time showOfferPopup opens for a non-null offer, so it holds the most recently
     * tapped offer.
     */
    private var selectedOffer: CoinOffer? = null
    /**
     * Both result handlers send a purchase only when this is non-null; they fill its data and
     * signature from the result intent first.
     */
    private var paymentRequest: PaymentRequest? = null

    /**
     * Null until initView runs, so the `?.` calls in onBackPressed and onActivityResult do nothing
     * before then.
     */
    private var viewModel: AppSettingViewModel? = null

    private fun initView() {
        // The adapter callback opens the purchase popup, so any tap on a grid item ends in
        // showOfferPopup, which ignores null offers.
        offerAdapter = CoinOfferAdapter(object : CoinOfferAdapter.AdapterListener {
            override fun onClicked(offer: CoinOffer?) {
                showOfferPopup(offer)
            }
        })
        viewModel = ViewModelProviders.of(this).get(AppSettingViewModel::class.java)
        val customTextView = findViewById<NumberAnimTextView>(R.id.tv_coin_count)
        val user = ConfigManager.get().user
        // Starts with the cached user's coin count as plain text; a null user or null coins shows
        // "null".
        customTextView.text = user?.coins.toString()
        viewModel?.appSettings?.observe(this, object : Observer<AppSettings> {
            override fun onChanged(t: AppSettings?) {
                if (t != null) {
                    // Each settings update sets the animated counter's value, and a missing coin
                    // count becomes 0.
                    customTextView.currentValue = t.coins ?: 0
                }
            }
        })
        offers = ConfigManager.get().coinOffers
        if (offers != null) {
            // Offers without a price take the price of the cached offer with the same id
            val cachedOffers = SpUtils.getList(
                AppHolder.get(),
                "SP_COIN_OFFERS",
                CoinOffer::class.java
            )
            if (cachedOffers != null && cachedOffers.isNotEmpty()) {
                // Only offers whose originalPrice is null or blank are touched. Each cached entry
                // with the same offer_id and a non-blank price is copied in, so the last matching
                // entry wins. Example: a live offer "a" with no price and a cached "a" priced
                // "0.99" ends up showing "0.99".
                offers!!.forEach { offer ->
                    if (offer.originalPrice.isNullOrBlank()) {
                        cachedOffers.forEach { cachedOffer ->
                            if (offer.offer_id == cachedOffer.offer_id && !cachedOffer.originalPrice.isNullOrBlank()) {
                                offer.originalPrice = cachedOffer.originalPrice
                            }
                        }
                    }
                }
            }
            // The price fill-in runs before setData, so the grid shows the filled-in prices from
            // its first draw.
            offerAdapter?.setData(offers)
        }
        // The adapter and two-column layout are attached even when there are no offers, which
        // leaves the grid empty.
        findViewById<RecyclerView>(R.id.rv_coins).adapter = offerAdapter
        findViewById<RecyclerView>(R.id.rv_coins).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_coins).setHasFixedSize(true)
    }

    /**
     * Opens a transparent full-screen dialog that cannot be cancelled with back or outside
     * touches; only its confirm button closes it.
     */
    private fun showProgressDialog() {
        val win = Dialog(this@CoinBuyActivity)
        win.window!!.decorView.setBackgroundColor(0)
        val params = win.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        win.window!!.attributes = params
        val view =
            LayoutInflater.from(this@CoinBuyActivity).inflate(R.layout.payment_progress, null)!!
        view.findViewById<View>(R.id.btn_confirm)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    win.dismiss()
                }
            })
        win.setContentView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        win.setCancelable(false)
        win.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 1009 with result 1010 opens the email or banner dialog with type 3 and reloads
        // app settings, so the coin counter picks up the new balance through the observer set in
        // initView.
        if (requestCode == 1009 && resultCode == 1010) {
            showBindEmailDialog(3)
            viewModel?.refreshAppSetting()
        }

        if (requestCode == 1009 && resultCode == 1011) {
            // A failed result for request 1009 is posted on the EventBus as a plain string, not as
            // an event object.
            EventBus.getDefault().post("PayPalBuyFail")
        }

        if (requestCode == 1014 && resultCode == 0) {
            // Request 1014 assumes the offer popup was already created by showOfferPopup; if it
            // was not, the `!!` throws here.
            offerPopup!!.dismiss()
            if (data != null && data.hasExtra("originalJson") && data.hasExtra("signature") && paymentRequest != null) {
                paymentRequest?.data = data.getStringExtra("originalJson")
                paymentRequest?.signature = data.getStringExtra("signature")
                // The progress overlay is shown before the callback request starts; hiding it is
                // left to GooglePayCallback.
                findViewById<FrameLayout>(R.id.progressBarLayout).visibility = View.VISIBLE
                RepositoryNewNew.getInstacne().googlePayCallBack(GooglePayCallback(this), paymentRequest)
            }
        }

    }

    override fun onBackPressed() {
        // Sends the latest settings snapshot, which may be null, so other screens can update their
        // coin display before this one closes.
        EventBus.getDefault().post(ChangeCoinEvent("coinChanged", viewModel?.appSettings?.value))
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        setContentView(R.layout.activity_coin_buy)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The back listener is attached again on every resume.
        findViewById<ImageView>(R.id.back)?.setOnClickListener(BackClickListener2(this))
        // Logs a page view for "Buy_Coins" with locale and device id; a JSONException from put is
        // caught so the failure does not affect resume.
        try {
            val data = JSONObject()
            data.put("country_zip_code", LocaleUtils.get(resources))
            data.put("deviceId", AppInfoUtils.getDeviceId(AppHolder.get()))
            data.put("page_url", "Buy_Coins")
            AnalyticsHolder.AnalyticsInstance.get().track(data)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a dialog that the user must close through its cancel button, because
     * setCancelable(false) blocks back and outside touches.
     */
    private fun showBannerDialog(type: Int) {
        val win = Dialog(this@CoinBuyActivity)

        // Without a window the dialog is never shown and the method returns early.
        val tmpWin = win.window ?: return
        tmpWin.decorView.setBackgroundColor(0)
        val params = tmpWin.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        tmpWin.attributes = params

        val view = LayoutInflater.from(this@CoinBuyActivity)
            .inflate(R.layout.custom_banner_for_window, null)
        val frameLayout = view ?: return
        val drawView = frameLayout.findViewById<View>(R.id.account_img) as SimpleDraweeView
        frameLayout.findViewById<View>(R.id.cancel).setOnClickListener(DismissListener(win))
        win.setContentView(
            frameLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        win.setCancelable(false)
        val config = ConfigManager.get().customBanner
        // The banner image is set up only when custom banners are on, onlyCashItem is true and
        // type is 3. Otherwise the image keeps whatever visibility its layout gives it.
        if (config != null && config.customBanner == true) {
            if (ConfigManager.get().customBanner != null
                && ConfigManager.get().customBanner!!.customBanner == true
                && ConfigManager.get().customBanner!!.onlyCashItem == true && type == 3
            ) {
                drawView?.visibility = View.VISIBLE
                frameLayout.viewTreeObserver.addOnGlobalLayoutListener(
                    BannerLayoutListener(drawView, frameLayout)
                )
                val strUrl = ConfigManager.get().customBanner!!.coverUrl
                drawView?.setImageURI(strUrl)
                drawView?.setOnClickListener(
                    BannerClickListener(this)
                )
            }
        }
        try {
            // Any exception from show is swallowed, so a dialog that cannot be shown is dropped
            // without further effect.
            win.show()
        } catch (e: Exception) {
            // the dialog may fail to show if the activity is finishing
        }

    }

    private fun showBindEmailDialog(type: Int) {
        // When ifBindEmail returns true, the banner dialog is shown with the same type instead of
        // the email form.
        val bindEmail = ifBindEmail()
        if (bindEmail) {
            showBannerDialog(type)
            return
        }
        val win = Dialog(this@CoinBuyActivity)

        win.window!!.decorView.setBackgroundColor(0)
        val params = win.window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        win.window!!.attributes = params

        val view = LayoutInflater.from(this@CoinBuyActivity).inflate(R.layout.bind_email, null)!!
        val drawView = view.findViewById<View>(R.id.account_img) as SimpleDraweeView
        val input = view.findViewById<View>(R.id.input) as EditText
        val email = SpUtils.get(this, "SP_USER_EMAIL", "") as String?
        if (AppDataHolder.ConfigManager.get().isEmailBound && !TextUtils.isEmpty(email)) {
            input.setText(email)
            input.setSelection(input.text.length,input.text.length)
        }
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener(
            EmailSubmitListener(this, input, email, win)
        )
        win.setContentView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        val config = ConfigManager.get().customBanner
        // With banners on, a missing or false onlyCashItem shows the banner for every type. If
        // onlyCashItem is true, the banner shows only for type 3. Example: onlyCashItem null with
        // type 1 takes the first branch; onlyCashItem true with type 1 shows no banner.
        if (config != null && config.customBanner == true) {
            if (ConfigManager.get().customBanner != null
                && ConfigManager.get().customBanner!!.customBanner == true
                && ConfigManager.get().customBanner!!.onlyCashItem != true
            ) {
                if (ConfigManager.get().customBanner != null
                    && ConfigManager.get().customBanner!!.customBanner == true
                ) {
                    drawView.visibility = View.VISIBLE
                    view.viewTreeObserver.addOnGlobalLayoutListener(
                        ItemBannerLayoutListener(drawView, view)
                    )
                    val strUrl = ConfigManager.get().customBanner!!.coverUrl
                    drawView.setImageURI(strUrl)
                    drawView.setOnClickListener(
                        ItemBannerClickListener(this)
                    )
                }
            } else if (type == 3 && ConfigManager.get().customBanner != null && ConfigManager.get().customBanner!!.customBanner == true) {
                drawView.visibility = View.VISIBLE
                view.viewTreeObserver.addOnGlobalLayoutListener(
                    EmailBannerLayoutListener(drawView, view)
                )
                val strUrl = ConfigManager.get().customBanner!!.coverUrl
                drawView.setImageURI(strUrl)
                drawView.setOnClickListener(
                    EmailBannerClickListener(this)
                )
            }
        }
        win.show()
    }

    private fun showConfirmPopup(item: CoinOffer?) {
        // The popup and its buy-button listener are built only once, so the listener keeps the
        // item passed on the first call; later calls reuse it.
        if (confirmPopup == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.confirm_offer_dialog, null)
            confirmPopup = PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true)
            confirmPopup?.isOutsideTouchable = false
            confirmPopup?.isClippingEnabled = false
            view.setBackgroundDrawable(null)
            view.findViewById<View>(R.id.coinBuy).setOnClickListener(
                ConfirmOfferListener(this, item)
            )
        }
        // The dismiss listener is set again on each call, on the same popup.
        confirmPopup?.setOnDismissListener(ConfirmDismissListener(this))
        confirmPopup?.let {
            // prepareForPopup runs only when the popup is about to be shown, never while it is
            // already on screen.
            if (!it.isShowing) {
                prepareForPopup()
                it.showAtLocation(
                    findViewById(R.id.progressBarLayout),
                    Gravity.CENTER, 0, 0
                )
            }
        }

    }

    private fun showOfferPopup(offer: CoinOffer?) {
        if (offer == null) {
            return
        }
        selectedOffer = offer
        // A new popup is built for every tap, and offerPopup is replaced by the new one.
        val view = LayoutInflater.from(this).inflate(R.layout.coin_offer_vip_dialog, null)!!
        val isFreeTrailCheck = view.findViewById<View>(R.id.is_free_trail_check) as SmoothCheckBox
        val isAgreementCheck = view.findViewById<View>(R.id.is_agreement_check) as SmoothCheckBox
        val price = view.findViewById<View>(R.id.price) as TextView
        val buyAction = view.findViewById<View>(R.id.btn_confirm) as TextView
        val confirm = view.findViewById<View>(R.id.confirm) as FrameLayout
        view.findViewById<View>(R.id.gpLayout).setVisibility(View.VISIBLE)
        val paypalEnabled = MyApplication.paypalEnabled
        // The Google Play row is always visible; the PayPal row shows only while
        // MyApplication.paypalEnabled is true.
        if (paypalEnabled) {
            view.findViewById<View>(R.id.paypalLayout).setVisibility(View.VISIBLE)
        } else {
            view.findViewById<View>(R.id.paypalLayout).setVisibility(View.GONE)
        }

        val width = ScreenUtils.get(this)[0]
        // Reads the popup height from the saved "SP_CONTENT_H" value, which defaults to 0 when
        // nothing is stored.
        val height = SpUtils.get(this, "SP_CONTENT_H", 0) as Int
        offerPopup = PopupWindow(
            view, width,
            height, true
        )
        // The popup is focusable and outside-touchable, so a touch outside it can close it;
        // soft-input resize keeps its content above the keyboard.
        offerPopup!!.isOutsideTouchable = true
        offerPopup!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        offerPopup!!.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED)
        offerPopup!!.setBackgroundDrawable(BitmapDrawable())
        // Shows the coin amount with a plus sign, e.g. effect 500 gives "+500".
        price.setText("+" + java.lang.String.valueOf(offer.effect))
        // The button label is the offer_now string, two spaces, then originalPrice; if
        // originalPrice is empty, iap is used in its place.
        if (!TextUtils.isEmpty(offer.originalPrice)) {
            buyAction.setText(getString(R.string.offer_now).toString() + "  " + offer.originalPrice)
        } else {
            buyAction.setText(getString(R.string.offer_now).toString() + "  " + offer.iap)
        }
        confirm.setOnClickListener(LayoutClickListener(confirm))
        confirm.findViewById<View>(R.id.contineRoot)
            .setOnClickListener(ContinueClickListener(this, confirm))
        confirm.findViewById<View>(R.id.backRoot).setOnClickListener(CloseClickListener2(confirm))
        isFreeTrailCheck.setOnClickListener(CheckBoxClickListener(isFreeTrailCheck, isAgreementCheck))
        isAgreementCheck.setOnClickListener(CheckBoxPairClickListener(isAgreementCheck, isFreeTrailCheck))
        view.findViewById<View>(R.id.paypalLayout)
            .setOnClickListener(PaypalClickListener(isFreeTrailCheck, isAgreementCheck))
        view.findViewById<View>(R.id.gpLayout)
            .setOnClickListener(GpClickListener(isFreeTrailCheck, isAgreementCheck))
        // Each new popup starts with the free-trial box unchecked and the agreement box checked.
        isFreeTrailCheck.setChecked(false)
        isAgreementCheck.setChecked(true, true)
        view.findViewById<View>(R.id.back).setOnClickListener(BackButtonListener(this))
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener(
            ConfirmPayListener(this, isFreeTrailCheck, offer, isAgreementCheck)
        )
        // offerPopup was just created here, so it is not yet showing and this branch shows it
        // centred over the grid.
        if (!offerPopup!!.isShowing) {
            offerPopup!!.showAtLocation(
                findViewById(R.id.rv_coins),
                Gravity.CENTER, 0, 0
            )
        }
    }

    override fun onPaymentResult(requestCode: Int, data: Intent?) {
        super.onPaymentResult(requestCode, data)
        // The PAY_SUCCESS event is logged on every call, before any of the intent data is checked.
        MobclickAgent.onEvent(this, "PAY_SUCCESS")
        if (offerPopup != null) {
            if (offerPopup!!.isShowing) {
                offerPopup!!.dismiss()
            }
        }
        // A purchase is sent to the server only for a "OFFER_TYPE_COINS" result that carries both
        // originalJson and signature, and only while paymentRequest is non-null.
        if (data != null && data.hasExtra("offerType") && !TextUtils.isEmpty("offerType") && paymentRequest != null && "OFFER_TYPE_COINS" == data.getStringExtra("offerType")
            && data.hasExtra("originalJson") && data.hasExtra("signature")
        ) {
            paymentRequest?.data = data.getStringExtra("originalJson")
            paymentRequest?.signature = data.getStringExtra("signature")
            // The overlay is made visible before the request; PaySuccessCallback receives the
            // server's answer.
            findViewById<FrameLayout>(R.id.progressBarLayout).visibility = View.VISIBLE
            RepositoryNewNew.getInstacne().googlePayCallBack(
                PaySuccessCallback(this),
                paymentRequest
            )
        }
    }

    /**
     * Created on the first call to findCachedView and kept for the activity's lifetime.
     */
    private var viewCache: HashMap<Int, View>?=null

    /**
     * Returns a view from the cache, looking it up with findViewById and storing it on the first
     * request for that id. An id with no matching view stores null, so it is looked up again on
     * the next call. Cached views stay in the map even if the content view is later replaced.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!![id] ?: findViewById<View>(id).also { t -> viewCache!![id] = t }
    }
}
