/*
 * Runs a merchant sign-up form in one of two modes, picked by a boolean intent extra: the
 * supermarket mode posts to client/passport/signup, and the wholesaler mode posts to
 * biz/dz/passport/register with extra shop, category, licence and intro fields. Images are picked
 * through GalleryFinal from the album or camera, previewed, and uploaded at once to magic/upload.
 * The server's answer lists are held in fields that the submit step later copies into its JSON.
 * mphotoDatalist is shared by every picker and upload, and the upload type decides which field
 * receives the answer. Phone verification goes through an image-code popup whose answer requests
 * an SMS and starts a countdown.
 */
package com.branefen.waimai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.branefen.common.dialog.actionsheet.ActionSheetDialog;
import com.branefen.common.galleryfinal.GlideImageLoader;
import com.branefen.common.model.SharedResponse;
import com.branefen.common.model.UploadResponse;
import com.branefen.common.utils.Api;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.LogUtil;
import com.branefen.common.utils.OnRequestSuccess;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.common.utils.ProgressDialogUtil;
import com.branefen.common.utils.TimeCount;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.utils.Utils;
import com.branefen.shequ.activity.SearchMapActivity;
import com.branefen.waimai.MyApplication;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.PhotoAdapter;
import com.branefen.waimai.dialog.BottomSheetDialog;
import com.branefen.waimai.model.CateBean;
import com.branefen.waimai.model.MineFunctionsBean;
import com.branefen.waimai.model.SendSMSBean;
import com.branefen.waimai.utils.StatusBarTool;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 入驻活动
 */
public class JoinInBizActivity extends SwipeBaseActivity implements OnRequestSuccessCallback {

