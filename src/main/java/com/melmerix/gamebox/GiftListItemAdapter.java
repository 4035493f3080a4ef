/*
 * RecyclerView adapter for the list form of the gift dialog: each row shows a gift's image, loaded
 * with Glide from the URL GiftManager derives from the item's key, next to the gift's title. It
 * keeps the caller's list by reference, so its size and contents are read live on each count and
 * bind. Row taps go to an AdapterView.OnItemClickListener with a null parent and the adapter
 * position passed as both position and id.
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

public class GiftListItemAdapter extends RecyclerView.Adapter<GiftListItemAdapter.GiftListItemViewHolder> {
    private Context mContext;
    private AdapterView.OnItemClickListener mListener;
    private List<GiftManager.GiftItem> mListInfo;

    public GiftListItemAdapter(Context context, List<GiftManager.GiftItem> list) {
        this.mContext = context;
        this.mListInfo = list;
    }

    @Override
    public int getItemCount() {
        return mListInfo.size();
    }

    /**
     * Should be set before rows are bound; rows bound while it is null get no click handler.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull GiftListItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Requires position to be within mListInfo, which holds because getItemCount returns that
        // same list's size.
        GiftManager.GiftItem item = mListInfo.get(position);
        if (holder instanceof GiftListItemViewHolder) {
            String url = GiftManager.getInstance().getImageUrl(mContext, item.key);
            // Loads into the cached image view with a 20-pixel corner radius, showing ad_loading
            // until the image arrives.
            Glide.with(mContext).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(20))).placeholder(R.drawable.ad_loading).into(holder.mImageView);
            holder.mTextTitle.setText(item.title);
            // Returning here still leaves the image and title bound; only the click handler is
            // skipped.
            if (mListener == null) return;
            // Set anew on every bind, so a recycled row replaces its old handler and captures this
            // bind's position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // e.g. a tap on the first row reports position 0 and id 0, which GiftDialog
                    // uses as the index into its gift list.
                    mListener.onItemClick(null, holder.itemView, position, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public GiftListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // lets the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_giftlist_item, parent, false);
        return new GiftListItemViewHolder(view);
    }

    /**
     * Both views are looked up once when the holder is created and reused on each rebind.
     */
    public class GiftListItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTextTitle;

        public GiftListItemViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.dlg_giftlist_item_image);
            mTextTitle = view.findViewById(R.id.dlg_giftlist_item_text);
        }
    }
}
