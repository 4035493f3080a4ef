/*
 * Promotional dialog that shows an optional bitmap with close, exit-now and get-it controls and
 * reports the user's choice to a PromoListener as an action code. onCreate sets the dialog_new
 * layout before setupViews looks up and wires the views. Exit-now reports 1002, while get-it or a
 * tap on the dialog root reports 1001, each after dismissing the dialog. The close button, or any
 * other clicked view, only dismisses.
 */
package com.melmerix.gamebox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kaiyou.kislandlive2a.R;

public class PromoDialog extends Dialog implements View.OnClickListener {


    public interface PromoListener {
        public void onAction(Dialog dlg, int dlgResId);
    }

    public Button closeButton;
    public TextView exitNowButton;
    public TextView getItButton;
    public Context context;
    public Bitmap bitmap = null;
    public ImageView imageView;
    public View newDialogRoot;
    public Boolean canClose;
    public PromoListener listener;

    /**
     * With canClose false the close button is hidden; bitmap may be null, and then the image view
     * keeps whatever the layout gives it.
     */
    public PromoDialog(Context context, Bitmap bitmap, int themeResId, boolean canClose, PromoListener listener) {
        super(context, themeResId);
        this.context = context;
        this.bitmap = bitmap;
        this.listener = listener;
        this.canClose = canClose;
    }

    public final void setupViews() {
        closeButton = findViewById(R.id.new_close);
        exitNowButton = findViewById(R.id.exit_now);
        getItButton = findViewById(R.id.get_it);

        if (!canClose) {
            closeButton.setVisibility(View.GONE);
        }

        newDialogRoot = findViewById(R.id.dlg_new);
        // The root is clickable, so a tap on it that no child handles counts as get-it and reports
        // 1001.
        newDialogRoot.setOnClickListener(this);

        closeButton.setOnClickListener(this);
        exitNowButton.setOnClickListener(this);
        getItButton.setOnClickListener(this);

        imageView = findViewById(R.id.image_view);
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels only a cancelable dialog; the explicit dismiss makes Back
        // close it in either case.
        super.onBackPressed();
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        // With a null listener, exit-now and get-it taps do nothing, not even dismiss; only the
        // close path dismisses without a listener.
        switch (v.getId()) {
            case R.id.exit_now:
                if (listener != null) {
                    // Dismissed before notifying, so the listener receives a dialog that is
                    // already closing.
                    this.dismiss();
                    listener.onAction(this, 1002);
                }
                break;
            case R.id.dlg_new:
            case R.id.get_it:
                if (listener != null) {
                    this.dismiss();
                    listener.onAction(this, 1001);
                }
                break;
            case R.id.new_close:
            default:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new);
        setupViews();
    }
}
