/*
 * Stand-in for the ad service's banner view (com.google.ads.AdView). The real ad SDK is not
 * available here, so this view only fills its place in the layout with a solid strip and serves
 * no ads.
 */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * This stub ignores the ad attributes in the layout; the real view reads them to load a
	 * banner.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0x60, 0x60, 0x60));
	}

	/** Releases the banner; the stand-in holds nothing to release. */
	public void destroy() {
	}
}
