/*
 * Binds SettingsItem rows to a RecyclerView through LoadMoreAdapter. Each item's type code becomes
 * its view type, createItemViewHolder turns that code into one of two holders, and onBindItemView
 * passes the item and the current click listener to the holder's bind. updateData replaces the
 * contents of the list given to the constructor in place. Three setting keys render as a bare
 * title row, and every other code gets the full entry row with subtitle, badges and a switch or
 * arrow.
 */
package com.brivalor.settings.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.SettingsItem
import app.settings2.SettingKey
import com.brivalor.ui.adapter.base.LoadMoreAdapter
import com.tortenia.brivalor.android.databinding.ItemSettingsEntryBinding
import com.tortenia.brivalor.android.databinding.ItemSettingsTriggerBinding

class SettingsAdapter(
    private val items: MutableList<SettingsItem> = mutableListOf()
) : LoadMoreAdapter(items) {

    /**
     * The type code doubles as the view type, so createItemViewHolder must recognise the same
     * codes.
     */
    override fun getCustomViewType(position: Int): Int {
        return items[position].type.code
    }

    /**
     * Both holder classes implement Bindable, which this cast relies on. The listener is passed at
     * bind time, so a listener set later reaches existing rows only after they are rebound.
     */
    override fun onBindItemView(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Bindable).bind(items[position], itemClickListener)
    }

    interface Bindable {
        fun bind(item: SettingsItem, listener: OnItemClickListener?)
    }

    /**
     * For example, a row whose type code equals SettingKey.CPL_SYNC_FORCE.code gets the trigger
     * layout, and any other code, including an unknown one, falls back to the entry layout.
     */
    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return if (
            viewType == SettingKey.SWITCH_CAR_MODE.code ||
            viewType == SettingKey.ADD_CAR_MODE_SHORTCUT.code ||
            viewType == SettingKey.CPL_SYNC_FORCE.code
        ) {
            SettingsShortcutViewHolder(ItemSettingsTriggerBinding.inflate(inflater, parent, false))
        } else {
            SettingsEntryViewHolder(ItemSettingsEntryBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Clears and refills the same list rather than swapping in a new one, then redraws every row.
     */
    fun updateData(data: List<SettingsItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: SettingsItem)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    class SettingsEntryViewHolder(val binding: ItemSettingsEntryBinding) : RecyclerView.ViewHolder(binding.root), Bindable {
        private fun setDimmed(view: View?, enabled: Boolean) {
            view?.alpha = if (enabled) 1f else 0.2f
        }

        override fun bind(item: SettingsItem, listener: OnItemClickListener?) {
            itemView.isEnabled = item.enabled
            itemView.setOnClickListener { listener?.onItemClick(item) }

            binding.titleLabel.text = item.title
            binding.titleLabel.isEnabled = item.enabled

            // A null or empty subtitle hides the label with GONE so it takes no space; otherwise
            // the text is shown and follows the item's enabled state.
            item.subTitle?.let {
                it.takeIf { it.isNotEmpty() }?.let { text ->
                    binding.subtitleLabel.text = text
                    binding.subtitleLabel.isEnabled = item.enabled
                    binding.subtitleLabel.visibility = View.VISIBLE
                } ?: run {
                    binding.subtitleLabel.visibility = View.GONE
                }
            } ?: run {
                binding.subtitleLabel.visibility = View.GONE
            }

            binding.newImage.visibility = if (item.isNew) View.VISIBLE else View.GONE

            binding.redPointImage.visibility = if (item.isRedPoint) View.VISIBLE else View.GONE

            // A non-null switchChecked makes the row a toggle: the switch replaces the arrow and
            // fades to 0.2 alpha when the item is disabled. A null value shows the navigation
            // arrow instead.
            item.switchChecked?.let {
                binding.widgetSwitch.isChecked = it
                binding.widgetSwitch.visibility = View.VISIBLE
                binding.nextArrowImage.visibility = View.GONE
                setDimmed(binding.widgetSwitch, item.enabled)
            } ?: run {
                binding.widgetSwitch.visibility = View.GONE
                binding.nextArrowImage.visibility = View.VISIBLE
            }
        }
    }

    class SettingsShortcutViewHolder(val binding: ItemSettingsTriggerBinding) : RecyclerView.ViewHolder(binding.root), Bindable {
        override fun bind(item: SettingsItem, listener: OnItemClickListener?) {
            itemView.isEnabled = item.enabled
            itemView.setOnClickListener { listener?.onItemClick(item) }

            binding.labelTitle.text = item.title
        }
    }

}
