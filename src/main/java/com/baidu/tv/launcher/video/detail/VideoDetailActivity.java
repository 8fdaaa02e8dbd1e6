/*
 * Shows one video's detail screen and lets the user play it, pick an episode from a dialog, and
 * add or remove it from favorites. initData reads the launch extras and requests the detail;
 * requests go out with listener objects that are given this activity, and showDetail, showEpisodes
 * and showGuess render the detail, episode and related-video data. The launch values sid, site,
 * epIndex, groupIndex and recentPosition are shared state: onClick and showEpisodes change epIndex
 * and groupIndex before passing them to the player or the episode panel. siteList is set only by
 * showSourceSites and gates every button. The isFav flag on detailInfo decides both the favorite
 * action and the favorite button's look.
 */
package com.baidu.tv.launcher.video.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.sapi2.tv.LoginManager;
import com.baidu.tv.device.DeviceUtils;
import com.baidu.tv.base.EpisodeDialog;
import com.baidu.tv.base.ImageLoaderHolder;
import com.baidu.tv.base.Logger2;
import com.baidu.tv.base.util.PreferenceNames;
import com.baidu.tv.base.util.ToastUtil;
import com.baidu.tv.base.statistics.StatisticsAgent;
import com.baidu.tv.base.db.FavoriteVideoDao;
import com.baidu.tv.base.db.gen.VideoListItem;
import com.baidu.tv.comm.ui.dialog.AlertDialogFactory;
import com.baidu.tv.comm.ui.dialog.CustomDialogFragment;
import com.baidu.tv.comm.ui.activity.AbsProgressBaseActivity;
import com.baidu.tv.comm.ui.widget.DimenUtils;
import com.baidu.tv.hd.R;
import com.baidu.tv.launcher.library.api.ApiFactory;
import com.baidu.tv.launcher.library.api.VideoApi;
import com.baidu.tv.launcher.library.model.video.FavoriteRequest;
import com.baidu.tv.launcher.library.model.video.VideoDetailInfo;
import com.baidu.tv.launcher.library.model.video.VideoSourceSiteInfo;
import com.baidu.tv.player.VideoPlayerActivity;
import com.baidu.tv.player.api.PlayerApi;
import com.baidu.tv.player.model.EpItem;
import com.baidu.tv.player.model.VideoEpisodeInfo;
import com.baidu.tv.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class VideoDetailActivity extends AbsProgressBaseActivity implements View.OnClickListener,
		View.OnFocusChangeListener,
		EpDialogRefreshListener {

	private ImageView posterView;
	private ImageView reflectedView;
	private VideoDetailBtnView playButton,episodeButton,favButton;
	private TextView titleView;
	private TextView directorView;
	private TextView actorsView;
	private TextView tagsView;
	private TextView yearView;
	private TextView scoreView;
	TextView introView;
	HorizontalScrollView guessScroll;
	
	private HorizontalScrollView sourceScroll;
	
	private SourceSelectLayout siteSelector;
	
	String sid;
	String site;
	/**
	 * -1 means no episode was requested; showEpisodes and onClick may rewrite it before it is
	 * passed on.
	 */
	int epIndex = -1;
	long recentPosition;
	boolean isPad;
	/**
	 * Index of the episode group the episode panel selects first; showEpisodes recomputes it from
	 * epIndex each time the panel opens.
	 */
	int groupIndex;
	private int screenWidth;
	private int screenHeight;
	
	VideoDetailInfo detailInfo;
	List<VideoSourceSiteInfo> siteList;
	Map<String, VideoEpisodeInfo> episodeCache;
	EpisodeDialog epDialog;
	
	private GuessLikeLayout guessList;
	
	private AtomicBoolean pending = new AtomicBoolean(false);
	
	private ImageView titleCornerView;
	
	/**
	 * Reads the launch extras, where a missing "ep" becomes -1 and a missing position or group
	 * becomes 0. It then measures the screen, which sizes the episode dialog later, and starts the
	 * detail request.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		isPad = DeviceUtils.checkIsPad(this);
		sid = getIntent().getStringExtra("sid");
		recentPosition = getIntent().getLongExtra("position", 0);
		groupIndex = getIntent().getIntExtra("cata_ep_index", 0);
		epIndex = getIntent().getIntExtra("ep", -1);
		site = getIntent().getStringExtra("site");
		
		DisplayMetrics dm = new DisplayMetrics();    
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		episodeCache = new HashMap<String, VideoEpisodeInfo>();
		loadDetail();
	}

	/**
	 * Logged-in users get a server request, and the listener reports the result. Otherwise the
	 * local favorite row is deleted, and the flag, the button and the favorite list broadcast are
	 * updated right away.
	 */
	private void removeFavorite(Context context, VideoListItem item) {
		if (LoginManager.getInstance().isLogin(context)) {
			FavoriteRequest req = new FavoriteRequest();
			req.sid = item.getSid();
			VideoApi api = (VideoApi) ApiFactory.getApi(25);
			api.cancelFavoriteVideo(context, req, new UnfavoriteResponseListener(this));
		} else {
			FavoriteVideoDao.delete(this, item);
			showToast("\u53d6\u6d88\u6536\u85cf\u6210\u529f");
			detailInfo.setIsFav(0);
			sendFavRefresh();
			refreshFavButton(detailInfo);
		}
	}

	private void loadDetail() {
		VideoApi api = (VideoApi) ApiFactory.getApi(25);
		api.getVideoDetail(this, sid, new DetailInfoResponseListener(this));
	}

	/**
	 * Binds the views and buttons. bindButtons must run before setupGuessList, which sets focus
	 * targets on the buttons.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_video_detail);
		
		posterView = (ImageView) findViewById(R.id.video_detail_pic);
		
		titleCornerView = (ImageView) findViewById(R.id.title_conner_img);
		// On pads the corner image closes the screen until showDetail replaces its listener once
		// detail data arrives.
		if (mIsPad) {
			titleCornerView.setOnClickListener(new CloseOnClickListener(this));
		}
		
		titleView = (TextView) findViewById(R.id.video_detail_name);
		directorView = (TextView) findViewById(R.id.video_detail_director);
		actorsView = (TextView) findViewById(R.id.video_detail_performer);
		tagsView = (TextView) findViewById(R.id.video_detail_type);
		yearView = (TextView) findViewById(R.id.video_detail_time);
		introView = (TextView) findViewById(R.id.video_detail_info);
		introView.setLineSpacing(DimenUtils.getDimensionHorizontal(this, 7.0f), 1);
		
		scoreView = (TextView) findViewById(R.id.video_detail_score);
		guessScroll = (HorizontalScrollView) findViewById(R.id.video_detail_guess_hsv);
		sourceScroll = (HorizontalScrollView) findViewById(R.id.video_detail_source_hsv);
		// Keeps the scroll container from taking focus itself, so D-pad focus reaches the site
		// items inside it.
		sourceScroll.setFocusable(false);
		reflectedView = (ImageView) findViewById(R.id.video_detail_reflected_pic);
		
		bindButtons();
		
		setupGuessList();
		
	}

	/**
	 * Fills the related-video row with an empty GuessLikeLayout. If it has a default child,
	 * pressing down from any of the three buttons moves focus to it.
	 */
	private void setupGuessList() {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		guessList = new GuessLikeLayout(this);
		params.rightMargin = params.leftMargin = DimenUtils.getDimensionHorizontal(this, 32.0f);
		guessScroll.addView(guessList,params);
		View firstView = guessList.getDefaultView();
		if(firstView!=null){
			playButton.setNextFocusDownId(firstView.getId());
			episodeButton.setNextFocusDownId(firstView.getId());
			favButton.setNextFocusDownId(firstView.getId());
		}
	}

	/**
	 * Pointing play's left focus and favorite's right focus at themselves keeps D-pad focus from
	 * leaving the button row at its two ends.
	 */
	private void bindButtons() {
		playButton = (VideoDetailBtnView) findViewById(R.id.video_detail_btn_play);
		playButton.setBtnText(R.string.video_detail_play);
		playButton.setBtnImageResources(R.drawable.ic_video_detail_play_normal);
		playButton.setNextFocusLeftId(R.id.video_detail_btn_play);
		playButton.setOnClickListener(this);
		playButton.setOnFocusChangeListener(this);
		
		episodeButton = (VideoDetailBtnView) findViewById(R.id.video_detail_btn_episode);
		episodeButton.setBtnText(R.string.video_detail_episode);
		episodeButton.setBtnImageResources(R.drawable.ic_video_detail_episode_normal);
		episodeButton.setOnClickListener(this);
		episodeButton.setOnFocusChangeListener(this);
		
		favButton = (VideoDetailBtnView) findViewById(R.id.video_detail_btn_favrate);
		favButton.setBtnText(R.string.video_detail_favorite);
		favButton.setBtnImageResources(R.drawable.ic_video_detail_fav_normal);
		favButton.setNextFocusRightId(R.id.video_detail_btn_favrate);
		favButton.setOnClickListener(this);
		favButton.setOnFocusChangeListener(this);
	}
	

	/**
	 * Returns a new bitmap of the image with a fading mirror of its lower half underneath. For a
	 * 200x300 image, rows 150-299 are flipped into a 200x150 bitmap. The result is 200x450, with
	 * the reflection drawn from y=310.
	 */
	public static Bitmap createReflectedImage(Bitmap originalImage) {  
        final int reflectionGap = 10;  
        int width = originalImage.getWidth();  
        int height = originalImage.getHeight();  
  
        Matrix matrix = new Matrix();  
        matrix.preScale(1, -1);  
  
        Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2,  
                width, height / 2, matrix, false);  
        
        Bitmap bitmapWithReflection = Bitmap.createBitmap(width,  
                (height + height / 2), Bitmap.Config.ARGB_8888);  
  
        Canvas canvas = new Canvas(bitmapWithReflection);  
        canvas.drawBitmap(originalImage, 0, 0, null);
        
        canvas.drawBitmap(reflectionImage,0 , height + reflectionGap, null);  
  
        Paint paint = new Paint();  
        // The gradient runs from the bottom of the original to the bottom plus the gap, going from
        // alpha 0x70 to 0. With DST_IN, the rectangle keeps only that much of the reflection, so
        // it fades out downward.
        LinearGradient shader = new LinearGradient(0, originalImage.getHeight(), 0,  
                bitmapWithReflection.getHeight() + reflectionGap, 0x70ffffff, 0x00ffffff,  
                Shader.TileMode.MIRROR);  
        paint.setShader(shader);  
        // Set the Transfer mode to be porter duff and destination in  
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));  
        // Draw a rectangle using the paint with our linear gradient  
        canvas.drawRect(0, height + reflectionGap, width,  
                bitmapWithReflection.getHeight(), paint);  
  
        return bitmapWithReflection;  
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		
		// With no detail (its request failed) the buttons do nothing. With no source sites (the
		// detail had none), every button only shows the detail message. The switch below relies
		// on siteList having at least one entry.
		if(detailInfo==null){
			return;
		}
		if(siteList==null){
			ToastUtil.show(this, detailInfo.getMsg());
			return;
		}
		if(siteList.size()<=0){
			ToastUtil.show(this, detailInfo.getMsg());
			return;
		}
		
		// May be null when no site is selected; the play and episode cases then fall back to the
		// first site item's tag.
		VideoSourceSiteInfo curInfo = siteSelector.getCurSite();
		
		switch (viewId) {
		case R.id.video_detail_btn_play:
			StatisticsAgent.onEvent(this, "Video_detail", "play");
			if(curInfo==null){
				curInfo = (VideoSourceSiteInfo) siteSelector.getChildAt(0).getTag();
			}
			// The requested episode is kept only on the launch site, or when no site was given,
			// and a 0 there becomes -1. For example, launching with site "a" and ep 5, playing on
			// "a" sends 5 while playing on "b" sends -1.
			if(TextUtils.isEmpty(site) || site.equals(curInfo.getSite())){
				if(epIndex==0){
					epIndex = -1;
				}
			}else{
				epIndex = -1;
			}
			detailInfo.getVtype();
			Intent intent = new Intent(this, VideoPlayerActivity.class);
			intent.putExtra("sid", sid);
			intent.putExtra("play_type", curInfo.getPlay_type());
			intent.putExtra("site", curInfo.getSite());
			intent.putExtra("position", recentPosition);
			intent.putExtra("thum", detailInfo.getPoster());
			intent.putExtra("title", detailInfo.getTitle());
			intent.putExtra("ep", epIndex);
			startActivity(intent);
			break; 
		case R.id.video_detail_btn_episode:
			StatisticsAgent.onEvent(this, "Video_detail", "episode");
			if(curInfo==null){
				curInfo = (VideoSourceSiteInfo) siteSelector.getChildAt(0).getTag();
			}
			// Disabled until the episode dialog is shown, or until showEpisodes gets no list, so
			// repeated presses don't send more requests.
			episodeButton.setEnabled(false);
			loadEpisodes(curInfo);
			break;
		case R.id.video_detail_btn_favrate:
			VideoListItem item = new VideoListItem();
			item.setSid(detailInfo.getSid());
			item.setPoster(detailInfo.getPoster());
			item.setTitle(detailInfo.getTitle());
			// The rating text is stored as an int times ten, so "8.5" becomes 85. Text that can't
			// be parsed leaves 0.
			int ratingTimes10 = 0;
			try {
				ratingTimes10 = (int) (Float.valueOf(detailInfo.getRating()) * 10f);
			} catch (Exception e) {
			}
			item.setRating(ratingTimes10);
			item.setCollecttime(System.currentTimeMillis());
			
			// isFav 0 means not a favorite, and any other value means it is one. This matches
			// refreshFavButton.
			if (detailInfo.getIsFav() == 0) {
				addFavorite(this,item);
				StatisticsAgent.onEvent(this, "Video_detail", "collect");
			} else {
				removeFavorite(this,item);
				StatisticsAgent.onEvent(this, "Video_detail", "uncollect");
			}
			break;
		default:
			break;
		}
		
	}

	/**
	 * 请求指定资源站的剧集列表
	 * @param videoSiteItem 网络请求时用到此条目
	 */
	private void loadEpisodes(VideoSourceSiteInfo videoSiteItem) {
		// With a null site no request is sent.
		PlayerApi api = ApiFactory.getPlayerApi();
		if (videoSiteItem != null) {
			api.getVideoEpList(this, sid, videoSiteItem.getSite(), new EpListResponseListener(this, videoSiteItem));
		}
	}

	/**
	 * Fills every detail field, using "--" for missing text. It builds the source-site row,
	 * settles the favorite flag and shows or hides the episode button. A null argument changes
	 * nothing.
	 */
	void showDetail(VideoDetailInfo videoDetailInfo) {
		if (videoDetailInfo != null) {
			String score = videoDetailInfo.getRating();
			// Only the exact text "0.0" hides the score; any other value, including "0", is shown
			// as is.
			if("0.0".equals(score)){
				scoreView.setVisibility(View.GONE);
			}else{
				scoreView.setText(score);
			}
			
			titleView.setText(videoDetailInfo.getTitle());
			titleCornerView.setOnClickListener(new ExitOnClickListener(this));
			// Prefers the trimmed posters3 URL and falls back to the trimmed poster URL when
			// posters3 is empty or only blanks.
			String posterUrl = videoDetailInfo.getPosters3();
			if(!TextUtils.isEmpty(posterUrl)){
				posterUrl = posterUrl.trim();
			}
			if(TextUtils.isEmpty(posterUrl)){
				posterUrl = videoDetailInfo.getPoster();
				if(!TextUtils.isEmpty(posterUrl)){
					posterUrl = posterUrl.trim();
				}
			}
			ImageLoaderHolder.getImageLoader().get(posterUrl, ImageLoader.getImageListener(posterView, R.drawable.video_default_img, R.drawable.video_default_img));
			
			//导演演员等信息可能没有
			String directors = videoDetailInfo.getDirector();
			if (!TextUtils.isEmpty(directors)) {
				// Pipe-separated names are shown with slashes, so "A|B" is displayed as "A / B".
				// The same is done for actors and tags.
				directors = directors.replace("|", " / ");
				directorView.setText(directors);
			} else {
				directorView.setText("--");
			}

			String actors = videoDetailInfo.getActors();
			if (!TextUtils.isEmpty(actors)) {
				actors = actors.replace("|", " / ");				
				actorsView.setText(actors);
			}else{				
				actorsView.setText("--");
			}

			String tags = videoDetailInfo.getTags();
			if(!TextUtils.isEmpty(tags)){
				tags = tags.replace("|", " / ");
				tagsView.setText(tags);
			}else{
				tagsView.setText("--");
			}

			String year = videoDetailInfo.getYear();
			if(!TextUtils.isEmpty(year)){
				yearView.setText(year);
			}else{				
				yearView.setText("--");
			}

			// Formats the intro into the video_detail_info string and colors its first three
			// characters white.
			introView.setText(highlightPrefix(getString(R.string.video_detail_info, videoDetailInfo.getIntro())));
			
			showSourceSites(videoDetailInfo.getSrct(), videoDetailInfo.getLogo());

			Logger2.d("before check login state video.getIsFav() = " + videoDetailInfo.getIsFav());
			// When logged out, the server's favorite flag is replaced by whether the sid exists in
			// the local favorite table.
			if(!LoginManager.getInstance().isLogin(this)){
				VideoListItem item = new VideoListItem();
				item.setSid(videoDetailInfo.getSid());
				if(FavoriteVideoDao.find(this, item)){
					videoDetailInfo.setIsFav(1);
				}else{
					videoDetailInfo.setIsFav(0);
				}
				Logger2.d("unlogin video.getIsFav() = " + videoDetailInfo.getIsFav());
			}
			Logger2.d("video.getEpisode() = " + videoDetailInfo.getEpisode());
			if(TextUtils.isEmpty(videoDetailInfo.getEpisode())){
				episodeButton.setVisibility(View.GONE);
			}else{
				episodeButton.setVisibility(View.VISIBLE);
			}
			//刷新收藏按钮的显示
			refreshFavButton(videoDetailInfo);
		}
	}

	/**
	 * With a null list or logo nothing is built and siteList stays as it was. While it is null,
	 * every button only shows the detail message.
	 */
	private void showSourceSites(List<VideoSourceSiteInfo> siteList,  String logoUrl) {
		if(siteList==null || logoUrl==null){
			return;
		}
		this.siteList = siteList;
		// For that channel value, a single source site hides the whole site row.
		if(this.siteList.size()==1 && "tvim001".equals(PreferenceNames.getString(this, "channel"))){
			sourceScroll.setVisibility(View.GONE);
		}
		//刷新播放源UI
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		siteSelector = new SourceSelectLayout(this, siteList, logoUrl);
		// Clears any previous selector so a repeated call does not stack site rows.
		sourceScroll.removeAllViews();
		sourceScroll.addView(siteSelector, params);
	}
	
	/**
	 * 显示剧集菜单
	 * @param epList
	 * @param currentItem
	 */
	void showEpisodes(List<EpItem> epList, final VideoSourceSiteInfo currentItem) {
		if(epList == null || currentItem == null){
			episodeButton.setEnabled(true);
			return;
		}
		final String vtype = detailInfo.getVtype();
		//根据groupIndex和epIndex设置默认选中的分组和集数
		if(!TextUtils.isEmpty(site)){
			// Choosing a site other than the launch site resets the requested episode to 0.
			if(!site.equals(currentItem.getSite())){
				//用户切换了数据源
				epIndex = 0;
			}
		}
		
		Map<String, List<EpItem>> groupMap = null;
		if("show".equals(vtype)){
			//综艺 根据6位分组
			groupMap = groupByShowEp(epList);
			//根据epIndex定位
			groupIndex = findGroupIndex(groupMap);
		}else{
			//电影电视剧 每32集一组 (ep 1-32 in group 0; an ep past the list falls back below)
			groupIndex = epIndex > epList.size() ? -1 : (epIndex - 1) / 32;
			groupMap = groupByPage(epList);
		}
		
		// A site prefix or an ep that was not found falls back to the first group and the first
		// episode.
		if(groupIndex ==-1){
			groupIndex=0;
			epIndex = 0;
		}
		
		// Pads use one panel type whose refresh goes through a separate listener. Other devices
		// pick a panel by video type and use this activity's refreshEpDialogStatus.
		if (mIsPad) {
			EpisodePanel epPanel = new EpisodePanel(this, groupMap, detailInfo, currentItem);
			epPanel.getEpisodeData(groupIndex, epIndex, -1);
			epPanel.setRecentPosition(recentPosition);
			epPanel.setOnRefreshListener(new DialogRefreshListener(this));
			showEpDialog(epPanel);
		} else {
			BaseEpisodeView epPanel;
			if("show".equals(vtype)){
				epPanel = new ShowEpisodePanel(this, groupMap, detailInfo, currentItem);
			}else{				
				epPanel = new TvPlayEpisodePanel(this, groupMap, detailInfo, currentItem);
			}
			epPanel.getEpisodeData(groupIndex, epIndex, -1);
			epPanel.setRecentPosition(recentPosition);
			epPanel.setOnRefreshListener(this);
			showEpDialog(epPanel);
		}
	}

	/**
	 * Reuses one dialog for the screen's lifetime. If it is already showing, the new panel is not
	 * set and the button is not re-enabled.
	 */
	private void showEpDialog(View epPanel) {
		if(epDialog==null){
			epDialog = new EpisodeDialog(this, R.style.EpDialogTheme);
		}
		epDialog.setOnCancelListener(new EmptyCancelListener(this));
		if(!epDialog.isShowing()){
			epDialog.setContentView(epPanel);
			Window dialogWindow = epDialog.getWindow();
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			p.width = screenWidth;    // 宽度填充屏幕
			// 60% of the screen height, truncated; for example, a 1080-pixel screen gives a
			// 648-pixel dialog.
			p.height = (int) (screenHeight*0.6);   // 高度为屏幕的60%
			dialogWindow.setAttributes(p);
			epDialog.show();
			// onClick disables this button before the episode request. It is enabled again on this
			// shown branch, or in showEpisodes when there is no list.
			episodeButton.setEnabled(true);
		}
	}

	/**
	 * 按照page分隔，每页32集
	 */
	private Map<String, List<EpItem>> groupByPage(List<EpItem> epList) {
		
		// Rounds up to whole pages of 32, so 70 episodes give 3 pages and 0 episodes give none,
		// leaving the map empty.
		int size = epList.size();	
		int pages = 0;
		if(size%32==0){
			pages = size / 32;
		}else{
			pages = size / 32 + 1;
		}
		// A LinkedHashMap keeps the pages in order, so a group's position matches the groupIndex
		// computed in showEpisodes.
		Map<String, List<EpItem>> pagedEpisode = new LinkedHashMap<String, List<EpItem>>();
		int fromIndex = 0;
		int toIndex = 0;
		String pageName = null;
		for (int i = 0; i < pages; i++) {
			fromIndex = i * 32 + 1;
			toIndex = (i + 1) * 32;
			if(i==pages-1 && toIndex>size){
				toIndex = size;
			}
			// Only the first page pads its numbers with a leading zero. For 70 episodes the keys
			// are "01 - 32", "33 - 64" and "65 - 70", and for 5 episodes the single key is "01 -
			// 05".
			if(i == 0){
				if(toIndex<10){
					pageName = "0"+fromIndex+" - "+"0" + toIndex;
				}else{					
					pageName = "0"+fromIndex+" - " + toIndex;
				}
			}else{
				pageName = fromIndex+" - " + toIndex;
			}
			// Pages are subList views over epList, covering positions fromIndex-1 up to toIndex-1.
			pagedEpisode.put(pageName, epList.subList(fromIndex-1, toIndex));
		}
		return pagedEpisode;
	}
	
	/**
	 * Groups episodes by the first six characters of each ep value's text, so ep 20140105 falls
	 * under "201401". Items with the same prefix are expected to be adjacent, since only the
	 * running group is extended. Each ep text must be at least six characters long, or substring
	 * throws.
	 */
	private Map<String, List<EpItem>> groupByShowEp(List<EpItem> epList) {
		Map<String, List<EpItem>> groupedEpisode = new LinkedHashMap<String, List<EpItem>>();
		String preCata, tmpCata;
		preCata = "000000";
		
		int size = epList.size();
		EpItem currentEpItem;
		List<EpItem> subList;
		for(int i=0;i<size;i++){
			currentEpItem = epList.get(i);
			tmpCata = currentEpItem.getEp()+"";
			if(tmpCata.contains(preCata)){
				groupedEpisode.get(preCata).add(currentEpItem);
			}else{				
				preCata = tmpCata.substring(0,6);
				subList = new ArrayList<EpItem>();
				subList.add(currentEpItem);
				groupedEpisode.put(preCata, subList);
			}
		}
		return groupedEpisode;
	}

	/**
	 * Returns the position of epIndex's six-character prefix among the group keys. An epIndex
	 * shorter than six digits gives 0, and a prefix not found gives -1, which showEpisodes turns
	 * into the first group.
	 */
	private int findGroupIndex(Map<String, List<EpItem>> groupMap) {
		List<String> keyList = new ArrayList<String>(groupMap.keySet());
		int groupIndex = 0;
		String ep = epIndex+"";
		if(ep.length()>=6){			
			String cata = ep.substring(0, 6);
			groupIndex = keyList.indexOf(cata);
		}
		return groupIndex;
	}

	@Override
	public void refreshEpDialogStatus() {
		if (epDialog != null && epDialog.isShowing()) {
			epDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Colors the first three characters white; text shorter than three characters is returned
	 * without a span.
	 */
	CharSequence highlightPrefix(String s) {
		int requiredPrefixLen = 3;
		int l = s.length();
		SpannableString ss = new SpannableString(s);
		if(l>=requiredPrefixLen){
			ForegroundColorSpan fgColorSpan = new ForegroundColorSpan(
					Color.parseColor("#ffffff"));
			ss.setSpan(fgColorSpan, 0, 3,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return ss;
	}
	
	void showToast(String msg){
		ToastUtil.show(this, msg);
	}
	
	/**
	 * Logged-in users add through the server. Otherwise the item goes into the local table, which
	 * is capped at 100 rows: at 100 or more, a dialog is shown and nothing is inserted or
	 * refreshed.
	 */
	private void addFavorite(Context context, VideoListItem item) {
		if(LoginManager.getInstance().isLogin(context)){
			FavoriteRequest req = new FavoriteRequest();
			req.sid = item.getSid();
			Logger2.d("addFavorite sid = " + req.sid);
			VideoApi api = (VideoApi) ApiFactory.getApi(25);
			api.addFavoriteVideo(context, req, new FavoriteAddResponseListener(this));
		}else{
			//用户未登录或者登录失败 保存到sqlite中
			if(FavoriteVideoDao.findAllList(this).size()>=100){
				//最多只能100条
				Logger2.d("out of limit");
				showFavLimitDialog();
				return;
			}
			FavoriteVideoDao.insert(this, item);
			detailInfo.setIsFav(1);
			refreshFavButton(detailInfo);
			sendFavRefresh();
			showToast("\u6210\u529f\u6dfb\u52a0\u5230\u6211\u7684\u6536\u85cf");
		}
	}
	
	/**
	 * 发送广播通知收藏列表刷新
	 */
	final void sendFavRefresh(){
		Intent intent = new Intent("com.baidu.tv.launcher.refresh.favorite");
		sendBroadcast(intent);
	}
	
	/**
	 * isFav 0 shows the add look and text; any other value shows the remove look and text.
	 */
	void refreshFavButton(VideoDetailInfo videoDetailInfo){
		Logger2.d("refreshVideoFavoriteBtn videoDetailInfo.getIsFav() = " + videoDetailInfo.getIsFav());
		if(videoDetailInfo.getIsFav() == 0){
			favButton.setBackgroundResource(R.drawable.bg_appmgr_btn_selector);
			favButton.setFavBtnRes(false);
			favButton.setBtnText(R.string.video_detail_favorite);
		}else{
			favButton.setBackgroundResource(R.drawable.bg_video_detail_btn_unfav_selector);
			favButton.setFavBtnRes(true);
			favButton.setBtnText(R.string.video_detail_unfavorite);
		}
	}
	
	final void showFavLimitDialog() {
		CustomDialogFragment builder = AlertDialogFactory.createBuilder(this,
				getSupportFragmentManager());
		builder.setMessage("\u6700\u591a\u53ea\u80fd\u6536\u85cf100\u4e2a\u8d44\u6e90");
		builder.setPositiveButtonText("\u597d\u53ef\u60dc");
		builder.show();
	}
	
	final void loadDefaultEpisodes(){
		VideoApi api = (VideoApi) ApiFactory.getApi(25);
		api.getVideoDefaultEpByCate(this, sid, "default", new EpisodeResponseListener(this));
	}

	/**
	 * The related row stays hidden from the request until its results come back.
	 */
	final void loadRelated(){
		guessScroll.setVisibility(View.GONE);
		PlayerApi api = PlayerApi.getInstance();
		api.getVideoRelated(this, sid, new GuessResponseListener(this));
	}
	
	/**
	 * A null or empty list leaves the row with no items.
	 */
	void showGuess(List<VideoListItem> list) {
		if (list != null && !list.isEmpty()) {
			guessList.setItemData(list, new GuessItemClickListener(this));
		}
	}
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it listens for recent-history
	 * refreshes only while this activity exists.
	 */
	private BroadcastReceiver refreshReceiver = new HistoryRefreshReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.baidu.tv.launcher.refresh.recent");
		registerReceiver(refreshReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			// A successful result for request code 100 is passed to this screen's caller, and the
			// screen closes.
			case 100:
				setResult(RESULT_OK);
				finish();
				break;

			default:
				break;
			}
		}
		
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.video_detail_btn_play:
			playButton.setBtnResources(hasFocus, R.id.video_detail_btn_play);
			break;
		case R.id.video_detail_btn_episode:
			episodeButton.setBtnResources(hasFocus, R.id.video_detail_btn_episode);
			break;
		case R.id.video_detail_btn_favrate:
			favButton.setBtnResources(hasFocus, R.id.video_detail_btn_favrate);
			break;
		default:
			break;
		}
	}
	
}
