// Stand-in for the Google Mobile Ads SDK: there is no ad server here, so every load fails
// and no ad is ever shown.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    /**
     * The SDK's listener also gets an InitializationStatus.
     */
    fun initialize(context: Context, onInitializationComplete: () -> Unit) {
        Handler(Looper.getMainLooper()).post(onInitializationComplete)
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val message: String)

class LoadAdError(message: String) : AdError(message)

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
