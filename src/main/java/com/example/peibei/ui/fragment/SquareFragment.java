/*
 * Hosts a two-tab square screen whose pages are DynamicListFragment instances, plus a button that
 * posts new content. initView attaches ScreenSlidePagerAdapter to the ViewPager2 and links the
 * TabLayout to it so that tab titles follow page positions. The send button checks the saved token
 * when it is clicked and sends the user to login or to the posting screen.
 */
package com.example.peibei.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenia.common.core.WDFragment;
import com.belbenia.common.util.SPUtils;
import com.example.peibei.R;
import com.example.peibei.ui.activity.LoginActivity;
import com.example.peibei.ui.activity.SendDynamicActivity;
import com.example.peibei.ui.activity.SendOrderActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.linxiao.framework.dialog.BottomDialog;

/**
 * 广场的Fragment
 */
public class SquareFragment extends WDFragment {

    @BindView(R.id.tab_home)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    private SPUtils spUtils;
    private String token;

    @Override
    protected void initView() {
        // Only the preferences helper is created here, and the token itself is read when the
        // button is clicked.
        spUtils = new SPUtils(getActivity(), "token");
        // The pages live in this fragment's own child fragment manager and follow its lifecycle.
        viewpager.setAdapter(new ScreenSlidePagerAdapter(this));
        // Position 0 gets the first title and every other position the second, which covers both
        // pages.
        new TabLayoutMediator(tabLayout, viewpager, true, (tab, position) ->
                tab.setText(position == 0 ? "推荐" : "关注")).attach();
    }


    @OnClick(R.id.iv_send_order)
    public void send() {
        // Reading the token at click time means a login completed after this view was built is
        // picked up.
        token = spUtils.getString("token");
        // An empty or null token counts as logged out.
        if (TextUtils.isEmpty(token)) {
            intent(LoginActivity.class);
        } else {
            intent(SendDynamicActivity.class);
        }
    }

    private void showDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_send_order, null);
        BottomDialog dialog = new BottomDialog(getActivity());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView cancelText = view.findViewById(R.id.tv_cancel);
        LinearLayout sendOrderLayout = view.findViewById(R.id.ll_send_order);
        LinearLayout sendDynamicLayout = view.findViewById(R.id.ll_send_dynamic);
        cancelText.setOnClickListener(v -> dialog.dismiss());
        // This listener is replaced by the one set on the same view below, so tapping that row
        // opens SendOrderActivity.
        sendOrderLayout.setOnClickListener(v -> dialog.dismiss());
        sendDynamicLayout.setOnClickListener(v -> {
            intent(SendDynamicActivity.class);
            dialog.dismiss();
        });

        sendOrderLayout.setOnClickListener(v -> {
            intent(SendOrderActivity.class);
            dialog.dismiss();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square;
    }

    @Override
    public String getPageName() {
        return "广场Fragment";
    }

    public class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        /**
         * Two pages, matching the two tab titles set in initView.
         */
        private int NUM_PAGES = 2;

        public ScreenSlidePagerAdapter(Fragment fragment) {
            super(fragment);
        }

        /**
         * Each call returns a new instance, as FragmentStateAdapter needs when it creates or
         * re-creates a page. Position 0 passes "1" and position 1 passes "2".
         */
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return new DynamicListFragment("1");
            } else {
                return new DynamicListFragment("2");
            }
        }

        @Override
        public int getItemCount() {
            return NUM_PAGES;
        }
    }
}
