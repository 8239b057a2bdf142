/*
 * Binds the fixed list of how-to steps to RecyclerView rows. Each row gets its own inflated
 * how_to_item binding in onCreateViewHolder, and onBindViewHolder fills the step number, text and
 * picture from the list item at that position.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.free.openconnect.anyconnect.vpn.key.databinding.HowToItemBinding

/**
 * Lists the how-to steps, one how_to_item card per step.
 */
class HowToAdapter(val list: List<HowToModel>) : RecyclerView.Adapter<HowToAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(HowToItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindItems(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(val binding: HowToItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindItems(step: HowToModel) {
            // The number becomes text first, because setText with an Int would be taken as a
            // string resource id.
            binding.numbering.text = step.number.toString()
            binding.howtotext.text = step.text
            binding.howtoimage.setImageDrawable(step.image)
        }
    }
}
