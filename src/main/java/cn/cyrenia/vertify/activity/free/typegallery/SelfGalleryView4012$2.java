package cn.cyrenia.vertify.activity.free.typegallery;

import android.view.View;

class SelfGalleryView4012$2 implements View.OnClickListener {
	final SelfGalleryView4012 galleryView;
	SelfGalleryView4012$2(SelfGalleryView4012 galleryView) {
		this.galleryView = galleryView;
	}

	@Override
	public void onClick(View v) {
		// Back one page; currentIndex may become -2, which setImageView wraps to the last page.
		galleryView.currentScreen--;
		galleryView.currentIndex = (galleryView.currentIndex - 2);
		SelfGalleryView4012.updateImageView(galleryView, SelfGalleryView4012.getCurrentIndex(galleryView));
	}
}
