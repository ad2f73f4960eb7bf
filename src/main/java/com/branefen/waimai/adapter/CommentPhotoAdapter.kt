/*
 * Lays out comment photo URLs as equal square cells, five to a row, separated by a fixed gap. Cell
 * size is fixed once at view creation. Horizontal margins depend on the column and are set at each
 * bind. Tapping a cell opens PicturePreviewActivity with the whole list and the tapped index,
 * using a scale-up animation from the cell's center.
 */
package com.branefen.waimai.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

import com.branefen.common.adapter.BaseRvAdapter
import com.branefen.common.adapter.BaseViewHolder
import com.branefen.waimai.R
import com.branefen.waimai.activity.PicturePreviewActivity
import com.branefen.waimai.utils.dp2px
import com.branefen.waimai.utils.loadImage

internal class CommentPhotoAdapter(context: Context) : BaseRvAdapter<String>(context) {
    override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_image

    //间隔
    private val margin = 4.dp2px(context).toInt()
    /**
     * Five square cells fill a row: screen width, minus 15dp on each side, minus four gaps,
     * divided by 5. At 1080px and density 3 that is (1080 − 90 − 48) / 5
     * = 188px.
     */
    private val itemWidth = (context.resources.displayMetrics.widthPixels - 15.dp2px(context).toInt() * 2 - margin * 4) / 5

    /**
     * Every cell shares one size, so width and height are set once here rather than on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType).also {
            it.itemView.layoutParams = it.itemView.layoutParams.apply {
                height = itemWidth
                width = itemWidth
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Outer columns have no outer margin and every inner edge gets half a gap, so two
        // neighbours add up to one full gap. With a 12px margin, column 0 gets 0 and 6, columns 1
        // to 3 get 6 and 6, and column 4 gets 6 and 0. That gives four 12px gaps, matching the
        // width math.
        when (position % 5) {
            0 -> params.run {
                marginStart = 0
                marginEnd = margin / 2
            }
            1, 2, 3 -> params.run {
                marginStart = margin / 2
                marginEnd = margin / 2
            }
            4->params.run {
                marginStart = margin / 2
                marginEnd = 0
            }
        }
        (holder.itemView as ImageView).loadImage(data[position])
        holder.itemView.setOnClickListener(View.OnClickListener {
            ActivityCompat.startActivity(
                context,
                Intent(context, PicturePreviewActivity::class.java).also {
                    it.putExtra(PicturePreviewActivity.POSITION, position)
                    // The cast succeeds only when the adapter's backing list is an ArrayList.
                    it.putStringArrayListExtra(PicturePreviewActivity.IMAGELIST, data as ArrayList<String>)
                },
                ActivityOptionsCompat.makeScaleUpAnimation(
                    it, it.width / 2, it.height / 2, 0, 0
                ).toBundle()
            )
        })
    }
}
