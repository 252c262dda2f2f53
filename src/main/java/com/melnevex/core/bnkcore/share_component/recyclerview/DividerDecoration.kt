package com.melnevex.core.bnkcore.share_component.recyclerview

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The theme's list divider between the rows of a vertical list. */
class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
