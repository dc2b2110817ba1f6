// Stand-in for the like button library: a pill that reads "Curtir" on grey while unliked and
// "Curtido" on red when liked. A tap toggles the state and tells the OnLikeListener (an
// OnClickListener set by the app replaces the toggling). A button given an image by its layout
// (android:src) shows that image instead.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeButton extends ImageView {

    private final GradientDrawable shape = new GradientDrawable();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        if (getDrawable() == null) {
            shape.setCornerRadius(12 * density);
            shape.setSize(Math.round(textPaint.measureText("Curtido") + 12 * density), Math.round(24 * density));
            setImageDrawable(shape);
        }
        showState();
        setOnClickListener(v -> {
            liked = !liked;
            showState();
            if (onLikeListener != null) {
                if (liked) onLikeListener.liked(this);
                else onLikeListener.unLiked(this);
            }
        });
    }

    /** Shows the given state without telling the listener. */
    public void setLiked(boolean liked) {
        this.liked = liked;
        showState();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    private void showState() {
        shape.setColor(liked ? Color.rgb(198, 40, 40) : Color.rgb(117, 117, 117));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == shape) {
            canvas.drawText(liked ? "Curtido" : "Curtir", getWidth() / 2f,
                    (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        }
    }
}
