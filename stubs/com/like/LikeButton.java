// Stand-in for the like button library: a round button, grey when unliked and red when liked.
// A tap toggles the state and tells the OnLikeListener (an OnClickListener set by the app
// replaces the toggling).
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LikeButton extends ImageView {

    private final GradientDrawable shape = new GradientDrawable();
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(size, size);
        setImageDrawable(shape);
        showState();
        setOnClickListener(v -> {
            liked = !liked;
            showState();
            if (onLikeListener != null) {
                if (liked) onLikeListener.a(this);
                else onLikeListener.b(this);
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
        shape.setColor(liked ? Color.rgb(229, 57, 53) : Color.rgb(189, 189, 189));
        invalidate();
    }
}
