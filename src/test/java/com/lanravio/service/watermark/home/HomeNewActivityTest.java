package com.lanravio.service.watermark.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.TestSupport;
import com.lanravio.service.watermark.detail.TagDetailActivity;
import com.lanravio.service.watermark.store.TagStoreNewActivity;
import com.lanravio.service.watermark.vip.TagVIPNewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/** The cover app: watermark export, tag coin store, tag VIP and preset hashtags. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeNewActivityTest {

    private HomeNewActivity home(int coins) throws Exception {
        TestSupport.servers();
        SpUtils.put(RuntimeEnvironment.getApplication(), "tagCoin", coins);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestSupport.settle(900);
        TestSupport.click(home.findViewById(R.id.iv_photo));
        TestSupport.settle(200);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        TestSupport.settle(1500);
        return home;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        TestSupport.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        TestSupport.settle(200);
    }

    @Test
    public void exportCostsTenTagCoinsAndSavesThePhoto() throws Exception {
        HomeNewActivity home = home(200);
        TestSupport.click(home.findViewById(R.id.btn_export));
        confirm();
        assertEquals("190", ((TextView) home.findViewById(R.id.tv_coin_num)).getText().toString());
        File dir = new File(Environment.getExternalStorageDirectory(), "erweima16");
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void exportWithTenTagCoinsOpensTheStore() throws Exception {
        HomeNewActivity home = home(10);
        TestSupport.click(home.findViewById(R.id.btn_export));
        confirm();
        assertEquals(TagStoreNewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(10, (int) SpUtils.get(home, "tagCoin", 0));
    }

    @Test
    public void tagCoinsAreCreditedOnlyForAPaidPurchase() throws Exception {
        TestSupport.servers();
        SpUtils.put(RuntimeEnvironment.getApplication(), "tagCoin", 200);
        TagStoreNewActivity store = Robolectric.buildActivity(TagStoreNewActivity.class).setup().get();
        RecyclerView offers = store.findViewById(R.id.rvPackages);
        TestSupport.click(row(offers, 0));
        TestSupport.settle(500);
        assertEquals("200", ((TextView) store.findViewById(R.id.tvCoinNum)).getText().toString());
        BillingClient.setTestPurchases(Collections.singletonList(
                new Purchase("{\"productId\":\"iap.coin.tier1\",\"purchaseToken\":\"t1\",\"purchaseState\":0}", "sig")));
        TestSupport.click(row(offers, 0));
        TestSupport.settle(500);
        assertEquals("300", ((TextView) store.findViewById(R.id.tvCoinNum)).getText().toString());
    }

    @Test
    public void lockedWatermarksOpenOnlyAfterAPaidVipPurchase() throws Exception {
        TestSupport.servers();
        TagVIPNewActivity vip = Robolectric.buildActivity(TagVIPNewActivity.class).setup().get();
        TestSupport.click(vip.findViewById(R.id.llSub1));
        TestSupport.settle(500);
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        RecyclerView marks = home.findViewById(R.id.rv_water_mark);
        TestSupport.click(row(marks, 4).findViewById(R.id.rl_item_wrapper));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        confirm();
        assertEquals(TagVIPNewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        BillingClient.setTestPurchases(Collections.singletonList(
                new Purchase("{\"productId\":\"iap.subscription.tier3\",\"purchaseToken\":\"v1\",\"purchaseState\":0}", "sig")));
        TestSupport.click(vip.findViewById(R.id.llSub1));
        TestSupport.settle(500);
        HomeNewActivity again = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
        RecyclerView unlocked = again.findViewById(R.id.rv_water_mark);
        TestSupport.click(row(unlocked, 4).findViewById(R.id.rl_item_wrapper));
        assertEquals("Please choose a photo firstly!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyingPresetHashtagsCostsTenAndNeedsTen() {
        TestSupport.servers();
        SpUtils.put(RuntimeEnvironment.getApplication(), "tagCoin", 15);
        TagDetailActivity detail = Robolectric.buildActivity(TagDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TagDetailActivity.class).putExtra("type", "Food")).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_tagDetails);
        TestSupport.click(row(list, 0).findViewById(R.id.iv_copy));
        confirm();
        assertEquals("5", ((TextView) detail.findViewById(R.id.tv_coinNum)).getText().toString());
        TestSupport.click(row(list, 0).findViewById(R.id.iv_copy));
        confirm();
        assertEquals(TagStoreNewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("5", ((TextView) detail.findViewById(R.id.tv_coinNum)).getText().toString());
    }
}
