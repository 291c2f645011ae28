// Stand-in for Minecraft's net.minecraft.client.renderer.RenderBuffers (not the real class): the client's
// buffers, of which only the immediate buffer source is used here.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    /** Host: the client's buffers. */
    public RenderBuffers() {
    }

    /** bufferSource */
    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }
}
