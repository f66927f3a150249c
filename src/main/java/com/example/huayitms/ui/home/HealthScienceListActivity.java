/*
 * Hosts a single SubdirectoryFragment for the category id given at launch, under the header bar,
 * whose title is the category name. start packs both strings into the intent, and the getters read
 * them back with "" as the fallback. initView paints the status bar and header with the same
 * drawable and adds the fragment, and initData sets the header title.
 */
package com.example.huayitms.ui.home;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.example.huayitms.R;
import com.example.huayitms.databinding.ActivityHealthScienceListBinding;
import com.example.mvplibrary.base.BaseHeadActivity;
import com.yanzhenjie.sofia.Sofia;

public class HealthScienceListActivity extends BaseHeadActivity<ActivityHealthScienceListBinding> {
    public static void start(Activity activity,String categoryId,String title){
        Intent intent=new Intent(activity,HealthScienceListActivity.class);
        intent.putExtra("categoryId",categoryId);
        intent.putExtra("title",title);
        activity.startActivity(intent);
    }

    /**
     * Returns "" when launched without a category id; that empty string is then what
     * SubdirectoryFragment.newInstance receives.
     */
    public String getCategoryId() {
        if(getIntent().hasExtra("categoryId")){
            return getIntent().getStringExtra("categoryId");
        }
        return "";
    }
    public String getTitles() {
        if(getIntent().hasExtra("title")){
            return getIntent().getStringExtra("title");
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean isExistHead() {
        // Keeps the header bar, which initView styles and initData titles.
        return true;
    }

    @Override
    protected ActivityHealthScienceListBinding getViewBinding() {
        return ActivityHealthScienceListBinding.inflate(getLayoutInflater(),baseBinding.getRoot(),true);
    }

    @Override
    public void initView() {
        // Makes the navigation bar fully transparent and lets the content extend behind it, while
        // the status bar gets the top_bg drawable.
        Sofia.with(this)
                .navigationBarBackgroundAlpha(0)
                .invasionNavigationBar()
                .statusBarBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        // Uses the same drawable as the status bar, so the header and status bar read as one
        // continuous band.
        getHeadLayout().setHeadBackground(ContextCompat.getDrawable(this,R.drawable.top_bg));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adds the fragment to R.id.container under the tag "SubdirectoryFragment" unless the
        // fragment manager has already restored one under that tag.
        if (getSupportFragmentManager().findFragmentByTag("SubdirectoryFragment") == null) {
            transaction.add(R.id.container, SubdirectoryFragment.newInstance(getCategoryId()), "SubdirectoryFragment");
        }
        transaction.commit();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        setHeadTitle(getTitles());
    }
}
