/*
 * Hosts the three tabs (how-to, new key, history) in a ViewPager2 and opens on the new key tab. It
 * also handles the support menu, the reseller sign-in button and the subscription bottom sheet.
 * Billing works as a chain: setUpBilling builds the client, connectBilling connects it, and on
 * success both the product list and the user's existing subscriptions are queried. Purchases from
 * that query and from the purchase listener both go to showPurchases. showPurchases acknowledges
 * the purchase, sets the shared isSubscribed and expiry fields in the companion and fills the
 * status views. The companion also offers a network check, a no-internet dialog and date
 * formatting to other screens.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.free.openconnect.anyconnect.vpn.key.databinding.ActivityMainBinding
import com.free.openconnect.anyconnect.vpn.key.databinding.CustomTabBinding
import com.free.openconnect.anyconnect.vpn.key.databinding.NoInternetDialogBinding
import com.free.openconnect.anyconnect.vpn.key.databinding.SupportDialogBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.installations.FirebaseInstallations

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivity : AppCompatActivity() {

    companion object {
        // Set only from a purchase that billing reports as purchased (or by a test's own call)
        var isSubscribed = false
        /**
         * Expiry in epoch milliseconds. It stays 0 until showPurchases runs, so getExpiryDate then
         * formats the epoch itself.
         */
        var subExpiryInMIllis = 0L
        /**
         * Stays empty until the asynchronous installation id request in onCreate succeeds.
         */
        var firebaseUserID = ""

        fun getExpiryDate(): String {
            return toSimpleString(Date(subExpiryInMIllis))
        }

        fun toSimpleString(date: Date): String {
            // Day, month and four-digit year separated by dots. Locale.ENGLISH keeps the digits
            // Western whatever the device language.
            return SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH).format(date)
        }

        /**
         * On API 23 and up, the active network counts only if it has a Wi-Fi, cellular, ethernet
         * or VPN transport; no active network returns false. Older versions fall back to the
         * deprecated NetworkInfo check.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities = connectivityManager.getNetworkCapabilities(
                    connectivityManager.activeNetwork
                ) ?: return false
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            }
            @Suppress("DEPRECATION")
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }

        fun showNoInternetDialog(context: Context) {
            val dialogBinding = NoInternetDialogBinding.inflate(LayoutInflater.from(context))
            val dialog = AlertDialog.Builder(context).setView(dialogBinding.root).create()
            dialogBinding.cancelBtn.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    lateinit var binding: ActivityMainBinding
    lateinit var billingClient: BillingClient
    /**
     * Its order is the order of the listview rows, because querySubscriptions builds the row texts
     * by mapping over this list; a click position indexes straight into it.
     */
    var skuDetailsList = listOf<SkuDetails>()

    // Billing may answer on its own thread, so the views are filled on the UI thread
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Only an OK result with a non-null list is shown. A cancelled or failed purchase
            // leaves the screen as it was.
            runOnUiThread { showPurchases(purchases) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before the sign-in button's listener reads isLogin.
        ResellersLogIn.AppPreferences.init(this)

        FirebaseInstallations.getInstance().id.addOnSuccessListener {
            firebaseUserID = it
        }

        // NewKeyFragment must stay at index 1: HistoryAdapter selects tab 1 after the active key is deleted
        val fragments = arrayListOf<Fragment>(
            HowtoFragment.newInstance(),
            NewKeyFragment.newInstance(),
            HistoryFragment.newInstance()
        )
        // The tab positions, fragments and tabTitles must share one order, since the mediator
        // picks a title by position.
        binding.pager2Container.adapter = FragmentAdapter(this, fragments)
        val tabTitles = arrayOf(R.string.howto, R.string.new_key, R.string.history)
        TabLayoutMediator(binding.tablayout, binding.pager2Container) { tab, position ->
            val tabBinding = CustomTabBinding.inflate(layoutInflater)
            tabBinding.tab.text = getString(tabTitles[position])
            tab.customView = tabBinding.root
        }.attach()
        // Without smooth scroll, the pager opens directly on the new key tab instead of animating
        // from tab 0.
        binding.pager2Container.setCurrentItem(1, false)

        binding.signinNotation.setOnClickListener {
            if (ResellersLogIn.AppPreferences.isLogin) {
                startActivity(Intent(this, Resellers::class.java))
            } else {
                startActivity(Intent(this, ResellersLogIn::class.java))
            }
        }

        // Runs after setContentView because setUpBilling uses the progress bar and the listview
        // from binding.
        setUpBilling()

        // Not again when the activity is only recreated
        if (savedInstanceState == null) {
            openClientFromNotification(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // billingClient is always assigned in onCreate through setUpBilling, so this lateinit is
        // set by the time the activity is destroyed.
        billingClient.endConnection()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.support -> {
                showSupportDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showSupportDialog() {
        val dialogBinding = SupportDialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        dialogBinding.emailSupport.setOnClickListener {
            dialog.dismiss()
            startActivity(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.support_email)))
            )
        }
        dialogBinding.whatsappSupport.setOnClickListener {
            dialog.dismiss()
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + getString(R.string.support_whatsapp)))
            )
        }
        dialog.show()
    }

    // A tap on NotifyService's reminder brings the client's extras; they go where ShowClientDetails reads them
    private fun openClientFromNotification(intent: Intent) {
        // A normal launch has no extras, or extras without nameValue2, and stops here.
        val extras = intent.extras ?: return
        if (!extras.containsKey("nameValue2")) return
        // A missing extra comes back as null, and toString() stores it as the text "null".
        ResellerClientAdapter.purchaseValue2 = extras.getString("purchaseValue2").toString()
        ResellerClientAdapter.expiryValue2 = extras.getString("expiryValue2").toString()
        ResellerClientAdapter.nameValue2 = extras.getString("nameValue2").toString()
        ResellerClientAdapter.noteValue2 = extras.getString("noteValue2").toString()
        ResellerClientAdapter.expiryInMillis = extras.getString("expiryInMillis").toString()
        ResellerClientAdapter.parentKey = extras.getString("parentKey").toString()
        Resellers.resellerPhNo = extras.getString("resellerPhone").toString()
        startActivity(Intent(this, ShowClientDetails::class.java))
    }

    // ***********************             Subscription (bottom sheet)             *******************

    private fun setUpBilling() {
        binding.progressBar.visibility = View.VISIBLE
        // The click listener is registered before billingClient exists, but it only runs on a tap
        // after the product list has been filled.
        binding.listview.setOnItemClickListener { _, _, position, _ ->
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetailsList[position])
                .build()
            billingClient.launchBillingFlow(this, flowParams)
        }
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        connectBilling()
    }

    private fun connectBilling() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                runOnUiThread {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Two independent queries follow: the products for the list, and the
                        // subscriptions the user already owns.
                        querySubscriptions()
                        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { _, purchases ->
                            runOnUiThread { showPurchases(purchases) }
                        }
                    } else {
                        // On failure, querySubscriptions never runs to hide the progress bar, so
                        // it is hidden here.
                        binding.progressBar.visibility = View.GONE
                        showNotSubscribed()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun querySubscriptions() {
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(resources.getStringArray(R.array.subscription_ids).toList())
            .setType(BillingClient.SkuType.SUBS)
            .build()
        billingClient.querySkuDetailsAsync(params) { _, skuDetails ->
            runOnUiThread {
                binding.progressBar.visibility = View.GONE
                // A null product list becomes an empty one, which leaves the listview empty.
                skuDetailsList = skuDetails ?: listOf()
                binding.listview.adapter = ArrayAdapter(
                    this,
                    R.layout.subscribtion_item,
                    skuDetailsList.map { "${it.title}  ${it.price}" }
                )
            }
        }
    }

    private fun showPurchases(purchases: List<Purchase>) {
        // Pending purchases are skipped; only the first one in the PURCHASED state counts.
        val purchase = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (purchase == null) {
            showNotSubscribed()
            return
        }
        if (!purchase.isAcknowledged) {
            val ackParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The acknowledgement result is not checked; the views are filled whatever it returns.
            billingClient.acknowledgePurchase(ackParams) { }
        }
        val sku = purchase.skus.first()
        // Any product id containing "year" gets 365 days; every other one gets 30. For 30 days, 30
        // × 24 × 60 × 60 × 1000 = 2,592,000,000 ms is added to purchaseTime. days is a Long, so
        // 365 days (31,536,000,000 ms) also fits.
        val days = if (sku.contains("year")) 365L else 30L
        isSubscribed = true
        subExpiryInMIllis = purchase.purchaseTime + days * 24 * 60 * 60 * 1000
        binding.subsStatus.text = "Subscribed"
        binding.purchaseTime.text = "Purchase time: ${toSimpleString(Date(purchase.purchaseTime))}"
        binding.expirationAt.text = "Expires at: ${getExpiryDate()}"
        binding.skuLastl.text = "Product: $sku"
        binding.autorenewhint.text = if (purchase.isAutoRenewing)
            getString(R.string.auto_renew_hint)
        else
            "Does not renew; it ends on the expiry date."
    }

    private fun showNotSubscribed() {
        // Only the status text changes; any purchase details shown earlier stay as they were.
        binding.subsStatus.text = getString(R.string.not_subscribed)
    }
}
