/*
 * Dialog that lists the gifts from GiftManager, either as a vertical list or as a staggered grid,
 * with a close button. The layout is picked anew each time the dialog is created, from the clock
 * plus a random int taken modulo 10 and compared with 3, and AppConfig.giftBoxMode decides whether
 * the grid is the frequent or the rare outcome. Both adapters get the same gift list and report
 * taps back to this dialog, which opens the tapped gift through GiftManager with the reported id
 * as index. The close button only notifies the GiftDialogListener; in IAPActivity that listener
 * dismisses the dialog.
 */
package com.melmerix.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kaiyou.kislandlive2a.R;

import config.AppConfig;

import java.util.List;
import java.util.Random;

public class GiftDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    public interface GiftDialogListener {
        void onDismiss(Dialog dlg);
    }

    public Button closeButton;

    public Context context;
    public GiftListItemAdapter giftListAdapter;
    public GiftBoxItemAdapter giftBoxAdapter;
    public GiftDialogListener listener;
    public List<GiftManager.GiftItem> gifts;
    public RecyclerView recyclerView;

    public GiftDialog(@NonNull Context context, int themeResId, GiftDialogListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        // Fetched once per dialog; the adapters display this list and onItemClick indexes into the
        // same one.
        gifts = GiftManager.getInstance().getGifts();
    }

    /**
     * Each branch sets its own layout and looks up that layout's close button and RecyclerView, so
     * those two fields refer to whichever layout was chosen and only one of the two adapter fields
     * is set.
     */
    public final void setupContent() {
        Random rand = new Random();
        long ts = System.currentTimeMillis();
        // may be negative; the layout is picked by comparing against 3
        long n = (ts + rand.nextInt()) % 10;
        // e.g. a sum ending in 7 gives n = 7 and picks the grid, while one ending in 1 gives n = 1
        // and picks the list.
        boolean giftBoxMode = (n >= 3);
        // With the config flag off the choice is inverted, so the case that would have given the
        // grid gives the list instead.
        if (!AppConfig.giftBoxMode) {
            giftBoxMode = !giftBoxMode;
        }

        if (!giftBoxMode) {
            setContentView(R.layout.dialog_giftlist);
            closeButton = findViewById(R.id.dlg_giftlist_close);
            recyclerView = findViewById(R.id.dlg_giftlist_recycler_list);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            giftListAdapter = new GiftListItemAdapter(context, gifts);
            giftListAdapter.setOnItemClickListener(GiftDialog.this);
            recyclerView.setAdapter(giftListAdapter);
            giftListAdapter.notifyDataSetChanged();
        } else {
            setContentView(R.layout.dialog_giftbox);
            closeButton = findViewById(R.id.dlg_giftbox_close);
            recyclerView = findViewById(R.id.dlg_giftbox_recycler_list);
            // Within this branch the grid has 5 columns when AppConfig.giftBoxMode is true and 4
            // when it is false.
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager((AppConfig.giftBoxMode) ? 5 : 4, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            giftBoxAdapter = new GiftBoxItemAdapter(context, gifts);
            giftBoxAdapter.setOnItemClickListener(GiftDialog.this);
            recyclerView.setAdapter(giftBoxAdapter);
            giftBoxAdapter.notifyDataSetChanged();
        }
        closeButton.setOnClickListener(GiftDialog.this);
    }

    @Override
    public void onBackPressed() {
        // Dialog.onBackPressed only cancels a cancelable dialog, and IAPActivity shows this one as
        // non-cancelable, so the dismiss below is what closes it on Back.
        super.onBackPressed();
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Both close IDs are checked because closeButton comes from whichever layout was set;
        // listener must be non-null, as it is called unchecked.
        if (v.getId() == R.id.dlg_giftbox_close || v.getId() == R.id.dlg_giftlist_close) {
            listener.onDismiss(GiftDialog.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id argument, which both adapters set to the tapped position, selects the gift;
        // context must be an Activity because it is cast for openGift.
        if (gifts != null && gifts.size()>0)
            GiftManager.getInstance().openGift((Activity) context, gifts.get((int) id).key, "g_box");
    }
}
