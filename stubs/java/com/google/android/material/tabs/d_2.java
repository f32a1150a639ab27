// Minified name of Material's TabLayoutMediator; hands on to the real mediator. a() is attach;
// b_2 is TabConfigurationStrategy with d(tab) for onConfigureTab (the position unused).
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

public class d_2 {
    final TabLayoutMediator mediator;

    public d_2(TabLayout tabLayout, ViewPager2 viewPager, TabLayoutMediator.TabConfigurationStrategy strategy) {
        this.mediator = new TabLayoutMediator(tabLayout, viewPager, strategy);
    }

    /** attach */
    public void a() { mediator.attach(); }

    public interface b_2 extends TabLayoutMediator.TabConfigurationStrategy {
        void d(TabLayout.Tab tab);

        @Override
        default void onConfigureTab(TabLayout.Tab tab, int position) { d(tab); }
    }
}
