/*
 * Shows the delivery address list in a RecyclerView and reloads it from the server on every
 * resume, so entries added in AddAddressActivity appear once that screen closes. Launch extras
 * pick the mode. With is_mine true, the default, it fetches the member address list. Otherwise it
 * fetches the addresses for the given shop, and a tapped row returns its contact, mobile, address,
 * house and addr_id to the caller as RESULT_OK before the screen closes. isEmpty switches between
 * the list and an empty-content placeholder.
 */
package com.branefen.waimai.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.branefen.common.model.Data_AddAddress;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccess;
import com.branefen.waimai.R;
import com.branefen.waimai.activity.AddAddressActivity;
import com.branefen.waimai.mine.CheckDataIsEmpty;
import com.branefen.waimai.mine.adapter.RvReceiveAddressAdapter;

import org.json.JSONObject;

public class ReceiveAddressActivity extends AppCompatActivity implements CheckDataIsEmpty {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_quick_add)
    TextView tvQuickAdd;
    @BindView(R.id.rv_receive_address)
    RecyclerView rvAddress;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;

    RvReceiveAddressAdapter mAddressAdapter;

    /**
     * Defaults to true, so a launch without the is_mine extra opens the personal address book,
     * where tapping a row does nothing.
     */
    private boolean isMine;
    private boolean isGroup;
    /**
     * May be null when the extra is absent; onResume then replaces it with "0" before parsing.
     */
    private String mShopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        isMine = intent.getBooleanExtra("is_mine", true);
        isGroup = intent.getBooleanExtra("isInGroup", false);
        mShopId = intent.getStringExtra("shop_id");
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_receive_address);
        ButterKnife.bind(this);

        mAddressAdapter = new RvReceiveAddressAdapter(this);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(mAddressAdapter);
        // A tap ends the screen only in pick mode; in mine mode this callback does nothing.
        mAddressAdapter.setResultCallback((position, data) -> {
            if (!isMine) {
                Intent result = new Intent();
                result.putExtra("contact", data.contact);
                result.putExtra("mobile", data.mobile);
                result.putExtra("address", data.addr);
                result.putExtra("house", data.house);
                result.putExtra("addr_id", data.addr_id);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_add, R.id.tv_quick_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add:
            // Both add buttons open the same add-address screen in ADD mode.
            case R.id.tv_quick_add:
                Intent intent = new Intent(this, AddAddressActivity.class);
                intent.putExtra("type", AddAddressActivity.ADD);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than once in onCreate, which is what refreshes the list
        // after returning from the add screen; page 0 is always the page requested.
        if (isMine) {
            requestVipAddress(0);
        } else {
            // A null or empty shop id becomes "0" so that parsing succeeds; a non-numeric id would
            // still make Integer.parseInt throw.
            if (TextUtils.isEmpty(mShopId))
                mShopId = "0";
            requestConfirmAddress(0, Integer.parseInt(mShopId));
        }
    }

    private void requestVipAddress(int page) {
        try {
            JSONObject object = new JSONObject();
            object.put("page", page);
            HttpUtils.postUrlWithBaseResponse(this, "client/member/addr/index", object.toString(), true, new OnRequestSuccess<BaseResponse<Data_AddAddress>>() {
                @Override
                public void onSuccess(String msg, BaseResponse<Data_AddAddress> response) {
                    super.onSuccess(msg, response);
                    // Only error 0 replaces the adapter's data; any other code leaves the
                    // previously shown list in place.
                    if (response.error == 0) {
                        mAddressAdapter.setDataList(response.getData().getItems());
                    }
                }
            });
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    /**
     * Same flow as requestVipAddress, but against the shop-scoped endpoint and with the shop id
     * sent alongside the page.
     */
    private void requestConfirmAddress(int page, int shopId) {
        try {
            JSONObject object = new JSONObject();
            object.put("page", page);
            object.put("shop_id", shopId);
            HttpUtils.postUrlWithBaseResponse(this, "client/wmclient/addr/index", object.toString(), true, new OnRequestSuccess<BaseResponse<Data_AddAddress>>() {
                @Override
                public void onSuccess(String msg, BaseResponse<Data_AddAddress> response) {
                    super.onSuccess(msg, response);
                    if (response.error == 0) {
                        mAddressAdapter.setDataList(response.getData().getItems());
                    }
                }
            });
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    @Override
    public void isEmpty(boolean isEmpty) {
        Log.e("isEmpty", isEmpty + "");
        if (isEmpty) {
            rvAddress.setVisibility(View.GONE);
            rlEmptyContent.setVisibility(View.VISIBLE);
        } else {
            rvAddress.setVisibility(View.VISIBLE);
            rlEmptyContent.setVisibility(View.GONE);
        }
    }
}
