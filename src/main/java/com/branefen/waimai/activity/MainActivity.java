/*
 * Runs the app's main screen: it builds the bottom-bar tab fragments, shows the one at index 1 as
 * the home tab, then fires two background requests. One request loads WeChat app credentials into
 * MyApplication, Hawk storage and the share PlatformConfig; the other caches startup advertisement
 * items in Hawk. Tab taps go through onClick to switchFragment. switchFragment adds or shows the
 * target fragment and hides the current one in a single transaction. mCurrentFragment is the
 * shared record of which fragment is visible, and the order tab first requires login.
 */
package com.branefen.waimai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branefen.common.model.AdvBean;
import com.branefen.common.model.Data_Get_WeChat;
import com.branefen.common.model.Response_Get_WeChat;
import com.branefen.common.utils.Auth;
import com.branefen.common.utils.BaseResponse;
import com.branefen.common.utils.HttpUtils;
import com.branefen.common.utils.OnRequestSuccessCallback;
import com.branefen.shequ.activity.LoginActivity;
import com.branefen.waimai.MyApplication;
import com.branefen.waimai.R;
import com.branefen.waimai.fragment.WaiMai_OrderFragment;
import com.branefen.waimai.home.fragment.WebFragment;
import com.branefen.waimai.home.widget.AppBottomBar;
import com.branefen.waimai.model.Module10Bean;
import com.branefen.waimai.utils.GsonConvertForRx;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.PlatformConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class MainActivity extends AppCompatActivity implements AppBottomBar.OnItemClickListener {
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Only used for the initial transaction in onCreate; switchFragment asks
     * getSupportFragmentManager again.
     */
    private FragmentManager mFragmentManager;

    /**
     * Indexed by bottom-bar position, so the position passed to onClick picks the fragment
     * directly.
     */
    private List<Fragment> mFragments;
    private Fragment mHomeFragment;
    /**
     * The fragment now shown; every successful switch hides it and then replaces it.
     */
    private Fragment mCurrentFragment;

    @BindView(R.id.appbar_bottom)
    AppBottomBar mBottomBar;
    @BindView(R.id.fl_placeholder)
    FrameLayout flPlaceholder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView and before mBottomBar is used, or the bound fields are
        // still null.
        ButterKnife.bind(this);


        /*** 初始化底部 bar ***/
        mFragmentManager = getSupportFragmentManager();
        mBottomBar.setListener(this);
        mFragments = new ArrayList<>();
        mBottomBar.setItemList();
        mFragments.addAll(mBottomBar.getFragments());
        // Index 1 is the starting tab, so the bar must supply at least two fragments or this
        // throws IndexOutOfBoundsException.
        Fragment fragment = mFragments.get(1);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Unlike commit, this does not throw if the activity state was already saved; the add is
        // simply lost on restore.
        transaction.add(R.id.fl_container, fragment).commitAllowingStateLoss();
        mCurrentFragment = fragment;
        // Both fields start on the same fragment, so selectHomePage can later return to it.
        mHomeFragment = fragment;

        // Both requests are asynchronous; onCreate does not wait for either.
        initAd();
        getWechat();
    }

    public void getWechat() {
        HttpUtils.postUrl(this, "client/data/get_wechat", null, false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(String url, String content) {
                try {
                    Response_Get_WeChat response = new Gson().fromJson(content, Response_Get_WeChat.class);
                    // Only error "0" updates the credentials; any other value keeps the previous
                    // MyApplication values and Hawk entries.
                    if (response.error.equals("0")) {
                        Data_Get_WeChat weChatData = response.data;
                        MyApplication.WX_APP_ID = weChatData.data.app_appid;
                        MyApplication.WX_APP_APPSECRET = weChatData.data.app_appsecret;
                        // Persisted under fixed keys so the credentials outlive this process.
                        Hawk.put("wx_app_id",MyApplication.WX_APP_ID);
                        Hawk.put("wx_app_secret",MyApplication.WX_APP_APPSECRET);
                        PlatformConfig.setWeixin(weChatData.data.app_appid, weChatData.data.app_appsecret);
                        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                    }
                } catch (Exception e) {
                    // A malformed body or missing nested field lands here and is only logged.
                    Log.e(TAG, "onSuccess: " + e);
                }
            }

            @Override
            public void onBeforeAnimate() {
                Log.d(TAG, "onBeforeAnimate: ");
            }

            @Override
            public void onErrorAnimate() {
                Log.d(TAG, "onErrorAnimate: ");
            }
        });
    }

    public void selectHomePage() {
        // If home is already current, switchFragment returns false and changes nothing, but the
        // bar is still reset.
        switchFragment(mCurrentFragment, mHomeFragment);
        mBottomBar.reset();
    }



    private void initAd(){
        // The empty braces make an anonymous subclass of GsonConvertForRx, so its generic type
        // argument is kept in class metadata. Work runs on the io scheduler and results arrive on
        // the main thread.
        HttpUtils.postWithObserver("client/adv/start", "")
                .map(new GsonConvertForRx<BaseResponse<AdvBean>>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<AdvBean>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Unbounded demand: every emitted response is accepted with no
                        // backpressure.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(BaseResponse<AdvBean> advBeanBaseResponse) {
                        // Overwrites any previously cached advertisement items under "advkey".
                        Hawk.put("advkey",advBeanBaseResponse.getData().items);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failures are only logged; nothing retries the request.
                        t.printStackTrace();
                        Log.e("onError", "printStackTrace:" + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e("initAd", "successful");
                    }
                });
    }

    @Override
    public boolean onClick(View v, int position, Module10Bean.ContentBean content_bean) {
        boolean result = switchFragment(mCurrentFragment, mFragments.get(position));
        // Tapping position 0 refreshes the web fragment every time, even when it was already
        // showing.
        if (position == 0) {
            Fragment currentFragment = mFragments.get(0);
            if (currentFragment instanceof WebFragment)
                ((WebFragment) currentFragment).refreshView();
        }
        return result;
    }

    /**
     * 切换 Fragment
     *
     * @param fromFragment 起始 Fragment
     * @param toFragment   目标 Fragment
     * @return 切换 Fragment 成功为 true
     */
    private boolean switchFragment(final Fragment fromFragment, final Fragment toFragment) {
        // For example, tapping the order tab while it is current returns true, while tapping any
        // other current tab returns false.
        Log.e("switchFragment", "fragment");
        // 如果切换的目标是 OrderFragment，则需要验证是否已经登录，用户没有登录，则停留在当前 Fragment，并跳转到 LoginActivity
        if (toFragment instanceof WaiMai_OrderFragment) {
            if (!Auth.hasLogin()) {
                startActivity(new Intent(this, LoginActivity.class));

                return false;
            }

            if (fromFragment != toFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

                // First visit adds the fragment; later visits show it again. Fragments are hidden,
                // not removed, so each keeps its state.
                if (!toFragment.isAdded()) {
                    transaction.add(R.id.fl_container, toFragment);
                } else {
                    transaction.show(toFragment);
                }

                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }

                // A plain commit throws if called after the activity state was saved.
                transaction.commit();

                mCurrentFragment = toFragment;
            }

            return true;
        }

        if (fromFragment != toFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (toFragment != null) {
                if (!toFragment.isAdded()) {
                    transaction.add(R.id.fl_container, toFragment);
                } else {
                    transaction.show(toFragment);
                }

                if (fromFragment != null) {
                    transaction.hide(fromFragment);
                }
            }

            transaction.commit();

            mCurrentFragment = toFragment;
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the launcher instead of finishing, so this activity and its fragments
        // stay alive in the background.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }


    public void initialSuccessful() {
        // 隐藏占位布局
        flPlaceholder.setVisibility(View.GONE);
    }
}
