package com.qs.spine;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Stand-in for the shared Spine helper: a skeleton and the state of its animations.
 */
public class MySpineStatus {
    public final Skeleton skeleton;
    public final AnimationState animationState;

    public MySpineStatus(SkeletonData skeletonData) {
        skeleton = new Skeleton(skeletonData);
        animationState = new AnimationState(new AnimationStateData(skeletonData));
    }
}
