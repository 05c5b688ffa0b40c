package com.welmevex.talltrees.client;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

/**
 * Shared by the songbird and woodpecker renderers, and filled each frame in extractRenderState.
 */
public class SongbirdRenderState extends LivingEntityRenderState {

    /** Which of the four bird textures to use. */
    public int variant;

    /** True while the bird is clinging to a trunk drumming. */
    public boolean pecking;

    /** Wing flap angle; zero while pecking. */
    public float flapAngle;
}
