/*
 * Stand-in for the ironSource ad SDK's banner: a plain view of its banner size, so the banner has
 * real bounds; a click on it reports onBannerAdClicked.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.View;

import com.ironsource.mediationsdk.sdk.BannerListener;

/**
 * This is a plain View here, whereas the SDK's banner is a FrameLayout that holds the ad.
 */
public class IronSourceBannerLayout extends View {
  private final ISBannerSize mSize;
  private BannerListener mListener = null;

  public IronSourceBannerLayout(Activity activity, ISBannerSize size) {
    super(activity);
    mSize = size;
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        mListener.onBannerAdClicked();
      }
    });
  }

  public void setBannerListener(BannerListener listener) {
    mListener = listener;
  }

  public BannerListener getBannerListener() {
    return mListener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(Math.round(mSize.getWidth() * density), Math.round(mSize.getHeight() * density));
  }
}
