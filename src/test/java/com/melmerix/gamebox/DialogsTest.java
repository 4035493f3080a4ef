/*
 * Checks ExitAdDialog and PromoDialog over an IAPActivity: each is built with the new_dialog style
 * and a callback that records what it reports, then shown, clicked and shown again to learn which
 * controls report which value and which close the dialog.
 */
package com.melmerix.gamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.kaiyou.kislandlive2a.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The exit and promo dialogs that a game shows over its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void exitDialogReportsTheChoice() {
        IAPActivity activity = Robolectric.buildActivity(IAPActivity.class).setup().get();
        List<Boolean> choices = new ArrayList<>();
        ExitAdDialog dialog = new ExitAdDialog(activity, R.style.new_dialog, (dlg, yes) -> {
            choices.add(yes);
            dlg.dismiss();
        });
        dialog.show();
        assertEquals(View.INVISIBLE, dialog.yesButton.getVisibility());
        assertEquals(View.INVISIBLE, dialog.closeImage.getVisibility());
        // The yes button and close image start invisible and must appear once the main looper has
        // run the tasks due within 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(View.VISIBLE, dialog.yesButton.getVisibility());
        assertEquals(View.VISIBLE, dialog.closeImage.getVisibility());

        dialog.noButton.performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.closeImage.performClick();
        dialog.show();
        dialog.yesButton.performClick();
        // The callback dismisses the dialog itself; the no button and the close image both report
        // false, and only yes reports true.
        assertEquals(Arrays.asList(false, false, true), choices);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promoDialogShowsTheBitmapAndReportsItsActions() {
        IAPActivity activity = Robolectric.buildActivity(IAPActivity.class).setup().get();
        List<Integer> actions = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        PromoDialog dialog = new PromoDialog(activity, bitmap, R.style.new_dialog, true, (dlg, id) -> actions.add(id));
        dialog.show();
        // assertSame means the dialog shows the very bitmap it was given, not a copy.
        assertSame(bitmap, ((BitmapDrawable) dialog.imageView.getDrawable()).getBitmap());

        dialog.getItButton.performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.newDialogRoot.performClick();
        dialog.show();
        dialog.exitNowButton.performClick();
        dialog.show();
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
        // Four clicks give three ids in this order, so one of these controls reports nothing; the
        // get-it and close buttons close the dialog although this callback never dismisses it.
        assertEquals(Arrays.asList(1001, 1001, 1002), actions);

        PromoDialog locked = new PromoDialog(activity, null, R.style.new_dialog, false, (dlg, id) -> actions.add(id));
        locked.show();
        assertEquals(View.GONE, locked.closeButton.getVisibility());
        // With a null bitmap the image still gets a drawable, and with the false flag the close
        // button is GONE.
        assertNotNull(locked.imageView.getDrawable());
    }
}
