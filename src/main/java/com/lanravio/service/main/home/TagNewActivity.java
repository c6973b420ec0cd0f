package com.lanravio.service.main.home;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.R;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick tags from the saved "allTags" list and stores the picks under "tags".
 */
public class TagNewActivity extends BaseNewActivity {


    @BindView(R.id.tagFlowLayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.search_tag)
    EditText searchView;
    List<String> allTags;

    TagAdapter<String> adapter;
    List<String> tagItems;

    public TagNewActivity(){
        allTags = new ArrayList<>();
        tagItems = new ArrayList<>();
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        allTags = SpUtils.getList(getApplicationContext(),"allTags");
        String[] titles = getIntent().getStringArrayExtra("titles");
        tagItems.clear();
        for(int i=0;i<allTags.size();i++){
            tagItems.add(allTags.get(i));
        }

        // Positions of the tags passed in by the caller, used as the initial selection
        int[] defaultSelected = new int[titles.length];
        for(int i=0;i<titles.length;i++){
            // indexOf gives -1 for a title absent from tagItems; that value goes to
            // setSelectedList unchanged.
            defaultSelected[i] = tagItems.indexOf(titles[i]);
        }
        // The adapter is built on tagItems itself, so the positions read back in save() index
        // straight into this list.
        adapter = new TagTextAdapter(this,tagItems);
        tagFlowLayout.setAdapter(adapter);
        adapter.setSelectedList(defaultSelected);

        tagFlowLayout.setOnTagClickListener(new TagClickListener(this));
        tagFlowLayout.setOnSelectListener(new TagSelectListener(this));

        searchView.addTextChangedListener(new SearchTextWatcher(this));
    }

    @OnClick(R.id.save)
    public void save(){
        List<String> selectedTags = new ArrayList<>();
        // A set of positions keeps no order; selectedTags follows the set's iteration order.
        Set<Integer> selectedTagPosList = tagFlowLayout.getSelectedList();
        for(Integer i:selectedTagPosList){
            selectedTags.add(tagItems.get(i));
        }
        // Saved under "tags", a different key from the "allTags" list read in onStart.
        SpUtils.saveList(getApplicationContext(),"tags",selectedTags);
        EventBus.getDefault().post("tagsChanged");
        finish();
    }


}
