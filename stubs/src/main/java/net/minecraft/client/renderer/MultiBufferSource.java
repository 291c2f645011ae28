// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource (not the real class): where
// renderers put what they draw until the batch is ended.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    /** The immediate buffer source: endBatch hands the pending draws to the GuiGraphics that is drawing. */
    class BufferSource implements MultiBufferSource {
        private final List<String> pending = new ArrayList<>();
        private List<String> sink;

        BufferSource() {
        }

        /** Host: a renderer queues one draw, as a readable line. */
        public void add(String line) {
            pending.add(line);
        }

        /** Host: ended batches go to this list (GuiGraphics sets its own). */
        public void sendTo(List<String> sink) {
            this.sink = sink;
        }

        /** endBatch */
        public void m_109911_() {
            if (sink != null) {
                sink.addAll(pending);
            }
            pending.clear();
        }
    }
}
