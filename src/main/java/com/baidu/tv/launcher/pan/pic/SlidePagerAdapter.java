/*
 * Supplies one SlideImageFragment per picture to a view pager, and every page shares the same
 * list. The count stays zero until setList is called, and setList notifies the pager to rebuild
 * its pages.
 */
package com.baidu.tv.launcher.pan.pic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.baidu.tv.base.db.gen.PicInfo;

import java.util.List;

public class SlidePagerAdapter extends FragmentStatePagerAdapter {

	private List<PicInfo> list;

	public SlidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		return SlideImageFragment.newInstance(position, list);
	}

	public void setList(List<PicInfo> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
