/*
 * Builds a tabbed order screen. A ViewPager's adapter supplies exactly one page, a
 * Group_OfferToPayFragment, and the TabLayout tied to that pager turns it into one tab titled from
 * a string resource. The back icon closes the host activity, and the binding is released in
 * onDestroyView.
 */
package com.branefen.tuangou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.branefen.waimai.R;
import com.google.android.material.tabs.TabLayout;

/**
 * 团购订单 by tab; the one order kind the project has is 优惠买单 (Group_OfferToPayFragment).
 */
public class Group_OrderFragment extends Fragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_order)
    TabLayout tlOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        ivBack.setOnClickListener(v -> requireActivity().finish());
        // The child fragment manager is used because the pages live inside this fragment.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the page on screen to resumed.
        vpOrder.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when no fragment for that position is
                // already held by the child manager, so this does not build a new page on every
                // visit.
                return new Group_OfferToPayFragment();
            }

            @Override
            public int getCount() {
                // With a count of 1, position can only be 0, which is why getItem and getPageTitle
                // both ignore it.
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.bindings_offer_to_pay);
            }
        });
        // This creates the tabs from the adapter's count and titles, so the single tab is labelled
        // by getPageTitle.
        tlOrder.setupWithViewPager(vpOrder);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
