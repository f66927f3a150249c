/*
 * Shows a marketing-report page whose only behaviour is navigation: once the view binding is
 * inflated, initEvent wires two entries to open the per-member sales screen and the team sales
 * volume screen, each started from the hosting activity.
 */
package com.example.huayitms.ui.mine.innerpassage.myteam;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.huayitms.databinding.FragmentMarketingReportBinding;
import com.example.mvplibrary.base.BaseFragment;

public class MarketingReportFragment extends BaseFragment<FragmentMarketingReportBinding> {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected FragmentMarketingReportBinding getViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentMarketingReportBinding.inflate(inflater,container,false);
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        // Both listeners pass getActivity(), so they rely on the fragment still being attached
        // when an entry is tapped.
        viewBinding.salesByMembers.setOnClickListener(v -> SalesByMembersActivity.start(getActivity()));

        viewBinding.teamSalesVolume.setOnClickListener(v -> TeamSalesVolumeActivity.start(getActivity()));
    }

    @Override
    public void initBeforeView() {

    }

    @Override
    public void initData() {

    }

}
