/*
 * Shows a list of Type_DataInfo_two items as rows that each hold one image loaded with Glide, and
 * reports row taps by position. onCreateViewHolder makes the adapter itself the click listener of
 * every row. onBindViewHolder loads the image and stores the row position as the view's tag, and
 * onClick reads that tag back and forwards it to the listener registered through
 * setMyOnItemClickListener.
 */
package com.belviria.jindy;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belviria.jindy.info.Type_DataInfo_two;

import java.util.List;

public class SampleRecyclerAdapter extends RecyclerView.Adapter<SampleRecyclerAdapter.ViewHolder> implements View.OnClickListener {
    private List<Type_DataInfo_two> data_list_x;
    private Context context;

    /**
     * Null until setMyOnItemClickListener is called; onClick drops taps while it is null.
     */
    private setMyOnItemClickListener mOnItemClickListener = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // 获得Item中的imageView对象
        private ImageView im;
        public ViewHolder(View itemView) {
            super(itemView);
            im = (ImageView) itemView.findViewById(R.id.imageView1);


        }
    }
    public interface setMyOnItemClickListener {
        void onItemClick(View view, int posion);
    }
    public SampleRecyclerAdapter(List<Type_DataInfo_two> mDataArtists) {
        this.data_list_x = mDataArtists;
    }

    /**
     * Only this constructor sets context, which onBindViewHolder needs for Glide.with.
     */
    public SampleRecyclerAdapter(List<Type_DataInfo_two> mDataArtists,Context context) {
        this.data_list_x = mDataArtists;
        this.context = context;
    }
    @Override
    public SampleRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int viewType) {
        View item = LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.list_basic_item, parentViewGroup, false);
        // One listener, the adapter, serves every row; which row was tapped is read later from the
        // tag set in onBindViewHolder.
        item.setOnClickListener(this);
        return new ViewHolder(item);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            int tag = (int)v.getTag();
            mOnItemClickListener.onItemClick(v,tag);
        }

    }

    public void setMyOnItemClickListener(setMyOnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
    @Override
    public void onBindViewHolder(SampleRecyclerAdapter.ViewHolder viewHolder, int position) {
        Type_DataInfo_two atristsFragmentResult = data_list_x.get(position);
        // 将数据绑定到View中
        Log.e("",""+atristsFragmentResult.getImgs());

        // default_img shows while the image loads and also if loading fails; dontAnimate swaps the
        // result in without a transition.
        Glide.with(context)
                .load(atristsFragmentResult.getImgs())
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .dontAnimate()
                .into(viewHolder.im);

        // Reset on every bind because views are recycled; for example, a view rebound from row 3
        // to row 10 then reports 10.
        viewHolder.itemView.setTag(position);
    }
    @Override
    public int getItemCount() {
        // The list is stored as given, so the caller's later changes to it show up here once the
        // adapter is notified.
        return data_list_x.size();
    }
}
