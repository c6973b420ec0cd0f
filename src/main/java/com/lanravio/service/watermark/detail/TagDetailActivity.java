/*
 * Shows a list of preset tags selected by the intent's "type" extra, together with the stored
 * tag-coin count. onCreate sets the layout, binds views and registers with EventBus; then loadTags
 * picks the preset list, and initView builds the RecyclerView around it and wires the coin, back
 * and VIP listeners. That order matters, because initView reads bound views and hands tags to the
 * adapter. While registered, a "refreshTagCoins" string event re-reads the count; onDestroy
 * unregisters.
 */
package com.lanravio.service.watermark.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.widget.NumberAnimTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TagDetailActivity extends AppCompatActivity {

    @BindView(R.id.rv_tagDetails)
    RecyclerView rvTagDetails;
    /**
     * The chosen preset list, passed to the adapter as-is; it stays null if loadTags reaches its
     * default branch.
     */
    private List<TagDetailAdapter.TagItem> tags;
    private TagDetailAdapter adapter;

    @BindView(R.id.coin_wrapper)
    LinearLayout coinWrapper;

    @BindView(R.id.iv_back)
    ImageView  ivBack;


    @BindView(R.id.tv_coinNum)
    NumberAnimTextView tvCoinNum;

    private void loadTags(){
        List<TagDetailAdapter.TagItem> src ;
        // The extra must be present, since switching on a null String throws NullPointerException.
        // Labels match exactly and case-sensitively, and several map to lists with other names,
        // e.g. "Food" selects teaDrinkTags and "Art" selects memeTags.
        String type = getIntent().getStringExtra("type");
        switch (type){
            case "Art":
                src = TagPresets.memeTags;
                break;
            case "All Tags":
                src = TagPresets.generalTags;
                break;
            case "Weather":
                src = TagPresets.seasonTags;
                break;
            case "Celebrate":
                src = TagPresets.celebrationTags;
                break;
            case "Travel":
                src = TagPresets.travelTags;
                break;
            case "Food":
                src = TagPresets.teaDrinkTags;
                break;
            case "Photograph":
                src = TagPresets.photographyTags;
                break;
            case "Fashion":
                src = TagPresets.fashionTags;
                break;
            // An unrecognised type returns without assigning tags.
            default:
                return;

        }
        this.tags = src;
    }

    @BindView(R.id.iv_vip)
    ImageView ivVip;
    private void initView(){
        adapter = new TagDetailAdapter(TagDetailActivity.this,tags);
        DividerItemDecoration decoration = new DividerItemDecoration(TagDetailActivity.this, RecyclerView.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_rv_divider);
        decoration.setDrawable(drawable);
        rvTagDetails.addItemDecoration(decoration);
        rvTagDetails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Lets RecyclerView skip re-measuring itself when adapter contents change.
        rvTagDetails.setHasFixedSize(true);
        rvTagDetails.setAdapter(adapter);

        coinWrapper.setOnClickListener(new StoreClickListener(this));
        ivBack.setOnClickListener(new CloseClickListener(this));

        // Reads the "tagCoin" preference with 0 as the fallback argument; handleEvent repeats this
        // read, so both places must use the same key.
        int tagCoins = (int) SpUtils.get(TagDetailActivity.this,"tagCoin",0);
        // Concatenating with "" passes text; passing the bare int to setText would be taken as a
        // string resource id.
        tvCoinNum.setText(""+tagCoins);

        ivVip.setOnClickListener(new VipClickListener(this));
    }

    @Subscribe
    public void handleEvent(String event){

        if(TextUtils.equals(event,"refreshTagCoins")){
            int tagCoins = (int) SpUtils.get(TagDetailActivity.this,"tagCoin",0);
            tvCoinNum.setText(""+tagCoins);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_activity_tag_list);
        ButterKnife.bind(this);

        // Pairs with the unregister in onDestroy; registration needs at least one @Subscribe
        // method, which handleEvent provides.
        EventBus.getDefault().register(this);

        loadTags();

        initView();

    }

    @Override
    protected void onDestroy() {
        // Without this, the bus would keep a reference to the destroyed activity and keep
        // delivering events to its released views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
