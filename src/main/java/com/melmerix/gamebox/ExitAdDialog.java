/*
 * Shows an exit confirmation dialog built from the dialog_exitad layout, with a banner area, a
 * close image and yes/no buttons, and reports the user's choice to an ExitChoiceListener. onCreate
 * sets the layout before initViews looks up and wires the views. The close image and yes button
 * start invisible and are revealed about 20 ms later by a posted task. The no button and the close
 * image both report false and the yes button reports true; the dialog itself never calls dismiss.
 */
package com.melmerix.gamebox;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kaiyou.kislandlive2a.R;

public class ExitAdDialog extends Dialog implements View.OnClickListener {

    public String tag = "ExitAdDialog";
    public ImageView closeImage;
    public RelativeLayout rewardBanner;
    public FrameLayout bannerContainer;
    public Activity activity;
    public TextView yesButton;
    public TextView noButton;
    /**
     * May be null, in which case taps on any of the three controls do nothing at all, since
     * closing is left to the callback.
     */
    public ExitChoiceListener callback;

    public ExitAdDialog(@NonNull Activity activity, int themeResId, ExitChoiceListener callback) {
        super(activity, themeResId);
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Must run only after setContentView, because each lookup searches the dialog's content view
     * and the listeners are attached to the views found here.
     */
    public final void initViews() {
        rewardBanner = findViewById(R.id.reward_banner);
        bannerContainer = findViewById(R.id.rward_banner_container);
        closeImage = findViewById(R.id.reward_close_img);

        closeImage.setVisibility(View.INVISIBLE);
        yesButton = findViewById(R.id.btn_yes);
        noButton = findViewById(R.id.btn_no);

        closeImage.setOnClickListener(this);
        yesButton.setVisibility(View.INVISIBLE);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        // The Handler binds to the calling thread's looper, the main thread when called from
        // onCreate, so the reveal runs there about 20 ms after setup; until then only the no
        // button is visible among the choices.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        ExitAdDialog.this.yesButton.setVisibility(View.VISIBLE);
                        ExitAdDialog.this.closeImage.setVisibility(View.VISIBLE);
                    }
                }, 20L);
    }

    @Override
    public void onClick(View view) {
        // Matching is by view ID, so any view wired to this listener with another ID is ignored.
        switch (view.getId()) {
            case R.id.btn_no:
            case R.id.reward_close_img: {
                if (callback != null)
                    callback.onExitChoice(this, false);
                break;
            }
            case R.id.btn_yes: {
                if (callback != null)
                    callback.onExitChoice(this, true);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exitad);
        initViews();
    }

    /**
     * Receives the dialog itself so the implementer can dismiss it; yesOrno is true only for the
     * yes button.
     */
    public interface ExitChoiceListener {
        void onExitChoice(Dialog dialog, boolean yesOrno);
    }
}
