/*
 * Main screen of the watermark feature: the user picks a photo, types text or taps a tag icon to
 * tile a watermark over it, then spends coins to save the result to external storage. onCreate
 * binds the views before initView wires the listeners, and the helper listener and task classes
 * reach back into this activity's package-visible fields, chiefly photoBitmap and ivPhoto.
 * photoBitmap stays null until DecodePhotoTask runs after a pick, and the watermark and export
 * actions check it first. The coin balance and VIP flag live in shared preferences, and a posted
 * EventBus string keeps the shown balance current.
 */
package com.lanravio.service.watermark.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.ThreadUtils;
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

public class HomeNewActivity extends BaseNewActivity {
    /**
     * Created in initView and refilled by loadTags on each resume, so it has to exist before
     * onResume runs.
     */
    private WaterImageAdapter tagAdapter;
    @BindView(R.id.rv_water_mark)
    RecyclerView rvWaterMark;
    @BindView(R.id.coin_wrapper)
    LinearLayout coinWrapper;
    @BindView(R.id.tv_coin_num)
    NumberAnimTextView tvCoinNum;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.edt_water_mark)
    EditText edtWaterMark;
    @BindView(R.id.btn_export)
    Button btnExport;
    /**
     * Replaced by a new list on each loadTags call, which hands the new list to the adapter
     * through setTags.
     */
    private List<WaterImageAdapter.TagItem> tagList = new ArrayList<>();

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * Decoded, downsampled copy of the picked photo. It is null until DecodePhotoTask runs about
     * one second after a pick, and each watermark is drawn onto it afresh.
     */
    Bitmap photoBitmap;

    /**
     * The factor shrinks each dimension, so scale 2 keeps a quarter of the pixels.
     */
    final BitmapFactory.Options createSampleOptions(int scale) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = scale;
        return options;
    }

    /**
     * Rebuilds the eight tags. The first four are always unlocked, and the last four are locked
     * unless the stored VIP flag is true, so a change to that flag shows here on the next resume.
     */
    private void loadTags() {
        boolean isVip = SpUtils.get(this, "tagIsVIP", Boolean.valueOf(false));
        tagList = new ArrayList<>();
        tagList.add(new WaterImageAdapter.TagItem(R.drawable.tag_am, "All Tags", false));
        tagList.add(new WaterImageAdapter.TagItem(R.drawable.tag_book, "Photograph", false));
        tagList.add(new WaterImageAdapter.TagItem(R.drawable.tag_food, "Food", false));
        tagList.add(new WaterImageAdapter.TagItem(R.drawable.tag_fashion, "Fashion", false));

        tagList.add(new WaterImageAdapter.TagItem(R.drawable.tag_travel, "Travel", !isVip));
        tagList.add(new WaterImageAdapter.TagItem(R.drawable.tag_weather, "Weather", !isVip));
        tagList.add(new WaterImageAdapter.TagItem(R.drawable.tag_holiday, "Celebrate", !isVip));
        tagList.add(new WaterImageAdapter.TagItem(R.drawable.tag_event, "Art", !isVip));
        tagAdapter.setTags(tagList);
    }

    /**
     * Relies on the views already being bound, so it must run after ButterKnife.bind in onCreate.
     */
    private void initView() {
        tagAdapter = new WaterImageAdapter(this, tagList);
        edtWaterMark.addTextChangedListener(new WatermarkTextWatcher(this));
        tagAdapter.setOnTagSelectedListener(new TagSelectListener(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.divider));
        rvWaterMark.addItemDecoration(divider);
        rvWaterMark.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvWaterMark.setHasFixedSize(true);
        rvWaterMark.setAdapter(tagAdapter);
        coinWrapper.setOnClickListener(new OpenTagStoreListener(this));
        // Shows the stored coin balance, which defaults to 0 when none has been saved.
        int coinNum = SpUtils.get(this, "tagCoin", Integer.valueOf(0));
        tvCoinNum.setText("" + coinNum);
        ivVip.setOnClickListener(new OpenVipListener(this));
        ivPhoto.setOnClickListener(new PickPhotoListener(this));
        btnExport.setOnClickListener(new CopyTagsClickListener(this));
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a folder at the external storage root and
     * asks the media scanner to index it. It returns 0 when write permission had to be requested,
     * in which case nothing is saved and the user must export again. It returns -1 when opening or
     * writing the file fails, and 2 on success.
     */
    public int saveBitmapToGallery(Bitmap bitmap) {

        // The runtime check runs only on API levels above 21; on 21 and below the write goes ahead
        // directly.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                return 0;
            }
        }


        String filePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        File file = new File(filePath, "erweima16");
        // Creates the folder, along with any missing parents, on first use.
        if (!file.exists()) {
            file.mkdirs();
        }

        // 以当前时间来设置新的图片名
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Names have one-second resolution, so two saves within the same second get the same name
        // and the second write replaces the first.
        String name = simpleDateFormat.format(new Date(currentTime)) + ".jpg";

        // 保存
        File newFile = new File(file, name);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();

            // The broadcast lets the new file show up in the gallery without waiting for a full
            // rescan.
            Intent intent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(newFile.getPath())));
            sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            return -1;
        } catch (IOException e) {
            e.printStackTrace();

            return -1;
        } finally {
            // The stream is closed on every path, including both early -1 returns.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 2;
    }

    /**
     * EventBus calls this for any posted String, but only refreshTagCoins is acted on, by
     * re-reading the balance after CopyConfirmCallback changes it.
     */
    @Subscribe
    public void handleEvent(String event) {
        if ("refreshTagCoins".equals(event)) {
            int coinNum = SpUtils.get(this, "tagCoin", Integer.valueOf(0));
            tvCoinNum.setText("" + coinNum);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and 188 is the request code that OpenGalleryTask passes to
        // forResult, so the two values must stay in step.
        if (resultCode == -1 && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The picked file is shown at once from its path; the bitmap used for watermarking
                // is decoded separately below.
                Uri uri = Uri.fromFile(new File(selectList.get(0).getRealPath()));
                ivPhoto.setImageURI(uri);
                Log.e("fuck-1", selectList.get(0).getPath());
                Log.e("fuck-2", selectList.get(0).getRealPath());
                // Decoding is delayed by one second. Until it runs, photoBitmap still holds the
                // previous photo or null, so a tag or text chosen in that window is applied to the
                // old image or rejected with a toast.
                ThreadUtils.instance.postDelayed(new DecodePhotoTask(this, selectList), 1000L);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // Registers this activity so that handleEvent receives posted strings.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onResume() {
        // Reloads the tags before super.onResume so that lock states follow the stored VIP flag
        // whenever the screen returns.
        loadTags();
        super.onResume();
    }
}
