/*
 * Opens GiftDialog from the IAP screen's gift button and then from the more-games button, using
 * GiftManager's shared list as the expected content. Titles are compared only when the dialog took
 * the list layout, where giftListAdapter is set; a tap on the second row must start the market
 * intent that GiftManager.openGift builds.
 */
package com.melmerix.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.kaiyou.kislandlive2a.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The gift dialog from the IAP screen, in whichever layout it picks.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {

    @Test
    public void giftButtonShowsGiftsAndATapOpensTheStore() {
        IAPActivity activity = Robolectric.buildActivity(IAPActivity.class).setup().get();
        List<GiftManager.GiftItem> gifts = GiftManager.getInstance().getGifts();
        // At least two gifts are needed because the test taps the row at position 1.
        assertTrue(gifts.size() >= 2);

        activity.giftButton.performClick();
        // Idling the main looper lets the dialog show and its rows be laid out before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        GiftDialog dialog = (GiftDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(gifts.size(), dialog.recyclerView.getChildCount());
        if (dialog.giftListAdapter != null) {
            for (int i = 0; i < gifts.size(); i++) {
                TextView title = dialog.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.dlg_giftlist_item_text);
                assertEquals(gifts.get(i).title, title.getText().toString());
            }
        }

        dialog.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        Uri page = store.getData();
        assertEquals("market", page.getScheme());
        assertEquals(gifts.get(1).key, page.getQueryParameter("id"));
        // openGift puts the gift's key in id and its from argument in referrer, so g_box is what
        // the dialog passes as from.
        assertEquals("g_box", page.getQueryParameter("referrer"));

        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());

        activity.findViewById(R.id.more_game_button).performClick();
        GiftDialog again = (GiftDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.onBackPressed();
        assertFalse(again.isShowing());
    }
}
