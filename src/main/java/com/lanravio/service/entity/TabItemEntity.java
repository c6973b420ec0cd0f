package com.lanravio.service.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabItemEntity implements CustomTabEntity {
    private String title;
    private int unSelectedIcon;
    private int selectedIcon;

    public TabItemEntity(String title, int unSelectedIcon, int selectedIcon) {
        this.title = title;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
