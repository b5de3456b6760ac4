package app.recycler.adapter.base.list.Engine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

/**
 * Inflates the given layout with this group as parent, without attaching it.
 */
fun ViewGroup.inflateItemView(@LayoutRes integer: Int) =
        LayoutInflater.from(context)
                .inflate(integer, this, false)!!
