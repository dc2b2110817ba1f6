// Stand-in for the like button library: the listener told when a LikeButton is tapped.
package com.like;

public interface OnLikeListener {

    /** The button became liked. */
    void liked(LikeButton button);

    /** The button became unliked. */
    void unLiked(LikeButton button);
}
