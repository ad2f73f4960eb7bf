/*
 * Shows a screen with an immersive title bar, a fixed title, a hidden back button and an ad image
 * that spans the full screen width. onCreateView inflates the layout, and onViewCreated then fills
 * it in through requireView, so it relies on that view already existing.
 */
package com.branefen.waimai.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.branefen.waimai.R
import com.branefen.waimai.utils.ScreenUtils

class ImageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 状态栏
        ScreenUtils.setImmersive(context, requireView().findViewById<FrameLayout>(R.id.title))
        // 其他标题设置
        val titleTv = requireView().findViewById<TextView>(R.id.title_tv)
        titleTv.text = "发现品牌"
        // 设置返回键
        val backIv = requireView().findViewById<ImageView>(R.id.back_iv)
        // GONE removes the back button from the layout as well as hiding it.
        backIv.visibility = View.GONE

        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.find_bg)
        // 1.0 forces floating-point division: a 750x300 image gives a ratio of 2.5.
        val ratio = 1.0 * bitmap.width / bitmap.height
        val screenWidth = resources.displayMetrics.widthPixels
        val ivAd = requireView().findViewById<ImageView>(R.id.iv_ad)
        val lp = ivAd.layoutParams
        lp.width = screenWidth
        // Keeps the image's aspect ratio: a 1080 px screen with a ratio of 2.5 gives 432 px, and
        // toInt truncates any fraction.
        lp.height = (screenWidth / ratio).toInt()
        ivAd.layoutParams = lp
    }
}
