// Stand-in for the ad service's SDK, which no registry here serves: a View that the layouts can
// hold and that shows no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, whereas the SDK's loadAd requests an ad over the network.
	 */
	public void loadAd(AdRequest request) {
	}
}
