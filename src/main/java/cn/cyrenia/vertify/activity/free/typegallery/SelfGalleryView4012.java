/*
 * Shows a list of gallery items two at a time, one pair per ViewPager page, with one left and one
 * right caption strip taken from the outer layout and shared by every page. Previous and next
 * buttons, auto-play messages and the touch listeners all move the fields currentIndex (the left
 * item) and currentScreen (the page), then call setImageView. setImageView wraps values that fall
 * outside the list, fills that page's two images and both captions, and moves the pager to the
 * page. The static accessors give the listener, adapter, handler and task classes, which are each
 * handed this view, access to its private state. init runs only when a non-empty item list is
 * passed; onDestroy raises isStop and drops the handler.
 */
package cn.cyrenia.vertify.activity.free.typegallery;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.cyrenia.ckj10026584.HQCHApplication;
import cn.cyrenia.ckj10026584.R;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.MyAlphaAnima;
import cn.cyrenia.mcd.vo.base.FreePageVo;
import cn.cyrenia.mcd.vo.free.SelfGalleryItem2Vo;
import cn.cyrenia.mcd.vo.free.SelfGalleryItemVo;
import cn.cyrenia.vertify.activity.ISelfView;

import java.util.ArrayList;

import unnamed.AutoPlayTask;
import unnamed.LeftImageTouchListener;
import unnamed.RightImageTouchListener;
import unnamed.ViewPagerTouchListener;
import unnamed.PageChangeListener;
import unnamed.GalleryPagerAdapter;

public class SelfGalleryView4012 extends LinearLayout implements ISelfView {
	private Context context;
	private SelfGalleryItemVo vo;
	/**
	 * Built during construction with the no-argument Handler constructor, so its messages are
	 * handled on the looper of the thread that constructs this view.
	 */
	private PublicHandler handler = new PublicHandler(this);
    /**
     * Set only by onDestroy and read through isStopped.
     */
    private boolean isStop = false;
    /**
     * These codes match the cases in PublicHandler: 1 advances a page, 2 and 3 open the left or
     * right item's linked page.
     */
    public static final int WHAT_AUTO_PLAY = 1;
    public static final int WHAT_CLICK_LEFT_IV = 2;
    public static final int WHAT_CLICK_RIGHT_IV = 3;
    /**
     * Supplies the source page id when the handler opens an item's linked page.
     */
    FreePageVo pageVo;


	private RelativeLayout rel;
	private LinearLayout preLL,nextLL;
	private ViewPager viewPager;
	private ArrayList<View> viewList;
	private LinearLayout view_ll;
	/**
	 * These caption containers come from the outer layout, not from a page, so each update
	 * rewrites the same two captions whichever page is showing.
	 */
	private LinearLayout rightLL,leftLL;
	private TextView leftTV,rightTV;
	private ImageView rightIV,leftIV;
	/**
	 * Number of items, or 0 when the list was null or empty, in which case no pages are built.
	 */
	private int size;
	/**
	 * Parallel to viewList: entry i holds the left and right image views of page i.
	 */
	private ArrayList<ImageView> leftIVList,rightIVList;
	private ArrayList<SelfGalleryItem2Vo> itemArr;
	/**
	 * Item shown on the left of the current page; its partner on the right is currentIndex + 1.
	 */
	int currentIndex = 0;
	/**
	 * Pager page index; the wrap branches of setImageView set it to currentIndex / 2.
	 */
	int currentScreen = 0;

	/**
	 * Touch x positions, written and read only through the static accessors.
	 */
	private int downX;
	private int upX;
	private ScrollView parentScroll;

	// Static accessors used by the listener, adapter and handler classes
	public static int getCurrentIndex(SelfGalleryView4012 view) {
		return view.currentIndex;
	}

	public static ArrayList<SelfGalleryItem2Vo> getItemArr(SelfGalleryView4012 view) {
		return view.itemArr;
	}

	public static void updateImageView(SelfGalleryView4012 view, int index) {
		view.setImageView(index);
	}

	public static boolean isStopped(SelfGalleryView4012 view) {
		return view.isStop;
	}

	public static SelfGalleryItemVo getVo(SelfGalleryView4012 view) {
		return view.vo;
	}

