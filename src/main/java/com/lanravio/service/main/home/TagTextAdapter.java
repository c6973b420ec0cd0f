/*
 * Turns each string into a tag_item TextView for TagNewActivity's tagFlowLayout. When the layout
 * selects or deselects a tag, it restyles that tag: a selected tag gets one text colour and the
 * selected background, and an unselected tag gets the other pair.
 */
package com.lanravio.service.main.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanravio.service.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class TagTextAdapter extends TagAdapter<String> {
    final TagNewActivity activity;

    TagTextAdapter(TagNewActivity tagNewActivity, List list) {
        super(list);
        this.activity = tagNewActivity;
    }

    @Override
    public View getView(FlowLayout flowLayout, int i, String str) {
        // Inflated against tagFlowLayout with attachToRoot false, so the layout params come from
        // that parent while the flow layout adds the view itself.
        TextView textView = (TextView) LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.tag_item, this.activity.tagFlowLayout, false);
        textView.setText(str);
        return textView;
    }

    @Override
    public void onSelected(int i, View view) {
        // The base class runs first, then the style is applied. The cast holds because getView
        // only returns TextViews.
        super.onSelected(i, view);
        TextView textView = (TextView) view;
        textView.setTextColor(this.activity.getResources().getColor(R.color.ce900f));
        textView.setBackground(this.activity.getResources().getDrawable(R.drawable.tag_selected_bg));
    }

    @Override
    public void unSelected(int i, View view) {
        super.unSelected(i, view);
        TextView textView = (TextView) view;
        textView.setTextColor(this.activity.getResources().getColor(R.color.black1b));
        textView.setBackground(this.activity.getResources().getDrawable(R.drawable.tag_unselected_bg));
    }
}
