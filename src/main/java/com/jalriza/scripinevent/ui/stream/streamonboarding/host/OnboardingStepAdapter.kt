/*
 * Shows a list of onboarding steps in a RecyclerView or ViewPager2, one inflated item layout per
 * step. ListAdapter computes updates through the DiffUtil callback below whenever a new list is
 * submitted. Each bind copies the step's image, title and text into the item's views.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.host

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalriza.scripinevent.R
import kotlinx.android.synthetic.main.item_onboarding_step.view.*

class OnboardingStepAdapter : ListAdapter<OnboardingStep, OnboardingStepAdapter.ViewHolder>(OnboardingStepDC) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The parent is passed only for layout params, and the view is not attached to it, because
        // the RecyclerView attaches item views itself.
        val view = layoutInflater.inflate(R.layout.item_onboarding_step, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(item: OnboardingStep) {
            with(itemView) {
                logoIv.setImageResource(item.logoRes)
                titleTv.text = item.title
                infoTv.text = item.information
            }
        }
    }

    private object OnboardingStepDC : DiffUtil.ItemCallback<OnboardingStep>() {
        override fun areContentsTheSame(oldItem: OnboardingStep, newItem: OnboardingStep): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: OnboardingStep, newItem: OnboardingStep): Boolean {
            // A step's identity is its logo resource, so two steps sharing one logo count as the
            // same item, and only their contents decide a rebind.
            return oldItem.logoRes == newItem.logoRes
        }
    }
}
