/*
 * Builds one View for a piece of exam content, choosing by an integer type code: plain text, HTML
 * text, a base64 bitmap, an image from the app's assets, a row of three audio buttons, or an
 * invisible placeholder. The constructor only stores the host view, the type, the content and two
 * flags. getLayout reads them each time it runs, so disableClick must come before getLayout to
 * keep click listeners off the images. Each image view carries this DataUI as its tag, which
 * ImageClickListener hands to the image viewer through ExamState. Every result gets equal top and
 * bottom padding from AnswerIdHelper.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import edu.cet.starter4.R;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.ui.widget.AspectImageView;

import java.io.IOException;
import java.io.InputStream;

public class DataUI {
    /**
     * Only stores its arguments; no view is built until getLayout runs.
     */
    public DataUI(View view, int type, String content, boolean clickEnabled, boolean scalable) {
        this.view = view;
        this.type = type;
        this.content = content;
        this.clickEnabled = clickEnabled;
        this.scalable = scalable;
    }

    /**
     * Selects the branch in getLayout: 0 plain text, 9 HTML, 1 base64 image, 10 asset image, 20
     * audio controls, 100/110/120 invisible placeholder; any other value gives a text that names
     * the number.
     */
    int type;
    /**
     * Meaning depends on type: the text, the HTML, the base64 data, an asset path, or the value
     * wrapped in the audio buttons' AnswerTag; the placeholders ignore it.
     */
    protected String content;
    /**
     * Supplies the Context and resources for every view built; it is not itself part of the
     * result.
     */
    protected View view;
    /**
     * The constructor always overwrites this default; after disableClick, only image views built
     * later lose their listener.
     */
    protected boolean clickEnabled = false;
    /**
     * Read only for type 10: true picks AspectImageView, false a plain ImageView.
     */
    protected boolean scalable = true;

    /**
     * The tag is set even when clicks are off, because ImageClickListener takes the DataUI from
     * the tapped view's tag rather than from its own field.
     */
    private void bindClickListener(ImageView imageView) {
        imageView.setTag(this);
        if (clickEnabled) {
            imageView.setOnClickListener(new ImageClickListener(this));
        }
    }

    public final void disableClick() {
        clickEnabled = false;
    }

    /**
     * Each call builds a new view tree and caches nothing, so two calls give two independent
     * views, each with its own listeners.
     */
    public final View getLayout() {
        Context ctx = view.getContext();
        View result;

        switch (type) {
            //region -> TextView
            case 0:
                TextView tv = new TextView(ctx);

                if (content == "") {
                    content = "";
                }

                tv.setText(content);
                result = tv;
                break;
            //endregion -------------------------------------
            //region -> Html.fromHtml
            case 9:
                tv = new TextView(ctx);
                tv.setText(Html.fromHtml(content));
                result = tv;
                break;
            //endregion -------------------------------------
            //region -> AspectImageView
            case 1:
                AspectImageView aiv_b64 = new AspectImageView(ctx);
                try {
                    // Bad base64 or null content throws and is caught below; bytes that decode but
                    // are not an image give a null bitmap without throwing, so the view stays
                    // empty but still gets the click listener.
                    byte[] bytes = Base64.decode(content, Base64.DEFAULT);
                    Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    aiv_b64.setImageBitmap(bm);
                    aiv_b64.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    bindClickListener(aiv_b64);
                } catch (Exception e) {
                    aiv_b64.setImageResource(R.drawable.image_not_available);
                }

                result = aiv_b64;
                break;
            //endregion -------------------------------------
            //region -> ImageView
            case 10:
                ImageView iv;

                if (scalable) {
                    AspectImageView aiv = new AspectImageView(ctx);
                    result = aiv;
                    iv = aiv;
                } else {
                    iv = new ImageView(ctx);
                    result = iv;
                }

                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The minimum height is applied only after a successful load; the fallback image
                // keeps its own size.
                int minImageHeight = view.getResources().getDimensionPixelSize(R.dimen.exam_answer_image_height);

                try {
                    // content is a path inside the app's assets; only IOException is caught here,
                    // so any other failure leaves getLayout.
                    InputStream is = ctx.getAssets().open(content);
                    Drawable dr = Drawable.createFromStream(is, null);
                    is.close();
                    iv.setImageDrawable(dr);

                    iv.setMinimumHeight(minImageHeight);

                    bindClickListener(iv);
                } catch (IOException ex) {
                    iv.setImageResource(R.drawable.image_not_available);
                }

                break;
            //endregion -------------------------------------
            //region -> audio player controls
            case 20:
                LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);

                LinearLayout linearLayout = new LinearLayout(ctx);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(layoutParams);
                DebugViews.setDebugBackground(linearLayout, view.getResources().getColor(R.color.sys_orange_light_2));
                result = linearLayout;

                int controlSize = Dimens.getDimensionPixelSize(view, R.dimen.media_player_control_width);
                // All three buttons share this params object: a square of controlSize pixels with
                // weight 1, so any spare width in the row is split equally among them.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(controlSize, controlSize, 1.0F);
                ImageView btnMediaPlay = new ImageView(ctx);
                ImageView btnMediaPause = new ImageView(ctx);
                ImageView btnMediaStop = new ImageView(ctx);
                // One tag object is shared by the three buttons, so each listener reads the same
                // content whichever button is tapped.
                AnswerTag tag = new AnswerTag(content);

                btnMediaPlay.setImageResource(R.drawable.icon_media_playback_start);
                btnMediaPlay.setScaleType(ImageView.ScaleType.CENTER);
                btnMediaPlay.setTag(tag);

                btnMediaPause.setImageResource(R.drawable.icon_media_playback_pause);
                btnMediaPause.setScaleType(ImageView.ScaleType.CENTER);
                btnMediaPause.setTag(tag);

                btnMediaStop.setImageResource(R.drawable.icon_media_playback_stop);
                btnMediaStop.setScaleType(ImageView.ScaleType.CENTER);
                btnMediaStop.setTag(tag);

                //region --- configure audioPlayer
                linearLayout.addView(btnMediaPlay, buttonParams);
                linearLayout.addView(btnMediaPause, buttonParams);
                linearLayout.addView(btnMediaStop, buttonParams);
                //endregion

                btnMediaPlay.setOnClickListener(new AudioPlayListener(this, ctx));
                btnMediaPause.setOnClickListener(new SessionStartClickListener(this));
                btnMediaStop.setOnClickListener(new SessionStopClickListener(this));
                break;
            //endregion -------------------------------------
            //region -> hidden placeholder
            case 100:
            case 110:
            case 120:
                TextView tvx = new TextView(ctx);
                result = tvx;
                // INVISIBLE rather than GONE keeps the empty view's space in the layout.
                tvx.setVisibility(View.INVISIBLE);
                tvx.setText("");
                break;
            //endregion -------------------------------------
            default:
                tv = new TextView(ctx);
                // For example, type 5 renders the text "DataUI.getLayout() type = 5".
                tv.setText("DataUI.getLayout() type = " + type);
                result = tv;
                break;
        }

        //region -> adjust margin
        int doubleMargin = AnswerIdHelper.getDoubleMargin(result);
        // Any horizontal padding is reset to zero, and the same value goes on the top and the
        // bottom.
        result.setPadding(0, doubleMargin, 0, doubleMargin);
        return result;
        //endregion -------------------------------------
    }
}
