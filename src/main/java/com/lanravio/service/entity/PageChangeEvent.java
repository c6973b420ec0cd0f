package com.lanravio.service.entity;

/**
 * Event naming the main tab that is now shown.
 */
public class PageChangeEvent {
    private int toPage;

    public PageChangeEvent(int toPage) {
        this.toPage = toPage;
    }

    public int getToPage() {
        return toPage;
    }
}
