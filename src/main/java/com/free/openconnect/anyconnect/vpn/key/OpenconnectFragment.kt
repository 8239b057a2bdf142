/*
 * Shows a nine-step how-to list in a RecyclerView. onCreateView inflates the view binding, and
 * onViewCreated then builds one HowToModel per step from three parallel arrays (step numbers,
 * localized texts and images) and hands that list to a HowToAdapter. The binding must be set in
 * onCreateView before onViewCreated reads binding.howtolist. Step texts come from string
 * resources, while step images are looked up by resource name at runtime.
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
import com.free.openconnect.anyconnect.vpn.key.databinding.FragmentOpenconnectBinding

class OpenconnectFragment : Fragment() {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentOpenconnectBinding

    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var adapter: RecyclerView.Adapter<HowToAdapter.ViewHolder>
    companion object {
        // @JvmStatic exposes the factory as a static method to Java callers; it takes no
        // arguments, so no Bundle is attached to the fragment.
        @JvmStatic
        fun newInstance() = OpenconnectFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOpenconnectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(itemView, savedInstanceState)
        val howtolist = binding.howtolist
        howtolist.layoutManager = LinearLayoutManager(activity as Context)

        // number, texter and imager are parallel arrays read by the same index in the loop below,
        // so each must hold exactly nine entries; the first step, for example, is number 1 with
        // the install text and the ic_google_play_download image.
        val number = arrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9)

        val texter = arrayOf(
            howtolist.resources.getString(R.string.install) +
                    "  " + howtolist.resources.getString(R.string.openconnect_app),
            howtolist.resources.getString(R.string.click_the_sign_to_add_new_profile),
            howtolist.resources.getString(R.string.server_address_copy_paste_server_address_the_one_sent_to_you_not_this_example_write_it_down_as_it_is_with_the_dots_and_colon_before_last_digits),
            howtolist.resources.getString(R.string.go_back),
            howtolist.resources.getString(R.string.click_on_the_profile_to_connect),
            howtolist.resources.getString(R.string.choose_always_connect),
            howtolist.resources.getString(R.string.write_down_your_account_username_small_letters_all),
            howtolist.resources.getString(R.string.account_password),
            howtolist.resources.getString(R.string.connected)


        )

        // The first image is a drawable found by name, and the other eight are raw resources w1 to
        // w8 found through getIdentifier, so a renamed or missing resource only shows up at
        // runtime, when getIdentifier returns 0.
        val imager = arrayOf<Drawable?>(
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
                requireActivity().resources.getIdentifier("w1", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("w2", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("w3", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("w4", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("w5", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("w6", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("w7", "raw", requireActivity().packageName)
            ),
            ContextCompat.getDrawable(
                requireActivity(),
                requireActivity().resources.getIdentifier("w8", "raw", requireActivity().packageName)
            )

        )
        val childItems = ArrayList<HowToModel>()
        // 0..8 is inclusive, giving nine steps; index i pairs number[i], texter[i] and imager[i],
        // and the !! requires every image to have resolved to a non-null drawable.
        for (i in 0..8) {
            val step = HowToModel(
                number[i],
                texter[i],
                imager[i]!!,

                )
            childItems.add(step)
        }
        howtolist.adapter = HowToAdapter(childItems)
    }


    /**
     * Looks up drawableResId with ContextCompat and, if that throws anything at all, retries the
     * lookup with AppCompatResources; both calls use requireContext() rather than the receiver
     * context.
     */
    private fun Context.getMyDrawable(drawableResId: Int) : Drawable? {
        return try {
            ContextCompat.getDrawable(requireContext(), drawableResId)

        } catch (e: Throwable) {

            AppCompatResources.getDrawable(requireContext(), drawableResId)
        }
    }

}
