/*
 * Shows the user's headline posts in a paged pull-to-refresh list and lets the user delete a post,
 * share it, or reply to a comment under it. The refresh layout's listener drives paging: a pull
 * sets mPager to 1 and replaces the list, and a load-more raises mPager and appends to it.
 * request() posts the page number and applies the parsed answer to both mHeadlineList and the
 * adapter, which must hold the same items in the same order, because a delete indexes
 * mHeadlineList with the adapter's position. Clicking a comment stores its id and adapter in the
 * mCurrent fields and opens the reply bar. The send button then posts against that id, and a
 * successful reply reloads page 1.
 */
package com.branefen.waimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.common.model.ShareHeadlineMode;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.LogUtil;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.common.utils.ToastUtil;
import com.branefen.common.utils.Utils;
import com.branefen.waimai.R;
import com.branefen.waimai.adapter.HeadlineCommentRecyclerViewAdapter;
import com.branefen.waimai.adapter.HeadlineManagerRvAdapter;
import com.branefen.waimai.dialog.ShareHeadlineDialog;
import com.branefen.waimai.model.HeadlineManageMode;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the back and send clicks through one switch; onCreate registers only those two views
 * with it.
 */
public class HeadlinesManagerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Mode tags for request(). Its callbacks compare the type against the literals "refresh" and
     * "loadmore", so these values must stay equal to those literals.
     */
    private static final String REFRESH = "refresh";
    private static final String LOADMORE = "loadmore";
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rv_headline_manager)
    RecyclerView rvHeadlineManager;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_replay)
    RelativeLayout rlReplay;
    /**
     * Created in onCreate before startRefresh, and used to parse the answers in both request() and
     * requestReply().
     */
    Gson gson;
    /**
     * Page asked for last, starting at 1. onLoadMore raises it before the request, and a failed
     * load-more lowers it again. For example, a failed page 3 leaves it at 2, so the next pull-up
     * asks for 3 again.
     */
    private int mPager = 1;
    /**
     * A refresh with items replaces this reference with the parsed items list, and a load-more
     * appends to it. requestDelete removes from it by position.
     */
    private List<HeadlineManageMode.DataBean.ItemsBean> mHeadlineList;
    private HeadlineManagerRvAdapter mHeadlineManagerRvAdapter;
    private Context context;
    /**
     * Target of the pending reply, written by onCommentClicked. A later comment click overwrites
     * it.
     */
    private HeadlineCommentRecyclerViewAdapter mCurrentCommentAdapter;
    private String mCurrentCommentId;
    private String mCurrentCommentUserName;
    private int mCurrentCommentPosition = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.tv_send:
                String content = etReply.getText().toString();
                // Empty input shows a toast and keeps the bar open so the user can type.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show("请输入评论内容");
                    return;
                }
                // If no comment has been chosen through onCommentClicked, the send is dropped
                // without a message.
                if (TextUtils.isEmpty(mCurrentCommentId)) return;
                requestReply("client/headline/headline/huifu", mCurrentCommentId, content, mCurrentCommentAdapter);
        }
    }

    /**
     * Posts {"comment_id", "reply"}. On success it clears and hides the reply bar, closes the
     * keyboard, and reloads page 1 so the new reply appears. A refused or unreadable answer only
     * shows its toast; a failed request only clears and hides the bar.
     */
    private void requestReply(String url, String currentCommentId, String content, final HeadlineCommentRecyclerViewAdapter adapter) {
        // A JSONException is only logged, and the request still goes out with whatever fields were
        // put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", currentCommentId);
            jsonObject.put("reply", content);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e("加载数据异常" + HeadlinesManagerActivity.this.getClass().getSimpleName());
        }
        HttpUtils.postUrl(HeadlinesManagerActivity.this, url, jsonObject.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onSuccess(String url, String response) {
                LogUtil.d(response);
                // A parse failure or a non-zero error shows its toast and stops here.
                try {
                    HeadlineManageMode headlineBean = gson.fromJson(response, HeadlineManageMode.class);
                    // The constant-first equals also treats a missing error field as a refusal and
                    // shows the message.
                    if (!"0".equals(headlineBean.error)) {
                        ToastUtil.show(headlineBean.message);
                        return;
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtil.show("数据解析异常");
                    return;
                }
                ToastUtil.show("回复成功");
                etReply.setText("");
                rlReplay.setVisibility(View.GONE);
                Utils.closeKeyboard(HeadlinesManagerActivity.this);

                //刷新列表
                mPager = 1;
                request("client/headline/headline/guanli", mPager, REFRESH);
            }

            @Override
            public void onErrorAnimate() {
                // On a failed request the typed reply is discarded and the bar closed, as on
                // success, but nothing is reloaded.
                etReply.setText("");
                rlReplay.setVisibility(View.GONE);
                Utils.closeKeyboard(HeadlinesManagerActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_headlines_manager);
        // Must run after setContentView and before any bound view is used. setWeightState just
        // below already touches etReply and rlReplay.
        ButterKnife.bind(this);
        context = this;
        gson = new Gson();

        titleTv.setText("管理头条");
        backIv.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        // Starts empty, so a load-more append before any refresh with items has a list to add to.
        mHeadlineList = new ArrayList<>();
        // Starts with the reply bar hidden and its text cleared.
        setWeightState(false);
        mPager = 1;
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(Color.parseColor("#ff745D5C"));
        refresh.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refresh.setBottomView(loadingView);


        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPager = 1;
                LogUtil.d("刷新中..." + mPager);
                request("client/headline/headline/guanli", mPager, REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                mPager++;
                LogUtil.d("加载更多..." + mPager);
                request("client/headline/headline/guanli", mPager, LOADMORE);
            }
        });
        refresh.setAutoLoadMore(true);
        // Triggers onRefresh, which requests page 1.
        refresh.startRefresh();

        rvHeadlineManager.setLayoutManager(new LinearLayoutManager(this));
        mHeadlineManagerRvAdapter = new HeadlineManagerRvAdapter(this);
        rvHeadlineManager.setAdapter(mHeadlineManagerRvAdapter);
        rvHeadlineManager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any one scroll step above 30 on either axis hides the reply bar and its
                // keyboard. For example, dy = 40 hides it, while dy = 20 or a negative dy leaves
                // it open.
                if (dx > 30 || dy > 30) {
                    setWeightState(false);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        mHeadlineManagerRvAdapter.setOnHeadlineItemWeightClick(new HeadlineManagerRvAdapter.OnHeadlineItemWeightClick() {
            @Override
            public void onHeadlineItemWeightClick(int position, String action) {
                if (action.equals("delete_item")) { //处理头条消息item删除的监听
                    if (mHeadlineList != null) {
                        // Uses the adapter's position as an index into mHeadlineList, which relies
                        // on both lists holding the same order.
                        String id = mHeadlineList.get(position).headline_id;
                        requestDelete("client/headline/headline/delete", id, position);
                    }
                } else if (action.equals("head_item")) {
                    //头条消息item置顶，暂无处理
                }
            }

            @Override
            public void onCommentClicked(String commentId, String userName, HeadlineCommentRecyclerViewAdapter adapter, int position) {
                rlReplay.setVisibility(View.VISIBLE);
                etReply.requestFocus();
                Utils.showKeyboard(etReply);
                tvHint.setText("回复 " + userName + " : ");

                mCurrentCommentAdapter = null;
                mCurrentCommentId = null;
                mCurrentCommentUserName = null;

                // Remembers the chosen comment, so the send button in onClick posts the reply
                // against it.
                mCurrentCommentId = commentId;
                mCurrentCommentUserName = userName;
                mCurrentCommentAdapter = adapter;
                mCurrentCommentPosition = position;
            }

            @Override
            public void onItemShare(HeadlineManageMode.DataBean.ItemsBean itemBean) {
                ShareHeadlineMode shareHeadline = new ShareHeadlineMode();

                HeadlineManageMode.DataBean.ItemsBean.ShareInfoBean shareInfoBean = itemBean.share_info;
                // Without share_info the dialog still opens, holding a ShareHeadlineMode with none
                // of these fields set.
                if (shareInfoBean != null) {

                    shareHeadline.setTitle(shareInfoBean.title);
                    shareHeadline.setDesc(shareInfoBean.content);
                    shareHeadline.setLink(shareInfoBean.link);
                    shareHeadline.setImgUrl(shareInfoBean.photo);
                }
                ShareHeadlineDialog shareDialog = new ShareHeadlineDialog(HeadlinesManagerActivity.this);
                shareDialog.setItem(shareHeadline);
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.show();
            }
        });
    }

    /**
     * Posts {"headline_id"}. Only when the answer's error equals "0" does it remove the entry at
     * the position captured at click time and hand the list back to the adapter. A failed request
     * or any other error leaves the list unchanged without a message.
     */
    private void requestDelete(String deleteUrl, String headlineId, final int position) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("headline_id", headlineId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.postUrl(context, deleteUrl, jsonObject.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }

            @Override
            public void onSuccess(String url, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.get("error").equals("0")) {
                        mHeadlineList.remove(position);
                        mHeadlineManagerRvAdapter.setDatas(mHeadlineList);
                        ToastUtil.show("删除成功");
                    }
                } catch (JSONException e) {
                    // Unreadable JSON or a missing error key lands here and is only logged, so the
                    // item stays in the list.
                    e.printStackTrace();
                    LogUtil.e(e.getMessage());
                }

            }
        });
    }

    /**
     * Either way the typed text is cleared; hiding also closes the keyboard.
     */
    private void setWeightState(boolean show) {
        etReply.setText("");
        rlReplay.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            Utils.closeKeyboard(HeadlinesManagerActivity.this);
        }
    }

    /**
     * Posts {"page": page}. The list is touched only when the response's error equals "0"; a
     * failed request or another error finishes the indicator and steps a load-more's page back.
     */
    private void request(String urlParam, int page, String type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpUtils.postUrl(HeadlinesManagerActivity.this, urlParam, jsonObject.toString(), true, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {
                // Any type other than "refresh" is handled here as a load-more, lowering mPager.
                if (type.equals("refresh")) {
                    refresh.finishRefreshing();
                } else {
                    // Steps back the page that failed, so the next onLoadMore raises it to the
                    // same number and retries it.
                    mPager--;
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(String url, String response) {
                HeadlineManageMode headlineBean = gson.fromJson(response, HeadlineManageMode.class);
                if (headlineBean.error.equals("0")) {
                    LogUtil.d(headlineBean.message + " json==" + response);
                    if (type.equals("refresh")) {
                        refresh.finishRefreshing();
                        // An empty page 1 leaves the current list and adapter as they were and
                        // only shows a toast.
                        if (headlineBean.data.items.size() > 0) {
                            LogUtil.d("请求成功：" + headlineBean.data);
                            // The adapter gets the same list object that later appends and deletes
                            // act on.
                            mHeadlineList = headlineBean.data.items;
                            mHeadlineManagerRvAdapter.setDatas(mHeadlineList);
                        } else {//如果没有数据...
                            ToastUtil.show("当前没有数据");
                        }
                    } else if (type.equals("loadmore")) {
                        refresh.finishLoadmore();
                        if (headlineBean.data.items.size() > 0) {
                            LogUtil.d("请求成功：" + headlineBean.data);
                            // Appends to both the local list and the adapter, keeping their order
                            // matched for delete by position.
                            mHeadlineList.addAll(headlineBean.data.items);
                            mHeadlineManagerRvAdapter.addDatas(headlineBean.data.items);
                            mHeadlineManagerRvAdapter.notifyDataSetChanged();
                        } else {//如果没有数据...
                            // An empty page leaves mPager at the page just asked for, so the next
                            // load-more asks for the one after it.
                            ToastUtil.show("没有更多数据了...");
                        }
                    }
                } else {
                    // A non-"0" error takes the same path as a failed request: the indicator
                    // finishes and a load-more steps mPager back.
                    onErrorAnimate();
                }
            }
        });
    }
}
