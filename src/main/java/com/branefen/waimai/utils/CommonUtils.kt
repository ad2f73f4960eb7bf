package com.branefen.waimai.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.branefen.common.utils.GlideRoundTransform
import com.branefen.common.utils.NumberFormatUtils
import com.branefen.waimai.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * DP 转 Px
 *
 * @param context
 * @return
 */
fun Int.dp2px(context: Context): Float {
    // applyDimension scales by the screen density, so 8.dp2px gives 16f at density 2; the result
    // is a Float, left for callers to round.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics)
}

/**
 * 字符串转换为 Int
 *
 * @return
 */
fun String?.toIntValue(): Int {
    return this?.run {
        try {
            // Text such as "12.5" or "abc" makes toInt throw, and the catch turns that into 0, the
            // same result as a null receiver.
            this.toInt()
        } catch (e: Exception) {
            0
        }
    } ?: 0
}

/**
 * 字符串转换为 Float
 *
 * @return
 */
fun String.toFloatValue(): Float {
    return try {
        // The receiver here is non-null, so unlike the sibling parsers this one cannot be called
        // on a String?.
        this.toFloat()
    } catch (e: Exception) {
        0F
    }
}

/**
 * 字符串转换为 Double
 *
 * @return
 */
fun String?.toDoubleValue(): Double {
    return this?.run {
        try {
            this.toDouble()
        } catch (e: Exception) {
            0.0
        }
    } ?: 0.0
}

/**
 * 字符串转换为 Long
 *
 * @return
 */
fun String?.toLongValue(): Long {
    return this?.run {
        try {
            this.toLong()
        } catch (e: Exception) {
            0L
        }
    } ?: 0L
}

/**
 *  String 时间格式化
 *
 * @param format
 * @param timeUnit 时间单位 秒 或 毫秒
 * @return
 */
fun String?.timeFormat(format: String, timeUnit: TimeUnit = TimeUnit.SECONDS): String {
    val format = if (format.isEmpty()) "yyyy-MM-dd HH:mm" else format
    return SimpleDateFormat.getDateInstance().run {
        val timeMillis = this@timeFormat.toLongValue()
        // Only SECONDS triggers the multiply: "1600000000" becomes 1600000000000 ms, while any
        // other TimeUnit is taken as milliseconds; unparseable text becomes 0 and formats the
        // epoch start.
        SimpleDateFormat(format, Locale.CHINA).format(Date(if (timeUnit == TimeUnit.SECONDS) timeMillis * 1000 else timeMillis))
    }
}

/**
 * 时间格式化
 *
 * @param format
 * @param timeUnit 时间单位 秒 或 毫秒
 * @return
 */
fun Long?.timeFormat(format: String, timeUnit: TimeUnit = TimeUnit.SECONDS): String? {
    // A null receiver yields null here, while the String version formats null as time 0.
    return if (this == null) null else {
        val format = if (format.isEmpty()) "yyyy-MM-dd HH:mm" else format
        val timeMillis = this
        SimpleDateFormat(format, Locale.CHINA).format(Date(if (timeUnit == TimeUnit.SECONDS) timeMillis * 1000 else timeMillis))
    }
}

/**
 * 加载圆角图片
 *
 * @param url
 * @param radius
 * @param errorRes
 * @param placeHolderRes
 */
fun ImageView.loadRoundImage(url: String?, radius: Int = 2, errorRes: Int? = R.mipmap.home_banner_default, placeHolderRes: Int? = R.mipmap.home_banner_default) {
    // With no URL no request starts, so the view keeps its current image and no placeholder is
    // shown.
    if (TextUtils.isEmpty(url)) return
    Glide.with(context)
            .asBitmap()
            .load(url)
            .transform(GlideRoundTransform(context, radius))
            .apply { placeHolderRes?.let { placeholder(it) } }
            .apply { errorRes?.let { error(it) } }
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(this)
}

/**
 * 加载普通图片
 *
 * @param url
 * @param errorRes
 * @param placeHolderRes
 */
fun ImageView.loadImage(url: String?, errorRes: Int? = R.mipmap.home_banner_default, placeHolderRes: Int? = R.mipmap.home_banner_default) {
    if (TextUtils.isEmpty(url)) return
    Glide.with(context)
            .asBitmap()
            .load(url)
            .apply { placeHolderRes?.let { placeholder(it) } }
            .apply { errorRes?.let { error(it) } }
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(this)
}

/**
 * 格式化金额
 *
 * @return
 */
fun String?.priceFormat(): String {
    // Null or non-numeric text is formatted as 0.0.
    return NumberFormatUtils.getInstance().format(this.toDoubleValue())
}

/**
 * SpannableString 设置 Span
 *
 * @param any
 * @param start
 * @param end
 * @return
 */
fun String?.setSpan(any: Any, start: Int = 0, end: Int = this?.length ?: 0): SpannableString {
    val spannableString = SpannableString(this ?: "")
    // A null or empty receiver comes back as an empty SpannableString with no span attached.
    if (spannableString.isEmpty()) return spannableString
    // Only end is clamped to the text length, so an end past the text is cut back; start is used
    // as given.
    spannableString.setSpan(any, start, minOf(end, spannableString.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
