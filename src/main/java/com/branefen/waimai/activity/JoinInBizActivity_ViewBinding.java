/*
 * Connects a JoinInBizActivity to its layout using ButterKnife helpers. Each widget is stored in a
 * field of the activity, and clicks on eleven of them are sent to its single onViewClicked method.
 * The constructor looks up every view by id and fails at once if one is missing or has the wrong
 * type. Eight views (the back button, a clear button, a code button, the submit button, the
 * protocol text and three pickers) are looked up and assigned in one step. The other listener
 * views, including the shop-logo row, are first cast and stored in the activity, with their
 * listeners attached right after. unbind then clears the activity's fields, detaches every
 * listener, and can run only once per binding.
 */
package com.branefen.waimai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branefen.waimai.R;

public class JoinInBizActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it, and the null check at the start of unbind relies on that
   * to reject a second call.
   */
  private JoinInBizActivity target;

  /**
   * These eleven fields keep exactly the views that received a click listener. unbind can detach
   * them without reading the activity's fields, which it has already cleared by then.
   */
  private View viewBackIv;

  private View viewClearTel;

  private View viewGetVertifyCode;

  private View viewSelectedCate;

  private View viewSelectedAddr;

  private View viewWholesalesModifyIntro;

  private View viewUploadBusinessLicense;

  private View viewUploadBusinessFace;

  private View viewSubmitInfo;

  private View viewProtocol;

  private View viewShopLogo;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must be present
   * in the activity's current content.
   */
  public JoinInBizActivity_ViewBinding(JoinInBizActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinInBizActivity_ViewBinding(final JoinInBizActivity target, View source) {
    this.target = target;

    View view;
    // The id here is a literal integer rather than an R.id constant. The same value is passed to
    // castView, which uses it only to name the view if the cast fails.
    view = Utils.findRequiredView(source, 2131296491, "field 'mBackIv' and method 'onViewClicked'");
    target.mBackIv = Utils.castView(view, 2131296491, "field 'mBackIv'", ImageView.class);
    viewBackIv = view;
    // Every listener here calls the same onViewClicked, so the activity has to branch on the
    // clicked view's id. The debouncing listener ignores a repeat click that comes in before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws an IllegalStateException if the view is missing or is not an
    // EditText. Changing this widget's type in the layout therefore breaks binding at once.
    target.mTvJoinInRecommendCode = Utils.findRequiredViewAsType(source, R.id.tv_join_in_recommend_code, "field 'mTvJoinInRecommendCode'", EditText.class);
    target.mEtJoinInName = Utils.findRequiredViewAsType(source, R.id.et_join_in_name, "field 'mEtJoinInName'", EditText.class);
    target.mEtJoinInTel = Utils.findRequiredViewAsType(source, R.id.et_join_in_tel, "field 'mEtJoinInTel'", EditText.class);
    // A view whose field is assigned and which also gets a listener is looked up with
    // findRequiredView. castView is called next so the plain View can be kept for unbind, while
    // the activity's field receives the typed reference.
    view = Utils.findRequiredView(source, R.id.iv_join_in_clear_tel, "field 'mIvJoinInClearTel' and method 'onViewClicked'");
    target.mIvJoinInClearTel = Utils.castView(view, R.id.iv_join_in_clear_tel, "field 'mIvJoinInClearTel'", ImageView.class);
    viewClearTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_in_get_vertify_code, "field 'mTvJoinInGetVertifyCode' and method 'onViewClicked'");
    target.mTvJoinInGetVertifyCode = Utils.castView(view, R.id.tv_join_in_get_vertify_code, "field 'mTvJoinInGetVertifyCode'", TextView.class);
    viewGetVertifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtJoinInVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_join_in_vertify_code, "field 'mEtJoinInVertifyCode'", EditText.class);
    target.mEtJoinInWeixinNo = Utils.findRequiredViewAsType(source, R.id.et_join_in_weixin_no, "field 'mEtJoinInWeixinNo'", EditText.class);
    target.mTvJoinInAddr = Utils.findRequiredViewAsType(source, R.id.tv_join_in_addr, "field 'mTvJoinInAddr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_join_in_selected_addr, "field 'mLlJoinInSelectedAddr' and method 'onViewClicked'");
    target.mLlJoinInSelectedAddr = Utils.castView(view, R.id.ll_join_in_selected_addr, "field 'mLlJoinInSelectedAddr'", LinearLayout.class);
    viewSelectedAddr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtJoinInStreetNo = Utils.findRequiredViewAsType(source, R.id.et_join_in_street_no, "field 'mEtJoinInStreetNo'", EditText.class);
    target.mTvJoinInWholesalesIntro = Utils.findRequiredViewAsType(source, R.id.tv_join_in_wholesales_intro, "field 'mTvJoinInWholesalesIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_join_in_wholesales_modify_intro, "field 'mLlJoinInWholesalesModifyIntro' and method 'onViewClicked'");
    target.mLlJoinInWholesalesModifyIntro = Utils.castView(view, R.id.ll_join_in_wholesales_modify_intro, "field 'mLlJoinInWholesalesModifyIntro'", LinearLayout.class);
    viewWholesalesModifyIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvJoinInUploadBusinessLicense = Utils.findRequiredViewAsType(source, R.id.tv_join_in_upload_business_license, "field 'mTvJoinInUploadBusinessLicense'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_join_in_upload_business_license, "field 'mIvJoinInUploadBusinessLicense' and method 'onViewClicked'");
    target.mIvJoinInUploadBusinessLicense = Utils.castView(view, R.id.iv_join_in_upload_business_license, "field 'mIvJoinInUploadBusinessLicense'", ImageView.class);
    viewUploadBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These photo-area views are assigned without listeners. Any interaction with them has to be
    // wired up by the activity itself.
    target.mIvTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'mIvTakePhoto'", ImageView.class);
    target.mLlTakePhoto = Utils.findRequiredViewAsType(source, R.id.ll_take_photo, "field 'mLlTakePhoto'", LinearLayout.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photoLayout, "field 'mPhotoLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join_in_submit_info, "field 'mTvJoinInSubmitInfo' and method 'onViewClicked'");
    target.mTvJoinInSubmitInfo = Utils.castView(view, R.id.tv_join_in_submit_info, "field 'mTvJoinInSubmitInfo'", TextView.class);
    viewSubmitInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlJoinIn = Utils.findRequiredViewAsType(source, R.id.ll_join_in, "field 'mLlJoinIn'", LinearLayout.class);
    target.mTvJoinInCates = Utils.findRequiredViewAsType(source, R.id.tv_join_in_cates, "field 'mTvJoinInCates'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_join_in_selected_cate, "field 'mLlJoinInSelectedCate' and method 'onViewClicked'");
    target.mLlJoinInSelectedCate = Utils.castView(view, R.id.ll_join_in_selected_cate, "field 'mLlJoinInSelectedCate'", LinearLayout.class);
    viewSelectedCate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvJoinInUploadBusinessFace = Utils.findRequiredViewAsType(source, R.id.tv_join_in_upload_business_face, "field 'mTvJoinInUploadBusinessFace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_join_in_upload_business_face, "field 'mIvJoinInUploadBusinessFace' and method 'onViewClicked'");
    target.mIvJoinInUploadBusinessFace = Utils.castView(view, R.id.iv_join_in_upload_business_face, "field 'mIvJoinInUploadBusinessFace'", ImageView.class);
    viewUploadBusinessFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlJoinInUploadBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_join_in_upload_business_license, "field 'mLlJoinInUploadBusinessLicense'", LinearLayout.class);
    target.mEtJoinInPassward = Utils.findRequiredViewAsType(source, R.id.et_join_in_passward, "field 'mEtJoinInPassward'", EditText.class);
    target.llJoinInUploadBusinessFace = Utils.findRequiredViewAsType(source, R.id.ll_join_in_upload_business_face, "field 'llJoinInUploadBusinessFace'", LinearLayout.class);
    // The checkbox gets no listener here, so toggling it never reaches onViewClicked. Only the
    // protocol text next to it is clickable through this binding.
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.llShopName = Utils.findRequiredViewAsType(source, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_logo, "field 'ivShopLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_logo, "field 'llShopLogo' and method 'onViewClicked'");
    target.llShopLogo = Utils.castView(view, R.id.ll_shop_logo, "field 'llShopLogo'", LinearLayout.class);
    viewShopLogo = view;
    // This is the last listener attached. From here on the constructor only assigns plain fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and intro views are bound last and have no listeners, so the activity fills them
    // in itself.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.introText = Utils.findRequiredViewAsType(source, R.id.intro_text, "field 'introText'", TextView.class);
  }

  @Override
  public void unbind() {
    JoinInBizActivity target = this.target;
    // Checking before any field is touched means a repeated unbind throws without changing state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that if anything below throws, a retry still fails fast rather
    // than working on half-cleared state.
    this.target = null;

    // Setting the activity's view fields to null keeps the activity from holding views after
    // unbinding. Any code in the activity that uses these fields later will see null.
    target.mBackIv = null;
    target.mTvJoinInRecommendCode = null;
    target.mEtJoinInName = null;
    target.mEtJoinInTel = null;
    target.mIvJoinInClearTel = null;
    target.mTvJoinInGetVertifyCode = null;
    target.mEtJoinInVertifyCode = null;
    target.mEtJoinInWeixinNo = null;
    target.mTvJoinInAddr = null;
    target.mLlJoinInSelectedAddr = null;
    target.mEtJoinInStreetNo = null;
    target.mTvJoinInWholesalesIntro = null;
    target.mLlJoinInWholesalesModifyIntro = null;
    target.mTvJoinInUploadBusinessLicense = null;
    target.mIvJoinInUploadBusinessLicense = null;
    target.mIvTakePhoto = null;
    target.mLlTakePhoto = null;
    target.mRvPhoto = null;
    target.mPhotoLayout = null;
    target.mTvJoinInSubmitInfo = null;
    target.mLlJoinIn = null;
    target.mTvJoinInCates = null;
    target.mLlJoinInSelectedCate = null;
    target.mTvJoinInUploadBusinessFace = null;
    target.mIvJoinInUploadBusinessFace = null;
    target.mLlJoinInUploadBusinessLicense = null;
    target.mEtJoinInPassward = null;
    target.llJoinInUploadBusinessFace = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.etShopName = null;
    target.llShopName = null;
    target.ivShopLogo = null;
    target.llShopLogo = null;
    target.tvTitle = null;
    target.introText = null;

    // Removing each listener releases the anonymous class, which captured the activity as target.
    // The field is then nulled so this binding drops its own reference to the view too.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewClearTel.setOnClickListener(null);
    viewClearTel = null;
    viewGetVertifyCode.setOnClickListener(null);
    viewGetVertifyCode = null;
    viewSelectedAddr.setOnClickListener(null);
    viewSelectedAddr = null;
    viewWholesalesModifyIntro.setOnClickListener(null);
    viewWholesalesModifyIntro = null;
    viewUploadBusinessLicense.setOnClickListener(null);
    viewUploadBusinessLicense = null;
    viewSubmitInfo.setOnClickListener(null);
    viewSubmitInfo = null;
    viewSelectedCate.setOnClickListener(null);
    viewSelectedCate = null;
    viewUploadBusinessFace.setOnClickListener(null);
    viewUploadBusinessFace = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewShopLogo.setOnClickListener(null);
    viewShopLogo = null;
  }
}