	/**
	 * The setters return the value they assign, so a caller can store and use it in one
	 * expression.
	 */
	public static int setDownX(SelfGalleryView4012 view, int downX) {
		view.downX = downX;
		return downX;
	}

	public static PublicHandler getHandler(SelfGalleryView4012 view) {
		return view.handler;
	}

	public static int setUpX(SelfGalleryView4012 view, int upX) {
		view.upX = upX;
		return upX;
	}

	public static ScrollView getParentScroll(SelfGalleryView4012 view) {
		return view.parentScroll;
	}

	public static int getUpX(SelfGalleryView4012 view) {
		return view.upX;
	}

	public static int setCurrentScreen(SelfGalleryView4012 view, int currentScreen) {
		view.currentScreen = currentScreen;
		return currentScreen;
	}

	public static int getDownX(SelfGalleryView4012 view) {
		return view.downX;
	}

	public static int setCurrentIndex(SelfGalleryView4012 view, int currentIndex) {
		view.currentIndex = currentIndex;
		return currentIndex;
	}

	public static int getSize(SelfGalleryView4012 view) {
		return view.size;
	}

	/**
	 * vo is dereferenced unconditionally for the background, so it must not be null even when the
	 * item list is empty and init is skipped.
	 */
	public SelfGalleryView4012(Context context, FreePageVo pageVo, SelfGalleryItemVo vo, ArrayList<SelfGalleryItem2Vo> itemArr, ScrollView parentScroll) {
		super(context);
		viewList = new ArrayList<View>();
		leftIVList = new  ArrayList<ImageView>();
		rightIVList = new ArrayList<ImageView>();
		this.pageVo = pageVo;
		this.vo = vo;
		this.context = context;
		this.itemArr = itemArr;
		this.parentScroll = parentScroll;
		if(itemArr!=null&&itemArr.size()>0) {
			size = itemArr.size();
			init();
		}

		FunctionPublic.setBackground(this, vo.getStyle_bgType(), vo.getStyle_bgPic(),vo.getStyle_bgColor(), vo.getStyle_bgAlpha());
	}
	@Override
	public void init() {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService
			      (Context.LAYOUT_INFLATER_SERVICE);
		
		// Inflated without a parent; it is attached by addView further down.
		rel = (RelativeLayout) inflater.inflate(R.layout.modelnew_freemodule_gallery4012,null);
		preLL = (LinearLayout) rel.findViewById(R.id.modelnew_freemodule_gallery4012_preLL);
		nextLL = (LinearLayout) rel.findViewById(R.id.modelnew_freemodule_gallery4012_nextLL);
		preLL.setOnTouchListener(new MyAlphaAnima());
		nextLL.setOnTouchListener(new MyAlphaAnima());
		leftLL = (LinearLayout) rel.findViewById(R.id.modelnew_freemodule_gallery4012_leftPicLL);
		rightLL = (LinearLayout) rel.findViewById(R.id.modelnew_freemodule_gallery4012_rightPicLL);
		leftTV = (TextView) rel.findViewById(R.id.modelnew_freemodule_gallery4012_leftPicTV);
		rightTV = (TextView) rel.findViewById(R.id.modelnew_freemodule_gallery4012_rightPicTV);
		viewPager = (ViewPager) rel.findViewById(R.id.modelnew_freemodule_gallery4012_viewPager);
		
		// Page count is size / 2 rounded up: size 4 gives 2 pages, size 5 gives 3, and the last of
		// those holds only a left item. The two branches build pages the same way and differ only
		// in that count.
		if(size % 2 == 0){
			int j = size / 2;
			
			for(int i = 0 ; i < j ; i++){
				// The leftIV and rightIV fields end up holding the last page's views; every later
				// lookup goes through the lists.
				view_ll  = (LinearLayout) inflater.inflate(R.layout.modelnew_freemodule_gallery4012_page, null);
				leftIV =  (ImageView) view_ll.findViewById(R.id.modelnew_freemodule_gallery4012_leftPicIV);
				rightIV =  (ImageView) view_ll.findViewById(R.id.modelnew_freemodule_gallery4012_rightPicIV);
				
				viewList.add(view_ll);
				leftIVList.add(leftIV);
				rightIVList.add(rightIV);
			}
		}else{
			int j = (size+1) / 2;
			
			for(int i = 0 ; i < j ; i++){
				view_ll  = (LinearLayout) inflater.inflate(R.layout.modelnew_freemodule_gallery4012_page, null);
				leftIV =  (ImageView) view_ll.findViewById(R.id.modelnew_freemodule_gallery4012_leftPicIV);
				rightIV =  (ImageView) view_ll.findViewById(R.id.modelnew_freemodule_gallery4012_rightPicIV);
				
				viewList.add(view_ll);
				leftIVList.add(leftIV);
				rightIVList.add(rightIV);
			}
		}
		
		
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(rel,lp);
		
		// The adapter receives the finished page list before the first page is selected.
		viewPager.setAdapter(new GalleryPagerAdapter(this,viewList));
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		// Fills the first page directly. An even size is at least 2 here, so items 0 and 1 exist.
		if(size%2 == 0){
			FunctionPublic.setImageDrawable(itemArr.get(0).getData_pic(), leftIVList.get(0));
			FunctionPublic.setImageDrawable(itemArr.get(1).getData_pic(), rightIVList.get(0));
			// A null caption hides its container with INVISIBLE, which keeps the space it takes
			// up, and clears the text. An empty string still counts as a caption and is shown.
			if(itemArr.get(0).getData_text() != null){
				leftLL.setVisibility(View.VISIBLE);
				leftTV.setText(itemArr.get(0).getData_text());
			}else{
				System.out.println("leftLL = " + leftLL);
				leftLL.setVisibility(View.INVISIBLE);
				leftTV.setText("");
			}
			if(itemArr.get(1).getData_text() != null){
				rightLL.setVisibility(View.VISIBLE);
				rightTV.setText(itemArr.get(1).getData_text());
			}else{
				rightLL.setVisibility(View.INVISIBLE);
				rightTV.setText("");
			}
		}else{
			// With a single item the page has no right item, so the right image is cleared and its
			// caption hidden.
			if(size == 1){
				FunctionPublic.setImageDrawable(itemArr.get(0).getData_pic(), leftIVList.get(0));
				rightIVList.get(0).setImageDrawable(null);
				
				if(itemArr.get(0).getData_text() != null){
					leftLL.setVisibility(View.VISIBLE);
					leftTV.setText(itemArr.get(0).getData_text());
				}else{
					leftLL.setVisibility(View.INVISIBLE);
					leftTV.setText("");
				}
				rightLL.setVisibility(View.INVISIBLE);
				rightTV.setText("");
			}else{
				FunctionPublic.setImageDrawable(itemArr.get(0).getData_pic(), leftIVList.get(0));
				FunctionPublic.setImageDrawable(itemArr.get(1).getData_pic(), rightIVList.get(0));
				
				if(itemArr.get(0).getData_text() != null){
					leftLL.setVisibility(View.VISIBLE);
					leftTV.setText(itemArr.get(0).getData_text());
				}else{
					leftLL.setVisibility(View.INVISIBLE);
					leftTV.setText("");
				}
				if(itemArr.get(1).getData_text() != null){
					rightLL.setVisibility(View.VISIBLE);
					rightTV.setText(itemArr.get(1).getData_text());
				}else{
					rightLL.setVisibility(View.INVISIBLE);
					rightTV.setText("");
				}
			}
		}
		// Auto-play starts only when the flag is exactly "1". Calling equals on the literal means
		// a null flag simply leaves auto-play off.
		if("1".equals(vo.getStyle_autoPlayFlag())){
			new Thread(new AutoPlayTask(this)).start();
		}
		
		// Each image view gets its own listener instance, each of which is given this view.
		preLL.setOnClickListener(new PreClickListener(this));
		
		nextLL.setOnClickListener(new NextClickListener(this));
		
		//为每个图片添加滑动、监听事件
		for(int i = 0; i < leftIVList.size(); i ++){
			leftIVList.get(i).setOnTouchListener(new LeftImageTouchListener(this));
		}
		for(int i = 0; i < rightIVList.size(); i ++){
			rightIVList.get(i).setOnTouchListener(new RightImageTouchListener(this));
		}
		
		viewPager.setOnTouchListener(new ViewPagerTouchListener(this));
		
	}
	/**
	 * 更换图片
	 * @param index
	 */
	private void setImageView(int index) {
		// Only index is tested for wrapping. An index inside the range leaves the fields
		// untouched, so callers must already have moved currentIndex and currentScreen together.
		if(size%2 == 0){
			//对currentIndex做判断  
			if(index < 0){
				currentIndex = size - 2;
				currentScreen = currentIndex/2;
			}else if(index >= size){
				currentIndex = 0;
				currentScreen = 0;
			}
			FunctionPublic.setImageDrawable(itemArr.get(currentIndex).getData_pic(), leftIVList.get(currentScreen));
			FunctionPublic.setImageDrawable(itemArr.get(currentIndex+1).getData_pic(), rightIVList.get(currentScreen));
			
			if(itemArr.get(currentIndex).getData_text() != null){
				leftLL.setVisibility(View.VISIBLE);
				leftTV.setText(itemArr.get(currentIndex).getData_text());
			}else{
				leftLL.setVisibility(View.INVISIBLE);
				leftTV.setText("");
			}
			if(itemArr.get(currentIndex+1).getData_text() != null){
				rightLL.setVisibility(View.VISIBLE);
				rightTV.setText(itemArr.get(currentIndex+1).getData_text());
			}else{
				rightLL.setVisibility(View.INVISIBLE);
				rightTV.setText("");
			}
		}else{
			//对currentIndex做判断  
			//size=1时，currentIndex==0，currentScreen==0
			if(size == 1){
				currentIndex = 0;
				currentScreen = 0;
				
				FunctionPublic.setImageDrawable(itemArr.get(0).getData_pic(), leftIVList.get(0));
				rightIVList.get(0).setImageDrawable(null);
				
				if(itemArr.get(0).getData_text() != null){
					leftLL.setVisibility(View.VISIBLE);
					leftTV.setText(itemArr.get(0).getData_text());
				}else{
					leftLL.setVisibility(View.INVISIBLE);
					leftTV.setText("");
				}
				rightLL.setVisibility(View.INVISIBLE);
				rightTV.setText("");
			}else{
				// Odd wrap backwards: with size 5, index -2 becomes currentIndex 4 on screen 2,
				// and that last page shows only a left image.
				if(index < 0){
					currentIndex = size - 1;
					currentScreen = currentIndex/2;
					FunctionPublic.setImageDrawable(itemArr.get(currentIndex).getData_pic(), leftIVList.get(currentScreen));
					rightIVList.get(currentScreen).setImageDrawable(null);
					
					if(itemArr.get(currentIndex).getData_text() != null){
						leftLL.setVisibility(View.VISIBLE);
						leftTV.setText(itemArr.get(currentIndex).getData_text());
					}else{
						leftLL.setVisibility(View.INVISIBLE);
						leftTV.setText("");
					}
					rightLL.setVisibility(View.INVISIBLE);
					rightTV.setText("");
				}else if (index == size - 1) {
					currentIndex = size - 1;
					currentScreen = currentIndex/2;
					FunctionPublic.setImageDrawable(itemArr.get(currentIndex).getData_pic(), leftIVList.get(currentScreen));
					rightIVList.get(currentScreen).setImageDrawable(null);
					
					if(itemArr.get(currentIndex).getData_text() != null){
						leftLL.setVisibility(View.VISIBLE);
						leftTV.setText(itemArr.get(currentIndex).getData_text());
					}else{
						leftLL.setVisibility(View.INVISIBLE);
						leftTV.setText("");
					}
					rightLL.setVisibility(View.INVISIBLE);
					rightTV.setText("");
				}else if(index > size - 1){
					currentIndex = 0;
					currentScreen = 0;
					FunctionPublic.setImageDrawable(itemArr.get(currentIndex).getData_pic(), leftIVList.get(currentScreen));
					FunctionPublic.setImageDrawable(itemArr.get(currentIndex+1).getData_pic(), rightIVList.get(currentScreen));
					
					if(itemArr.get(currentIndex).getData_text() != null){
						leftLL.setVisibility(View.VISIBLE);
						leftTV.setText(itemArr.get(currentIndex).getData_text());
					}else{
						leftLL.setVisibility(View.INVISIBLE);
						leftTV.setText("");
					}
					if(itemArr.get(currentIndex+1).getData_text() != null){
						rightLL.setVisibility(View.VISIBLE);
						rightTV.setText(itemArr.get(currentIndex+1).getData_text());
					}else{
						rightLL.setVisibility(View.INVISIBLE);
						rightTV.setText("");
					}
				}else{
					FunctionPublic.setImageDrawable(itemArr.get(currentIndex).getData_pic(), leftIVList.get(currentScreen));
					FunctionPublic.setImageDrawable(itemArr.get(currentIndex+1).getData_pic(), rightIVList.get(currentScreen));
					
					if(itemArr.get(currentIndex).getData_text() != null){
						leftLL.setVisibility(View.VISIBLE);
						leftTV.setText(itemArr.get(currentIndex).getData_text());
					}else{
						leftLL.setVisibility(View.INVISIBLE);
						leftTV.setText("");
					}
					if(itemArr.get(currentIndex+1).getData_text() != null){
						rightLL.setVisibility(View.VISIBLE);
						rightTV.setText(itemArr.get(currentIndex+1).getData_text());
					}else{
						rightLL.setVisibility(View.INVISIBLE);
						rightTV.setText("");
					}
				}
			}
		}
		
		// Runs after every branch, so the visible page follows whatever currentScreen was settled
		// on.
		viewPager.setCurrentItem(currentScreen);
	}
	@Override
	public void onDestroy() {
		isStop = true;
		handler = null;
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public boolean isOnMethod() {
		return true;
	}


	/**
	 * Steps back one page and two items together. From the first page this gives -1 and -2, which
	 * setImageView wraps, e.g. to currentIndex 4 and screen 2 when size is 6.
	 */
	static class PreClickListener implements View.OnClickListener {
		final SelfGalleryView4012 galleryView;
		PreClickListener(SelfGalleryView4012 galleryView) {
			this.galleryView = galleryView;
		}

		@Override
		public void onClick(View v) {
			galleryView.currentScreen--;
			galleryView.currentIndex = (galleryView.currentIndex - 2);
			SelfGalleryView4012.updateImageView(galleryView, SelfGalleryView4012.getCurrentIndex(galleryView));
		}
	}

	/**
	 * Steps forward one page and two items together. With size 6, going forward from currentIndex
	 * 4 gives 6, which setImageView wraps to 0.
	 */
	static class NextClickListener implements View.OnClickListener {
		final SelfGalleryView4012 galleryView;
		NextClickListener(SelfGalleryView4012 galleryView) {
			this.galleryView = galleryView;
		}

		@Override
		public void onClick(View v) {
			galleryView.currentScreen++;
			galleryView.currentIndex = (galleryView.currentIndex + 2);
			SelfGalleryView4012.updateImageView(galleryView, SelfGalleryView4012.getCurrentIndex(galleryView));
		}
	}

	/**
	 * Turns the message codes into view updates on this handler's looper thread. Item clicks go to
	 * the main activity's page group.
	 */
	public static class PublicHandler extends Handler {
		final SelfGalleryView4012 galleryView;

		protected PublicHandler(SelfGalleryView4012 v) {
			super();
			this.galleryView = v;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SelfGalleryItem2Vo item2Vo;
			switch (msg.what) {
				// The same step as the next button, including wrap-around at the end.
				case WHAT_AUTO_PLAY:
					galleryView.currentScreen++;
					galleryView.currentIndex += 2;
					SelfGalleryView4012.updateImageView(galleryView, SelfGalleryView4012.getCurrentIndex(galleryView));
					break;
				case WHAT_CLICK_LEFT_IV:
					// The left image opens the item at currentIndex. The current page's id is
					// passed as the source, together with the item's target page id, page type and
					// module type.
					item2Vo = SelfGalleryView4012.getItemArr(galleryView).get(SelfGalleryView4012.getCurrentIndex(galleryView));
					HQCHApplication.mainActivity.pageGroup.goNextPage(galleryView.pageVo.getSys_pageID(), item2Vo.getnPageId(), true,
							item2Vo.getnPageType(), item2Vo.getnPageModuleType());
					break;
				case WHAT_CLICK_RIGHT_IV:
					// The right image opens the item at currentIndex + 1.
					item2Vo = SelfGalleryView4012.getItemArr(galleryView).get(SelfGalleryView4012.getCurrentIndex(galleryView) + 1);
					HQCHApplication.mainActivity.pageGroup.goNextPage(galleryView.pageVo.getSys_pageID(), item2Vo.getnPageId(), true,
							item2Vo.getnPageType(), item2Vo.getnPageModuleType());
					break;
			}
		}
	}
}
