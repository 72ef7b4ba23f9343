/*
 * Gives a ViewPager2 fragments from a list the caller builds, but takes the page count from the
 * titles array. Title i labels fragments.get(i), so the two must have the same length: if there
 * are more titles than fragments, createFragment throws for the extra pages. getTabTitle looks up
 * a label by position, and the stored viewPager is never read here.
 */
package com.calteto.radionamkin.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public class HomeViewPagerAdapter extends FragmentStateAdapter {

    private String[] mFragmentTitleList;
    private ViewPager2 viewPager;
    private ArrayList<Fragment> fragments ;

    public HomeViewPagerAdapter(FragmentActivity fragment,  String[] mFragmentTitleList, ViewPager2 viewPager,ArrayList<Fragment> fragments ){
        super(fragment);
        this.mFragmentTitleList=mFragmentTitleList;
        this.viewPager = viewPager;
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return mFragmentTitleList.length;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    //  Get Tab Title
    public String getTabTitle(int position){
        return mFragmentTitleList[position];
    }
}
