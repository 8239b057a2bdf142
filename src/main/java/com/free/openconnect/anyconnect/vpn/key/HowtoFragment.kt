/*
 * Shows a two-page how-to screen with one page for AnyConnect and one for OpenConnect, each under
 * its own tab. onCreateView inflates the view binding, and onViewCreated then builds the two child
 * fragments, gives them to the pager through FragmentAdapter and links the pager to the tab layout
 * with TabLayoutMediator. Only after the mediator is attached does howto_setupTabIcons run,
 * because it looks up tabs 0 and 1 and swaps in custom logo views. The binding is set in
 * onCreateView and read by every later step, so nothing may touch it before the view is created.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.free.openconnect.anyconnect.vpn.key.databinding.FragmentHowtoBinding
import com.google.android.material.tabs.TabLayoutMediator

class HowtoFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = HowtoFragment().apply {

        }
    }

    /**
     * Assigned in onCreateView; any access before that throws because the property is lateinit.
     */
    lateinit var binding: FragmentHowtoBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        super.onCreateView(inflater, container, savedInstanceState)


        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentHowtoBinding.inflate(inflater, container, false)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turns off saving and restoring of the pager's own state, so a recreated view starts from
        // the fragments built below rather than from saved pager state.
        binding.howtoPager2Container.setSaveEnabled(false);

        var howtoTablayout = binding.howtoTablayout

        // The list order decides page order: index 0 is the AnyConnect page and index 1 is the
        // OpenConnect page, matching the tab titles set below.
        val fragments = arrayListOf<Fragment>(
            AnyconnectFragment.newInstance(),
            OpenconnectFragment.newInstance()
        )

        binding.howtoPager2Container.adapter = FragmentAdapter(requireActivity(), fragments)

        // Runs once for each page when attach() fills the tab layout, and sets the title for
        // positions 0 and 1.
        TabLayoutMediator(howtoTablayout, binding.howtoPager2Container) { tab, position ->

            binding.howtoPager2Container.setCurrentItem(tab.position, true)

            if (position == 0) {

                tab.setText(resources.getString(R.string.anyconnect));

            }

            if (position == 1) {

                tab.setText(resources.getString(R.string.openconnect));

            }

        }.attach()

        // The tab colors are applied after attach so they apply to the tabs it created.
        howtoTablayout.setTabTextColors(ContextCompat.getColorStateList(requireContext(), R.color.off_white))
        howtoTablayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.primary_2))

        // Must come after attach(), since getTabAt(0) and getTabAt(1) are null until the mediator
        // has added the tabs, and the !! would then throw.
        howto_setupTabIcons()
    }

    private fun howto_setupTabIcons() {

        val howtoTablayout = binding.howtoTablayout


        // Create the drawable from a resource id
        val drawableAnyconnect = ResourcesCompat.getDrawable(
            requireActivity().resources, R.drawable.ic_anyconnect_logo, null
        )
        // Inflate a custom TextView
        val customViewAnyconnect =
            LayoutInflater.from(requireContext()).inflate(R.layout.howto_custom_tab, null) as TextView

        customViewAnyconnect.text = getResources().getString(R.string.anyconnect)
        // The value 24 is in pixels, not dp, so the gap between logo and text changes with screen
        // density.
        customViewAnyconnect.compoundDrawablePadding = 24
        // Add the drawable to the TextView
        customViewAnyconnect.setCompoundDrawablesWithIntrinsicBounds(drawableAnyconnect, null, null, null)

        // Get the first tab
        val anyconnectTab = howtoTablayout.getTabAt(0)!!

        // Set the custom view to the tab
        anyconnectTab.setCustomView(customViewAnyconnect)


        // Create the drawable from a resource id
        val drawableOpenconnect = ResourcesCompat.getDrawable(
            requireActivity().resources, R.drawable.ic_openconnect_logo, null
        )
        // Inflate a custom TextView
        val customViewOpenconnect =
            LayoutInflater.from(requireContext()).inflate(R.layout.howto_custom_tab, null) as TextView

        customViewOpenconnect.text = getResources().getString(R.string.openconnect)
        customViewOpenconnect.compoundDrawablePadding = 24
        // Add the drawable to the TextView
        customViewOpenconnect.setCompoundDrawablesWithIntrinsicBounds(drawableOpenconnect, null, null, null)

        // Get the second tab
        val openconnectTab = howtoTablayout.getTabAt(1)!!

        // Set the custom view to the tab
        openconnectTab.setCustomView(customViewOpenconnect)


    }
    

}
