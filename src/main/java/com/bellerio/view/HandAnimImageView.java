/*
 * Displays a looping two-frame hand animation as the background of an ImageView. Every constructor
 * builds the animation, and it starts whenever the view becomes visible and stops when it becomes
 * invisible or gone.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellerio.R;

public class HandAnimImageView extends ImageView {

    /**
     * May be null when no context or resources were available; every use checks for that.
     */
    private AnimationDrawable frameAnimation;

    public HandAnimImageView(Context context) {
        super(context);
        initAnimation(context);
    }

    public HandAnimImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimation(context);
    }

    public HandAnimImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation(context);
    }

    /**
     * Returns null instead of an animation if the context or its resources are missing.
     */
    private static AnimationDrawable createFrameAnimation(Context context){
        if(null == context){
            return null;
        }

        AnimationDrawable anim = new AnimationDrawable();

        Resources res = context.getResources();
        if(null == res){
            return null;
        }

        // Not one-shot, so it repeats; two frames at 200 ms each make one cycle last 400 ms.
        anim.setOneShot(false);
        anim.addFrame(res.getDrawable(R.drawable.mission_hand_1), 200);
        anim.addFrame(res.getDrawable(R.drawable.mission_hand_2), 200);

        return anim;
    }

    private void initAnimation(Context context){
        frameAnimation = createFrameAnimation(context);
        setBackgroundDrawable(frameAnimation);
    }

    /**
     * The running check avoids restarting from the first frame when the view is already animating.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (frameAnimation != null && !frameAnimation.isRunning()) {
                frameAnimation.start();
            }
        } else {
            if (frameAnimation != null && frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
        }
    }


}
