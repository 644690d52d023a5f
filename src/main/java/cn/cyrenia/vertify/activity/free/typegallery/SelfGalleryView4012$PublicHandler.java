package cn.cyrenia.vertify.activity.free.typegallery;

import android.os.Handler;
import android.os.Message;

import cn.cyrenia.ckj10026584.HQCHApplication;
import cn.cyrenia.mcd.vo.free.SelfGalleryItem2Vo;

/**
 * Handler for gallery messages; it is created as a field of the view, so it is bound to the thread
 * that builds the view.
 */
public class SelfGalleryView4012$PublicHandler extends Handler {
	final SelfGalleryView4012 galleryView;

	protected SelfGalleryView4012$PublicHandler(SelfGalleryView4012 v) {
		super();
		this.galleryView = v;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		SelfGalleryItem2Vo item2Vo;
		switch (msg.what) {
			case 1:
				// Same step as the next button: forward one page, wrapping at the end.
				galleryView.currentScreen++;
				galleryView.currentIndex += 2;
				SelfGalleryView4012.updateImageView(galleryView, SelfGalleryView4012.getCurrentIndex(galleryView));
				break;
			case 2:
				// Opens the page linked to the left item of the current page, passing the current
				// page's ID first.
				item2Vo = (SelfGalleryItem2Vo) SelfGalleryView4012.getItemArr(galleryView).get(SelfGalleryView4012.getCurrentIndex(galleryView));
                HQCHApplication.mainActivity.pageGroup.goNextPage(galleryView.pageVo.getSys_pageID(), item2Vo.getnPageId(), true,
                        item2Vo.getnPageType(), item2Vo.getnPageModuleType());
				break;
			case 3:
				// The right item is the one after the left item of the current page.
				item2Vo = (SelfGalleryItem2Vo) SelfGalleryView4012.getItemArr(galleryView).get(SelfGalleryView4012.getCurrentIndex(galleryView) + 1);
                HQCHApplication.mainActivity.pageGroup.goNextPage(galleryView.pageVo.getSys_pageID(), item2Vo.getnPageId(), true,
                        item2Vo.getnPageType(), item2Vo.getnPageModuleType());
				break;
		}
	}
}
