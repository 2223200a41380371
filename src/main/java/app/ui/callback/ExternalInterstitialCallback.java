/*
 * Ends the external ad screen when the interstitial fails or closes, by marking adFinished and
 * triggering back navigation; load and click events do nothing.
 */
package app.ui.callback;

import app.ad.listener.AdCallback;
import com.velratix.mpass.mvvm.model.bean.AdGroup;
import com.velratix.mpass.mvvm.view.activity.ExternalAdActivity;
import com.kwad.sdk.api.KsInterstitialAd;

public final class ExternalInterstitialCallback implements AdCallback<KsInterstitialAd> {
    public final ExternalAdActivity activity;

    public ExternalInterstitialCallback(ExternalAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdGroup<KsInterstitialAd> adGroup) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdError(String error) {
        // Error and close take the same path, so a failed load leaves the screen just as a closed
        // ad does.
        activity.adFinished = true;
        activity.onBackPressed();
    }

    @Override
    public void onAdClosed() {
        activity.adFinished = true;
        activity.onBackPressed();
    }

}
