package com.lanravio.service.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.util.DisplayUtils;
import com.lanravio.service.entity.ChangePageEvent;
import com.lanravio.service.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class FaqNewActivity extends BaseNewActivity {

    private String fromSource;

    @BindView(R.id.guide1Img)
    ImageView guide1Img;

    @BindView(R.id.guide2Img)
    ImageView guide2Img;

    @BindView(R.id.guide3Img)
    ImageView guide3Img;

    @BindView(R.id.guide4Img)
    ImageView guide4Img;

    @OnClick(R.id.back)
    public void backClick(){
        finish();
    }

    @OnClick(R.id.guide1)
    public void guide1Click(){
        EventBus.getDefault().post(new ChangePageEvent(0, 0));
        MobclickAgent.onEvent(this, "wenhao", "超链点出");

        if (!TextUtils.isEmpty(fromSource)) {
            EventBus.getDefault().post("FaqActivityClose");
        }

        finish();
    }

    @OnClick(R.id.guide2)
    public void guide2Click(){
        EventBus.getDefault().post(new ChangePageEvent(1, 0));

        MobclickAgent.onEvent(this, "wenhao", "超链点出");

        if (!TextUtils.isEmpty(fromSource)) {
            EventBus.getDefault().post("FaqActivityClose");
        }

        finish();
    }

    @OnClick(R.id.guide3)
    public void guide3Click(){
        EventBus.getDefault().post(new ChangePageEvent(2, 0));

        MobclickAgent.onEvent(this, "wenhao", "超链点出");

        if (!TextUtils.isEmpty(fromSource)) {
            EventBus.getDefault().post("FaqActivityClose");
        }

        finish();
    }

    @OnClick(R.id.guide4)
    public void guide4Click(){
        EventBus.getDefault().post(new ChangePageEvent(2, 0));
        MobclickAgent.onEvent(this, "wenhao", "超链点出");

        if (!TextUtils.isEmpty(fromSource)) {
            EventBus.getDefault().post("FaqActivityClose");
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faq);

        ButterKnife.bind(this);


        if (getIntent().hasExtra("from")) {
            fromSource = getIntent().getStringExtra("from");
        }


        resizeGuideImages();
    }


    private void resizeGuideImages(){
        int screenWidth = DisplayUtils.getScreenWidth(this);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) guide1Img.getLayoutParams();
        params.width = screenWidth * 7 / 10;
        params.height =  params.width * 827 / 498;


        guide1Img.setImageResource(R.drawable.faq_guide_1);
        guide1Img.setLayoutParams(params);

        guide2Img.setImageResource(R.drawable.faq_guide_2);
        guide2Img.setLayoutParams(params);


        guide3Img.setImageResource(R.drawable.faq_guide_3);
        guide3Img.setLayoutParams(params);

        guide4Img.setImageResource(R.drawable.faq_guide_4);
        guide4Img.setLayoutParams(params);
    }
}
