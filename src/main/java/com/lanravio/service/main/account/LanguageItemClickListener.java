package com.lanravio.service.main.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanravio.common.util.SpUtils;
import com.lanravio.service.main.SplashActivity;

/**
 * Stores the chosen language, which BaseNewActivity applies, and restarts the app with it.
 */
class LanguageItemClickListener implements AdapterView.OnItemClickListener {
    final MineNewFragment fragment;
    final String[] locales;

    LanguageItemClickListener(MineNewFragment fragment, String[] locales) {
        this.fragment = fragment;
        this.locales = locales;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.languagePopup.dismiss();
        SpUtils.put(fragment.getContext(), "language", locales[position]);
        Intent intent = new Intent(fragment.getContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }
}
