package com.lanravio.service.main.home;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows only the tags that contain the typed text, plus the ones already chosen, which stay chosen.
 */
class SearchTextWatcher implements TextWatcher {
    final TagNewActivity activity;

    SearchTextWatcher(TagNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        List<String> chosen = new ArrayList<>();
        for (Integer position : activity.tagFlowLayout.getSelectedList()) {
            chosen.add(activity.tagItems.get(position));
        }
        String query = s.toString().trim().toLowerCase();
        activity.tagItems.clear();
        for (String tag : activity.allTags) {
            if (tag.toLowerCase().contains(query) || chosen.contains(tag)) {
                activity.tagItems.add(tag);
            }
        }
        int[] selected = new int[chosen.size()];
        for (int i = 0; i < chosen.size(); i++) {
            selected[i] = activity.tagItems.indexOf(chosen.get(i));
        }
        activity.adapter.setSelectedList(selected);
    }
}
