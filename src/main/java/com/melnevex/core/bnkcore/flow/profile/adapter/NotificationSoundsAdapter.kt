/*
 * Lists notification sound files as URIs, one text row per file. The list comes in through
 * submitList and the delete callback through setOnDeleteFile. Each bind passes the callback to the
 * row. Tapping a row asks another app to open the file; long-pressing it hands the URI to the
 * delete callback.
 */
package com.melnevex.core.bnkcore.flow.profile.adapter

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.core.bnkcore.utils.showToast
import com.melnevex.core.bnkcore.utils.extensions.getDisplayName
import com.melnevex.core.bnkcore.utils.extensions.getMimeType
import com.melnevex.core.bnkcore.utils.extensions.requireContext
import app.ui.binding.ItemNotificationSoundBinding

class NotificationSoundsAdapter : RecyclerView.Adapter<NotificationSoundsAdapter.ViewHolder>() {

    /**
     * The list is null until submitList is called, so the count is 0.
     */
    private var soundList: List<Uri>? = null

    /**
     * The callback is handed over at bind time. Rows bound before setOnDeleteFile is called get
     * null, so long press on them does nothing until they are rebound.
     */
    private var onDeleteFile: ((Uri) -> Unit)? = null

    override fun getItemCount(): Int = soundList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(soundList?.get(position), onDeleteFile)
    }

    fun setOnDeleteFile(block: (Uri) -> Unit) {
        onDeleteFile = block
    }

    /**
     * This replaces the whole list and redraws every row.
     */
    fun submitList(list: List<Uri>) {
        soundList = list
        notifyDataSetChanged()
    }

    class ViewHolder(
        val binding: ItemNotificationSoundBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Builds a view intent typed by the file's MIME type. FLAG_GRANT_READ_URI_PERMISSION lets
         * the receiving app read the URI, and NO_HISTORY keeps that app's screen out of the back
         * stack.
         */
        private fun openSound(uri: Uri) {
            try {
                requireContext().apply {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        setDataAndType(uri, uri.getMimeType(requireContext()))
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }
                    // When no app can handle the type, a toast is shown instead; the catch covers
                    // an app that disappears between this check and the launch.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    } else {
                        "You don't have any apps that open this type of file.".showToast(requireContext())
                    }
                }
            } catch (e: ActivityNotFoundException) {
                "Can't open file".showToast(requireContext())
            }
        }

        companion object {
            /**
             * The row is inflated with attachToRoot false because RecyclerView attaches the row
             * itself.
             */
            fun create(parent: ViewGroup): ViewHolder {
                val binding = ItemNotificationSoundBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return ViewHolder(binding)
            }
        }

        fun bind(uri: Uri?, onDeleteFile: ((Uri) -> Unit)?) {
            // With a null URI the row is left as it was, including text and listeners from any
            // earlier bind.
            if (uri == null) return

            binding.textView.text = uri.getDisplayName(requireContext())

            binding.textView.setOnClickListener {
                openSound(uri)
            }

            // Long press asks to delete the sound file
            binding.textView.setOnLongClickListener {
                onDeleteFile?.invoke(uri)
                // Returning true consumes the long press, so the tap listener does not also open
                // the file.
                true
            }
        }
    }
}
