/*
 * For each loaded native ad, fills the TemplateView inside a list header using default styles.
 * ListHeaderAdLoader creates one listener per inflated header and passes that header in as the
 * container.
 */
package com.telretix.sikhworld.common;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.telretix.sikhworld.R;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public final class HeaderNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
  public HeaderNativeAdListener(View container) {
    super();
    this.containerView = container;
  }

  public final View containerView;

  @Override
  public final void onNativeAdLoaded(NativeAd nativeAd) {
    // Show the ad.
    NativeTemplateStyle styles = new NativeTemplateStyle();
    // Looked up on each load. The header must contain a TemplateView with id native_ad_container,
    // or setStyles throws.
    TemplateView template = this.containerView.findViewById(R.id.native_ad_container);
    template.setStyles(styles);
    template.setNativeAd(nativeAd);
  }
}