    /**
     * GalleryFinal receives CAPTURE_IMAGE and MULTIPLE_CHOOSE_PHOTO and returns results through
     * callbacks. PRODUCT_INTRO_CONTENT and SELECTED_ADDRESS are matched in onActivityResult.
     * CAPTURE_IMAGE serves both the single album pick and the camera.
     */
    private final int CAPTURE_IMAGE = 10001;
    private final int PRODUCT_INTRO_CONTENT = 10002;
    private final int SELECTED_ADDRESS = 10003;
    private final int MULTIPLE_CHOOSE_PHOTO = 10004;
    /**
     * Item click types sent by PhotoAdapter and matched by the switch in the listener set up in
     * initData.
     */
    public static final String PREVIEW = "PREVIEW";
    public static final String DELETE = "DELETE";
    public static final String NODATA = "NODATA";
    /**
     * Local paths of the images for the next upload, and the list handed to the photo adapter.
     * Single-image picks clear it down to one path before uploading. Multi-photo picks and camera
     * shots for the face list rebuild it from the adapter's shown entries, capped at five.
     */
    private ArrayList<String> mphotoDatalist = new ArrayList<>();
    /**
     * mobile is captured when the get-code button is tapped and sent again on submit. The submit
     * therefore carries the number as it was at that tap, not whatever is typed afterwards.
     */
    private String mFirstCateID, mobile;
    /**
     * Local paths of the last picked licence, face-view and logo images. The submit sends the
     * uploaded server lists, not these paths.
     */
    private String mLicensePhotoPath, mFacePhotoPath, logoPhotoPath;
    /**
     * Lists returned by magic/upload, keyed by upload type. They stay null until an upload of that
     * type succeeds, except mFacePhoto, which initData creates empty. The submit checks each one
     * before putting it into the request.
     */
    private List<String> mCateIDs, mLicensePhoto,
            mFacePhoto, mFoodLicensePhoto, shopLogoPhoto;
    /**
     * Boxed so they stay null until an address comes back from SearchMapActivity with RESULT_OK.
     */
    private Double mLng, mLat;
    /**
     * ButterKnife fills these fields during bind in initView. They are null before that, so every
     * method that touches them must run after initView.
     */
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.iv_join_in_upload_business_license)
    ImageView mIvJoinInUploadBusinessLicense;
    @BindView(R.id.iv_join_in_upload_business_face)
    ImageView mIvJoinInUploadBusinessFace;
    @BindView(R.id.tv_join_in_get_vertify_code)
    TextView mTvJoinInGetVertifyCode;
    @BindView(R.id.et_join_in_name)
    EditText mEtJoinInName;
    @BindView(R.id.et_join_in_tel)
    EditText mEtJoinInTel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.photoLayout)
    LinearLayout mPhotoLayout;
    @BindView(R.id.et_join_in_street_no)
    EditText mEtJoinInStreetNo;
    @BindView(R.id.et_join_in_vertify_code)
    EditText mEtJoinInVertifyCode;
    @BindView(R.id.et_join_in_passward)
    EditText mEtJoinInPassward;
    @BindView(R.id.tv_join_in_cates)
    TextView mTvJoinInCates;
    @BindView(R.id.ll_join_in_selected_cate)
    LinearLayout mLlJoinInSelectedCate;
    @BindView(R.id.tv_join_in_addr)
    TextView mTvJoinInAddr;
    @BindView(R.id.ll_join_in_selected_addr)
    LinearLayout mLlJoinInSelectedAddr;
    @BindView(R.id.tv_join_in_wholesales_intro)
    TextView mTvJoinInWholesalesIntro;
    @BindView(R.id.intro_text)
    TextView introText;
    @BindView(R.id.ll_join_in_wholesales_modify_intro)
    LinearLayout mLlJoinInWholesalesModifyIntro;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.ll_take_photo)
    LinearLayout mLlTakePhoto;
    @BindView(R.id.iv_take_photo)
    ImageView mIvTakePhoto;
    @BindView(R.id.ll_join_in_upload_business_license)
    LinearLayout mLlJoinInUploadBusinessLicense;
    @BindView(R.id.tv_join_in_upload_business_license)
    TextView mTvJoinInUploadBusinessLicense;
    @BindView(R.id.tv_join_in_submit_info)
    TextView mTvJoinInSubmitInfo;
    @BindView(R.id.iv_join_in_clear_tel)
    ImageView mIvJoinInClearTel;
    @BindView(R.id.ll_join_in)
    LinearLayout mLlJoinIn;
    @BindView(R.id.tv_join_in_recommend_code)
    EditText mTvJoinInRecommendCode;
    @BindView(R.id.ll_join_in_upload_business_face)
    LinearLayout llJoinInUploadBusinessFace;
    @BindView(R.id.tv_join_in_upload_business_face)
    TextView mTvJoinInUploadBusinessFace;
    @BindView(R.id.et_join_in_weixin_no)
    EditText mEtJoinInWeixinNo;
    @BindView(R.id.iv_shop_logo)
    ImageView ivShopLogo;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.ll_shop_logo)
    LinearLayout llShopLogo;
    @BindView(R.id.ll_shop_name)
    LinearLayout llShopName;
    @BindView(R.id.cb_protocol)
    AppCompatCheckBox cbProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    /**
     * roleType true opens the supermarket form and false the wholesaler form. initData reads it
     * back with a default of false, so an intent without the extra gets the wholesaler form.
     */
    public static Intent buildIntent(Context context, boolean roleType) {
        Intent intent = new Intent(context, JoinInBizActivity.class);
        intent.putExtra(INTENT_PARAM_TYPE, roleType);
        return intent;
    }

    /**
     * setContentView must come before ButterKnife.bind, because bind looks the annotated ids up in
     * the inflated layout.
     */
    @Override
    protected void initView() {
        StatusBarTool.setDrawerLayout(this, Color.parseColor("#2C3A52"));
        setContentView(R.layout.activity_joinin_biz);
        ButterKnife.bind(this);
    }

    /**
     * Expects the views bound by initView. GalleryFinal is initialised here, before any picker can
     * be opened from a click.
     */
    @Override
    protected void initData() {
        // Created first because the delete handler, the type 2 upload and onTypeChange all use it.
        // The other upload lists stay null until their uploads return.
        mFacePhoto = new ArrayList<>();
        // The answer arrives asynchronously. Until it does, the protocol tag is null and tapping
        // the protocol text returns early.
        requestAppInfo();
        inintGallerFinal();
        // The add-photo image is a square one fifth of the screen width, e.g. a 1080 px wide
        // screen gives 216 by 216.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = Utils.getScreenW(JoinInBizActivity.this) / 5;
        params.height = Utils.getScreenW(JoinInBizActivity.this) / 5;
        mIvTakePhoto.setLayoutParams(params);
        mPhotoAdapter = new PhotoAdapter(this);
        // The photo list scrolls horizontally, so up to five thumbnails sit in one row.
        mRvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPhotoAdapter.setData(mphotoDatalist);
        mRvPhoto.setAdapter(mPhotoAdapter);
        mPhotoAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void ItemClickListener(String type, int position) {
                // DELETE drops the shown photo at that position and its upload, if any. PREVIEW
                // does nothing. NODATA, the add slot, opens the picker for the multi-photo list.
                switch (type) {
                    case DELETE:
                        // Rebuilding from getPreData before removing keeps the index in step with
                        // what the adapter shows. For example, with three photos shown and
                        // uploaded, deleting position 1 leaves two entries in both lists.
                        mphotoDatalist.clear();
                        mphotoDatalist.addAll(mPhotoAdapter.getPreData());
                        mphotoDatalist.remove(position);
                        // The upload answer may not have arrived yet, so mFacePhoto is only
                        // shortened when that index exists in it.
                        if (position < mFacePhoto.size()) mFacePhoto.remove(position);
                        mPhotoAdapter.setData(mphotoDatalist);
                        break;
                    case PREVIEW:
                        break;
                    case NODATA:
                        ActionSheetDialogNoTitle(2);
                        break;
                }
            }
        });
        // 60000 ms in 1000 ms ticks, bound to the get-code button. The SMS success handlers call
        // start on it, and both the popup and the SMS request share this one instance.
        time = new TimeCount(60000, 1000, mTvJoinInGetVertifyCode, this);
        //取得启动该Activity的Intent对象
        Intent intent = getIntent();//将第一个Activity内putExtra()夹带的数据取出
        // The field default of true is always overwritten here, so the intent extra alone decides
        // the mode.
        mIsSupermarket = intent.getBooleanExtra(INTENT_PARAM_TYPE, false);
        // The title and the face-upload label change with the mode. The supermarket label accepts
        // either document, while the wholesaler label asks for the food permit and a business
        // licence for non-food trade.
        tvTitle.setText(mIsSupermarket ? "商超注册" : "批发商注册");
        mTvJoinInUploadBusinessFace.setText(mIsSupermarket ?
                "上传《食品流通许可证》或《营业执照》" :
                "上传《食品流通许可证》（非食品类上传营业执照）");
        // Runs after the adapter and mFacePhoto exist, because the wholesaler branch clears and
        // resets them.
        onTypeChange();
    }

    /**
     * Fetches app info from client/app/info and stores the returned bean as the protocol
     * TextView's tag. The protocol tap reads it back from there, so nothing else has to hold it.
     */
    private void requestAppInfo() {
        HttpUtils.postUrlWithBaseResponse(this, "client/app/info", "", true,
                new OnRequestSuccess<BaseResponse<MineFunctionsBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<MineFunctionsBean> response) {
                        super.onSuccess(url, response);
                        MineFunctionsBean functionsBean = response.getData();
                        tvProtocol.setTag(functionsBean);
                    }
                });
    }

    /**
     * One handler serves all the listed ids, and the switch picks the action by view id.
     */
    @OnClick({R.id.iv_join_in_upload_business_license, R.id.tv_join_in_submit_info,
            R.id.tv_join_in_get_vertify_code, R.id.ll_join_in_selected_cate, R.id.ll_join_in_selected_addr,
            R.id.ll_join_in_wholesales_modify_intro, R.id.iv_join_in_upload_business_face,
            R.id.iv_join_in_clear_tel, R.id.back_iv, R.id.ll_shop_logo, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //上传执照
            case R.id.iv_join_in_upload_business_license:
                mIsLicense = true;
                ActionSheetDialogNoTitle(0);
                break;
            //上传门头照
            case R.id.iv_join_in_upload_business_face:
                mIsLicense = false;
                ActionSheetDialogNoTitle(1);
                break;
            // 获取手机验证码
            case R.id.tv_join_in_get_vertify_code:
                // Trimmed and stored in the field, so requestRegisterCommit sends this same value.
                mobile = mEtJoinInTel.getText().toString().trim();
                // An empty number and a number rejected by Utils.isPhoneLegal each show a toast.
                // Only a legal number opens the image-code popup.
                if (!TextUtils.isEmpty(mobile)) {
                    if (Utils.isPhoneLegal(mobile)) {
                        showImagePupwindows(this, mEtJoinInTel, time);
                    } else {
                        ToastUtil.show(getString(R.string.手机格式有误));
                    }
                } else {
                    ToastUtil.show(getString(R.string.手机号为空));
                }
                break;
            //批发商类别
            case R.id.ll_join_in_selected_cate:
                requestCate();
                break;
            case R.id.ll_join_in_selected_addr:
                Intent intentAddress = new Intent(JoinInBizActivity.this, SearchMapActivity.class);
                startActivityForResult(intentAddress, SELECTED_ADDRESS);
                break;
            case R.id.ll_join_in_wholesales_modify_intro:
                Intent intentProduct = new Intent(JoinInBizActivity.this, ProductIntroActivity.class);
                intentProduct.putExtra("info", introText.getText().toString().trim());
                startActivityForResult(intentProduct, PRODUCT_INTRO_CONTENT);
                break;
            //提交入驻信息
            case R.id.tv_join_in_submit_info:
                // The protocol box must be ticked before anything is sent. The mode then picks the
                // endpoint, and requestRegisterCommit runs the field checks.
                if (!cbProtocol.isChecked()) {
                    Toast.makeText(JoinInBizActivity.this, "请选择同意协议", Toast.LENGTH_SHORT).show();
                } else {
                    if (mIsSupermarket) {
                        requestRegisterCommit("client/passport/signup");
                    } else {
                        requestRegisterCommit("biz/dz/passport/register");
                    }
                }
                break;
            //清空手机号码
            case R.id.iv_join_in_clear_tel:
                mEtJoinInTel.setText("");
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.ll_shop_logo:
                ActionSheetDialogNoTitle(3);
                break;
            case R.id.tv_protocol:
                // The tag is null until the app info request succeeds, so an early tap does
                // nothing.
                if (view.getTag() == null) return;
                MineFunctionsBean functionsBean = (MineFunctionsBean) view.getTag();
                String url;
                // Supermarket mode opens the bean's protocol link and wholesaler mode its
                // protocolbiz link. An empty link opens nothing.
                if (mIsSupermarket) {
                    url = functionsBean.getProtocol();
                } else {
                    url = functionsBean.getProtocolbiz();
                }
                if (TextUtils.isEmpty(url)) return;
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.URL, url);
                startActivity(intent);
                break;
        }
    }

    /**
     * Wholesaler mode shows the intro, licence and category rows and empties the inputs and photo
     * lists. Supermarket mode hides those rows and leaves the inputs as they are. Both modes
     * untick the protocol box, and the shop name and logo rows appear only in wholesaler mode.
     */
    private void onTypeChange() {
        if (mIsSupermarket) {
            mLlJoinInWholesalesModifyIntro.setVisibility(View.GONE);
            mTvJoinInWholesalesIntro.setVisibility(View.GONE);
            mTvJoinInUploadBusinessLicense.setVisibility(View.GONE);
            mLlJoinInUploadBusinessLicense.setVisibility(View.GONE);
            mLlJoinInSelectedCate.setVisibility(View.GONE);
            tvProtocol.setText(R.string.protocol_chaoshi);
            cbProtocol.setChecked(false);
        } else {
            mLlJoinInWholesalesModifyIntro.setVisibility(View.VISIBLE);
            mTvJoinInWholesalesIntro.setVisibility(View.VISIBLE);
            mTvJoinInUploadBusinessLicense.setVisibility(View.VISIBLE);
            mLlJoinInUploadBusinessLicense.setVisibility(View.VISIBLE);
            mLlJoinInSelectedCate.setVisibility(View.VISIBLE);
            tvProtocol.setText(R.string.protocol_pifa);
            cbProtocol.setChecked(false);
            // Clearing the shown list and the uploaded face list together keeps them the same
            // length. The index-based delete handler relies on that.
            mphotoDatalist.clear();
            mFacePhoto.clear();
            mPhotoAdapter.setData(mphotoDatalist);
            mEtJoinInName.setText("");
            mEtJoinInPassward.setText("");
            mEtJoinInWeixinNo.setText("");
            mEtJoinInStreetNo.setText("");
            mEtJoinInVertifyCode.setText("");
            mEtJoinInTel.setText("");
            // Only the hint is set, so the address text stays empty until one is picked, and the
            // submit's empty-address check catches that.
            mTvJoinInAddr.setHint("点击选择");
        }
        llShopName.setVisibility(mIsSupermarket ? View.GONE : View.VISIBLE);
        llShopLogo.setVisibility(mIsSupermarket ? View.GONE : View.VISIBLE);
    }

    /**
     * The type selects the target. 0 is the business license, 1 is the face-view image stored as the
     * food license upload, 2 is the multi-photo face list, and 3 is the shop logo. Row 0 opens the
     * album and any other row opens the camera. Only type 2 uses multi-select from the album.
     */
    private void ActionSheetDialogNoTitle(int type) {
        // Row 0 is the album and row 1 the camera, matching the position test in the click handler
        // below.
        final String[] stringItems = {getString(R.string.从相册上传), getString(R.string.拍照上传)};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems,
                getWindow().getDecorView());
        dialog.isTitleShow(false).show();
        // The sheet is dismissed after the picker is started, whichever row was tapped.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            if (position == 0) {
                if (type != 2) {
                    openGallerySingle(type);
                } else {
                    openGalleryMulti();
                }
            } else {
                openCamera(type);
            }
            dialog.dismiss();
        });
    }

    /**
     * Registers the Glide-based loader and a default theme with GalleryFinal. This must happen
     * before any openGallery or openCamera call.
     */
    private void inintGallerFinal() {
        final ThemeConfig themeConfig = new ThemeConfig.Builder()
                .build();
        GalleryFinal.init(new CoreConfig.Builder(this, new GlideImageLoader(), themeConfig).build());
    }

    /**
     * Opens the album for one image, with edit, rotate and preview on and cropping off. On success
     * the single path replaces the upload list, is uploaded under the given type, and is shown in
     * that type's preview. Type 2 never comes here because the action sheet sends it to the multi
     * picker.
     */
    private void openGallerySingle(int type) {
        final FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(false)
                .setForceCrop(false)
                .setEnableRotate(true)
                .setCropSquare(false)
                .setEnablePreview(true)
                .build();
        GalleryFinal.openGallerySingle(CAPTURE_IMAGE, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Clearing first makes the upload send only this image as photo0, never leftovers
                // from the face list.
                mphotoDatalist.clear();
                mphotoDatalist.add(resultList.get(0).getPhotoPath());
                if (type == 0) {
                    // UploadSingleImage reads mphotoDatalist when it builds the request, not the
                    // path fields. So storing the path after the call does not change what is
                    // sent.
                    UploadSingleImage(0);
                    mLicensePhotoPath = resultList.get(0).getPhotoPath();
                    Utils.LoadStrPicture(JoinInBizActivity.this, resultList.get(0).getPhotoPath(),
                            mIvJoinInUploadBusinessLicense);
                } else if (type == 1) {
                    UploadSingleImage(1);
                    mFacePhotoPath = resultList.get(0).getPhotoPath();
                    Utils.LoadStrPicture(JoinInBizActivity.this, resultList.get(0).getPhotoPath(),
                            mIvJoinInUploadBusinessFace);
                } else if (type == 3) {
                    UploadSingleImage(3);
                    logoPhotoPath = resultList.get(0).getPhotoPath();
                    Utils.LoadStrPicture(JoinInBizActivity.this, resultList.get(0).getPhotoPath(), ivShopLogo);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // Concatenating with an empty string gives Toast a non-null String even when
                // errorMsg is null.
                Toast.makeText(JoinInBizActivity.this, "" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lets the user pick up to five album images, with the camera allowed inside the picker. New
     * picks are appended to what the adapter already shows, and the merged list is uploaded as the
     * face list.
     */
    private void openGalleryMulti() {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(5)
                .setEnableCamera(true)
                .setCropHeight(100)
                .setCropWidth(100)
                .build();

        GalleryFinal.openGalleryMuti(MULTIPLE_CHOOSE_PHOTO, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                // Results for any other request code are ignored.
                if (requestCode == MULTIPLE_CHOOSE_PHOTO) {

                    mphotoDatalist.clear();
                    // getPreData gives the adapter's currently shown entries, the same source the
                    // delete handler rebuilds from.
                    List<String> preData = mPhotoAdapter.getPreData();
                    mphotoDatalist.addAll(preData);

                    for (int j = 0; j < resultList.size(); j++) {
                        mphotoDatalist.add(resultList.get(j).getPhotoPath());
                    }
                    // Drops from the front, so the newest picks survive. For example, three shown
                    // plus four new make seven; two removals from index 0 leave the third old
                    // photo and the four new ones.
                    while (mphotoDatalist.size() > 5) {
                        mphotoDatalist.remove(0);
                    }
                    mPhotoAdapter.setData(mphotoDatalist);
                    // Uploads the whole merged list, including photos kept from earlier picks. The
                    // type 2 branch of the upload then takes the returned entries in place of the
                    // earlier ones.
                    UploadSingleImage(2);

                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * Takes one photo with the camera, with edit, rotate and preview on and cropping off. For type
     * 2 the shot joins the face list; for other types it replaces the upload list and fills that
     * type's path and preview. Every type is then uploaded.
     */
    private void openCamera(int type) {
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(false)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setForceCrop(false)
                .setCropSquare(false)
                .build();


        GalleryFinal.openCamera(CAPTURE_IMAGE, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                mphotoDatalist.clear();
                if (type == 2) {
                    List<String> preData = mPhotoAdapter.getPreData();
                    for (int j = 0; j < preData.size(); j++) {
                        // Keeps at most the first four shown photos so the new shot makes at most
                        // five. With five shown, the fifth is dropped and the shot takes its
                        // place. The multi picker trims from the front instead.
                        if (j < 4) {
                            mphotoDatalist.add(preData.get(j));
                        }
                    }
                    mphotoDatalist.add(resultList.get(0).getPhotoPath());
                    mPhotoAdapter.setData(mphotoDatalist);
                } else {
                    mphotoDatalist.add(resultList.get(0).getPhotoPath());
                    // Type 1 falls into the last else and sets the face-view path, type 0 the
                    // licence path, and type 3 the logo path.
                    if (type == 0) {
                        mLicensePhotoPath = resultList.get(0).getPhotoPath();
                    } else if (type == 3) {
                        logoPhotoPath = resultList.get(0).getPhotoPath();
                    } else
                        mFacePhotoPath = resultList.get(0).getPhotoPath();

                    // Picks the preview view with the same mapping: 0 licence, 1 face view,
                    // anything else the logo.
                    Utils.LoadStrPicture(JoinInBizActivity.this, resultList.get(0).getPhotoPath(),
                            type == 0 ? mIvJoinInUploadBusinessLicense :
                                    type == 1 ? mIvJoinInUploadBusinessFace : ivShopLogo);
                }
                // For type 2 this uploads the whole rebuilt list, whose answer replaces
                // mFacePhoto.
                UploadSingleImage(type);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                Toast.makeText(JoinInBizActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取集合中有效的数据，添加按钮不算
     *
     * @param data
     * @return
     */
    private ArrayList<String> trueData(ArrayList<String> data) {
        // Removes entries equal to "photo" from the given list itself and returns that same list.
        // The caller's list is changed, not copied.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).equals("photo")) {
                data.remove(i);
            }
        }
        return data;
    }

    /**
     * Created in initData. It holds the shown photo list that DELETE, the multi picker and the
     * camera rebuild from through getPreData.
     */
    private PhotoAdapter mPhotoAdapter;
    /**
     * 是牌照
     */
    private boolean mIsLicense = false;
    private boolean mIsSupermarket = true;

    /**
     * Handles only OK results for the intro editor and the address map. Cancelled returns leave
     * the intro, address and coordinates as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (PRODUCT_INTRO_CONTENT == requestCode && resultCode == RESULT_OK) {
            // The edited intro comes back under "content". The submit requires this text in
            // wholesaler mode.
            introText.setText(data.getStringExtra("content"));
        }
        if (SELECTED_ADDRESS == requestCode && resultCode == RESULT_OK) {
            // The address text comes from "snippet" and the coordinates from "lat" and "lng", each
            // defaulting to 0 if missing from an OK result.
            mTvJoinInAddr.setText(data.getStringExtra("snippet"));
            mTvJoinInAddr.setTextColor(getResources().getColor(R.color.color_333333));
            mLat = data.getDoubleExtra("lat", 0);
            mLng = data.getDoubleExtra("lng", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 显示图形验证码 (JoinInActivity asks for it too): the code goes to magic/sendsms with tel's
     * number, and a sent SMS starts time.
     */
    static void showImagePupwindows(final Activity activity, final EditText tel, final TimeCount time) {
        // Builds a new full-screen, focusable popup on every call.
        View view = LayoutInflater.from(activity).inflate(R.layout.waimai_popu_imagewindow, null);
        // Creates a new focusable, full-screen popup on each call, so tapping outside the dialog
        // lands on its own backdrop.
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        TextView cancel = view.findViewById(R.id.cancel);
        TextView trueButton = view.findViewById(R.id.trueButton);
        final ImageView imagecode = view.findViewById(R.id.imagecode);
        // Loads a captcha image straight away, and tapping the image loads a fresh one.
        requestImageCode(activity, imagecode);

        imagecode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestImageCode(activity, imagecode);
            }
        });
        ScrollView layout = view.findViewById(R.id.layout);
        // Tapping the backdrop closes the popup without sending anything, the same as cancel.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // 127 of 255 makes the backdrop about half transparent.
        layout.getBackground().setAlpha(127);
        final EditText imageEdtext = view.findViewById(R.id.ImagecodeEd);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        trueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty answer only shows a toast, and the popup stays open for another try.
                if (TextUtils.isEmpty(imageEdtext.getText())) {
                    ToastUtil.show("图片验证码不能为空!");
                } else {
                    // The SMS request is sent only when the popup was still showing, and the popup
                    // is closed first. A second tap after dismissal therefore cannot send twice.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        SendImagecode(activity, tel, time, imageEdtext.getText().toString());
                    }
                }
            }
        });
        popupWindow.setContentView(view);
        // The activity passed in must contain a view with id ll_join_in, which anchors the centred
        // popup.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation((View) activity.findViewById(R.id.ll_join_in), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 获取验证码图片
     *
     * @param context
     * @param image
     */
    private static void requestImageCode(Context context, final ImageView image) {
        // Posts API=magic/verify to the base URL and decodes the body as a Bitmap for the image
        // view. The request is tagged with the context, and only onSuccess is overridden.
        OkGo.<Bitmap>post(Api.BASE_URL).tag(context)
                .params("API", "magic/verify")
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Response<Bitmap> response) {
                        image.setImageBitmap(response.body());
                    }
                });
    }

    /**
     * 发送图片验证码
     */
    private static void SendImagecode(final Activity activity, final EditText tel, final TimeCount time, String imagecode) {
        // Sends tel's current text as mobile together with the typed image code to magic/sendsms.
        // JSON build errors are caught and printed.
        try {
            JSONObject object = new JSONObject();
            object.put("mobile", tel.getText().toString());
            object.put("img_code", imagecode);


            HttpUtils.postUrl(activity, "magic/sendsms", object.toString(), true,
                    new OnRequestSuccessCallback() {
                        @Override
                        public void onSuccess(String url, String content) {
                            try {
                                Gson gson = new Gson();
                                SendSMSBean data = gson.fromJson(content, SendSMSBean.class);
                                // An error value of "0" means the request was accepted. If
                                // PHPSESSID is then "1", the image-code popup is shown again;
                                // otherwise the countdown starts and a success toast appears. A
                                // body without an error field throws inside the try, and the
                                // exception is only printed.
                                if (data.getError().equals("0")) {
                                    if ("1".equals(data.getPHPSESSID())) {
                                        showImagePupwindows(activity, tel, time);
                                    } else {
                                        time.start();
                                        ToastUtil.show("获取验证码成功");
                                    }

                                } else {
                                    // Any non-zero error shows the server's message, and the
                                    // countdown does not start.
                                    ToastUtil.show(data.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBeforeAnimate() {

                        }

                        @Override
                        public void onErrorAnimate() {

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 请求批发商类别
     */
    private void requestCate() {
        // Posts an empty JSON object to biz/dz/waimai/cate/items and, on error "0", shows a bottom
        // sheet built from the CateBean. Confirming in the sheet stores the first category id and
        // the id list and writes a summary into the category row.
        try {
            JSONObject object = new JSONObject();
            HttpUtils.postUrl(this, "biz/dz/waimai/cate/items", object.toString(), true,
                    new OnRequestSuccessCallback() {
                        @Override
                        public void onSuccess(String url, String content) {
                            try {
                                Gson gson = new Gson();
                                CateBean data = gson.fromJson(content, CateBean.class);
                                if (data.getError().equals("0")) {
                                    //当前类别
                                    BottomSheetDialog dialog = new BottomSheetDialog(JoinInBizActivity.this,
                                            R.style.recharge_pay_dialog, data);
                                    dialog.show();
                                    dialog.setOnConfirmListener(new BottomSheetDialog.OnConfirmSelectedListener() {
                                        @Override
                                        public void setOnConfirmSelectedListener(String cateId, String cateName,
                                                                                 List<String> cateIds,
                                                                                 List<String> cateNames) {
                                            //上级类别
                                            Log.i("=================", cateId);
                                            // mFirstCateID goes out as cate_id and mCateIDs as
                                            // cate_ids. mCateIDs being non-null is what the submit
                                            // checks.
                                            mFirstCateID = cateId;
                                            Log.i("==================", cateIds.toString());
                                            mCateIDs = cateIds;
                                            // Each name is followed by the separator. For example,
                                            // names A and B under main category M show as M(A、B、).
                                            String names = "";
                                            for (int i = 0; i < cateNames.size(); i++) {
                                                names = names + cateNames.get(i) + "、";
                                            }
                                            mTvJoinInCates.setText(cateName + "(" + names + ")");
                                            mTvJoinInCates.setTextColor(getResources().getColor(R.color.color_333333));
                                        }
                                    });
                                } else {
                                    ToastUtil.show(data.getMessage());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onBeforeAnimate() {

                        }

                        @Override
                        public void onErrorAnimate() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Built in initData and shared with the popup helpers, which start it after an SMS is sent.
     */
    private TimeCount time;


    /**
     * Intent extra key for the mode, written by buildIntent and read in initData.
     */
    public static final String INTENT_PARAM_TYPE = "roleType";


    /**
     * 获取验证码
     */
    private void RequestSMSData(String API) {
        //手机验证码
        JSONObject object = new JSONObject();
        try {
            // Posts the stored mobile to the given API and handles the answer like SendImagecode,
            // using this activity's phone field and countdown. An exception while building or
            // posting shows the network-problem toast.
            object.put("mobile", mobile);
            HttpUtils.postUrl(this, API, object.toString(), true, new OnRequestSuccessCallback() {
                @Override
                public void onSuccess(String url, String content) {
                    try {
                        Gson gson = new Gson();
                        SendSMSBean data = gson.fromJson(content, SendSMSBean.class);
                        if (data.getError().equals("0")) {
                            if ("1".equals(data.getPHPSESSID())) {
                                showImagePupwindows(JoinInBizActivity.this, mEtJoinInTel, time);
                            } else {
                                time.start();
                                ToastUtil.show("获取验证码成功");
                            }
                        } else {
                            ToastUtil.show(data.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBeforeAnimate() {

                }

                @Override
                public void onErrorAnimate() {

                }
            });

        } catch (Exception e) {
            ToastUtil.show(getString(R.string.网络出现了小问题));
        }
    }

    /**
     * 提交批发商注册信息
     */
    private void requestRegisterCommit(String API) {
        // Checks fields in a fixed order and returns at the first gap with its toast, so nothing
        // is sent until every required value is present. The SMS code, password and uploaded face
        // photos are needed in both modes. The mode branch adds its own fields, and the order
        // decides which message the user sees first.
        try {
            JSONObject object = new JSONObject();
            object.put("mobile", mobile);
            if (TextUtils.isEmpty(mEtJoinInVertifyCode.getText().toString().trim())) {
                ToastUtil.show("请输入短信验证码!");
                return;
            } else {
                object.put("sms_code", mEtJoinInVertifyCode.getText().toString().trim());
                if (TextUtils.isEmpty(mEtJoinInPassward.getText().toString().trim())) {
                    ToastUtil.show("请输入密码!");
                    return;
                } else {
                    object.put("passwd", mEtJoinInPassward.getText().toString().trim());
                    // mLat and mLng hold the coordinates from the last OK address pick.
                    object.put("lat", mLat);
                    object.put("lng", mLng);
                    // The invite code is sent as typed, untrimmed and possibly empty, and
                    // invite_id is always an empty string.
                    object.put("invite_code", mTvJoinInRecommendCode.getText().toString());
                    object.put("invite_id", "");
                    // mFacePhoto holds the server's answer from the type 2 upload. It is empty if
                    // nothing was uploaded or every photo was deleted.
                    if (!mFacePhoto.isEmpty()) {
                        object.put("photo", list2Array(mFacePhoto));
                    } else {
                        Toast.makeText(JoinInBizActivity.this, "请上传门头照", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Wholesaler mode sends contact, addr, yz_photo, title, logo, cate_id,
                    // cate_ids, cy_photo, intro and city_id.
                    if (!mIsSupermarket) {
                        if (TextUtils.isEmpty(mEtJoinInName.getText().toString().trim())) {
                            ToastUtil.show("请输入姓名!");
                            return;
                        } else {
                            object.put("contact", mEtJoinInName.getText().toString().trim());
                            if (TextUtils.isEmpty(mTvJoinInAddr.getText().toString().trim())) {
                                ToastUtil.show("请选择所在地址!");
                                return;
                            } else {
                                // The street number is appended with no separator, e.g. address X
                                // and number 12 give X12, and it may be empty here.
                                object.put("addr", mTvJoinInAddr.getText().toString().trim() +
                                        mEtJoinInStreetNo.getText().toString().trim());

                                // Null until a type 0 upload succeeds. An earlier licence pick
                                // whose upload failed still counts as missing.
                                if (mLicensePhoto != null) {
                                    object.put("yz_photo", list2Array(mLicensePhoto));
                                } else {
                                    Toast.makeText(JoinInBizActivity.this,
                                            "请上传营业执照！",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The shop name is checked untrimmed, so a name of only spaces
                                // passes.
                                String etShopNameContent = etShopName.getText().toString();
                                if (TextUtils.isEmpty(etShopNameContent)) {
                                    Toast.makeText(JoinInBizActivity.this,
                                            "请填写店铺名称",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    object.put("title", etShopNameContent);
                                }
                                if (shopLogoPhoto != null) {
                                    object.put("logo", list2Array(shopLogoPhoto));
                                } else {
                                    Toast.makeText(JoinInBizActivity.this,
                                            "请上传店铺LOGO",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (mCateIDs != null) {
                                    object.put("cate_id", mFirstCateID);
                                    object.put("cate_ids", list2Array(mCateIDs));
                                } else {
                                    Toast.makeText(JoinInBizActivity.this, "请选择主营类别",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Filled by type 1 uploads, the face-view image picked from the
                                // face-view slot.
                                if (mFoodLicensePhoto != null) {
                                    object.put("cy_photo", list2Array(mFoodLicensePhoto));
                                } else {
                                    Toast.makeText(JoinInBizActivity.this, "请上传食品流通许可证！",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (!TextUtils.isEmpty(introText.getText())) {
                                    object.put("intro", introText.getText());
                                } else {
                                    Toast.makeText(JoinInBizActivity.this, "请输入批发商简介",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                object.put("city_id", Api.CITY_ID);
                            }
                        }
                    } else {
                        // Supermarket mode sends nickname, the address and the street number as
                        // separate addr and house keys, and the type 1 upload as face.
                        if (TextUtils.isEmpty(mEtJoinInName.getText().toString().trim())) {
                            ToastUtil.show("请输入姓名!");
                            return;
                        } else {
                            object.put("nickname", mEtJoinInName.getText().toString().trim());
                            if (TextUtils.isEmpty(mTvJoinInAddr.getText().toString().trim())) {
                                ToastUtil.show("请选择所在地址!");
                                return;
                            } else {
                                object.put("addr", mTvJoinInAddr.getText().toString().trim());
                                if (TextUtils.isEmpty(mEtJoinInStreetNo.getText().toString().trim())) {
                                    ToastUtil.show("请输入门牌号!");
                                    return;
                                } else {
                                    object.put("house", mEtJoinInStreetNo.getText().toString().trim());
                                    if (mFoodLicensePhoto != null) {
                                        object.put("face", list2Array(mFoodLicensePhoto));
                                    } else {
                                        Toast.makeText(JoinInBizActivity.this, "请上传食品流通许可证！",
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The request is built directly with OkGo rather than HttpUtils, so the client
            // parameters are set here. The form goes as one JSON string in data.
            String data = object.toString();
            HttpHeaders headers = new HttpHeaders();
            headers.put("User-Agent", MyApplication.useAgent);
            OkGo.<String>post(Api.BASE_URL).headers(headers).tag(this)
                    .params("API", API)
                    .params("CLIENT_API", "CUSTOM")
                    .params("CLIENT_OS", "ANDROID")
                    .params("CLIENT_VER", Api.CLIENT_VER)
                    .params("CITY_ID", Api.CITY_ID)
                    .params("TOKEN", Api.TOKEN)
                    .params("data", data)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("=========Successs", response.body().toString());
                            SharedResponse sharedResponse = new Gson().fromJson(response.body(),
                                    SharedResponse.class);
                            // Error "0" shows the pending-review toast and closes the activity.
                            // Any other value shows the server's message and keeps the form open.
                            if ("0".equals(sharedResponse.error)) {
                                Toast.makeText(JoinInBizActivity.this,
                                        "注册成功，请等待平台审核", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(JoinInBizActivity.this,
                                        sharedResponse.message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);

                            // The progress dialog shows on start and is dismissed in onFinish, and
                            // also in onError.
                            ProgressDialogUtil.showProgressDialog(JoinInBizActivity.this);
                            Log.i("==================", request.getBaseUrl());
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            ProgressDialogUtil.dismiss(JoinInBizActivity.this);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);

                            ToastUtil.show(response.message());
                            ProgressDialogUtil.dismiss(JoinInBizActivity.this);
                            Log.i("==============Error", response.message().toString());
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("=============Exception", e.getMessage().toString());
        }

    }

    /**
     * Callbacks of the implemented interface. Only the magic/sendsms case is matched, and it has
     * no action.
     */
    @Override
    public void onSuccess(String url, String content) {
        switch (url) {
            case "magic/sendsms":
                break;
        }
    }

    @Override
    public void onBeforeAnimate() {

    }

    @Override
    public void onErrorAnimate() {

    }


    /**
     * 上传图片
     *
     * @param type 0 营业执照，1 食品流通许可证，2 门头照（多张），3 店铺LOGO
     */
    private void UploadSingleImage(final int type) {
        // Sends every path in the filtered upload list as a compressed file to magic/upload, named
        // photo0, photo1 and so on; three paths give photo0 to photo2. An empty list posts no
        // files. On error "0", the returned data list is stored in the field for the type.
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", MyApplication.useAgent);
        PostRequest<String> request = OkGo.<String>post(Api.BASE_URL).headers(headers).tag(this)
                .params("API", "magic/upload")
                .params("CLIENT_API", "CUSTOM")
                .params("CLIENT_OS", "ANDROID")
                .params("CLIENT_VER", Api.CLIENT_VER)
                .params("CITY_ID", Api.CITY_ID)
                .params("TOKEN", Api.TOKEN);
        // This filters mphotoDatalist itself, so the shown list loses its "photo" entries too.
        ArrayList<String> datas = trueData(mphotoDatalist);
        if (datas.size() > 0) {
            for (int j = 0; j < datas.size(); j++) {
                request.params("photo" + j,
                        new File(Utils.compressImageUpload(
                                datas.get(j))));
                LogUtil.d("s=====" + j + new File(datas.get(j)).toString());
            }
        }
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Gson gson = new Gson();
                UploadResponse uploadResponse = gson.fromJson(response.body(), UploadResponse.class);
                Log.i("====================", uploadResponse.message);
                // Any other error shows the server message and leaves the field for that type as
                // it was, so an earlier successful upload stays in use.
                if ("0".equals(uploadResponse.error)) {
                    ToastUtil.show("上传成功");
                    if (0 == type) {
                        // Types 0, 1 and 3 replace their list with the answer, so a new pick
                        // overrides the previous upload.
                        mLicensePhoto = uploadResponse.data;
                    } else if (1 == type) {
                        mFoodLicensePhoto = uploadResponse.data;
                    } else if (2 == type) {
                        // The whole shown list was uploaded, so its answer is the face photos,
                        // trimmed from the front to the newest five.
                        mFacePhoto.clear();
                        mFacePhoto.addAll(uploadResponse.data);
                        while (mFacePhoto.size() > 5) {
                            mFacePhoto.remove(0);
                        }
                    } else if (3 == type) {
                        shopLogoPhoto = uploadResponse.data;
                    }
                    // onFinish dismisses the dialog too, so it closes after errors as well.
                    ProgressDialogUtil.dismiss(JoinInBizActivity.this);
                } else {
                    ToastUtil.show(uploadResponse.message);
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                ProgressDialogUtil.showProgressDialog(JoinInBizActivity.this);
                Log.i("====================", request.getBaseUrl() + "?" + "&API=" + request.getUrlParam("API"));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ProgressDialogUtil.dismiss(JoinInBizActivity.this);
            }
        });
    }


    /**
     * Copies the strings in order into a new JSONArray, e.g. [a, b] gives ["a","b"]. This is the
     * form the submit uses for every list-valued field.
     */
    public JSONArray list2Array(List<String> list) {

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i));
        }

        return jsonArray;
    }
}
