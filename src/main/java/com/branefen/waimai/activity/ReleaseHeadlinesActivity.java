/*
 * Lets a user compose and post a headline made of the input text, one selected tag and a list of
 * uploaded photo entries. On creation the screen posts a request for the tag list. The response
 * comes back to onSuccess, which builds one clickable TextView per tag in the flow layout and
 * preselects the first. Photos are picked through an action sheet offering the camera or a gallery
 * selector; onActivityResult collects their local paths into photoLocalPath and sends them all in
 * one multipart request, and the returned list replaces uploadedDatas and feeds the grid adapter.
 * Release checks the text and tag, posts content, tag id and uploadedDatas, and on success clears
 * the form and reloads the tags.
 */
package com.branefen.waimai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.common.dialog.actionsheet.ActionSheetDialog;
import com.branefen.common.model.UploadResponse;
import com.branefen.common.utils.Api;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.LogUtil;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.common.utils.ProgressDialogUtil;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.MyApplication;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.NineGridViewAdapter;
import com.branefen.waimai.model.HeadlineTagMode;
import com.branefen.waimai.utils.ImageCaptureManager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own callback for the tag request and as the single click listener for the back
 * icon, cancel, release, manager and every tag view.
 */
public class ReleaseHeadlinesActivity extends AppCompatActivity implements OnRequestSuccessCallback, View.OnClickListener {
    private static final String TAG = "ReleaseHeadlinesActivit";
    private Context context;
    /**
     * View id shared by all tag TextViews so onClick routes every tag click to one switch case;
     * the clicked tag's position travels in the view tag instead.
     */
    private static final int TAGS_ID = 1;
    @BindView(R.id.title_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;//取消
    @BindView(R.id.btn_release)
    TextView btnRelease;//发布
    @BindView(R.id.edit_info)
    EditText editInfo;//输入框
    @BindView(R.id.photo_reyclerview)
    RecyclerView photoRecyclerview;
    @BindView(R.id.toutiao_tags)
    FlowLayout toutiaoTags;//标签
    @BindView(R.id.toutiao_manager)
    TextView toutiaoManager;//标签管理
    private Gson gson;
    /**
     * Tag entries from the last tag response, in the same order as the views in viewsTags.
     */
    private List<HeadlineTagMode.DataBean.ItemsBean> items;
    /**
     * Set in initTags to the first tag's id and overwritten by each tag click; while no tag
     * response has arrived it stays null, and release is refused.
     */
    private String sendtagid;//选中标签id
    private NineGridViewAdapter gridViewAdapter;
    /**
     * Local paths from the gallery or camera; handed back to the selector as its prior selection
     * and sent as the upload files.
     */
    private ArrayList<String> photoLocalPath;//从手机选择的图片路径
    /**
     * Entries returned by the last successful upload; shown by the grid adapter and sent as the
     * photo array on release.
     */
    private List<String> uploadedDatas;//已经上传的照片信息
    /**
     * Nothing is added to this list here; it is given to the adapter at start and after a release
     * to show the grid without photos.
     */
    private List<String> photos;
    /**
     * Tag views in display order, so viewsTags[i], items[i] and view tag i all refer to the same
     * tag.
     */
    private List<TextView> viewsTags;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv:
                finish();
                break;
            case R.id.btn_cancel://取消
                editInfo.setText("");
                break;
            case R.id.btn_release://发布
                LogUtil.d("发布...");
                String content = editInfo.getText().toString();
                // Empty text or no selected tag stops here, before any request is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("发布内容不能为空!");
                    return;
                }
                if (TextUtils.isEmpty(sendtagid)) {
                    ToastUtil.show("请选择头条信息标签!");
                    return;
                }
                // Photos are optional: an empty uploadedDatas becomes an empty JSON array.
                sendHeadLine(content, uploadedDatas, sendtagid);
                break;
            case R.id.toutiao_manager://头条管理
                startActivity(new Intent(this, HeadlinesManagerActivity.class));
                break;
            case TAGS_ID://标签点击
                // The view tag holds the loop index from initTags. For example, tapping the third
                // tag gives index 2, which stores items[2].tag_id, highlights viewsTags[2] and
                // resets all other tags to the plain style.
                int index = (int) view.getTag();
                sendtagid = items.get(index).tag_id;
                if (viewsTags != null) {
                    for (int i = 0; i < viewsTags.size(); i++) {
                        TextView textView = viewsTags.get(i);
                        if (index == i) {
                            textView.setBackgroundResource(R.drawable.btn_shap_gray_selected);
                            textView.setTextColor(getResources().getColor(R.color.text_color_second));
                        } else {
                            textView.setBackgroundResource(R.drawable.btn_shap_gray);
                            textView.setTextColor(getResources().getColor(R.color.text_color));
                        }
                    }
                }
                break;
        }
    }

    //发布头条信息
    private void sendHeadLine(String content, List<String> uploadedDatas, String sendtagid) {
        // param is created before any put, so a JSONException still leaves it non-null and the
        // request goes out with the fields put so far.
        JSONObject param = null;
        try {
            param = new JSONObject();
            param.put("content", content);
            param.put("tags_id", sendtagid);
            param.put("photo", list2Array(uploadedDatas));//数组
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // An anonymous callback is used rather than this activity, so the release response never
        // reaches the tag parsing in this class's onSuccess.
        HttpUtils.postUrl(ReleaseHeadlinesActivity.this, "client/headline/headline/open_headline", param.toString(), true,
                new OnRequestSuccessCallback() {
                    @Override
                    public void onBeforeAnimate() {
                    }

                    @Override
                    public void onSuccess(String url, String response) {
                        LogUtil.d("onSuccess: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Shows the server's message whatever the outcome; if message is
                            // absent, JSONObject.get throws and only the toast is skipped.
                            ToastUtil.show(jsonObject.get("message") + "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Resets the form: the text, the passed-in upload list, the local paths,
                        // and the grid through the empty photos list.
                        editInfo.setText("");
                        if (uploadedDatas != null) {
                            uploadedDatas.clear();
                        }
                        if (photoLocalPath != null) {
                            photoLocalPath.clear();
                        }
                        gridViewAdapter.setData(photos);
                        // Reloading the tags rebuilds them and selects the first one again.
                        requestTagDatas("client/headline/headline/gettags");
                    }

                    @Override
                    public void onErrorAnimate() {
                    }
                });
    }

    @Override
    public void onBeforeAnimate() {

    }

    @Override
    public void onSuccess(String url, String response) {
        // Only error code "0" rebuilds the tags; any other code is dropped without a message.
        HeadlineTagMode headlineTagMode = gson.fromJson(response, HeadlineTagMode.class);
        if (headlineTagMode.error.equals("0")) {
            LogUtil.d(headlineTagMode.message);
            initTags(headlineTagMode.data.items);
        }
    }

    @Override
    public void onErrorAnimate() {
    }

    //启动发布头条界面
    public static void goReleaseHeadline(Context context) {
        Intent intent = new Intent(context, ReleaseHeadlinesActivity.class);
        // Outside an Activity there is no task to join, so FLAG_ACTIVITY_NEW_TASK is required;
        // from an Activity the custom enter animation is also applied.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//在Activity外面启动需要加上新任务标志
            context.startActivity(intent);
        } else {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.login_in, R.anim.empty_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_headlines);
        // Must run before any use of the bound view fields below.
        ButterKnife.bind(this);
        this.context = this;
        items = new ArrayList<>();
        viewsTags = new ArrayList<>();
        photoLocalPath = new ArrayList<>();
        uploadedDatas = new ArrayList<>();
        photos = new ArrayList<>();
        gson = new Gson();
        titleTv.setText(R.string.发布头条);
        backIv.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
        toutiaoManager.setOnClickListener(this);
        captureManager = new ImageCaptureManager(this);
        // The tag request goes out before the grid is set up; its callback touches only the tag
        // views and lists created above.
        requestTagDatas("client/headline/headline/gettags");
        gridViewAdapter = new NineGridViewAdapter(this);
        photoRecyclerview.setAdapter(gridViewAdapter);
        // Three columns in vertical order, so a full nine-photo selection fills a 3x3 grid.
        photoRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        gridViewAdapter.setData(photos);
        //点击图片事件监听>>>  点击选择图片还是拍照
        gridViewAdapter.setOnItemClickListener(new NineGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                // The adapter tags the clicked view with upload, photo or deletebtn. Upload opens
                // the camera/gallery sheet, photo only logs, and deletebtn removes that position.
                if (view.getTag().toString().equals("upload")) {//上传图片
                    LogUtil.d("上传图片..." + position);
                    showPhotoDialog();//选择照片或者拍照
                } else if (view.getTag().toString().equals("photo")) {//点击图片
                    LogUtil.d("点击了图片" + position);

                } else if (view.getTag().toString().equals("deletebtn")) {//点击了删除按钮
                    if (uploadedDatas != null) {
                        // The same position is removed from uploadedDatas and photoLocalPath,
                        // relying on both lists keeping the same order.
                        uploadedDatas.remove(position);
                        LogUtil.d("已删除：" + photoLocalPath.remove(position));//删除图片的同时也删除本地路径
                        ToastUtil.show("已删除");
                    }
                    updatePhotoShow(uploadedDatas);//刷新显示图片
                }
            }
        });
    }

    //刷新图片显示
    private void updatePhotoShow(List<String> uploadedDatas) {
        gridViewAdapter.setData(uploadedDatas);
    }

    //显示选择图片对话框
    private void showPhotoDialog() {
        View window = getWindow().getDecorView();
        // Item 0 is the camera and any other item the gallery; this order must match the position
        // check below.
        String[] titles = {getString(R.string.拍照), getString(R.string.从相册上传)};
        final ActionSheetDialog dialog = new ActionSheetDialog(ReleaseHeadlinesActivity.this, titles, window);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL((AdapterView<?> parent, View view, int position, long id) -> {
            if (position == 0) {//拍照
                // The capture manager supplies the camera intent and later the path of the taken
                // photo, which onActivityResult reads under CAPTURE_IMAGE; an IOException while
                // preparing the intent is only logged.
                try {
                    // Launch camera to take a photo
                    startActivityForResult(captureManager.dispatchTakePictureIntent(), CAPTURE_IMAGE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {//相册
                // Multi-select up to 9 images with no camera tile, preselecting the current
                // photoLocalPath; the result returns under REQUEST_IMAGE.
                MultiImageSelector selector = MultiImageSelector.create();
                selector.showCamera(false);
                selector.multi();
                selector.count(9);
                selector.origin(photoLocalPath);
                selector.start(ReleaseHeadlinesActivity.this, REQUEST_IMAGE);
            }
            // The sheet closes after either choice.
            dialog.dismiss();
        });
    }

    /**
     * 照片选择之后
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_IMAGE://相册选择完成
                if (resultCode == RESULT_OK) {
                    // The gallery result replaces the whole list, since the selector started from
                    // the previous selection.
                    photoLocalPath = data.getStringArrayListExtra("select_result");
                    LogUtil.d("已选图片的路径：" + photoLocalPath.toString());
                }
                break;
            case CAPTURE_IMAGE://拍照完成
                if (resultCode == RESULT_OK) {
                    // A camera shot is appended to the existing paths.
                    photoLocalPath.add(captureManager.getCurrentPhotoPath());
                }
                break;
            default:
                break;
        }
        // Any successful result with at least one path re-uploads the entire list, not only the
        // new photo; the server's reply then replaces uploadedDatas.
        if (resultCode == RESULT_OK && !photoLocalPath.isEmpty())
            uploadPhotoFornet(photoLocalPath);//开始上传照片
    }

    /**
     * 上传照片
     */
    private void uploadPhotoFornet(final ArrayList<String> photoLocalPath) {

        HttpHeaders headers = new HttpHeaders();
        // This upload builds the OkGo multipart post by hand with the client fields.
        headers.put("User-Agent", MyApplication.useAgent);

        // Builds one multipart post carrying the API name and client identification fields;
        // tagging it with this activity lets OkGo cancel it by that tag.
        PostRequest<String> postRequest = OkGo.<String>post(Api.BASE_URL).tag(this)
                .params("API", "magic/upload")
                .params("CLIENT_API", "CUSTOM")
                .params("CLIENT_OS", "ANDROID")
                .params("CLIENT_VER", Api.CLIENT_VER).params("CITY_ID", Api.CITY_ID)
                .params("TOKEN", Api.TOKEN);
        // Entries equal to "photo" are dropped first. Each remaining path is compressed and
        // attached as photo0, photo1 and so on, in list order; for example, three paths give
        // photo0 to photo2.
        ArrayList<String> upinfo = trueData(photoLocalPath);
        if (upinfo.size() > 0) {
            for (int i = 0; i < upinfo.size(); i++) {
                postRequest.params("photo" + i, new File(Utils.compressImageUpload(upinfo.get(i))));
                Log.d("s=====" + i, new File(upinfo.get(i)).toString());
            }
        }

        // The progress dialog appears in onStart and is dismissed in onFinish, which OkGo calls
        // after success or error.
        postRequest.execute(new StringCallback() {
            public void onFinish() {
                super.onFinish();
                ProgressDialogUtil.dismiss(ReleaseHeadlinesActivity.this);
            }

            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                ProgressDialogUtil.showProgressDialog(ReleaseHeadlinesActivity.this);
            }

            public void onSuccess(Response<String> response) {
                UploadResponse uploadResponse = new Gson().fromJson(response.body(), UploadResponse.class);
                // On error "0" the returned list becomes uploadedDatas and the grid shows it;
                // otherwise the server message is shown and earlier uploads stay.
                if ("0".equals(uploadResponse.error)) {
                    Log.d(TAG, "onSuccess: " + Thread.currentThread().getName());
                    String localPath = photoLocalPath.get(0);
                    String imgPath = Utils.compressImageUpload(localPath);
                    if (!TextUtils.isEmpty(localPath)) {
                        BitmapFactory.decodeFile(imgPath);
                    }
                    ToastUtil.show("上传成功");
                    uploadedDatas = uploadResponse.data;
                    gridViewAdapter.setData(uploadedDatas);
                    Log.d(TAG, "onSuccess: 上传成功图片数量：" + uploadedDatas.size() + " 上传路径信息：" + uploadedDatas);
                } else {
                    ToastUtil.show(uploadResponse.message);
                }
            }
        });
    }

    /**
     * 去掉多余的显示内容
     */
    private ArrayList<String> trueData(ArrayList<String> photoLocalPath) {
        // Removes matches in place and returns the same list object, so the caller's
        // photoLocalPath changes too.
        for (int i = 0; i < photoLocalPath.size(); i++) {
            if (photoLocalPath.get(i).equals("photo")) {
                photoLocalPath.remove(i);
            }
        }
        return photoLocalPath;
    }

    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Request codes that onActivityResult switches on; the two must stay distinct.
     */
    public static final int REQUEST_IMAGE = 0x111;
    public static final int CAPTURE_IMAGE = 0x123;


    /**
     * Copies the strings in order into a JSONArray; an empty list yields an empty array.
     */
    public JSONArray list2Array(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            jsonArray.put(list.get(i));
        }
        return jsonArray;
    }

    /**
     * 获取头条标签
     */
    private void requestTagDatas(String url) {
        // The tag request sends an empty JSON object, and the reply arrives in this activity's
        // onSuccess.
        JSONObject param = new JSONObject();
        String jsonStr = param.toString();
        HttpUtils.postUrl(context, url, jsonStr, true, this);
    }

    /**
     * 初始化标签
     */
    private void initTags(List<HeadlineTagMode.DataBean.ItemsBean> items) {
        // Replaces items and rebuilds every tag view from scratch, so repeated calls, such as
        // after a release, do not duplicate tags.
        this.items = items;
        toutiaoTags.removeAllViews();
        viewsTags.clear();
        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.btn_shap_gray);
            textView.setTextColor(getResources().getColor(R.color.text_color));
            textView.setText(items.get(i).title);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Top and left margins of 10dp and padding of 15dp by 5dp, converted to pixels.
            params.setMargins(DensityUtil.dp2px(10), DensityUtil.dp2px(10), 0, 0);
            textView.setId(TAGS_ID);
            textView.setTag(i);
            textView.setLayoutParams(params);
            textView.setPadding(DensityUtil.dp2px(15), DensityUtil.dp2px(5), DensityUtil.dp2px(15), DensityUtil.dp2px(5));
            textView.setOnClickListener(this);
            // The first tag is preselected and its id stored, so a release can proceed without a
            // tap; an empty list leaves sendtagid unchanged.
            if (i == 0) {
                textView.setBackgroundResource(R.drawable.btn_shap_gray_selected);
                textView.setTextColor(getResources().getColor(R.color.text_color_second));
                sendtagid = items.get(i).tag_id;
            } else {
                textView.setSelected(false);
            }
            viewsTags.add(textView);
            toutiaoTags.addView(textView);
        }
    }
}
