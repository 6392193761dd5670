/*
 * Renders article rows into a RecyclerView from a list the caller supplies, and can show a banner
 * above the first row. onBindViewHolder fills in the title, the formatted publish time, the view
 * and like counts, and a cover image loaded with Glide by the article's picture id. For position
 * 0, when banner data is set, it inflates a BannerLayout into an empty container. A row click
 * passes the holder's current layout position to the registered OnItemClickListener, and a banner
 * click opens HomeWebViewActivity with that banner's link. setBannerList and setImageUrl store
 * extra data and trigger a full rebind when it is present.
 */
package com.cn.jalrivel.gphq.article.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.jalrivel.gphq.R;
import com.cn.jalrivel.gphq.article.pojo.ArticleDetailDto;
import com.cn.jalrivel.gphq.base.utils.MainUtils;
import com.cn.jalrivel.gphq.main.activity.HomeWebViewActivity;
import com.cn.jalrivel.gphq.model.BannerData;
import com.cn.jalrivel.gphq.system.Utils;
import com.cn.jalrivel.gphq.view.banner.BannerLayout;

import java.util.List;

public class ArticleRVAdapter extends RecyclerView.Adapter<ArticleRVAdapter.ViewHolder> {

    /**
     * Shared with the caller from the constructor. updateData changes that shared list, while
     * setData replaces the reference.
     */
    private List<ArticleDetailDto> datas;
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Each of these keeps its last non-empty value across setImageUrl calls.
     */
    private String mImageUrl;
    private String mTitle;
    private String mValue;
    private List<BannerData> mBannerList;
    /**
     * Screen width read once at construction, used to size the banner.
     */
    private int mWidth;

    public ArticleRVAdapter(Context context, List<ArticleDetailDto> datas) {
        this.datas = datas;
        this.context = context;
        mWidth = Utils.getScreenWidth();
    }

    /**
     * Refills the existing list in place, so the caller's list passed to the constructor changes
     * too.
     */
    public void updateData(List<ArticleDetailDto> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * Swaps in a new list reference; after this, changes the caller makes to the old list no
     * longer affect what is shown.
     */
    public void setData(List<ArticleDetailDto> listData) {
        this.datas = listData;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public ArticleRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_article, parent, false);
        return new ArticleRVAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ArticleRVAdapter.ViewHolder holder, final int position) {
        holder.title.setText(datas.get(position).getTitle());
        holder.time.setText(MainUtils.changeLongToDate(datas.get(position).getPublishTime(),""));
        // Appending an empty string turns the counts into text; a bare int given to setText would
        // be treated as a string resource id.
        holder.see.setText(datas.get(position).getSeeNum() + "");
        holder.zan.setText(datas.get(position).getPraiseNum() + "");
        // The image URL is the file endpoint with the article's picture id as its query parameter.
        Glide.with(context).load("http://203.0.113.18:8080/danceWithCow/file/getPic?picId="+datas.get(position).getAttachedPic()).into(holder.image);

        // the banner is shown only above the first item
        if (position == 0 && mBannerList != null && mBannerList.size() > 0) {
            holder.bannerParent.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            // Holders are recycled, so the banner is inflated only when the container is still
            // empty. The else branch removes it, so a holder reused for another row does not keep
            // it.
            if (holder.bannerParent.getChildCount() <= 0) {
                BannerLayout bannerLayout = (BannerLayout) View.inflate(context, R.layout.view_banner, null);
                holder.bannerParent.addView(bannerLayout);
                ViewGroup.LayoutParams params = bannerLayout.getLayoutParams();
                params.width = mWidth;
                // The height keeps a 9:32 ratio to the screen width. For example, a width of 1080
                // gives 1080*9/32 = 303.75, which is cast to 303.
                params.height = (int) (((double) mWidth) * 9 / 32);
                bannerLayout.setBannerClickListener(new BannerLayout.BannerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mBannerList.get(position).link);
                            Utils.jump2Activity(context, HomeWebViewActivity.class, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                bannerLayout.setBannerData(mBannerList);
            }
        } else {
            holder.bannerParent.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.bannerParent.removeAllViews();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not taken from the bound position, which can
                // be stale after items move.
                int pos = holder.getLayoutPosition();
                onItemClickListener.onItemClick(holder.itemView, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, which setData can store, counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView see;
        TextView zan;
        ImageView image;
        RelativeLayout bannerParent;
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            see = (TextView) itemView.findViewById(R.id.see_text);
            zan = (TextView) itemView.findViewById(R.id.zan_text);

            image = (ImageView) itemView.findViewById(R.id.image);
            bannerParent = (RelativeLayout) itemView.findViewById(R.id.banner_parent);
            line = itemView.findViewById(R.id.line1);
        }
    }

    /**
     * Each non-empty argument overwrites its stored value, and an empty or null one keeps the
     * previous value. A rebind happens only once all three are non-empty: a call with only a title
     * stores it but refreshes nothing until the image URL and value are set as well.
     */
    public void setImageUrl(String imageUrl, String title, String value) {
        if (!TextUtils.isEmpty(imageUrl)) {
            mImageUrl = imageUrl;
        }
        if (!TextUtils.isEmpty(title)) {
            mTitle = title;
        }
        if (!TextUtils.isEmpty(value)) {
            mValue = value;
        }
        if (!TextUtils.isEmpty(mImageUrl) && !TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(mValue)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the list even when it is null or empty, but rebinds only for a non-empty list, so
     * clearing the banner shows at the next bind.
     */
    public void setBannerList(List<BannerData> bannerList) {
        mBannerList = bannerList;
        if (mBannerList != null && mBannerList.size() > 0) {
            notifyDataSetChanged();
        }
    }
}
