// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (not the real class): a stack of JOML
// matrices that drawing goes through.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    /** pushPose */
    public void m_85836_() {
        stack.push(new Matrix4f(stack.peek()));
    }

    /** popPose */
    public void m_85849_() {
        stack.pop();
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        stack.peek().translate(x, y, z);
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    /** rotateAround: rotates about the point x, y, z. */
    public void m_272245_(Quaternionf rotation, float x, float y, float z) {
        stack.peek().rotateAround(rotation, x, y, z);
    }

    /** Host: the current matrix (Minecraft's last().pose()). */
    public Matrix4f matrix() {
        return stack.peek();
    }
}
