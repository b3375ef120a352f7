package com.telretix.sikhworld.common;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzbsn;

import styles.TemplateStyles;

public final class TemplateNativeAdListener implements NativeAd.OnNativeAdLoadedListener {
  public TemplateNativeAdListener(TemplateView template) {
    super();
    this.templateView = template;
  }

  public final TemplateView templateView;

  /**
   * Each load gets a fresh default TemplateStyles before the ad is set on the shared TemplateView.
   */
  @Override
  public final void a(zzbsn nativeAd) {
    TemplateStyles styles = new TemplateStyles();
    this.templateView.setStyles(styles);
    this.templateView.setNativeAd(nativeAd);
  }
}
