package app.diary;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab set-up of the picture pagers: kind 0 for a diary's pictures (DiaryAdapter2), 1 for Home's
 * main images. The tabs are plain page dots, so no kind changes a tab.
 */
public final class TabConfigurer implements com.google.android.material.tabs.d_2.b_2 {
    public final int kind;

    public TabConfigurer(int kind) {
        this.kind = kind;
    }

    @Override
    public void d(TabLayout.Tab tab) {
    }
}
