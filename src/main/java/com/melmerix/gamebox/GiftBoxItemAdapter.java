/*
 * RecyclerView adapter for the grid form of the gift dialog: each cell shows only a gift's image,
 * loaded by Glide from the URL that GiftManager builds from the item's key, with rounded corners
 * and a loading placeholder. The list is kept by reference, so its size and items are read live on
 * each count and bind. Taps are forwarded to an AdapterView.OnItemClickListener with a null parent
 * and the adapter position passed as both position and id, which GiftDialog uses to index its gift
 * list.
 */
package com.melmerix.gamebox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kaiyou.kislandlive2a.R;

import java.util.List;

public class GiftBoxItemAdapter extends RecyclerView.Adapter<GiftBoxItemAdapter.GiftBoxItemViewHolder> {
    private Context mContext;
    private AdapterView.OnItemClickListener mListener;
    private List<GiftManager.GiftItem> mListInfo;

    public GiftBoxItemAdapter(Context context, List<GiftManager.GiftItem> list) {
        this.mContext = context;
        this.mListInfo = list;
    }

    @Override
    public int getItemCount() {
        return mListInfo.size();
    }

    /**
     * Looks the image view up once when the holder is created, so rebinding reuses it.
     */
    public class GiftBoxItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTextTitle;

        public GiftBoxItemViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.dlg_giftbox_item_image);
        }
    }

    /**
     * Should be set before items are bound; holders bound while it is null get no click handler.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GiftBoxItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Requires position to be within mListInfo, which holds because getItemCount reports that
        // same list's size.
        GiftManager.GiftItem item = mListInfo.get(position);
        if (holder instanceof GiftBoxItemViewHolder) {
            String url = GiftManager.getInstance().getImageUrl(mContext, item.key);
            // RoundedCorners(20) rounds the loaded bitmap's corners with a 20-pixel radius;
            // ad_loading is shown until the request completes.
            Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).placeholder(R.drawable.ad_loading).into(holder.mImageView);
            if (mListener == null) return;
            // A new listener is set on every bind, replacing the one from the holder's previous
            // item, and it captures the position passed to this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // e.g. a tap on the third cell reports position 2 and id 2, so GiftDialog
                    // opens gifts.get(2).
                    mListener.onItemClick(null, holder.itemView, position, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public GiftBoxItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the item's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_giftbox_item, parent, false);
        return new GiftBoxItemViewHolder(view);
    }
}
