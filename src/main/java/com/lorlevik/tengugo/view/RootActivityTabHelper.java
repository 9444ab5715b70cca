/*
 * Builds the root screen's pager tabs from the current package's five tab slots. setupViewPager
 * turns each slot that has a title and a known handler into a fragment and appends it to a
 * ViewPagerAdapter, so pager positions close up over skipped slots. setupTabIcons later finds tabs
 * by their title text to attach icons, so it has an effect only once the TabLayout already holds
 * tabs.
 */
package com.lorlevik.tengugo.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.lorlevik.tengugo.R;
import com.lorlevik.tengugo.TenguGoApplication;
import com.lorlevik.tengugo.enums.SpecialRows;
import com.lorlevik.tengugo.model.application.Package;
import com.lorlevik.tengugo.view.fragment.LessonFragment;
import com.lorlevik.tengugo.view.fragment.ObjectListFragment;
import com.lorlevik.tengugo.view.fragment.TenguGoBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RootActivityTabHelper {

    public static void setupViewPager(ViewPager viewPager, FragmentManager fragmentManager) {
        // Each call creates a fresh adapter, and slots are added in order 0 to 4, which fixes the
        // pager order.
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragmentManager);

        Package cp = TenguGoApplication.getCurrentPackage();
        setupTab(adapter, 0, cp.getTab1Title(), cp.getTab1Icon(), cp.getTab1Handler(), cp.getTab1TargetImportID(), cp.getTab1Options());
        setupTab(adapter, 1, cp.getTab2Title(), cp.getTab2Icon(), cp.getTab2Handler(), cp.getTab2TargetImportID(), cp.getTab2Options());
        setupTab(adapter, 2, cp.getTab3Title(), cp.getTab3Icon(), cp.getTab3Handler(), cp.getTab3TargetImportID(), cp.getTab3Options());
        setupTab(adapter, 3, cp.getTab4Title(), cp.getTab4Icon(), cp.getTab4Handler(), cp.getTab4TargetImportID(), cp.getTab4Options());
        setupTab(adapter, 4, cp.getTab5Title(), cp.getTab5Icon(), cp.getTab5Handler(), cp.getTab5TargetImportID(), cp.getTab5Options());

        viewPager.setAdapter(adapter);
    }

    /**
     * position is the package slot index, not the pager position: if slot 1 is skipped, slot 2
     * lands at pager position 1.
     */
    private static void setupTab(ViewPagerAdapter adapter, int position, String title, String icon, String handler, String objectID, String options) {

        // A null or empty title marks the slot unused, so its handler is never read.
        if (title == null || title.length() == 0) {
            return;
        }
        // A null result means the handler named no known fragment type, and the slot is then
        // dropped just like an untitled one.
        Fragment f = setupTabFragment(handler, position, title, objectID, options);
        if (f != null) {
            adapter.addFragment(f, title);
        }
    }

    private static Fragment setupTabFragment(String handler, int tabIndex, String title, String objectID, String options) {
        TenguGoBaseFragment fragment = null;
        // handler must be non-null for a titled slot, since switching on a null String throws.
        switch (handler) {
            case "Lesson":
                LessonFragment lessonFragment = new LessonFragment();
                lessonFragment.setObjectID(objectID);
                fragment = lessonFragment;
                break;

            case "ObjectListView":
                ObjectListFragment objectListFragment = new ObjectListFragment();
                objectListFragment.setObjectID(objectID);
                switch (tabIndex) {
                    // With this handler, slot 0 always gets the home screen rows, whatever its
                    // title.
                    case 0:
                        // first tab
                        objectListFragment.setSpecial(SpecialRows.homeScreen);
                        break;
                    default:
                        // Other slots get the about rows when the title matches
                        // case-insensitively, e.g. "About" or "ABOUT"; any other title gets no
                        // special rows.
                        String lowerTitle = title.toLowerCase();
                        if (lowerTitle.equals("about")) {
                            objectListFragment.setSpecial(SpecialRows.aboutScreen);
                        }
                        break;
                }

                fragment = objectListFragment;
                break;
            // Any other handler string leaves the fragment null.
            default:
                break;
        }
        return fragment;
    }

    static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Both lists grow only through addFragment, so index i in each refers to the same tab.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Icons are set only for the first three slots, each on the pager tab that shows the slot's
     * title, since pager tabs close up over skipped slots; the third only when it has a title.
     */
    public static void setupTabIcons(TabLayout tabLayout) {
        Package cp = TenguGoApplication.getCurrentPackage();
        setupTabIcon(tabLayout, cp.getTab1Title(), cp.getTab1Icon());
        setupTabIcon(tabLayout, cp.getTab2Title(), cp.getTab2Icon());
        if (cp.getTab3Title() != null && cp.getTab3Title().length() > 0) {
            setupTabIcon(tabLayout, cp.getTab3Title(), cp.getTab3Icon());
        }
    }

    public static void setupTabIcon(TabLayout tabLayout, String title, String icon) {
        // Any icon name other than "chart" or "about" falls back to the lesson drawable; a null
        // icon throws in the switch.
        int iconID = R.drawable.tab_lesson;
        switch (icon) {
            case "chart":
                iconID = R.drawable.tab_chart;
                break;
            case "about":
                iconID = R.drawable.tab_info;
                break;
        }
        // Tabs are matched by exact title text rather than slot index because pager positions
        // shift when slots are skipped. Every tab with an equal title gets the icon.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (tabLayout.getTabAt(i).getText().equals(title)) tabLayout.getTabAt(i).setIcon(iconID);
        }
    }
}
