// Stand-in for the Mobile Ads rewarded ad: loading always fails (no ad server here).
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class RewardedAd private constructor() {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    // Never called: no RewardedAd is ever loaded.
    fun show(activity: Activity, onUserEarnedReward: () -> Unit) {}

    companion object {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, callback: RewardedAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                callback.onAdFailedToLoad(LoadAdError("No ad server is available"))
            }
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
