/*
 * Builds the home screen in a fixed order. It inflates and binds the layout, installs the toolbar,
 * and has RootActivityTabHelper fill the view pager. It then links the tab strip to that pager and
 * lets the helper set the icons.
 */
package com.lorlevik.tengugo.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.lorlevik.tengugo.R;

/**
 * Home screen: the toolbar over the tabs that the current package's five tab slots define.
 */
public class RootActivity extends TenguGoBaseActivity {

    @Override
    void initializeUIOnMainThread() {

    }

    @Override
    void initializeDataInBackground() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_root);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.viewpager);
        RootActivityTabHelper.setupViewPager(viewPager, getSupportFragmentManager());

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Icons are set after this call because setupWithViewPager creates the tabs from the
        // pager's pages, and there are no tabs to decorate before it runs.
        tabLayout.setupWithViewPager(viewPager);
        RootActivityTabHelper.setupTabIcons(tabLayout);
    }
}
