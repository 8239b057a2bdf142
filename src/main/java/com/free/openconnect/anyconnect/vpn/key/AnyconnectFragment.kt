/*
 * Shows a numbered, illustrated list of setup steps for a VPN client app in a RecyclerView.
 * onCreateView inflates the view binding first, and onViewCreated then reads it, so that order is
 * required. onViewCreated fills three parallel arrays of step numbers, localized step texts and
 * drawables, and combines them position by position into HowToModel items. Those items go to
 * HowToAdapter, which renders them. All content is built locally on each view creation, and
 * nothing is loaded from elsewhere.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.free.openconnect.anyconnect.vpn.key.databinding.FragmentAnyconnectBinding

/**
 * Create instances through newInstance or the no-argument constructor, since the fragment takes no
 * arguments and holds no saved state of its own.
 */
class AnyconnectFragment : Fragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so reading it before the view is inflated
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAnyconnectBinding

    private var layoutManager: RecyclerView.LayoutManager? = null
    private var adapter: RecyclerView.Adapter<HowToAdapter.ViewHolder>? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A LinearLayoutManager built only from a context lays the steps out as a vertical list.
        binding.howtolist.setLayoutManager(LinearLayoutManager(activity))



        // The size of this array drives the loop below, so textstep and imgurl need at least 21
        // entries each, in the same order. A shorter array throws ArrayIndexOutOfBoundsException,
        // and extra entries are ignored.
        val textstepnum = arrayOf(
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12,
            13,
            14,
            15,
            16,
            17,
            18,
            19,
            20,
            21
        )

        // The first entry joins two strings with two spaces between them. The last entry reuses
        // the same string as the seventh, so step 21 repeats the instruction of step 7.
        val textstep = arrayOf(
            "${binding.howtolist.resources.getString(R.string.install)}  ${binding.howtolist.resources.getString(
                R.string.cisco_anyconnect_vpn
            )}",
            binding.howtolist.resources.getString(R.string.follow_instructions_here_n_enduser_license_agreement),
            binding.howtolist.resources.getString(R.string.grant_anyconnect_to_gather_information_about_their_app),
            binding.howtolist.resources.getString(R.string.app_permissions_to_use_network),
            binding.howtolist.resources.getString(R.string.click_three_little_dots_at_the_corner_menu),
            binding.howtolist.resources.getString(R.string.choose_settings),
            binding.howtolist.resources.getString(R.string.turn_off_un_check_this_choice_block_untrusted_servers),
            binding.howtolist.resources.getString(R.string.back),
            binding.howtolist.resources.getString(R.string.click_on_connections_to_add_new_one),
            binding.howtolist.resources.getString(R.string.add_new_vpn_connection),
            binding.howtolist.resources.getString(R.string.click_to_add_server_address_second_option_here),
            binding.howtolist.resources.getString(R.string.server_address_write_server_address_the_one_sent_to_you_not_this_example_write_it_down_as_it_is_with_the_dots_and_colon_before_last_digits),
            binding.howtolist.resources.getString(R.string.done),
            binding.howtolist.resources.getString(R.string.back_from_here),
            binding.howtolist.resources.getString(R.string.click_to_connect),
            binding.howtolist.resources.getString(R.string.continue3),
            binding.howtolist.resources.getString(R.string.write_down_your_account_username_small_letters_all),
            binding.howtolist.resources.getString(R.string.account_password),
            binding.howtolist.resources.getString(R.string.connected),

            binding.howtolist.resources.getString(R.string.if_this_message_appears),binding.howtolist.resources.getString(R.string.turn_off_un_check_this_choice_block_untrusted_servers)
        )


        // Step images are looked up by resource name
        val imgurl = arrayOf(
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier(
                    "ic_google_play_download",
                    "drawable",
                    requireActivity().packageName
                )
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq1", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq2", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq3", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq4", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq5", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq6", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq7", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq8", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq9", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq10", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq11", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq12", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq13", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq14", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq15", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq16", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq17", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq18", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq19", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("qq6", "raw", requireActivity().packageName)
            )

        )

        // Each image above comes from getIdentifier, which returns 0 when no resource has that
        // name and type, so a renamed or removed drawable or raw file fails only at runtime here.
        // The 21st image reuses qq6, the same one as step 7, which matches the repeated text.
        val childItems = ArrayList<HowToModel>()
        // Index i pairs number i + 1 with the text and image at i. For example, i = 0 gives step
        // 1, the install text and the ic_google_play_download icon, and i = 6 gives step 7 with
        // qq6.
        for (i in textstepnum.indices) {
            // The non-null assertion throws NullPointerException if any lookup above returned
            // null, so one missing image stops the whole list from showing.
            childItems.add(HowToModel(textstepnum[i], textstep[i], imgurl[i]!!))
        }
        // A new adapter is built on every view creation from the freshly built list.
        binding.howtolist.setAdapter(HowToAdapter(childItems))
    }

    /**
     * Tries ContextCompat first, and on any Throwable retries the same id with AppCompatResources,
     * so the result is the first drawable either call returns. Both calls need the fragment to be
     * attached, because requireActivity and requireContext throw otherwise.
     */
    private fun getMyDrawable(context: Context, res_id: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(requireActivity(), res_id)
        } catch (throwable: Throwable) {
            AppCompatResources.getDrawable(requireContext(), res_id)
        }
    }

    companion object {

        /**
         * The JvmStatic annotation lets Java callers use AnyconnectFragment.newInstance() directly
         * instead of going through Companion.
         */
        @JvmStatic
        fun newInstance() = AnyconnectFragment()
    }

    /**
     * Returns the binding root as the fragment's view. Because attachToParent is false, the
     * fragment manager adds the view to the container itself, which avoids adding it twice.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment

        binding = FragmentAnyconnectBinding.inflate(inflater, container, false)
        return binding.root
    }
}
