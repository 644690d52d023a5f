package cn.cyrenia.vertify.activity.free.typegallery;

import android.view.View;

class SelfGalleryView4012$3 implements View.OnClickListener {
	final SelfGalleryView4012 galleryView;
	SelfGalleryView4012$3(SelfGalleryView4012 galleryView) {
		this.galleryView = galleryView;
	}

	@Override
	public void onClick(View v) {
		// Forward one page; going past the last item wraps to the first page in setImageView.
		galleryView.currentScreen++;
		galleryView.currentIndex = (galleryView.currentIndex + 2);
		SelfGalleryView4012.updateImageView(galleryView, SelfGalleryView4012.getCurrentIndex(galleryView));
	}
}
