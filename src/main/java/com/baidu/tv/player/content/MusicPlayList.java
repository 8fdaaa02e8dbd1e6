/*
 * Holds a list of MusicInfo and a current index that the navigation calls move. getNext and getPre
 * move the index by play mode: the default and mode 14 step with wraparound, mode 13 steps only
 * when isNet is true, and mode 15 picks a random index.
 */
package com.baidu.tv.player.content;

import com.baidu.tv.base.db.gen.MusicInfo;
import com.baidu.tv.player.model.VideoRst;
import com.baidu.tv.player.ui.menu.ExternalSubtitleManager;

import java.util.List;
import java.util.Random;

public class MusicPlayList {

	private List<MusicInfo> mMusicList;
	private int mSelected;
	/**
	 * Cached list size used for wraparound and random picks; setmMusicList refreshes it after
	 * appending.
	 */
	private int mCount;
	
	
	
	public MusicPlayList(List<MusicInfo> mMusicList, int sel){
		// A selection past the last index falls back to 0; for example, sel=5 on a three-item list
		// starts at 0.
		this.mSelected = (sel > mMusicList.size() - 1) ? 0: sel;
		this.mMusicList = mMusicList;
		if(this.mMusicList == null){
			throw new NullPointerException("the music list can not set null -------------------");
		}
		this.mCount = this.mMusicList.size();
	}
	
	public String getCurPLPlayURL(){
		return null;	
	}
	
	public List<VideoRst> getPLRst(){
		return null;
	}
	public void rePlay(){
		
	}
	
	public int getCurrPosition(){
		return mSelected;
	}
	
	public MusicInfo getCurr() {
		return mMusicList.get(mSelected);
	}
	
	/**
	 * An out-of-range position leaves the selection unchanged and returns the current item.
	 */
	public MusicInfo getMusic(int position) {
		if (position >= 0 && position < mMusicList.size()) {//设置当前位置正确
			mSelected = position;
		}
		return mMusicList.get(mSelected);
	}
	
	public MusicInfo getNext(int mMode, boolean isNet){
		switch (mMode) {
		default:
			
			// Wraps forward: with mCount=3, index 2 moves to 0 and index 0 moves to 1.
			if (mSelected < mCount - 1)
				mSelected += 1;
			else
				mSelected = 0;
			break;
		case 13:
			// only moves on when isNet is set
			if(isNet){
				if(mSelected < mCount -1){
					mSelected += 1;
				}else {
					mSelected = 0;
				}
			}
				break;
		case 14:
			if (mSelected < mCount - 1)
				mSelected += 1;
			else
				mSelected = 0;
			break;
		case 15:
			// Picks any index from 0 to mCount-1, possibly the current one. Random.nextInt throws
			// IllegalArgumentException when mCount is 0.
			mSelected = new Random().nextInt(mCount);
			break;
		}
		return mMusicList.get(mSelected);
	}
	
	public MusicInfo getPre(int mMode, boolean isNet){
		switch (mMode) {
		default:
			if (mSelected > 0)
				mSelected -= 1;
			else
				mSelected = mCount - 1;
			break;
		case 13:
			if(isNet){
				if(mSelected == 0){
					mSelected = mCount - 1;
				}else{
					mSelected -= 1;
				}
			}
			
			break;
		case 14:
			if (mSelected > 0)
				mSelected -= 1;
			else
				mSelected = mCount - 1;
			break;
		case 15:
			mSelected = new Random().nextInt(mCount);
			break;
		}
		return mMusicList.get(mSelected);
		
	}
	
	public ExternalSubtitleManager getExternalSubtitleManager() {
		
		return null;
	}

	
	public List<MusicInfo> getmMusicList() {
		return mMusicList;
	}

	public void setmMusicList(List<MusicInfo> mMusicList) {
		// Appends to the existing list rather than replacing it, then recounts so navigation
		// covers the new items.
		this.mMusicList.addAll(mMusicList);
		this.mCount = this.mMusicList.size();
	}
}
