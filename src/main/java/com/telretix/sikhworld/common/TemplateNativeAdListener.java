package com.telretix.sikhworld.common;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public final class TemplateNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
  public TemplateNativeAdListener(TemplateView template) {
    super();
    this.templateView = template;
  }

  public final TemplateView templateView;

  /**
   * Each load gets a fresh default NativeTemplateStyle before the ad is set on the shared
   * TemplateView.
   */
  @Override
  public final void onNativeAdLoaded(NativeAd nativeAd) {
    NativeTemplateStyle styles = new NativeTemplateStyle();
    this.templateView.setStyles(styles);
    this.templateView.setNativeAd(nativeAd);
  }
}
