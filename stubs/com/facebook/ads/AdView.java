/*
 * Stand-in for the Facebook Audience Network's banner AdView (the served 5.8.0 cannot load its
 * implementation on the JVM). No ad is fetched: the banner is a plain grey bar of the size's
 * height with the word "Ad". A load reports loaded to the listener, posted to the main thread; a
 * placement id that is empty reports an error instead, as the network would, and a destroyed
 * banner reports nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void loadAd() {
        loadAd(buildLoadAdConfig().build());
    }

    public void loadAd(final AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.listener == null || destroyed) {
                    return;
                }
                if (TextUtils.isEmpty(placementId)) {
                    config.listener.onError(AdView.this, new AdError(1011, "Invalid placement id"));
                } else {
                    config.listener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    /** After this, a load that is still pending reports nothing. */
    public void destroy() {
        destroyed = true;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
