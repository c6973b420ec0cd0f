/*
 * Screen with a horizontal strip of tag items, a coin count, a watermark text field, a photo slot
 * and an export button. onCreate inflates and binds the views, then initView wires the adapter and
 * the listener objects. onResume rebuilds the tag list each time the screen is shown, with the
 * last four tags flagged from a stored VIP setting. The coin count is read from SpUtils under
 * "tagCoin" during setup and again on a "refreshTagCoins" event. A picked photo is displayed and
 * handed to a delayed task, and savePhoto writes a bitmap as JPEG to external storage.
 */
package com.lanravio.service.watermark.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.utils.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.utils.ApiHelper;
import com.lanravio.service.widget.NumberAnimTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity {

    @BindView(R.id.rv_watermark)
    RecyclerView rvWaterMark;
    @BindView(R.id.coin_wrapper)
    LinearLayout coinWrapper;
    @BindView(R.id.tv_coin)
    NumberAnimTextView tvCoinNum;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.edt_watermark)
    EditText edtWaterMark;
    @BindView(R.id.btn_export)
    Button btnExport;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    Bitmap photoBitmap;

    private WaterImageAdapter adapter;

    /**
     * Starts empty so the adapter built in initView has a list; updateTagItems later replaces it
     * with a new list and passes that list to the adapter.
     */
    private List<WaterImageAdapter.TagItem> tagItems = new ArrayList<>();

    /**
     * With BitmapFactory, a sample size of 4 decodes at a quarter of the width and height, which
     * is one sixteenth of the pixels.
     */
    final BitmapFactory.Options createOptions(int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = sampleSize;
        return options;
    }

    private void initView() {
        // The adapter must exist before its tag listener is set and before it is attached to the
        // RecyclerView below.
        adapter = new WaterImageAdapter(this, tagItems);

        edtWaterMark.addTextChangedListener(new WaterMarkTextWatcher(this));
        adapter.setOnTagSelectListener(new TagSelectListener(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_white));
        rvWaterMark.addItemDecoration(itemDecoration);
        rvWaterMark.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvWaterMark.setHasFixedSize(true);
        rvWaterMark.setAdapter(adapter);

        coinWrapper.setOnClickListener(new CoinClickListener(this));

        // "tagCoin" defaults to 0 when it was never stored, and the cast expects an Integer.
        // Appending "" turns the number into text, because TextView.setText with an int would
        // treat it as a resource id.
        int coinCount = (Integer) SpUtils.get(this, "tagCoin", 0);
        tvCoinNum.setText(coinCount + "");

        ivVip.setOnClickListener(new VipClickListener(this));

        ivPhoto.setOnClickListener(new PhotoClickListener(this));

        btnExport.setOnClickListener(new ExportClickListener(this));
    }

    /**
     * Builds a new list on every call. The first four items always get false as their third
     * argument, and the last four get !isVip: with "tagIsVIP" unset or false they get true, and
     * once it is true they get false.
     */
    private void updateTagItems() {
        boolean isVip = (boolean) SpUtils.get(this, "tagIsVIP", false);
        tagItems = new ArrayList<>();
        tagItems.add(new WaterImageAdapter.TagItem(2131689637, "All Tags", false));
        tagItems.add(new WaterImageAdapter.TagItem(2131689617, "Photograph", false));
        tagItems.add(new WaterImageAdapter.TagItem(2131689531, "Food", false));
        tagItems.add(new WaterImageAdapter.TagItem(2131689517, "Fashion", false));
        tagItems.add(new WaterImageAdapter.TagItem(2131689649, "Travel", !isVip));
        tagItems.add(new WaterImageAdapter.TagItem(2131689663, "Weather", !isVip));
        tagItems.add(new WaterImageAdapter.TagItem(2131689496, "Celebrate", !isVip));
        tagItems.add(new WaterImageAdapter.TagItem(2131689476, "Art", !isVip));
        adapter.setTagItems(tagItems);
    }

    @Subscribe
    public void handleEvent(String event) {
        // Any other string event is ignored.
        if ("refreshTagCoins".equals(event)) {
            int coinCount = (Integer) SpUtils.get(this, "tagCoin", 0);
            tvCoinNum.setText(coinCount + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and only for request code 188; other codes fall
        // through the switch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    final List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // An empty selection leaves the photo slot unchanged. Only the first item is
                    // shown, but the whole list goes to ShowResultTask, which runs on the main
                    // handler after 1000 ms.
                    if (selectList.size() > 0) {
                        ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ivPhoto.setImageURI(Uri.fromFile(new File(selectList.get(0).getRealPath())));
                        ApiHelper.MainHandler.postDelayed(new ShowResultTask(this, selectList), 1000);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_res);
        ButterKnife.bind(this);
        EventBus.a().c(this);
        // initView dereferences the bound views, so it has to run after ButterKnife.bind.
        initView();
    }

    @Override
    protected void onResume() {
        // Rebuilding here, before super.onResume, means a change to the stored VIP flag since the
        // last visit shows up each time the screen returns.
        updateTagItems();
        super.onResume();
    }

    /**
     * Returns 0 when it only asked for storage permission and wrote nothing, 2 once the JPEG is
     * written, flushed and announced to the media scanner, and -1 when opening or writing the file
     * throws. The permission check runs only above API 21, and 0 is PERMISSION_GRANTED. A caller
     * that gets 0 has to call again after the user grants permission.
     */
    public int savePhoto(Bitmap photoBitmap) {

        //未获得存储权限时先申请权限
        if (Build.VERSION.SDK_INT > 21
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
            return 0;
        } else {
            String phoneNum = Environment.getExternalStorageDirectory().getAbsolutePath();
            // The folder sits under the external storage root and is created on the first save.
            File file = new File(phoneNum, "erweima16");
            if (!file.exists()) {
                file.mkdirs(); //创建文件夹
            }
            long time = System.currentTimeMillis();
            // The file name has one-second resolution, so two saves within the same second use the
            // same name, and FileOutputStream replaces the earlier file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String sd = sdf.format(new Date(time));
            sd = sd + ".jpg";
            File file1 = new File(file, sd);
            //将要保存的图片文件放到创建的文件夹中
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file1);
                //通过io流的方式来压缩保存图片
                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                //Compress压缩完毕
                fos.flush();
                //保存图片后刷新相册,告知图库添加了图片
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(new File(file1.getPath()))));
                return 2;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the stream on both the success and the failure paths;
                // on success it runs after the return value 2 has been chosen.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return -1;
    }
}
