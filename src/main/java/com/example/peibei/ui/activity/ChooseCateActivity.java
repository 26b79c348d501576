/*
 * Lets the user pick one category before moving on to choose a time. The list is built by joining
 * the items of the first three category groups in the response, and the first item is selected as
 * soon as the list loads. Tapping an item marks it as chosen and clears the mark on every other
 * item. next() passes the chosen id to ChooseOrderTimeActivity.
 */
package com.example.peibei.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbenia.common.bean.HomeCateTwo;
import com.belbenia.common.core.DataCall;
import com.belbenia.common.core.WDActivity;
import com.belbenia.common.core.exception.ApiException;
import com.example.peibei.R;
import com.example.peibei.service.presenter.HomeBannerCatePresenter;
import com.example.peibei.ui.adapter.ChooseCateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseCateActivity extends WDActivity {
    @BindView(R.id.rv_cate)
    RecyclerView rv_cate;

    private HomeBannerCatePresenter homeBannerCatePresenter;
    List<HomeCateTwo.CategoryDTO.ItemsDTO> cates = new ArrayList<>();
    private ChooseCateAdapter chooseCateAdapter;
    /**
     * Stays 0 until the category response arrives, so pressing next before then sends 0.
     */
    private int categoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_cate;
    }

    @Override
    protected void initView() {
        rv_cate.setLayoutManager(new LinearLayoutManager(this));
        chooseCateAdapter = new ChooseCateAdapter(cates);
        rv_cate.setAdapter(chooseCateAdapter);
        homeBannerCatePresenter = new HomeBannerCatePresenter(new CateCall());
        homeBannerCatePresenter.reqeust();
        chooseCateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                HomeCateTwo.CategoryDTO.ItemsDTO itemsDTO = cates.get(position);
                // Tapping the item that is already chosen leaves categoryId as it is, since that
                // id was stored when the item was first chosen.
                if (!itemsDTO.isChoosed()){
                    itemsDTO.setChoosed(true);
                    categoryId = itemsDTO.getId();
                }
                for (int i = 0; i < cates.size(); i++) {
                    HomeCateTwo.CategoryDTO.ItemsDTO cate = cates.get(i);
                    if (position != i){
                        cate.setChoosed(false);
                    }
                }
                chooseCateAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void destoryData() {

    }

    class CateCall implements DataCall<HomeCateTwo>{

        @Override
        public void success(HomeCateTwo data, Object... args) {
            List<HomeCateTwo.CategoryDTO.ItemsDTO> itemsDTOList = new ArrayList<>();
            // The response must contain at least three groups, or get(2) throws. The joined list
            // must also be non-empty for cates.get(0) below.
            List<HomeCateTwo.CategoryDTO.ItemsDTO> firstItems = data.getCategory().get(0).getItems();
            List<HomeCateTwo.CategoryDTO.ItemsDTO> secondItems = data.getCategory().get(1).getItems();
            List<HomeCateTwo.CategoryDTO.ItemsDTO> thirdItems = data.getCategory().get(2).getItems();
            itemsDTOList.addAll(firstItems);
            itemsDTOList.addAll(secondItems);
            itemsDTOList.addAll(thirdItems);
            // cates is cleared and refilled rather than reassigned, so it stays the same list
            // object that was given to the adapter.
            cates.clear();
            cates.addAll(itemsDTOList);
            // The first item is chosen by default. With groups of 2, 3 and 1 items the list has 6
            // entries, and index 0 is the first item of the first group.
            HomeCateTwo.CategoryDTO.ItemsDTO itemsDTO = cates.get(0);
            itemsDTO.setChoosed(true);
            categoryId = cates.get(0).getId();
            chooseCateAdapter.notifyDataSetChanged();
        }

        @Override
        public void fail(ApiException e, Object... args) {

        }
    }

    @OnClick(R.id.iv_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.bt_next)
    public void next(){
        Bundle bundle = new Bundle();
        // The chosen id goes out under the key "categoryId".
        bundle.putInt("categoryId",categoryId);
        intent(ChooseOrderTimeActivity.class,bundle);
    }
}
