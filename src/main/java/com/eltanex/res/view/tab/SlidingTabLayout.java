/*
 * Builds one tab view per title inside a horizontal LinearLayout and keeps the tabs in step with a
 * ViewPager. setViewPager installs a FragmentPagerAdapter over the given fragments, adds a page
 * listener and rebuilds the tabs. A tab tap calls setCurrentItem, the pager reports
 * onPageSelected, and selectTab updates every tab's title and indicator. The image adapter must be
 * set before setViewPager, because it is read only while the tabs are built.
 */
package com.eltanex.res.view.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltanex.res.R;

import java.util.ArrayList;

/**
 * A row of tabs over a ViewPager: one tab per title, sharing the width; a tap selects its page,
 * the selected tab is highlighted and underlined. Each tab can show a small dot. With a
 * TabItemAdatper set before setViewPager, each tab also gets an image (id sv_tab_image, a
 * SimpleDraweeView) and the adapter is called to fill it in.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabItemAdatper {
        void addTab(int position, String title, View customView);
    }

    /**
     * Holds the tab views in order, so a child's index equals its page position for selectTab and
     * the dot methods.
     */
    private final LinearLayout tabsContainer;
    private TabItemAdatper tabItemAdatper;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the container to the scroll view's width, which the zero-width
        // weighted tabs need in order to share it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTabItemAdatper(TabItemAdatper tabItemAdatper) {
        this.tabItemAdatper = tabItemAdatper;
    }

    public void setViewPager(final ViewPager viewPager, final ArrayList<String> titles,
                             FragmentActivity activity, final ArrayList<Fragment> fragments) {
        // getCount uses fragments, while titles feed the page titles and the tabs, so both lists
        // must have the same length or get(position) throws IndexOutOfBoundsException.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Added on each call and never removed, so calling setViewPager again adds another
        // listener; each listener only runs selectTab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });

        // Clears the tabs from an earlier call, so the row is rebuilt instead of appended to.
        tabsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titles.size(); i++) {
            View tab = inflater.inflate(R.layout.public_layout_sliding_tab, tabsContainer, false);
            ((TextView) tab.findViewById(R.id.tv_tab_title)).setText(titles.get(i));
            if (tabItemAdatper != null) {
                ((ViewStub) tab.findViewById(R.id.vs_tab_image)).inflate();
                tabItemAdatper.addTab(i, titles.get(i), tab);
            }
            // Copies the loop index for the lambda, which can capture only effectively final
            // locals.
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 gives every tab an equal share: with 4 tabs, each gets a
            // quarter of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // onPageSelected fires only on a change, so the current page is marked here once the tabs
        // exist.
        selectTab(viewPager.getCurrentItem());
    }

    public void showDot(int position) {
        setDotVisibility(position, View.VISIBLE);
    }

    public void hideMsg(int position) {
        setDotVisibility(position, View.GONE);
    }

    /**
     * Positions outside 0 to tab count - 1 are ignored instead of throwing: position 5 with 3 tabs
     * does nothing.
     */
    private void setDotVisibility(int position, int visibility) {
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            tabsContainer.getChildAt(position).findViewById(R.id.v_tab_dot).setVisibility(visibility);
        }
    }

    private void selectTab(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            // Exactly one tab, the one at selected, gets the selected flag and a visible
            // indicator. INVISIBLE rather than GONE keeps the indicator's space, so tab heights do
            // not change.
            tab.findViewById(R.id.tv_tab_title).setSelected(i == selected);
            tab.findViewById(R.id.v_tab_indicator).setVisibility(i == selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
