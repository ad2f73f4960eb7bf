/*
 * Collects a review of an order and posts it: three star ratings, each paired with a row of
 * choosable tags, plus free text, an anonymity checkbox and up to five photos. buildIntent packs
 * the order id, shop name, shop icon and ziti flag into the Intent, and initView reads them back
 * and wires every view with its starting values. The add-photo cell opens PictureSelector seeded
 * with the current picks, and onActivityResult swaps the adapter's list for the returned one.
 * submit checks the text, uploads any photos first, then chains the comment post with the returned
 * URLs and closes the screen when the response's error is 0.
 */
package com.branefen.waimai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branefen.common.adapter.BaseRvAdapter
import com.branefen.common.adapter.BaseViewHolder
import com.branefen.common.model.Data
import com.branefen.common.utils.BaseResponse
import com.branefen.common.utils.HttpUtils
import com.branefen.waimai.R
import com.branefen.waimai.utils.GsonConvertForRx
import com.branefen.waimai.utils.dp2px
import com.branefen.waimai.utils.loadImage
import com.branefen.waimai.widget.TagAdapter
import com.branefen.waimai.widget.TagFlowLayout
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zhy.view.flowlayout.FlowLayout
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class CommentActivity : AppCompatActivity() {

    /**
     * Assigned in initView during onCreate; addPhoto, onActivityResult and submit all read it, so
     * they must not run before that.
     */
    private lateinit var photoAdapter: CommentPhotoAdapter

    companion object {
        private const val INTENT_PARAM_ORDER_ID = "orderId"
        private const val INTENT_PARAM_SHOP_NAME = "shopName"
        private const val INTENT_PARAM_SHOP_ICON = "shopIcon"
        private const val INTENT_PARAM_ZITI = "ziti"
        /**
         * Passed to forResult in addPhoto and matched again in onActivityResult to recognise the
         * picker's answer.
         */
        private const val REQUEST_CODE_IMAGE = 18

        /**
         * The extras are read back by initView for the header and by getCommentRequest, which
         * sends orderId as order_id.
         */
        fun buildIntent(context: Context, orderId: String, shopName: String, shopIcon: String, ziti: Boolean): Intent {
            return Intent(context, CommentActivity::class.java).putExtra(INTENT_PARAM_ORDER_ID, orderId)
                .putExtra(INTENT_PARAM_SHOP_NAME, shopName).putExtra(INTENT_PARAM_SHOP_ICON, shopIcon)
                .putExtra(INTENT_PARAM_ZITI, ziti)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment)

        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_tv).setText(R.string.评价)
        findViewById<TextView>(R.id.tv_shop_name).text = intent.getStringExtra(INTENT_PARAM_SHOP_NAME)
        // The icon is only loaded when the extra is present, so a missing icon leaves the
        // ImageView as it is.
        intent.getStringExtra(INTENT_PARAM_SHOP_ICON)?.let {
            findViewById<ImageView>(R.id.iv_header).loadImage(it)
        }

        findViewById<ImageView>(R.id.back_iv).setOnClickListener {
            finish()
        }

        // The listeners are set before the ratings are forced to 5, so those assignments fill the
        // labels through them; toInt truncates, so a rating of 4.5 shows as 4.
        findViewById<AppCompatRatingBar>(R.id.rb_credit).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            findViewById<TextView>(R.id.tv_credit_score).text = "${rating.toInt()}分"
        }
        findViewById<AppCompatRatingBar>(R.id.rb_delivery_speed).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            findViewById<TextView>(R.id.tv_delivery_speed).text = "${rating.toInt()}分"
        }
        findViewById<AppCompatRatingBar>(R.id.rb_service_attitude).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            findViewById<TextView>(R.id.tv_service_attitude).text = "${rating.toInt()}分"
        }
        findViewById<AppCompatRatingBar>(R.id.rb_credit).rating = 5f
        findViewById<AppCompatRatingBar>(R.id.rb_delivery_speed).rating = 5f
        findViewById<AppCompatRatingBar>(R.id.rb_service_attitude).rating = 5f
        // setSelectedList(0) preselects the first tag of each row, which getSelectIndex later
        // reports as 1.
        findViewById<TagFlowLayout>(R.id.tfl_credit).adapter = CustomTagAdapter(arrayListOf("守信用", "不守信")).apply {
            setSelectedList(0)
        }
        findViewById<TagFlowLayout>(R.id.tfl_delivery).adapter = CustomTagAdapter(arrayListOf("很快", "正查", "慢")).apply {
            setSelectedList(0)
        }
        findViewById<TagFlowLayout>(R.id.tfl_service).adapter = CustomTagAdapter(arrayListOf("很好", "一般", "差")).apply {
            setSelectedList(0)
        }

        // The adapter calls this lambda from its trailing add cell, which opens the picker.
        photoAdapter = CommentPhotoAdapter(this).apply {
            addPhotoListener = {
                addPhoto()
            }
        }
        findViewById<RecyclerView>(R.id.rvPhoto).apply {
            // Five columns match the adapter's cap of five cells and the division by 5 in its
            // itemWidth.
            layoutManager = GridLayoutManager(this@CommentActivity, 5)
            adapter = photoAdapter
        }
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            submit()
        }

        // The delivery rating section stays hidden whatever the ziti flag says
        val groupDelivery = findViewById<Group>(R.id.groupDelivery)
        intent.getBooleanExtra(INTENT_PARAM_ZITI, false)
        groupDelivery.visibility = View.GONE

    }

    private fun addPhoto() {
        // maxSelectNum(5) matches the adapter's five-cell cap, and selectionMedia hands over the
        // current list so the picker starts with those photos ticked.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())// 图片
            .theme(R.style.picture_white_style)// 主题样式设置
            .maxSelectNum(5)// 最大图片选择数量 int
            .imageSpanCount(4)// 每行显示个数 int
            .previewImage(true)// 是否可预览图片 true or false
            .isCamera(true)// 是否显示拍照按钮 ture or false
            .compress(true)// 是否压缩 true or false
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .rotateEnabled(true)// 裁剪是否可旋转图片 true or false
            .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
            .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
            .showCropGrid(true)// 是否显示裁剪矩形网格 true or false
            .isGif(false)// 是否显示gif图片 true or false
            .selectionMedia(photoAdapter.getData())// 传入已选图片 List<LocalMedia> list
            .forResult(REQUEST_CODE_IMAGE)// 结果回调 onActivityResult() code
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the photo list untouched.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_IMAGE -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    photoAdapter.apply {
                        // The picker returns the whole selection, including earlier picks, so the
                        // list is cleared and refilled rather than appended to.
                        clearData()
                        addData(selectList)
                        notifyDataSetChanged()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun submit() {
        val etComment = findViewById<EditText>(R.id.etComment)
        // Only empty text is rejected; text made only of spaces passes.
        if (etComment.text.isNullOrEmpty()) {
            Toast.makeText(this, R.string.请填写评论, Toast.LENGTH_SHORT).show()
            return
        }
        val photoRequest: Flowable<BaseResponse<List<String>>>?
        if (photoAdapter.getData().isNotEmpty()) {
            // A null result here means building the upload failed and a toast was already shown,
            // so submission stops; this is distinct from the null used below for "no photos".
            photoRequest = getUploadPhotoRequest(photoAdapter.getData()) ?: return
        } else {
            photoRequest = null
        }
        val request = if (photoRequest == null) {
            getCommentRequest(null)
        } else {
            // The upload's data, the list of uploaded URLs, becomes the comment's file array; if
            // the upload emits an error, the comment is never sent and the error branch below
            // runs.
            photoRequest.flatMap { getCommentRequest(it.data) }
        }
        request
            .map(object : GsonConvertForRx<BaseResponse<Data>>() {})
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only error 0 closes the screen, but the server's message is shown either way.
                if (it.error == 0) {
                    finish()
                }
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }, {
                it?.printStackTrace()
                Toast.makeText(this, R.string.网络出现了小问题, Toast.LENGTH_SHORT).show()
            })

    }


    /**
     * Files are keyed photo0, photo1, … in list order and read from compressPath, which the picker
     * fills because compress(true) is set. Exceptions thrown while building the request are caught
     * here; failures during the upload itself reach submit's error handler instead.
     */
    private fun getUploadPhotoRequest(images: List<LocalMedia>): Flowable<BaseResponse<List<String>>>? {
        return try {
            val files = HashMap<String, File>()
            images.forEachIndexed { index, localMedia ->
                files["photo$index"] = File(localMedia.compressPath)
            }
            HttpUtils.uploadFiles("magic/upload", files, null, null)
                .map(object : GsonConvertForRx<BaseResponse<List<String>>>() {})
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "上传图片出错", Toast.LENGTH_SHORT).show()
            null
        }
    }


    /**
     * Reads the current state of every input at call time. When photos exist, this runs inside
     * flatMap after the upload answers, not when submit is clicked.
     */
    private fun getCommentRequest(imageUrls: List<String>?): Flowable<String> {
        val jsonObject = JSONObject().apply {
            put("order_id", intent.getStringExtra(INTENT_PARAM_ORDER_ID))
            // Anonymity is sent as the string "1" or "0", while the scores below are sent as
            // integers.
            put("is_anonymous", if (findViewById<CheckBox>(R.id.cbBox).isChecked) "1" else "0")
            // The general score key takes the service-attitude rating, paired with the service tag
            // row's level.
            put("score", findViewById<AppCompatRatingBar>(R.id.rb_service_attitude).rating.toInt())
            put("score_level", getSelectIndex(findViewById(R.id.tfl_service)))
            put("score_credit", findViewById<AppCompatRatingBar>(R.id.rb_credit).rating.toInt())
            put("credit_level", getSelectIndex(findViewById(R.id.tfl_credit)))
            put("content", findViewById<EditText>(R.id.etComment).text.toString())
            // The delivery score and level are sent only while the group is visible; since
            // initView sets it to GONE, they are left out.
            if (findViewById<Group>(R.id.groupDelivery).visibility == View.VISIBLE) {
                put("score_peisong", findViewById<AppCompatRatingBar>(R.id.rb_delivery_speed).rating.toInt())
                put("peisong_level", getSelectIndex(findViewById(R.id.tfl_delivery)))
            }
            // The file key appears only when URLs were passed, so a comment without photos, or an
            // upload with null data, has no file array.
            imageUrls?.let {
                var urls = JSONArray()
                it.forEach {
                    // JSONArray.put returns the same array, so the reassignment keeps the one
                    // array with every URL appended.
                    urls = urls.put(it)
                }
                put("file", urls)
            }
        }
        Log.e(this::class.qualifiedName, jsonObject.toString())
        // Returns the raw response body as a string, which submit then converts to
        // BaseResponse<Data>.
        return HttpUtils.postWithObserver("client/v4/waimai/comment/comment", jsonObject.toString())
    }

    // Last selected tag position, 1-based
    private fun getSelectIndex(tagFlowLayout: TagFlowLayout): Int {
        // With nothing selected the loop never runs and 1 is returned, the same as for the first
        // tag; a selection of {2} gives 3.
        var index = 0
        tagFlowLayout.selectedList.forEach { index = it }
        return index + 1
    }

    /**
     * Holds the chosen LocalMedia list and shows it as square cells, with one trailing add cell
     * while fewer than five photos are chosen.
     */
    private class CommentPhotoAdapter(context: Context) : BaseRvAdapter<LocalMedia>(context) {

        var addPhotoListener: (() -> Unit)? = null

        private val margin = 4.dp2px(context).toInt()
        /**
         * Screen width minus 25dp of padding on each side and four inter-cell gaps, split into
         * five. For example, with 1080px, 25dp as 75px and margin as 12px: (1080 − 150 − 48) / 5 =
         * 176 by integer division.
         */
        private val itemWidth = (context.resources.displayMetrics.widthPixels - 25.dp2px(context).toInt() * 2 - margin * 4) / 5
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return super.onCreateViewHolder(parent, viewType).apply {
                itemView.layoutParams = itemView.layoutParams.apply {
                    width = itemWidth
                    height = itemWidth
                }
            }
        }

        // One extra cell for the "add photo" button until five photos are chosen
        override fun getItemCount(): Int {
            // For example, 3 photos give 4 cells with the add cell last, and 5 photos give exactly
            // 5 cells.
            val count = super.getItemCount()
            return if (count < 5) {
                count + 1
            } else {
                5
            }
        }

        override fun getLayoutResourceId(viewType: Int): Int {
            return R.layout.list_item_image_layout
        }

        fun getData() = data

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.itemView.apply {
                val layoutParams = layoutParams as RecyclerView.LayoutParams
                // The outer columns get no outer margin and the inner sides get half a margin, so
                // two neighbours always sum to one margin, matching the margin * 4 used in
                // itemWidth.
                when (position % 5) {
                    0 -> {
                        layoutParams.marginStart = 0
                        layoutParams.marginEnd = margin / 2
                    }
                    1, 2, 3 -> {
                        layoutParams.marginStart = margin / 2
                        layoutParams.marginEnd = margin / 2
                    }
                    4 -> {
                        layoutParams.marginStart = margin / 2
                        layoutParams.marginEnd = 0
                    }
                }
            }
            val imageView = holder.getView(R.id.iv_image) as ImageView
            // The add cell is the last position only while data is shorter than itemCount, which
            // holds just when fewer than five photos are chosen.
            if (position == itemCount - 1 && data.size < itemCount) {
                imageView.apply {
                    setImageResource(R.mipmap.add_pingjia_pic)
                    setOnClickListener {
                        addPhotoListener?.invoke()
                    }
                }
            } else {
                imageView.apply {
                    // Recycled views may still carry the add cell's handler, so it is cleared
                    // before an ordinary photo is shown.
                    setOnClickListener(null)
                    val item = data[position]
                    loadImage(item.compressPath)
                }
            }
            val closeImageView = holder.getView<View>(R.id.iv_close)
            // The close button is hidden on the add cell, so it can only remove a real photo.
            closeImageView.visibility = if (position == itemCount - 1 && data.size < itemCount) {
                View.GONE
            } else {
                View.VISIBLE
            }
            closeImageView.setOnClickListener {
                // Uses the position captured at bind time; notifyDataSetChanged rebinds every
                // cell, so each close listener is rebuilt with its new position.
                data.removeAt(position)
                notifyDataSetChanged()
            }
            holder.itemView.setOnClickListener {
                listener?.onItemClick(position, data[position])
            }
        }
    }

    /**
     * Builds each tag as a fixed-height TextView. Its selected look comes from the color state
     * list and the selector background, and parent must not be null.
     */
    private class CustomTagAdapter(data: List<String>) : TagAdapter<String>(data) {
        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
            return TextView(parent!!.context).apply {
                setTextColor(ContextCompat.getColorStateList(context, R.color.credit_tag_color))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_credit_tag_selector2)
                val padding = 9.dp2px(context).toInt()
                setPadding(padding, 0, padding, 0)
                text = t
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    24.dp2px(context).toInt()
                ).apply {
                    marginEnd = 10.dp2px(context).toInt()
                }
            }
        }
    }
}
